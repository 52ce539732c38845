package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Models.PollVoteResponse;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.databinding.ItemPostsBinding;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RecyclerView adapter for post items. A poll vote is sent to the server, and the returned counts
 * replace the pre-vote options with result bars in the same row.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> implements OnSubItemClickListener {

    ItemPostsBinding itemPostsBinding;
    private Activity activity;
    ApiInterface apiInterface;
    /**
     * Holds which option, counted from 1, gets the highlight after a vote. The value 0 matches no
     * branch, so no bar is highlighted.
     */
    Integer poll_selected_rad=0;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPostsBinding itemPostsBinding;
        public ViewHolder(ItemPostsBinding itemPostsBinding) {
            super(itemPostsBinding.getRoot());
            this.itemPostsBinding = itemPostsBinding;
        }
    }

    /**
     * Shows a progress dialog that both callbacks hide. When the body is null, the row stays in
     * its pre-vote state.
     */
    private void callpollvoteapi(String optionid, String pollid,ViewHolder holder){
        CommandMethod.showProgressDialog(activity);
        // The stored token is sent as a bearer credential in the authorization value passed to
        // pollvote.
        String token = "Bearer " + PrefUtils.getPref(activity, "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("optionId", optionid);
        params.put("pollId", pollid);
        // The callback writes into the holder passed in. If that holder has been rebound to
        // another post before the reply arrives, the results land on that row.
        apiInterface.pollvote(token, params).enqueue(new Callback<PollVoteResponse>() {
            @Override
            public void onResponse(Call<PollVoteResponse> call, Response<PollVoteResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                PollVoteResponse pollVoteResponse = response.body();
                if (pollVoteResponse == null) {
                    return;
                }
                // The vote view is swapped for the results view only after a non-null body
                // arrives, so a failed call leaves the options in place.
                holder.itemPostsBinding.lineBeforevoteview.setVisibility(View.GONE);
                holder.itemPostsBinding.linwAftervoteview.setVisibility(View.VISIBLE);
                Integer totalvotes = pollVoteResponse.getTotalVotes();
                // Options 0 and 1 are read with no size check, so a reply with fewer than two
                // options throws here.
                Integer allquesion = pollVoteResponse.getOptions().size();
                Integer firstquesionvote = pollVoteResponse.getOptions().get(0).getVotes();
                Integer secondquesionvote = pollVoteResponse.getOptions().get(1).getVotes();
                Integer thirdquesionvote;
                Integer fourthquesionvote;
                Integer fifthquesionvote;

                // Each bar's progress is this option's share of totalvotes, as computed by
                // getpercentage. Each label shows the raw count, for example "12 People".
                holder.itemPostsBinding.seekBar1.setProgress(CommandMethod.getpercentage(firstquesionvote, totalvotes));
                // The result label copies the text already shown on the matching pre-vote option,
                // so the options are assumed to be in the same order as in the reply.
                holder.itemPostsBinding.tvOption1.setText(holder.itemPostsBinding.tvP1.getText().toString());
                holder.itemPostsBinding.tvPercent1.setText(firstquesionvote + " People");

                holder.itemPostsBinding.seekBar2.setProgress(CommandMethod.getpercentage(secondquesionvote, totalvotes));
                holder.itemPostsBinding.tvOption2.setText(holder.itemPostsBinding.tvP2.getText().toString());
                holder.itemPostsBinding.tvPercent2.setText(secondquesionvote + " People");

                // Rows three and four are hidden only for two or three options. For four options
                // both stay visible, and for five they keep whatever visibility they had before.
                if (allquesion == 2) {
                    holder.itemPostsBinding.relQuestion3.setVisibility(View.GONE);
                    holder.itemPostsBinding.relQuestion4.setVisibility(View.GONE);
                } else if (allquesion == 3) {
                    holder.itemPostsBinding.relQuestion4.setVisibility(View.GONE);

                    thirdquesionvote = pollVoteResponse.getOptions().get(2).getVotes();
                    holder.itemPostsBinding.seekBar3.setProgress(CommandMethod.getpercentage(thirdquesionvote, totalvotes));
                    holder.itemPostsBinding.tvOption3.setText(holder.itemPostsBinding.tvP3.getText().toString());
                    holder.itemPostsBinding.tvPercent3.setText(thirdquesionvote + " People");
                } else if (allquesion == 4) {
                    thirdquesionvote = pollVoteResponse.getOptions().get(2).getVotes();
                    holder.itemPostsBinding.seekBar3.setProgress(CommandMethod.getpercentage(thirdquesionvote, totalvotes));
                    holder.itemPostsBinding.tvOption3.setText(holder.itemPostsBinding.tvP3.getText().toString());
                    holder.itemPostsBinding.tvPercent3.setText(thirdquesionvote + " People");


                    fourthquesionvote = pollVoteResponse.getOptions().get(3).getVotes();
                    holder.itemPostsBinding.seekBar4.setProgress(CommandMethod.getpercentage(fourthquesionvote, totalvotes));
                    holder.itemPostsBinding.tvOption4.setText(holder.itemPostsBinding.tvP4.getText().toString());
                    holder.itemPostsBinding.tvPercent4.setText(fourthquesionvote + " People");
                } else if (allquesion == 5) {
                    // The votes of a five-option poll are read but not shown.
                    thirdquesionvote = pollVoteResponse.getOptions().get(2).getVotes();
                    fourthquesionvote = pollVoteResponse.getOptions().get(3).getVotes();
                    fifthquesionvote = pollVoteResponse.getOptions().get(4).getVotes();
                }



                // Only the bar matching poll_selected_rad is tinted. Earlier tints are not
                // cleared, so a recycled row can keep the highlight from another post.
                if(poll_selected_rad==1){

                    holder.itemPostsBinding.seekBar1.getProgressDrawable().setColorFilter(activity.getColor(R.color.bluedark_yellow), PorterDuff.Mode.SRC_ATOP);
                    holder.itemPostsBinding.tvPercent1.setTextColor(activity.getColor(R.color.white_dual));
                }else if(poll_selected_rad==2){
                    holder.itemPostsBinding.seekBar2.getProgressDrawable().setColorFilter(activity.getColor(R.color.bluedark_yellow), PorterDuff.Mode.SRC_ATOP);
                    holder.itemPostsBinding.tvPercent2.setTextColor(activity.getColor(R.color.white_dual));
                }else if(poll_selected_rad==3){
                    holder.itemPostsBinding.seekBar3.getProgressDrawable().setColorFilter(activity.getColor(R.color.bluedark_yellow), PorterDuff.Mode.SRC_ATOP);
                    holder.itemPostsBinding.tvPercent3.setTextColor(activity.getColor(R.color.white_dual));
                }else if(poll_selected_rad==4){
                    holder.itemPostsBinding.seekBar4.getProgressDrawable().setColorFilter(activity.getColor(R.color.bluedark_yellow), PorterDuff.Mode.SRC_ATOP);
                    holder.itemPostsBinding.tvPercent4.setTextColor(activity.getColor(R.color.white_dual));
                }

            }
            @Override
            public void onFailure(Call<PollVoteResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }


    /**
     * Loads the image as a bitmap into the given view. The placeholder shows while loading, and
     * both the source and the transformed result are kept in the disk cache.
     */
    private void updateAdapter(final ImageView imageView, final String imageURl, Activity activity) {
        Glide.with(activity).asBitmap().load(imageURl)
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    // Left empty, so clearing the request does not reset the image view. The view
                    // keeps its last bitmap.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                });
    }
}
