package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.CreateImpBody;
import com.obtevex.huntapp.Models.CreateImpressionResponse;
import com.obtevex.huntapp.Models.NameSearchResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.Utility.AutoComplete.Autocomplete;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.databinding.ItemPostsBinding;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.database.DatabaseReference;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> implements OnSubItemClickListener {

    ItemPostsBinding itemPostsBinding;
    ApiInterface apiInterface;
    boolean visible = false;
    private final ArrayList arrayList = new ArrayList();
    private List<AllFeedResponse> map_list;
    private Activity activity;
    String token;
    String userid;
    /**
     * These static fields are shared by every PostAdapter instance and outlive the adapter.
     */
    public static AllFeedResponse POSTDATA_COMMENT;
    public static AllFeedResponse selectedres;
    ArrayList<SlideModel> imageList = new ArrayList<>();
    ImageAdapter imageAdapter;
    SimpleExoPlayer player;
    YouTubePlayer yvplayer;
    /**
     * A hashtag is "#" followed by letters (ASCII or the Arabic range U+0621 to U+064A), digits,
     * "_" or "-". For example, "#a_b-1" matches with group 1 being "a_b-1".
     */
    Pattern hashtagPattern = Pattern.compile("#([\u0621-\u064aA-Za-z0-9_-]+)");
    String hashtagScheme = "content://com.hashtag.jojo/";
    private Autocomplete mentionsAutocomplete;
    private Autocomplete userAutocomplete;
    private DatabaseReference mDatabase;
    /**
     * Mentions accept ASCII letters, digits, "_" and "-" only, so non-Latin names stop the match.
     */
    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    String mentionScheme = "http://www.twitter.com/";
    List<NameSearchResponse> datasv;
    List<Boolean> repost_done = new ArrayList<>();
    boolean backSpace;
    int previousLength;
    ArrayList runs = new ArrayList();
    ArrayList post = new ArrayList();
    ArrayList VideoIDlist = new ArrayList();
    String poll_answer = "";
    Integer poll_selected_rad = 0;
    PostUserListAdapter postUserListAdapter = new PostUserListAdapter(this.activity, null, null);
    /**
     * This returns the whole match including the leading "#" or "@". For example, "#tag" links to
     * the scheme followed by "#tag".
     */
    final Linkify.TransformFilter filter = new Linkify.TransformFilter() {
        @Override
        public final String transformUrl(final Matcher match, String url) {
            return match.group();
        }};
    ArrayList mentionlist = new ArrayList();
    ArrayList mentionindexlist = new ArrayList();
    ArrayList<String> mentionuseridlist = new ArrayList<>();
    ArrayList metionpostcontentlist = new ArrayList();
    ArrayList hashtaglist = new ArrayList();
    ArrayList hashtagindexlist = new ArrayList();
    ArrayList<String> hashtaguseridlist = new ArrayList<>();
    String report = "";

    public PostAdapter(Activity activity, List<AllFeedResponse> map_list) {
        this.map_list = map_list;
        this.activity = activity;
    }

    @Override
    public PostAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // This field is overwritten by every new holder. Each ViewHolder keeps its own binding,
        // and that is the one to use per row.
        itemPostsBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                com.obtevex.huntapp.R.layout.item_posts, viewGroup, false);
        // The token and userid are read again from preferences on each holder creation, so a
        // changed login takes effect for newly created rows.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        token = PrefUtils.getPref(activity, "token");
        userid = PrefUtils.getPref(activity, "userid");

        return new ViewHolder(itemPostsBinding);
    }

    @Override
    public void onBindViewHolder(PostAdapter.ViewHolder holder, int position) {

        // An empty list skips binding entirely, so rows stay as they were inflated.
        if (map_list.size() > 0) {
            // A position past the end of map_list is only logged, and that row is left unbound.
            try {
                callgetrunapi(map_list.get(position).getFeedId(), holder, position);
            } catch (IndexOutOfBoundsException e) {
                Log.e("onBindViewHolder: ", e.getLocalizedMessage());
            }

        }
    }
    private void callgetrunapi(String feed_id, ViewHolder holder, int position) {
        //call visitor api

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This sends one impression request each time a row is bound. Scrolling a row off
                // screen and back sends another for the same feed.
                call_impressionApi(map_list.get(position).getFeedId().toString());

            }
        }).start();

        // A null runs count is bound as 0.
        if (map_list.get(position).getRunsGiven() != null) {
             binddata(holder, position, map_list.get(position).getRunsGiven());
        }else {
            binddata(holder, position, 0);
        }

    }

    private void call_impressionApi(String feedID) {
        String token = PrefUtils.getPref(activity, "token");

        CreateImpBody body = new CreateImpBody();


        CreateImpBody.VisitorLocation location = new CreateImpBody.VisitorLocation();
        // Country and state are sent as empty strings, and the location is a freshly built object
        // with no values set.
        body.setCountry("");
        body.setState("");
        body.setFeedId(feedID);
        body.setVisitorLocation(location);

        // The server expects the token in the form "Bearer <token>".
        Call<CreateImpressionResponse> responseCall=apiInterface.create_Impression("Bearer "+token, body);
        responseCall.enqueue(new Callback<CreateImpressionResponse>() {
            @Override
            public void onResponse(Call<CreateImpressionResponse> call, Response<CreateImpressionResponse> response) {
            }

            @Override
            public void onFailure(Call<CreateImpressionResponse> call, Throwable t) {
                Log.e("onFailure: ",t.getLocalizedMessage() );
                // A failed impression is logged and dropped. It is never retried.
                call.cancel();
            }
        });

    }

    private void handleError(Throwable e) {
        Log.e("handleError: ", e.getLocalizedMessage());

    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemPostsBinding itemPostsBinding;

        public ViewHolder(ItemPostsBinding itemPostsBinding) {
            super(itemPostsBinding.getRoot());
            this.itemPostsBinding = itemPostsBinding;

        }
    }
}
