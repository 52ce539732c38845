package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.NameSearchResponse;
import com.obtevex.huntapp.Models.SearchHashtagResponse;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.AutoComplete.Autocomplete;
import com.obtevex.huntapp.Utility.AutoComplete.AutocompleteCallback;
import com.obtevex.huntapp.Utility.AutoComplete.CharPolicy;
import com.obtevex.huntapp.Utility.AutoComplete.MentionPresenter;
import com.obtevex.huntapp.Utility.AutoComplete.Mentions;
import com.obtevex.huntapp.Utility.AutoComplete.User;
import com.obtevex.huntapp.Utility.AutoComplete.UserPresenter;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.databinding.ItemPostsBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for feed posts. It also builds a share dialog whose text box suggests hashtags after '#'
 * and users after '@', and records which ones were picked in the parallel lists declared at the
 * bottom.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> implements OnSubItemClickListener {
    ArrayList VideoIDlist=new ArrayList();
    private Activity activity;
    private List<AllFeedResponse> map_list;
    private Autocomplete userAutocomplete;
    private Autocomplete mentionsAutocomplete;

    int previousLength;
    boolean backSpace;
    List<NameSearchResponse> datasv;
    ApiInterface apiInterface;
    YouTubePlayer yvplayer;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPostsBinding itemPostsBinding;

        public ViewHolder(ItemPostsBinding itemPostsBinding) {
            super(itemPostsBinding.getRoot());
            this.itemPostsBinding = itemPostsBinding;
        }
    }

    private void opensharepopup(int position,String videoid) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled by back press or an outside touch. It closes through
        // ivClose, or through callsharepostapi, which receives the dialog.
        dialog.setCancelable(false);
        View addrbuilding = LayoutInflater.from(activity).inflate(R.layout.item_sharepitch, null);
        dialog.setContentView(addrbuilding);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ImageView ivPolls = dialog.findViewById(R.id.iv_polls);
        ImageView ivPostImg = dialog.findViewById(R.id.iv_postimg);
        ImageView ivPlay = dialog.findViewById(R.id.iv_play);
        ImageView ivThumbnail = dialog.findViewById(R.id.iv_thumbimg);

        TextView tvUsername = dialog.findViewById(R.id.tv_username);
        TextView tvPostText = dialog.findViewById(R.id.tv_posttext);
        TextView tvTime = dialog.findViewById(R.id.tv_time);
        CircleImageView userImage = dialog.findViewById(R.id.userimage);
        CircleImageView mainUserImage = dialog.findViewById(R.id.mainuser);
        TextView tvMainUsername = dialog.findViewById(R.id.tv_mainusername);

        YouTubePlayerView youtubePlayerview = dialog.findViewById(R.id.youtube_playerview);
        final TextInputEditText et_SText = dialog.findViewById(R.id.et_SText);
        Pattern mention = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
        Pattern mentionmain = Pattern.compile("@([A-Za-z0-9_-]+)");

        et_SText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){
                // Stores the length before each edit so afterTextChanged can tell a deletion from
                // an insertion.
                previousLength=s.length();
            }

            @Override
            public void afterTextChanged(Editable s){
                // A shorter text means a deletion. No search is sent then, so deleting characters
                // never fires a request.
                backSpace=previousLength>s.length();
                // The '#' and '@' checks are separate, so text with both symbols sends both
                // searches on one keystroke.
                if (!backSpace) {
                    if (s.toString().contains("#")) {
                        String str1 = s.toString();
                        // Only the part after the last '#' is used as the query. For example, "go
                        // #ab #cd" gives "#cd", and the query becomes "cd". replace() drops every
                        // '#' left in that piece.
                        str1 = str1.substring(str1.lastIndexOf("#"));
                        Log.e("afterTextChanged: ", str1.toString());
                        searchtagapi(str1.replace("#", ""), et_SText);
                    }
                    if (s.toString().contains("@")) {
                        String str1 = s.toString();
                        // Same rule for '@': "hi @jo" gives the query "jo".
                        str1 = str1.substring(str1.lastIndexOf("@"));
                        Log.e("afterTextChanged: ", str1.toString());
                        searchnameapi(str1.replace("@", ""), et_SText);

                    }
                }


                // Links are rebuilt on every change, including deletions, so removed tags lose
                // their links and the color is applied again.
                Linkify.addLinks(s, mention, "content://com.hashtag.jojo/", null, filter);
                Linkify.addLinks(s, mentionmain, "http://www.twitter.com/", null, filter);
                et_SText.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
            }
        });

        LinearLayout ll_submit = dialog.findViewById(R.id.line_submit);
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the dialog opens, so the shared feed id comes from
                // map_list at that index when Submit is pressed.
                callsharepostapi(et_SText.getText().toString(), map_list.get(position).getFeedId(),dialog);

            }
        });

        tvMainUsername.setText(PrefUtils.getPref(activity, "name"));

        // An empty "profile" pref skips Glide, and the layout's own image stays in place.
        if (!PrefUtils.getPref(activity, "profile").equalsIgnoreCase("")) {
            try {
                Glide.with(activity)
                        .load(PrefUtils.getPref(activity, "profile"))
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(mainUserImage);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }

        // A shared post shows the original author from getSharedDetail(). Otherwise the poster's
        // own name and photo are shown.
        if (map_list.get(position).getSharedDetail() != null)
        {
            // If the first or last name is null, the text shows "null", because string
            // concatenation turns a null into that word.
            tvUsername.setText(map_list.get(position).getSharedDetail().getFirstName()+" "+map_list.get(position).getSharedDetail().getLastName());

            if (map_list.get(position).getSharedDetail().getProfilePhoto() != null){
                try {
                    Glide.with(activity)
                            .load(map_list.get(position).getSharedDetail().getProfilePhoto())
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(userImage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }else {
                try {
                    Glide.with(activity)
                            .load(R.drawable.placeholderuser)
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(userImage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }

        }else {
            tvUsername.setText(map_list.get(position).getUserName());

            if (map_list.get(position).getUserProfilePhoto() != null){
                try {
                    Glide.with(activity)
                            .load(map_list.get(position).getUserProfilePhoto())
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(userImage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }else {
                try {
                    Glide.with(activity)
                            .load(R.drawable.placeholderuser)
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(userImage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
        }

        // A message with "http" and "youtube" shows the video thumbnail and player. Any other
        // "http" message leaves tvPostText unset. A message without "http" is rendered as HTML.
        if (map_list.get(position).getPostMessage() != null) {
            if (map_list.get(position).getPostMessage().contains("http")) {
                if (map_list.get(position).getPostMessage().contains("youtube")) {
                    try {
                        Glide.with(activity)
                                .load("https://img.youtube.com/vi/" +videoid + "/hqdefault.jpg")
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .into(ivThumbnail);
                    } catch (Exception e) {
                        Log.e("glideerror: ", e.getLocalizedMessage());
                    }
                    ivThumbnail.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                    ivPostImg.setVisibility(View.GONE);
                    youtubePlayerview.enableBackgroundPlayback(false);
                    youtubePlayerview.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                            yvplayer = youTubePlayer;
                            // The video is loaded and paused at once, so it is ready to play
                            // without starting on its own. A tap on the thumbnail starts it.
                            yvplayer.loadVideo(videoid, 0);
                            yvplayer.pause();
                            super.onReady(youTubePlayer);
                        }
                    });
                } else {
                    // An empty entry is added to VideoIDlist for posts with no YouTube link. It is
                    // not read anywhere in this class.
                    VideoIDlist.add("");
                }
            } else {
                VideoIDlist.add("");
                tvPostText.setText(Html.fromHtml(map_list.get(position).getPostMessage()));
            }
        }
        // Mention links are applied even when the post text was never set.
        Linkify.addLinks(tvPostText, mentionmain, "http://www.twitter.com/", null, filter);
        tvPostText.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
        ivThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                youtubePlayerview.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                ivThumbnail.setVisibility(View.GONE);
                // If the thumbnail is tapped before onReady has run, yvplayer is null and the
                // player is only shown, not started.
                if (yvplayer!=null){
                    yvplayer.play();
                }
            }
        });

        tvTime.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));

        // This runs after the video setup, so a post image always hides the thumbnail, play icon
        // and player. A non-null empty list changes no visibility.
        if (map_list.get(position).getPostImageURLs() != null) {
            if (map_list.get(position).getPostImageURLs().size() > 0) {
                ivPostImg.setVisibility(View.VISIBLE);
                ivThumbnail.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                youtubePlayerview.setVisibility(View.GONE);
                try {
                    // Only the first image URL is shown.
                    Glide.with(activity)
                            .load(map_list.get(position).getPostImageURLs().get(0).toString())
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(ivPostImg);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
        }else {
            ivPostImg.setVisibility(View.GONE);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks for the first page of up to 5 hashtags matching str. Failures are ignored.
     */
    private void searchtagapi(String str, TextInputEditText et_SText) {
        String strToken = PrefUtils.getPref(activity, "token");
        HashMap<String,Object> map=new HashMap<>();
        map.put("pageNumber",1);
        map.put("pagePerSize",5);
        map.put("searchText",str);
        Call<List<SearchHashtagResponse>> searchhashtag = apiInterface.searchhashtag("Bearer " + strToken, map);

        searchhashtag.enqueue(new Callback<List<SearchHashtagResponse>>() {
            @Override
            public void onResponse(Call<List<SearchHashtagResponse>> call, Response<List<SearchHashtagResponse>> response) {
                List<SearchHashtagResponse> data = response.body();
                // A null body returns before anything changes, so the previous suggestions stay.
                if (data == null) {
                    return;
                }
                Log.e("onResponse: ",""+data.size());

                // User.USERS is a shared static list, replaced wholesale on each reply. An empty
                // result clears it but does not rebuild the popup.
                User.USERS = new ArrayList<>();
                if (data.size()>0){
                    for (int i=0;i<data.size();i++){
                        User.USERS.add(new User(data.get(i).getHashTagText(),""+data.get(i).getTotalUsedPitchCount(),""+data.get(i).getId()));
                    }
                    // A new Autocomplete is attached to the field on every non-empty reply.
                    setupUserAutocomplete(et_SText);

                }
            }

            @Override
            public void onFailure(Call<List<SearchHashtagResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Asks for the first page of up to 5 users matching str. Failures are ignored.
     */
    private void searchnameapi(String str, TextInputEditText et_SText) {
        String strToken = PrefUtils.getPref(activity, "token");
        HashMap<String,Object> map=new HashMap<>();
        map.put("pageNumber",1);
        map.put("pagePerSize",5);
        map.put("searchText",str);
        Call<List<NameSearchResponse>> searchhashtag = apiInterface.namesearch("Bearer " + strToken, map);

        searchhashtag.enqueue(new Callback<List<NameSearchResponse>>() {
            @Override
            public void onResponse(Call<List<NameSearchResponse>> call, Response<List<NameSearchResponse>> response) {
                // The reply is kept in the datasv field, and Mentions.MENTION_USER is replaced the
                // same way as the hashtag list.
                datasv = response.body();
                if (datasv !=null) {
                    Log.e("onResponse: ", "" + datasv.size());

                    Mentions.MENTION_USER = new ArrayList<>();
                    if (datasv.size() > 0) {
                        for (int i = 0; i < datasv.size(); i++) {
                            // getId() must not be null here, because toString() is called on it.
                            Mentions.MENTION_USER.add(new Mentions(datasv.get(i).getFirstName() + " " + datasv.get(i).getLastName(), "" + datasv.get(i).getFollowersCount(), "" + datasv.get(i).getTotalRun(), datasv.get(i).getProfilePhoto(), datasv.get(i).getId().toString()));

                        }
                        setupMentionsAutocomplete(et_SText);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<NameSearchResponse>> call, Throwable t) {

            }
        });
    }

    private void setupMentionsAutocomplete(TextInputEditText et_SText) {
        final float elevation = 6F;
        final Drawable backgroundDrawable = new ColorDrawable(activity.getResources().getColor(R.color.white_dual));
        final MentionPresenter presenter = new MentionPresenter(activity);
        final AutocompleteCallback<Mentions> callback = new AutocompleteCallback<Mentions>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, Mentions item) {
                // CharPolicy gives the [start, end) span of the current '@' query. Null means no
                // query is active, so the click is not consumed.
                final int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;
                final int start = range[0];
                final int end = range[1];

                String name = item.getFullname();
                // The trailing space ends the mention so typing does not continue it. The bold
                // span covers the name and the space.
                final String replacement = name + " ";
                editable.replace(start, end, replacement);
                editable.setSpan(new StyleSpan(Typeface.BOLD), start, start + replacement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Names are de-duplicated by full name. The four mention lists grow together, one
                // entry per distinct name, so they stay index-aligned.
                if (!mentionlist.contains(item.getFullname())){
                    mentionlist.add(item.getFullname());
                    // indexOf gives the first place the name appears in the whole text. A name
                    // already present earlier records that earlier offset.
                    mentionindexlist.add(et_SText.getText().toString().indexOf(item.getFullname()));
                    mentionuseridlist.add(""+item.getUserid().toString());
                    // The anchor escapes the user id and name with Html.escapeHtml before adding
                    // them to the markup.
                    metionpostcontentlist.add("<a class='mentioned' href='/profile/'"+Html.escapeHtml(""+item.getUserid())+">@" +Html.escapeHtml(item.getFullname())+"</a>");
                }

                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown) {

            }
        };

        mentionsAutocomplete = Autocomplete.on(et_SText)
                .with(elevation)
                .with(backgroundDrawable)
                .with(new CharPolicy('@'))
                .with(presenter)
                .with(callback)
                .build();
    }


    private void setupUserAutocomplete(TextInputEditText et_SText) {
        final float elevation = 6F;
        final Drawable backgroundDrawable = new ColorDrawable(activity.getResources().getColor(R.color.white_dual));
        final UserPresenter presenter = new UserPresenter(activity);
        final AutocompleteCallback<User> callback = new AutocompleteCallback<User>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, User item){
                // This is the same range rule as for mentions, but for the '#' query.
                final int[] range=CharPolicy.getQueryRange(editable);
                if (range==null)return false;
                final int start=range[0];
                final int end=range[1];

                // Unlike mentions, no trailing space is added after a hashtag.
                final String replacement=item.getFullname();
                editable.replace(start,end,replacement);
                editable.setSpan(new StyleSpan(Typeface.BOLD),start,start+replacement.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The three hashtag lists grow in step, once per distinct tag text.
                if (!hashtaglist.contains(item.getFullname())){
                    hashtaglist.add(item.getFullname());
                    hashtagindexlist.add(et_SText.getText().toString().indexOf(item.getFullname()));
                    hashtaguseridlist.add(""+item.getUserid().toString());
                }

                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown){}
        };

        userAutocomplete= Autocomplete.on(et_SText)
                .with(elevation)
                .with(backgroundDrawable)
                .with(presenter)
                .with(new CharPolicy(('#')))
                .with(callback)
                .build();
    }

    /**
     * Raw lists filled by the popup callbacks. Entries at the same index refer to the same pick.
     */
    ArrayList mentionlist,mentionindexlist,hashtaglist,hashtagindexlist;
    ArrayList metionpostcontentlist;
    ArrayList<String> mentionuseridlist,hashtaguseridlist;
    final Linkify.TransformFilter filter;
}
