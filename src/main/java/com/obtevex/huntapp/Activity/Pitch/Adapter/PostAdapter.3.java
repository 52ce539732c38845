package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.databinding.ItemPostsBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Binds feed items into ItemPostsBinding rows; handleFeedType picks the layout for each item from
 * its type string, and the row's Boolean in repost_done tracks whether the user has already shared
 * that post.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> implements OnSubItemClickListener {

    private List<AllFeedResponse> map_list;
    private Activity activity;
    /**
     * Adapter-level binding, separate from each holder's own binding; the normal-post branch hides
     * linePolls through this field, not through the holder being bound.
     */
    ItemPostsBinding itemPostsBinding;
    String userid;
    /**
     * One entry per feed position; set(position, ...) in the normal-post branch throws
     * IndexOutOfBoundsException unless this list already holds at least position + 1 entries, so
     * it must be filled to match map_list before binding.
     */
    List<Boolean> repost_done = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPostsBinding itemPostsBinding;


        public ViewHolder(ItemPostsBinding itemPostsBinding) {
            super(itemPostsBinding.getRoot());
           this.itemPostsBinding = itemPostsBinding;

        }
    }



    // Shows the item according to its type: job share, poll, challenge, shared post or normal post.
    private void handleFeedType(PostAdapter.ViewHolder holder, AllFeedResponse post, int position,String body, Integer priority) {


        // Type matching ignores case; any type that is not sharejob, poll or challenge falls
        // through to the shared-post or normal-post path at the end.
        if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
            holder.itemPostsBinding.lineJobs.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.linePolls.setVisibility(View.GONE);
            holder.itemPostsBinding.relImg.setVisibility(View.GONE);
            holder.itemPostsBinding.linechallanges.setVisibility(View.GONE);
            // The job layout also shows the normal post body, tagged "job" so normalpostdata can
            // tell which kind of item it is filling.
            normalpostdata(body, holder, position,priority,"job");

        }
        else if (map_list.get(position).getType().equalsIgnoreCase("poll")) {
            holder.itemPostsBinding.linePolls.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.lineBottomm.setVisibility(View.GONE);
            holder.itemPostsBinding.lineBottomm2.setVisibility(View.GONE);
            holder.itemPostsBinding.tvPosttext.setVisibility(View.GONE);
            holder.itemPostsBinding.linechallanges.setVisibility(View.GONE);
            holder.itemPostsBinding.lineJobs.setVisibility(View.GONE);

            // Used as the divisor for each option's percentage, so it is never left at zero.
            Integer totalVotes;
            // Results are shown once the user has voted, the poll has ended or the poll is the user's own
            if (map_list.get(position).getHasVoted() || map_list.get(position).getEndPoll() || map_list.get(position).getUserId().equalsIgnoreCase(PrefUtils.getPref(activity, "userid"))) {
                holder.itemPostsBinding.lineBeforevoteview.setVisibility(View.GONE);
                holder.itemPostsBinding.linwAftervoteview.setVisibility(View.VISIBLE);
                // Only the poll's author sees End Poll, and only while the poll is still running.
                if (map_list.get(position).getUserId().equalsIgnoreCase(userid) && !map_list.get(position).getEndPoll()) {
                    holder.itemPostsBinding.lineEndpoll.setVisibility(View.VISIBLE);
                } else {
                    holder.itemPostsBinding.lineEndpoll.setVisibility(View.GONE);
                }

                // A poll with no votes divides by 1, not 0. Every option then has 0 votes, so
                // every bar shows the same value as 0 votes out of 1.
                if (map_list.get(position).getTotalVotes() != 0) {
                    totalVotes = map_list.get(position).getTotalVotes();
                } else {
                    totalVotes = 1;
                }

                // Layouts are built for 2, 3 or 4 options. Any count other than 2 or 3 takes the
                // four-option branch, which reads indexes 0 to 3, so fewer than 2 or more than 4
                // options either throws or drops the extras.
                if (map_list.get(position).getOptions().size() == 2) {
                    holder.itemPostsBinding.relQuestion3.setVisibility(View.GONE);
                    holder.itemPostsBinding.relQuestion4.setVisibility(View.GONE);
                    holder.itemPostsBinding.tvOption1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                    holder.itemPostsBinding.tvPercent1.setText(map_list.get(position).getOptions().get(0).getVotes().toString() + " People");
                    // Each bar shows that option's share of totalVotes through
                    // CommandMethod.getpercentage, while the label shows the raw count, e.g. 3 of
                    // 12 votes shows "3 People".
                    holder.itemPostsBinding.seekBar1.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(0).getVotes(), totalVotes));

                    holder.itemPostsBinding.tvOption2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                    holder.itemPostsBinding.tvPercent2.setText(map_list.get(position).getOptions().get(1).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar2.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(1).getVotes(), totalVotes));

                } else if (map_list.get(position).getOptions().size() == 3) {
                    holder.itemPostsBinding.relQuestion4.setVisibility(View.GONE);
                    holder.itemPostsBinding.tvOption1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                    holder.itemPostsBinding.tvPercent1.setText(map_list.get(position).getOptions().get(0).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar1.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(0).getVotes(), totalVotes));

                    holder.itemPostsBinding.tvOption2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                    holder.itemPostsBinding.tvPercent2.setText(map_list.get(position).getOptions().get(1).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar2.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(1).getVotes(), totalVotes));

                    holder.itemPostsBinding.tvOption3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                    holder.itemPostsBinding.tvPercent3.setText(map_list.get(position).getOptions().get(2).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar3.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(2).getVotes(), totalVotes));
                } else {
                    holder.itemPostsBinding.tvOption1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                    holder.itemPostsBinding.tvPercent1.setText(map_list.get(position).getOptions().get(0).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar1.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(0).getVotes(), totalVotes));

                    holder.itemPostsBinding.tvOption2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                    holder.itemPostsBinding.tvPercent2.setText(map_list.get(position).getOptions().get(1).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar2.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(1).getVotes(), totalVotes));

                    holder.itemPostsBinding.tvOption3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                    holder.itemPostsBinding.tvPercent3.setText(map_list.get(position).getOptions().get(2).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar3.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(2).getVotes(), totalVotes));

                    holder.itemPostsBinding.tvOption4.setText(map_list.get(position).getOptions().get(3).getText().toString());
                    holder.itemPostsBinding.tvPercent4.setText(map_list.get(position).getOptions().get(3).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar4.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(3).getVotes(), totalVotes));

                }

            } else {
                holder.itemPostsBinding.lineBeforevoteview.setVisibility(View.VISIBLE);
                holder.itemPostsBinding.linwAftervoteview.setVisibility(View.GONE);

                // Before voting only the option texts are shown. lineQuestion3 and lineQuestion4
                // are likewise only ever hidden, never shown again, so the same recycling caveat
                // applies.
                if (map_list.get(position).getOptions().size() == 2) {
                    holder.itemPostsBinding.lineQuestion3.setVisibility(View.GONE);
                    holder.itemPostsBinding.lineQuestion4.setVisibility(View.GONE);

                    holder.itemPostsBinding.tvP1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                    holder.itemPostsBinding.tvP2.setText(map_list.get(position).getOptions().get(1).getText().toString());

                } else if (map_list.get(position).getOptions().size() == 3) {
                    holder.itemPostsBinding.lineQuestion4.setVisibility(View.GONE);

                    holder.itemPostsBinding.tvP1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                    holder.itemPostsBinding.tvP2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                    holder.itemPostsBinding.tvP3.setText(map_list.get(position).getOptions().get(2).getText().toString());

                } else {

                    holder.itemPostsBinding.tvP1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                    holder.itemPostsBinding.tvP2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                    holder.itemPostsBinding.tvP3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                    holder.itemPostsBinding.tvP4.setText(map_list.get(position).getOptions().get(3).getText().toString());

                }

            }
            // The shared header and body are filled after the poll views; then the hashtags and
            // total vote count are added on top.
            normalpostdata(body, holder, position,priority,"poll");
            hashtaginpoll(holder, position);
            // Shows the real total, which may be 0, not the divisor of 1 used for the bars.
            holder.itemPostsBinding.tvTotalvotes.setText(map_list.get(position).getTotalVotes().toString() + " Votes");
            // The remaining or ended label depends on the creation date, the active-day count and
            // the ended flag together.
            holder.itemPostsBinding.tvTimepolls.setText(CommandMethod.DateFOrmatePoll(map_list.get(position).getCreatedDate(), map_list.get(position).getNoOfActiveDay(), map_list.get(position).getEndPoll()));
        }
        else if (map_list.get(position).getType().equalsIgnoreCase("challenge")) {
           // Every failure in the challenge branch is caught and only logged, so a challenge with
           // missing details leaves the row partly bound instead of crashing the list.
           try {
               holder.itemPostsBinding.lineBottomm.setVisibility(View.GONE);
               holder.itemPostsBinding.lineBottomm2.setVisibility(View.GONE);
               holder.itemPostsBinding.linemain.setVisibility(View.GONE);
               holder.itemPostsBinding.linechallanges.setVisibility(View.VISIBLE);

               holder.itemPostsBinding.tvChallangeRuns.setText("WIN " + map_list.get(position).getBetRuns().toString() + " Runs");

               holder.itemPostsBinding.tvTimeC.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
               String id = PrefUtils.getPref(activity, "userid");
               holder.itemPostsBinding.tvMsg.setText(map_list.get(position).getUserName() + " has challenged you");

               holder.itemPostsBinding.tvQuestionC.setText(map_list.get(position).getChallengeDetails().getChallengeQuestion());

               holder.itemPostsBinding.tvQuestion1C.setText(map_list.get(position).getChallengeDetails().getChallengeOption1());
               holder.itemPostsBinding.tvQuestion2C.setText(map_list.get(position).getChallengeDetails().getChallengeOption2());


               // The result is parsed with Long.parseLong as the countdown length in milliseconds.
               // A non-numeric result throws, and the catch at the end of this branch swallows it.
               String status = CommandMethod.printDifference_Challange(map_list.get(position).getChallengeDetails().getChallengeStartDateAndTime(), map_list.get(position).getChallengeDetails().getChallengeEndDateAndTime());
               Log.e("1112binddata: ",status);
               // An ended challenge hides accept and reject and shows "Ended", no matter what the
               // remaining time says.
               if(map_list.get(position).getEndChallenge())
               {
                   holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                   holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                   String filltime="Ended";

                   holder.itemPostsBinding.tvRemainingtimeC.setText(filltime);
               }else {
                   // Once this user has accepted or rejected, the buttons stay hidden.
                   if (map_list.get(position).isRejected() || map_list.get(position).isAccepted()) {

                       holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                       holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                   }else {
                       // Reads the label this row showed last time, not this item's data. On a
                       // recycled row it can carry "Ended" or "Expired" over from another item;
                       // "Ended!" from onFinish also matches here.
                       if (holder.itemPostsBinding.tvRemainingtimeC.getText().toString().contains("Ended")){

                           holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                           holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                       }else if(holder.itemPostsBinding.tvRemainingtimeC.getText().toString().contains("Expired")){
                           holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                           holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                       }else{
                           holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.VISIBLE);
                           holder.itemPostsBinding.cardReject.setVisibility(View.VISIBLE);
                           // A new timer starts on every bind and none is ever cancelled. A
                           // recycled holder can therefore have several timers writing to
                           // tvRemainingtimeC and toggling the buttons for different items.
                           new CountDownTimer(Long.parseLong(status), 1000) {

                               public void onTick(long millisUntilFinished) {
                                   SimpleDateFormat formatter = new SimpleDateFormat("dd:hh:mm:ss");

                                   // The hours field is the total hours, not the hours left after
                                   // whole days. For example, 1 day 2 h 3 min 4 s formats as
                                   // 01:26:03:04. Minutes and seconds are remainders within the
                                   // hour and the minute.
                                   String filltime = String.format("%02d:%02d:%02d:%02d",
                                           TimeUnit.MILLISECONDS.toDays(millisUntilFinished),
                                           TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                           TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                                   TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                           TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                                   TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                                   );

                                   holder.itemPostsBinding.tvRemainingtimeC.setText("Ends in " + filltime);
                               }

                               public void onFinish() {

                                   // When the countdown finishes, the label becomes "Ended!" and
                                   // the user can no longer accept or reject.
                                   holder.itemPostsBinding.tvRemainingtimeC.setText("Ended!");

                                   holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                                   holder.itemPostsBinding.cardReject.setVisibility(View.GONE);


                               }
                           }.start();
                       }
                   }
               }


               Glide.with(activity).load(map_list.get(position).getUserProfilePhoto())
                       .placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.userimageC);
               holder.itemPostsBinding.tvUsernameC.setText(map_list.get(position).getUserName());


               // Both prediction avatars start hidden and are shown again only for the answer that
               // matches an option. This matters because the holder may be recycled.
               holder.itemPostsBinding.civQue2.setVisibility(View.GONE);
               holder.itemPostsBinding.civQues1.setVisibility(View.GONE);

               if ((map_list.get(position).getAnswerPredicted()) != null) {

                   // The poster's prediction is matched against option 1's text, ignoring case.
                   // Any other answer goes to the option 2 slot. The hidden username label records
                   // whose avatar sits there.
                   if (map_list.get(position).getAnswerPredicted().equalsIgnoreCase(holder.itemPostsBinding.tvQuestion1C.getText().toString())) {
                       holder.itemPostsBinding.civQues1.setVisibility(View.VISIBLE);
                       Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.civQues1);
                       holder.itemPostsBinding.tvUsernQue1.setText(map_list.get(position).getUserId());
                   } else {

                       Glide.with(activity).load(map_list.get(position).getUserProfilePhoto())
                               .placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.civQue2);
                       holder.itemPostsBinding.tvUsernQue2.setText(map_list.get(position).getUserId());
                       holder.itemPostsBinding.civQue2.setVisibility(View.VISIBLE);
                   }
               }

               holder.itemPostsBinding.civQue2.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The click handler reads the label to decide which profile to open. If it
                       // holds the poster's id, the poster's profile opens; otherwise the profile
                       // of the user who accepted opens.
                       if (holder.itemPostsBinding.tvUsernQue2.getText().toString().equalsIgnoreCase(map_list.get(position).getUserId())) {
                           Bundle bundle = new Bundle();
                           bundle.putString("userid", map_list.get(position).getUserId());
                           Fragment fragment = new ProfileFragment();
                           fragment.setArguments(bundle);
                           loadFragment(fragment);
                       } else {
                           Bundle bundle = new Bundle();
                           bundle.putString("userid", map_list.get(position).getAcceptedUserDetails().getUserId());
                           Fragment fragment = new ProfileFragment();
                           fragment.setArguments(bundle);
                           loadFragment(fragment);
                       }
                   }
               });
               holder.itemPostsBinding.civQues1.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (holder.itemPostsBinding.tvUsernQue1.getText().toString().equalsIgnoreCase(map_list.get(position).getUserId())) {
                           Bundle bundle = new Bundle();
                           bundle.putString("userid", map_list.get(position).getUserId());
                           Fragment fragment = new ProfileFragment();
                           fragment.setArguments(bundle);
                           loadFragment(fragment);
                       } else {
                           Bundle bundle = new Bundle();
                           bundle.putString("userid", map_list.get(position).getAcceptedUserDetails().getUserId());
                           Fragment fragment = new ProfileFragment();
                           fragment.setArguments(bundle);
                           loadFragment(fragment);
                       }
                   }
               });


               // Viewer is the challenger. If there is an accepted user with a prediction, that
               // user's avatar goes on the matching option and the message names them. With no
               // accepted user, the row shows "Predict the winner".
               if (map_list.get(position).getUserId().equalsIgnoreCase(id)) {

                   if (map_list.get(position).getAcceptedUserDetails() != null) {
                       if (map_list.get(position).getAcceptedUserDetails().getUserId() != null) {
                           if ((map_list.get(position).getAcceptedUserDetails().getAnswerPredicted()) != null) {
                               if (map_list.get(position).getAcceptedUserDetails().getAnswerPredicted().toString().equalsIgnoreCase(holder.itemPostsBinding.tvQuestion1C.getText().toString().trim())) {
                                   holder.itemPostsBinding.civQues1.setVisibility(View.VISIBLE);
                                   Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.civQues1);
                                   holder.itemPostsBinding.tvUsernQue1.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                               } else {
                                   Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.civQue2);
                                   holder.itemPostsBinding.civQue2.setVisibility(View.VISIBLE);
                                   holder.itemPostsBinding.tvUsernQue2.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                               }
                               holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                               holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                               // This check is always true here, because the enclosing branch
                               // already matched the poster's id to id.
                               if (map_list.get(position).getUserId().toString().equalsIgnoreCase(id)) {

                                   holder.itemPostsBinding.tvMsg.setText(map_list.get(position).getAcceptedUserDetails().getUserName() + " has Accepted your challenge");

                               }

                           }
                       } else {
                           holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                           holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                           holder.itemPostsBinding.tvMsg.setText("Predict the winner");

                       }

                   } else {
                       holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                       holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                       holder.itemPostsBinding.tvMsg.setText("Predict the winner");

                   }

               } else {
                   // Viewer is not the challenger. Accepted and rejected are checked separately,
                   // so if both are set, the rejected message is the one that stays.
                   if (map_list.get(position).isAccepted()) {
                       holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                       holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                       holder.itemPostsBinding.tvMsg.setText("You have Accepted " + map_list.get(position).getUserName() + " challenge");
                   }
                   if (map_list.get(position).isRejected()) {
                       holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                       holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                       holder.itemPostsBinding.tvMsg.setText("You have Rejected this challenge");

                   }


                   if (map_list.get(position).getAcceptedUserDetails() != null) {
                       if (map_list.get(position).getAcceptedUserDetails().getUserId() != null) {
                           Log.e("binddata: ", "insideofit");
                           Log.e("binddatawwww: ", position + "");
                           if ((map_list.get(position).getAcceptedUserDetails().getAnswerPredicted()) != null) {
                               if (map_list.get(position).getAcceptedUserDetails().getAnswerPredicted().toString().equalsIgnoreCase(holder.itemPostsBinding.tvQuestion1C.getText().toString().trim())) {
                                   holder.itemPostsBinding.civQues1.setVisibility(View.VISIBLE);
                                   holder.itemPostsBinding.tvUsernQue1.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                                   Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.civQues1);
                               } else {
                                   Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.civQue2);
                                   holder.itemPostsBinding.civQue2.setVisibility(View.VISIBLE);
                                   holder.itemPostsBinding.tvUsernQue2.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                               }
                               holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                               holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                               // This check is never true here, because the enclosing else branch
                               // ran only when the poster's id did not match id.
                               if (map_list.get(position).getUserId().toString().equalsIgnoreCase(id)) {

                                   holder.itemPostsBinding.tvMsg.setText(map_list.get(position).getUserName() + " has Accepted your challenge");
                                   Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.userimageC);
                                   holder.itemPostsBinding.tvUsernameC.setText(map_list.get(position).getAcceptedUserDetails().getUserName());

                               } else if (map_list.get(position).getAcceptedUserDetails().getUserId().equalsIgnoreCase(id)) {
                                   Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.userimageC);
                                   holder.itemPostsBinding.tvUsernameC.setText(map_list.get(position).getUserName());
                                   holder.itemPostsBinding.tvMsg.setText("you have Accepted " + map_list.get(position).getUserName() + "'s challenge");

                               } else {
                                   Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.userimageC);
                                   holder.itemPostsBinding.tvUsernameC.setText(map_list.get(position).getUserName());
                                   holder.itemPostsBinding.tvMsg.setText("you have Accepted " + map_list.get(position).getUserName() + "'s challenge");
                                   // This line overwrites the message set on the line above, so a
                                   // third-party viewer sees who accepted whose challenge.
                                   holder.itemPostsBinding.tvMsg.setText(map_list.get(position).getAcceptedUserDetails().getUserName() + " has Accepted " + map_list.get(position).getUserName() + "'s challenge");
                               }
                           }

                       }


                   }

               }


           }catch (Exception e){
               Log.e("challangeException",e.getLocalizedMessage());
           }



        }
        else {
            // A non-null shared detail means the item is a repost, and the repost layout replaces
            // the normal one.
            if (map_list.get(position).getSharedDetail() != null) {
                sharepostdata(body, holder, position,priority);
            } else {
            itemPostsBinding.linePolls.setVisibility(View.GONE);
            holder.itemPostsBinding.lineBottomm.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.lineBottomm2.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.lineJobs.setVisibility(View.GONE);
            holder.itemPostsBinding.linechallanges.setVisibility(View.GONE);
            holder.itemPostsBinding.tvPosttext.setVisibility(View.VISIBLE);
             normalpostdata(body, holder, position,priority,"normal");
            // repost_done is refreshed from the server flag on each bind, and the filled share
            // icon is swapped in when the user has already shared.
            if ((map_list.get(position).getHasShared())) {
                repost_done.set(position, true);
                holder.itemPostsBinding.ivShare222.setVisibility(View.VISIBLE);
                holder.itemPostsBinding.ivShare.setVisibility(View.GONE);
            }else{
                repost_done.set(position, false);
                holder.itemPostsBinding.ivShare222.setVisibility(View.GONE);
                holder.itemPostsBinding.ivShare.setVisibility(View.VISIBLE);
            }
            }
        }
    }


}
