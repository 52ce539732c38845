package com.obtevex.huntapp.Activity.Profile.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.NameSearchResponse;
import com.obtevex.huntapp.Models.SearchHashtagResponse;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.AutoComplete.Mentions;
import com.obtevex.huntapp.Utility.AutoComplete.User;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.textfield.TextInputEditText;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostProfileAdapter extends RecyclerView.Adapter<PostProfileAdapter.ViewHolder> implements OnSubItemClickListener {
    final Linkify.TransformFilter filter;
    Pattern hashtagPattern = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
    String hashtagScheme = "content://com.hashtag.jojo/";

    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    String mentionScheme = "http://www.twitter.com/";

    private Activity activity;
    private List<AllFeedResponse> map_list;

    private void hashtaginpoll(ViewHolder itemView, int position) {
        // With no question hashtag data, the text view keeps whatever it showed before, so a
        // recycled row can still show an earlier post's question.
        if (map_list.get(position).getQuestionHastag() != null) {
            if (map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml() != null && !map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml().toString().equalsIgnoreCase("")) {
                itemView.tv_pollsqq.setText(Html.fromHtml(map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml()));
            } else {
                itemView.tv_pollsqq.setText(Html.fromHtml(map_list.get(position).getQuestion()));
            }
        }

        // Hashtags are linked first, then mentions, on the same text; both use the shared
        // transform filter, and a match becomes the scheme plus the transformed text.
        Linkify.addLinks(itemView.tv_pollsqq, hashtagPattern, hashtagScheme, null, filter);
        Linkify.addLinks(itemView.tv_pollsqq, mentionPattern, mentionScheme, null, filter);
        itemView.tv_pollsqq.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
        // Hashtag spans are applied only when the description has at least one hashtag; an empty
        // list leaves the Linkify result as is.
        if (map_list.get(position).getQuestionHastag() != null && map_list.get(position).getQuestionHastag().getDescription() != null && map_list.get(position).getQuestionHastag().getDescription().getHashtag().size() > 0) {
            List<AllFeedResponse.Hashtag> questionHastagarr = map_list.get(position).getQuestionHastag().getDescription().getHashtag();
            ArrayList<Object> questionText = new ArrayList<>();
            Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
            // Loops to the live list's size rather than questionHastagarr's; both come from the
            // same getHashtag() call, so the counts match unless that getter returns a fresh list
            // each time.
            for (int i = 0; i < map_list.get(position).getQuestionHastag().getDescription().getHashtag().size(); i++) {
                questionText.add(questionHastagarr.get(i).getText());
            }

            String itemss = itemView.tv_pollsqq.getText().toString();
            // Checks the rendered text, after HTML is stripped, for a '#' before rebuilding
            // clickable spans, so a post whose tags vanish in rendering keeps plain links.
            if (itemss.contains("#")) {
                if (map_list.get(position).getQuestionHastag() != null) {
                    // The source text follows the same choice as above: the HTML-free message when
                    // present, else the raw question. An empty HTML-free message still takes the
                    // second branch here, unlike the display step.
                    if (map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml() == null) {
                        CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), questionText, map_list.get(position).getQuestion(), itemView.tv_pollsqq);
                    } else {
                        CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), questionText, map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml(), itemView.tv_pollsqq);
                    }
                }
            }
        }
    }

    ApiInterface apiInterface;

    private void searchtagapi(String s, TextInputEditText text) {
        String tokenvalue = PrefUtils.getPref(activity, "token");
        String auth = "Bearer " + tokenvalue;
        HashMap<String, Object> data = new HashMap<>();
        // Requests only the first page of five results; the suggestion list never holds more than
        // five entries.
        data.put("pageNumber", 1);
        data.put("pagePerSize", 5);
        data.put("searchText", s);
        Call<List<SearchHashtagResponse>> model_responseCall = apiInterface.searchhashtag(auth, data);
        model_responseCall.enqueue(new Callback<List<SearchHashtagResponse>>() {
            @Override
            public void onResponse(Call<List<SearchHashtagResponse>> call, Response<List<SearchHashtagResponse>> response) {
                List<SearchHashtagResponse> body = response.body();
                // A null body (for example an error status) leaves the existing suggestions
                // untouched.
                if (body == null) {
                    return;
                }
                Log.e("onResponse: ", body.size() + "");
                // Replaces the shared static suggestion list on every non-null reply, even an
                // empty one, so an empty reply clears earlier suggestions while the autocomplete
                // is rebuilt only when results exist.
                User.USERS = new ArrayList<User>();
                if (body.size() > 0) {
                    for (int i = 0; i < body.size(); i++) {
                        User.USERS.add(new User(body.get(i).getHashTagText(), body.get(i).getTotalUsedPitchCount() + "", body.get(i).getId() + ""));
                    }
                    setupUserAutocomplete(text);
                }
            }

            @Override
            public void onFailure(Call<List<SearchHashtagResponse>> call, Throwable t) {

            }
        });
    }

    List<NameSearchResponse> datasv;

    private void searchnameapi(String text, TextInputEditText text1) {
        String tokenvalue = PrefUtils.getPref(activity, "token");
        String auth = "Bearer " + tokenvalue;
        HashMap<String, Object> data = new HashMap<>();
        data.put("pageNumber", 1);
        data.put("pagePerSize", 5);
        data.put("searchText", text);
        Call<List<NameSearchResponse>> model_responseCall = apiInterface.namesearch(auth, data);
        model_responseCall.enqueue(new Callback<List<NameSearchResponse>>() {
            @Override
            public void onResponse(Call<List<NameSearchResponse>> call, Response<List<NameSearchResponse>> response) {
                datasv = response.body();
                if (datasv != null) {
                    Log.e("onResponse: ", datasv.size() + "");
                    // Same pattern as the hashtag search: the static mention list is reset on each
                    // non-null body, and the dropdown is set up again only for a non-empty result.
                    Mentions.MENTION_USER = new ArrayList<Mentions>();
                    if (datasv.size() > 0) {
                        for (int i = 0; i < datasv.size(); i++) {
                            Mentions.MENTION_USER.add(new Mentions(datasv.get(i).getFirstName() + " " + datasv.get(i).getLastName(), datasv.get(i).getFollowersCount() + "", datasv.get(i).getTotalRun() + "", datasv.get(i).getProfilePhoto(), datasv.get(i).getId().toString()));
                        }
                        setupMentionsAutocomplete(text1);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<NameSearchResponse>> call, Throwable t) {

            }
        });
    }

    private void updateAdapter(ImageView imageView, String img_url, Activity holder) {
        // Loads into a CustomTarget rather than straight into the ImageView, so the placeholder is
        // not applied to the view; the view shows its previous image until the bitmap arrives.
        // DiskCacheStrategy.ALL caches both the source and the decoded result.
        Glide.with(holder).asBitmap().load(img_url).placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                }

        );
    }

}
