package com.obtevex.huntapp.Activity.Profile.Adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for the post rows on a profile. Each row is laid out for its feed type, and its click
 * handlers call back into this adapter.
 */
public class PostProfileAdapter extends RecyclerView.Adapter<PostProfileAdapter.ViewHolder> implements OnSubItemClickListener {
    private List<AllFeedResponse> map_list;
    private Activity activity;
    /**
     * Set to true once any bound normal post reports it was already shared. It is never reset to
     * false here.
     */
    boolean repost_done = false;
    String userid;
    /**
     * The option id picked in the last tapped poll radio button. It is shared by all rows, and an
     * empty string means nothing has been picked yet.
     */
    String poll_answer = "";
    /**
     * Position of the picked radio button, from 1 to 4. It stays 0 until a button is tapped.
     */
    Integer poll_selected_rad = 0;

    // Fills a post row for its feed type (job, poll, challenge or normal post) and wires up its click handlers.
    private void binddata(final ViewHolder holder, final int position, Integer o) {
        String uuid = PrefUtils.getPref(activity, "userid");
        try {
            // An empty list or a null entry leaves the recycled row as it was. The list is checked
            // for size before the position is read.
            if (!(map_list.size() > 0 && map_list.get(position) != null)) {
                return;
            }
            // The listener is attached before any layout work. A later exception caught below
            // still leaves it in place.
            firebaselistner(position, holder);
            // Type names are compared ignoring case. Any type that is not sharejob, poll or
            // challenge is bound as a normal post.
            if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                holder.line_jobs.setVisibility(View.VISIBLE);
                holder.line_polls.setVisibility(View.GONE);
                holder.iv_postimg.setVisibility(View.GONE);
                holder.linechallenges.setVisibility(View.GONE);

                // A job row uses the normal post binding, with "job" as the mode.
                normalpostdata(uuid, holder, position, o, "job");
            } else if (map_list.get(position).getType().equalsIgnoreCase("poll")) {
                holder.line_polls.setVisibility(View.VISIBLE);
                holder.line_bottomm.setVisibility(View.GONE);
                holder.tv_posttext.setVisibility(View.GONE);
                holder.line_jobs.setVisibility(View.GONE);
                holder.linechallenges.setVisibility(View.GONE);
                holder.tv_pollsqq.setText(map_list.get(position).getQuestion().toString());
                holder.tv_question.setText(map_list.get(position).getQuestion().toString());
                // The voting view shows only when all three hold: the viewer has not voted, the
                // poll has not ended, and the viewer did not write the post. Otherwise the results
                // view shows.
                if (!map_list.get(position).getHasVoted() && !map_list.get(position).getEndPoll() && !map_list.get(position).getUserId().equalsIgnoreCase(PrefUtils.getPref(activity, "userid"))) {
                    holder.line_beforevoteview.setVisibility(View.VISIBLE);
                    holder.linw_aftervoteview.setVisibility(View.GONE);
                    // Only 2 or 3 options hide the extra slots. Any other count reads indexes 0 to
                    // 3. With fewer than 2 options that read throws, and the outer catch logs it.
                    if (map_list.get(position).getOptions().size() == 2) {
                        holder.line_question3.setVisibility(View.GONE);
                        holder.line_question4.setVisibility(View.GONE);
                        holder.tv_p1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                        holder.tv_p2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                    } else if (map_list.get(position).getOptions().size() == 3) {
                        holder.line_question4.setVisibility(View.GONE);
                        holder.tv_p1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                        holder.tv_p2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                        holder.tv_p3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                    } else {
                        holder.tv_p1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                        holder.tv_p2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                        holder.tv_p3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                        holder.tv_p4.setText(map_list.get(position).getOptions().get(3).getText().toString());

                    }
                } else {
                    holder.line_beforevoteview.setVisibility(View.GONE);
                    holder.linw_aftervoteview.setVisibility(View.VISIBLE);
                    // The end-poll control shows only to the author, checked against the userid
                    // field, and only while the poll is still open.
                    if (map_list.get(position).getUserId().equalsIgnoreCase(userid) && !map_list.get(position).getEndPoll()) {
                        holder.line_endpoll.setVisibility(View.VISIBLE);
                    } else {
                        holder.line_endpoll.setVisibility(View.GONE);
                    }
                    // The divisor starts at 1 so a poll with no votes never divides by zero. With
                    // 0 total votes, each option shows 0 against a divisor of 1.
                    Integer votes = 1;
                    // Any non-zero total replaces the default. For example, 3 votes out of 12
                    // passes (3, 12) to getpercentage.
                    if (map_list.get(position).getTotalVotes() != 0) {
                        votes = map_list.get(position).getTotalVotes();
                    }
                    if (map_list.get(position).getOptions().size() == 2) {
                        holder.rel_question3.setVisibility(View.GONE);
                        holder.rel_question4.setVisibility(View.GONE);
                        holder.tv_option1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                        holder.tv_percent1.setText(map_list.get(position).getOptions().get(0).getVotes().toString() + " People");
                        holder.seek_bar1.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(0).getVotes(), votes));
                        holder.tv_option2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                        holder.tv_percent2.setText(map_list.get(position).getOptions().get(1).getVotes().toString() + " People");
                        holder.seek_bar2.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(1).getVotes(), votes));
                    } else if (map_list.get(position).getOptions().size() == 3) {
                        holder.rel_question4.setVisibility(View.GONE);
                        holder.tv_option1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                        holder.tv_percent1.setText(map_list.get(position).getOptions().get(0).getVotes().toString() + " People");
                        holder.seek_bar1.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(0).getVotes(), votes));
                        holder.tv_option2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                        holder.tv_percent2.setText(map_list.get(position).getOptions().get(1).getVotes().toString() + " People");
                        holder.seek_bar2.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(1).getVotes(), votes));
                        holder.tv_option3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                        holder.tv_percent3.setText(map_list.get(position).getOptions().get(2).getVotes().toString() + " People");
                        holder.seek_bar3.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(2).getVotes(), votes));
                    } else {
                        holder.tv_option1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                        holder.tv_percent1.setText(map_list.get(position).getOptions().get(0).getVotes().toString() + " People");
                        holder.seek_bar1.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(0).getVotes(), votes));
                        holder.tv_option2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                        holder.tv_percent2.setText(map_list.get(position).getOptions().get(1).getVotes().toString() + " People");
                        holder.seek_bar2.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(1).getVotes(), votes));
                        holder.tv_option3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                        holder.tv_percent3.setText(map_list.get(position).getOptions().get(2).getVotes().toString() + " People");
                        holder.seek_bar3.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(2).getVotes(), votes));
                        holder.tv_option4.setText(map_list.get(position).getOptions().get(3).getText().toString());
                        holder.tv_percent4.setText(map_list.get(position).getOptions().get(3).getVotes().toString() + " People");
                        holder.seek_bar4.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(3).getVotes(), votes));

                    }


                }
                // The shared post fields are bound after the poll-specific layout, in "poll" mode.
                normalpostdata(uuid, holder, position, o, "poll");
                hashtaginpoll(holder, position);
                // The label shows the raw total from the server, which may be 0. The bars above
                // use the adjusted divisor instead.
                holder.tv_totalvotes.setText(map_list.get(position).getTotalVotes().toString() + " Votes");
                holder.tv_timepolls.setText(CommandMethod.DateFOrmatePoll(map_list.get(position).getCreatedDate(), map_list.get(position).getNoOfActiveDay(), map_list.get(position).getEndPoll()));
                holder.tv_percent1.getPaint().setUnderlineText(true);
                holder.tv_percent2.getPaint().setUnderlineText(true);
                holder.tv_percent3.getPaint().setUnderlineText(true);
                holder.tv_percent4.getPaint().setUnderlineText(true);
                // Each radio handler checks its own button and clears the other three by hand. It
                // also stores that option's id and slot number in the adapter-wide fields. The
                // position captured here is the one from bind time.
                holder.rad_p1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.rad_p1.setChecked(true);
                        holder.rad_p2.setChecked(false);
                        holder.rad_p3.setChecked(false);
                        holder.rad_p4.setChecked(false);
                        poll_answer = map_list.get(position).getOptions().get(0).getId().toString();
                        poll_selected_rad = 1;
                    }
                });
                holder.rad_p2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.rad_p2.setChecked(true);
                        holder.rad_p1.setChecked(false);
                        holder.rad_p3.setChecked(false);
                        holder.rad_p4.setChecked(false);
                        poll_answer = map_list.get(position).getOptions().get(1).getId().toString();
                        poll_selected_rad = 2;
                    }
                });
                holder.rad_p3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.rad_p3.setChecked(true);
                        holder.rad_p2.setChecked(false);
                        holder.rad_p1.setChecked(false);
                        holder.rad_p4.setChecked(false);
                        poll_answer = map_list.get(position).getOptions().get(2).getId().toString();
                        poll_selected_rad = 3;
                    }
                });
                holder.rad_p4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.rad_p4.setChecked(true);
                        holder.rad_p2.setChecked(false);
                        holder.rad_p1.setChecked(false);
                        holder.rad_p3.setChecked(false);
                        poll_answer = map_list.get(position).getOptions().get(3).getId().toString();
                        poll_selected_rad = 4;

                    }
                });
                // A vote sends whatever poll_answer holds. Because that field is shared, the id
                // may come from a button tapped in a different row.
                holder.line_vote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty answer means no option was tapped since the field was set. The
                        // user gets a toast and no request is sent.
                        if (poll_answer.equalsIgnoreCase("")) {
                            Toast.makeText(activity, "Please Select Any answer.", Toast.LENGTH_SHORT).show();
                        } else {
                            callpollvoteapi(poll_answer, map_list.get(position).getFeedId().toString(), holder);
                        }

                    }
                });
            } else if (!map_list.get(position).getType().equalsIgnoreCase("challenge")) {
                holder.line_polls.setVisibility(View.GONE);
                holder.line_bottomm.setVisibility(View.VISIBLE);
                holder.line_jobs.setVisibility(View.GONE);
                holder.tv_posttext.setVisibility(View.VISIBLE);
                normalpostdata(uuid, holder, position, o, "normal");
                // A post the viewer already shared swaps the share icon for the shared-state icon.
                // The reverse swap is not made here.
                if (map_list.get(position).getHasShared()) {
                    repost_done = true;
                    holder.iv_share222.setVisibility(View.VISIBLE);
                    holder.iv_share.setVisibility(View.GONE);
                }
                // The shared-post details are bound only when the post carries a shared original.
                if (map_list.get(position).getSharedDetail() != null) {
                    sharepostdata(uuid, holder, position, o);
                }

            } else {
                // This inner catch logs any failure while building a challenge row. Binding then
                // goes on to the listeners after this block.
                try {
                    holder.line_bottomm.setVisibility(View.GONE);
                    holder.linemain.setVisibility(View.GONE);
                    holder.linechallenges.setVisibility(View.VISIBLE);
                    // The bet runs value must be non-null here, or the call to toString throws and
                    // lands in the inner catch.
                    holder.tv_challange_runs.setText("WIN " + map_list.get(position).getBetRuns().toString() + " Runs");
                    holder.tv_time_c.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
                    String currentuserid = PrefUtils.getPref(activity, "userid");
                    holder.tv_msg.setText(map_list.get(position).getUserName() + " has challenged you");
                    holder.tv_question_c.setText(map_list.get(position).getChallengeDetails().getChallengeQuestion());
                    holder.tv_question1_c.setText(map_list.get(position).getChallengeDetails().getChallengeOption1());
                    holder.tv_question2_c.setText(map_list.get(position).getChallengeDetails().getChallengeOption2());
                    // times is a duration string in milliseconds, parsed below with
                    // Long.parseLong. A value that is not numeric throws and is caught by the
                    // inner catch.
                    final String times = CommandMethod.printDifference_Challange(map_list.get(position).getChallengeDetails().getChallengeStartDateAndTime(), map_list.get(position).getChallengeDetails().getChallengeEndDateAndTime());
                    Log.e("1112binddata: ", times);
                    // When the end flag is null, this whole block is skipped. The accept and
                    // reject buttons then keep their state from an earlier bind.
                    if(map_list.get(position).getEndChallenge()!=null){
                        // An ended challenge hides both buttons and shows "Ended" right away,
                        // without starting a timer.
                        if (map_list.get(position).getEndChallenge()) {
                            holder.card_accept_challenge.setVisibility(View.GONE);
                            holder.card_reject.setVisibility(View.GONE);
                            holder.tv_remainingtime_c.setText("Ended");
                        } else if (map_list.get(position).isRejected() || map_list.get(position).isAccepted()) {
                            holder.card_accept_challenge.setVisibility(View.GONE);
                            holder.card_reject.setVisibility(View.GONE);
                        } else {
                            // These checks read the label as it stands on the possibly recycled
                            // view, not the data. A row that earlier showed "Ended!" or an
                            // "Expired" text keeps its buttons hidden.
                            if (holder.tv_remainingtime_c.getText().toString().contains("Ended")) {
                                holder.card_accept_challenge.setVisibility(View.GONE);
                                holder.card_reject.setVisibility(View.GONE);
                            } else if (holder.tv_remainingtime_c.getText().toString().contains("Expired")) {
                                holder.card_accept_challenge.setVisibility(View.GONE);
                                holder.card_reject.setVisibility(View.GONE);
                            } else {
                                holder.card_accept_challenge.setVisibility(View.VISIBLE);
                                holder.card_reject.setVisibility(View.VISIBLE);
                                // A new timer is started on every bind that reaches this branch,
                                // ticking once per second. Earlier timers for the same holder are
                                // not cancelled here and go on updating the same label.
                                new CountDownTimer(Long.parseLong(times), 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        // This formatter is never used. The label is built with
                                        // String.format below.
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd:hh:mm:ss");
                                        // Each field is the remainder after the larger unit is
                                        // taken out. For example, 90061000 ms is 1 day, 1 h, 1 min
                                        // and 1 s, which shows as "Ends in 01:01:01:01".
                                        holder.tv_remainingtime_c.setText("Ends in " + String.format("%02d:%02d:%02d:%02d",
                                                TimeUnit.MILLISECONDS.toDays(millisUntilFinished),
                                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                                        ));

                                    }

                                    // When time runs out, the label changes to "Ended!" and both
                                    // buttons are hidden. The "Ended" check above then matches on
                                    // a later bind.
                                    public void onFinish() {
                                        holder.tv_remainingtime_c.setText("Ended!");
                                        holder.card_accept_challenge.setVisibility(View.GONE);
                                        holder.card_reject.setVisibility(View.GONE);
                                    }
                                }.start();
                            }
                        }
                    }

                    Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).into(holder.userimage_c);
                    holder.tv_username_c.setText(map_list.get(position).getUserName());
                    // Both predictor avatars start hidden. Only the branches below make one of
                    // them visible again.
                    holder.civ_que2.setVisibility(View.GONE);
                    holder.civ_ques1.setVisibility(View.GONE);
                    if (map_list.get(position).getAnswerPredicted() != null) {
                        // The author's prediction is matched against the first option's text,
                        // ignoring case. Any other answer is shown against the second option.
                        if (map_list.get(position).getAnswerPredicted().equalsIgnoreCase(holder.tv_question1_c.getText().toString())) {
                            holder.civ_ques1.setVisibility(View.VISIBLE);
                            Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).into(holder.civ_ques1);
                            // The hidden label holds a user id, not a name. The click handlers
                            // compare against it to pick whose profile to open.
                            holder.tv_usern_que1.setText(map_list.get(position).getUserId());

                        } else {
                            Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).into(holder.civ_que2);
                            holder.tv_usern_que2.setText(map_list.get(position).getUserId());
                            holder.civ_que2.setVisibility(View.VISIBLE);

                        }
                    }

                    // When the label's id matches the author, the author's profile opens.
                    // Otherwise the accepted user's profile opens, which needs
                    // getAcceptedUserDetails to be non-null.
                    holder.civ_que2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holder.tv_usern_que2.getText().toString().equalsIgnoreCase(map_list.get(position).getUserId())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("userid", map_list.get(position).getUserId());
                                Fragment profileFrgament = new ProfileFragment();
                                profileFrgament.setArguments(bundle);
                                loadFragment(profileFrgament);

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("userid", map_list.get(position).getAcceptedUserDetails().getUserId());
                                Fragment profileFrgament = new ProfileFragment();
                                profileFrgament.setArguments(bundle);
                                loadFragment(profileFrgament);

                            }
                        }
                    });

                    // This follows the same rule as the second avatar, keyed on the first option's
                    // label.
                    holder.civ_ques1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holder.tv_usern_que1.getText().toString().equalsIgnoreCase(map_list.get(position).getUserId())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("userid", map_list.get(position).getUserId());
                                Fragment profileFrgament = new ProfileFragment();
                                profileFrgament.setArguments(bundle);
                                loadFragment(profileFrgament);

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("userid", map_list.get(position).getAcceptedUserDetails().getUserId());
                                Fragment profileFrgament = new ProfileFragment();
                                profileFrgament.setArguments(bundle);
                                loadFragment(profileFrgament);

                            }
                        }
                    });

                    // The author's view: the accepter's prediction is placed against the matching
                    // option, and the buttons stay hidden.
                    if (map_list.get(position).getUserId().equalsIgnoreCase(currentuserid)) {
                        if (map_list.get(position).getAcceptedUserDetails() != null) {
                            // When accepted details exist but carry no user id, the author sees
                            // "Predict the winner" and gets no buttons.
                            if (map_list.get(position).getAcceptedUserDetails().getUserId() != null) {
                                if (map_list.get(position).getAcceptedUserDetails().getAnswerPredicted() != null) {
                                    if (map_list.get(position).getAcceptedUserDetails().getAnswerPredicted().toString().equalsIgnoreCase(holder.tv_question1_c.getText().toString().trim())) {
                                        holder.civ_ques1.setVisibility(View.VISIBLE);
                                        Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).into(holder.civ_ques1);
                                        holder.tv_usern_que1.setText(map_list.get(position).getAcceptedUserDetails().getUserId());

                                    } else {
                                        Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).into(holder.civ_que2);
                                        holder.civ_que2.setVisibility(View.VISIBLE);

                                        holder.tv_usern_que2.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                                    }
                                    holder.card_accept_challenge.setVisibility(View.GONE);
                                    holder.card_reject.setVisibility(View.GONE);

                                    // This repeats the author test from the enclosing branch, so
                                    // it always holds here.
                                    if (map_list.get(position).getUserId().toString().equalsIgnoreCase(currentuserid)) {
                                        holder.tv_msg.setText(map_list.get(position).getAcceptedUserDetails().getUserName() + " has Accepted your challenge");
                                    }

                                }
                            } else {
                                holder.card_accept_challenge.setVisibility(View.GONE);
                                holder.card_reject.setVisibility(View.GONE);
                                holder.tv_msg.setText("Predict the winner");

                            }

                        } else {
                            holder.card_accept_challenge.setVisibility(View.GONE);
                            holder.card_reject.setVisibility(View.GONE);
                            holder.tv_msg.setText("Predict the winner");
                        }

                    } else {
                        // The accepted and rejected checks run one after another. If both flags
                        // are set, the rejected message wins.
                        if (map_list.get(position).isAccepted()) {
                            holder.card_accept_challenge.setVisibility(View.GONE);
                            holder.card_reject.setVisibility(View.GONE);
                            holder.tv_msg.setText("You have Accepted " + map_list.get(position).getUserName() + " challenge");

                        }
                        if (map_list.get(position).isRejected()) {
                            holder.card_accept_challenge.setVisibility(View.GONE);
                            holder.card_reject.setVisibility(View.GONE);
                            holder.tv_msg.setText("You have Rejected this challenge");

                        }
                        // Another user's accepted prediction is placed the same way for
                        // non-authors. The message and header then depend on whether the viewer is
                        // the accepter.
                        if (map_list.get(position).getAcceptedUserDetails() != null) {
                            if (map_list.get(position).getAcceptedUserDetails().getUserId() != null) {
                                Log.e("binddata: ", "insideofit");
                                Log.e("binddatawwww: ", "" + position);
                                if (map_list.get(position).getAcceptedUserDetails().getAnswerPredicted() != null) {


                                    if (map_list.get(position).getAcceptedUserDetails().getAnswerPredicted().toString().equalsIgnoreCase(holder.tv_question1_c.getText().toString().trim())) {
                                        holder.civ_ques1.setVisibility(View.VISIBLE);
                                        holder.tv_usern_que1.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                                        Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).into(holder.civ_ques1);

                                    } else {
                                        Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).into(holder.civ_que2);
                                        holder.civ_que2.setVisibility(View.VISIBLE);
                                        holder.tv_usern_que2.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                                    }
                                    holder.card_accept_challenge.setVisibility(View.GONE);
                                    holder.card_reject.setVisibility(View.GONE);
                                    // This author test cannot match here, because this branch runs
                                    // only when the viewer is not the author.
                                    if (map_list.get(position).getUserId().toString().equalsIgnoreCase(currentuserid)) {
                                        holder.tv_msg.setText(map_list.get(position).getUserName() + " has Accepted your challenge");
                                        Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).into(holder.userimage_c);
                                        holder.tv_username_c.setText(map_list.get(position).getAcceptedUserDetails().getUserName());

                                    } else if (map_list.get(position).getAcceptedUserDetails().getUserId().equalsIgnoreCase(currentuserid)) {
                                        Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).into(holder.userimage_c);
                                        holder.tv_username_c.setText(map_list.get(position).getUserName());
                                        holder.tv_msg.setText("you have Accepted " + map_list.get(position).getUserName() + " challenge");
                                    } else {
                                        Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).into(holder.userimage_c);
                                        holder.tv_username_c.setText(map_list.get(position).getUserName());
                                        // This text is overwritten by the next line straight away,
                                        // so only the third-party wording shows.
                                        holder.tv_msg.setText("you have Accepted " + map_list.get(position).getUserName() + " challenge");
                                        holder.tv_msg.setText(map_list.get(position).getAcceptedUserDetails().getUserName() + " has Accepted " + map_list.get(position).getUserName() + " challenge");
                                    }

                                }

                            }

                        }
                    }
                } catch (Exception e) {
                    Log.e("challangeException", e.getLocalizedMessage());
                }

            }

            // The shared listeners and the challenge and points handlers are attached for every
            // feed type, including hidden views.
            clicklistner(holder, o, position, uuid);
            holder.card_accept_challenge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The handler passes the bind-time position, so it acts on whichever item held
                    // that position when the row was bound.
                    callacceptchalllangeApi(position);
                }
            });
            holder.card_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callRejectchalllangeApi(position);
                }
            });
            // The points label is underlined on every bind to mark it as tappable.
            holder.tv_points.getPaint().setUnderlineText(true);
            holder.tv_points.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The runs details are requested by feed id. The id is looked up at click time
                    // from the bind-time position.
                    callgetrunsdetailsApi(map_list.get(position).getFeedId());
                }
            });
        } catch (Exception e) {
            // Any exception during binding is logged, and the row is left partly bound.
            Log.e("bnnnnn", e.getLocalizedMessage());
        }
    }
}
