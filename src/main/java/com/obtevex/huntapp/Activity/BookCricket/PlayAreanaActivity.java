/*
 * Runs one book cricket match screen over the shared Socket.IO connection held by
 * ActiveUserListActivity. onCreate registers the "get game" and "updated game" listeners, asks the
 * server for the room's two players to fill in both profiles, and then binds the views; onDestroy
 * removes the same listeners. A swipe or a tap on the swipe control emits "swipe", and its
 * acknowledgement adds the run to this user's ball list and counts this user's outs. Each "updated
 * game" event rebuilds the competitor's runs, the scores and the out counts from the server's
 * state, gives the turn back when the competitor gets out, and opens the final result dialog once
 * the out counts allow a decision. Leaving by back or through the final dialog emits "mark out"
 * and returns to the dashboard.
 */
package com.obtevex.huntapp.Activity.BookCricket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.BookCricket.Adapter.CompetitorScoreAdapter;
import com.obtevex.huntapp.Activity.BookCricket.Adapter.userScoreAdapter;
import com.obtevex.huntapp.Models.GetGameResponse;
import com.obtevex.huntapp.Models.UpdateGameResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import me.thanel.swipeactionview.SwipeActionView;
import me.thanel.swipeactionview.SwipeGestureListener;

import org.json.JSONObject;

public class PlayAreanaActivity extends AppCompatActivity {
    CircleImageView civ_pro,civ_pro_C;
    ImageView iv_ballU1,iv_Cball1,iv_Cball2,iv_Cball3, iv_ballU2, iv_ballU3;
    TextView tv_UScore,tv_Uattempt,tv_Cscore,tv_Cattempt, tv_Cname, tv_CName;
    RecyclerView rec_UBall, rec_CBall;
    LottieAnimationView iv_animation,iv_swipe;
    LinearLayout line_book;
    userScoreAdapter uScoreAdapter;
    CompetitorScoreAdapter competitorScoreAdapter;
    /**
     * Totals copied from the latest "updated game" state and mapped to this user (Main) and the
     * competitor (Sub) through is_inviter; only the result checks in UpdatedGame read them.
     */
    int Total_MainuserScrore = 0, Total_SubuserScrore = 0;
    /**
     * Backing list handed to userScoreAdapter; each run from the swipe acknowledgement reaches the
     * adapter through update_Data.
     */
    ArrayList main_scrolist = new ArrayList<>();
    /**
     * Hold the server's out counts: Attempt_Count is this user's and Attempt_Count_Competitor is
     * the other player's, and every result check compares them with 3.
     */
    int Attempt_Count = 0, Attempt_Count_Competitor = 0;
    /**
     * Counts only the outs seen in this user's own swipe acknowledgements, apart from
     * Attempt_Count, and picks which of iv_ballU1, iv_ballU2 and iv_ballU3 turns red.
     */
    int Swipe_Out_Count = 0;
    private float x1,x2;

    /**
     * Both come from the launching Intent and are required: roomid goes with every emit, and a
     * missing inviteduserid makes initializedView throw when it calls equalsIgnoreCase.
     */
    String roomid,inviteduserid;
    TextView tv_booktext, tv_score;
    /**
     * Competitor runs, cleared and refilled on every "updated game" state that has game info, and
     * passed to competitorScoreAdapter.
     */
    ArrayList CUserScoreList = new ArrayList();
    SwipeActionView swipeview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_areana);
        roomid= getIntent().getStringExtra("roomid");
        inviteduserid= getIntent().getStringExtra("inviteduserid");
        Log.e("onCreate: ", ActiveUserListActivity.mSocket.isActive()+"" );
        // The listeners are registered before the "get game" request goes out, and they are kept
        // as fields because off in onDestroy needs the same instances.
        ActiveUserListActivity.mSocket.on("get game", GetGame);
        ActiveUserListActivity.mSocket.on("updated game", UpdatedGame);

        // Fetch both players of the room and show the opponent's profile
        ActiveUserListActivity.mSocket.emit("get game",roomid, new Ack() {
            @Override
            public void call(Object... args) {
                Log.e("get game: ", "get game");
                Log.e("get game: ", args[0].toString());
                // The acknowledgement's first argument is cast to JSONObject and turned back into
                // text so that Gson can map it onto GetGameResponse.
                JSONObject object = (JSONObject) args[0];
                GetGameResponse game = new Gson().fromJson(object.toString(), GetGameResponse.class);
                String userID = PrefUtils.getPref(PlayAreanaActivity.this,"userid");
                   // The posted Runnable cannot run before onCreate returns on the main thread,
                   // and by then initializedView has assigned civ_pro, civ_pro_C and both name
                   // views.
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           // When the stored user id matches the friend, this user is the friend
                           // and the inviter is the competitor; otherwise the roles swap. Both
                           // name views get the competitor's first name.
                           if (game.getFriendUserId().getId().equalsIgnoreCase(userID)) {
                              Glide.with(PlayAreanaActivity.this).load(game.getFriendUserId().getProfilePhoto()).into(civ_pro);
                              Glide.with(PlayAreanaActivity.this).load(game.getInviterUserId().getProfilePhoto()).into(civ_pro_C);
                              tv_CName.setText(game.getInviterUserId().getFirstName());
                              tv_Cname.setText(game.getInviterUserId().getFirstName());
                           } else {
                              Glide.with(PlayAreanaActivity.this).load(game.getInviterUserId().getProfilePhoto()).into(civ_pro);
                              Glide.with(PlayAreanaActivity.this).load(game.getFriendUserId().getProfilePhoto()).into(civ_pro_C);
                              tv_CName.setText(game.getFriendUserId().getFirstName());
                              tv_Cname.setText(game.getFriendUserId().getFirstName());
                           }
                       }
                   });
            }
        });

        initializedView();
    }

    /**
     * Binds every view field and wires the two horizontal score lists and the swipe controls; the
     * socket Runnables that touch these fields depend on it having run.
     */
    private void initializedView() {

        civ_pro = findViewById(R.id.civ_pro);
        iv_ballU1 = findViewById(R.id.iv_ballU1);
        iv_ballU2 = findViewById(R.id.iv_ballU2);
        iv_ballU3 = findViewById(R.id.iv_ballU3);
        tv_UScore = findViewById(R.id.tv_UScore);
        tv_booktext = findViewById(R.id.tv_booktext);
        tv_Uattempt = findViewById(R.id.tv_Uattempt);
        tv_Cscore = findViewById(R.id.tv_Cscore);
        tv_Cattempt = findViewById(R.id.tv_Cattempt);
        tv_Cname = findViewById(R.id.tv_Cname);
        civ_pro_C = findViewById(R.id.civ_pro_C);
        iv_Cball1 = findViewById(R.id.iv_Cball1);
        iv_Cball2 = findViewById(R.id.iv_Cball2);
        iv_Cball3 = findViewById(R.id.iv_Cball3);
        rec_UBall =  findViewById(R.id.rec_UBall);
        tv_CName =  findViewById(R.id.tv_CName);
        rec_CBall =  findViewById(R.id.rec_CBall);
        iv_animation =  findViewById(R.id.iv_animation);
        line_book =  findViewById(R.id.line_book);
        iv_swipe =  findViewById(R.id.iv_swipe);
        tv_score =  findViewById(R.id.tv_score);
        swipeview = findViewById(R.id.swipeview);

        // Each list gets its own LinearLayoutManager, because a layout manager can be attached to
        // only one RecyclerView.
        uScoreAdapter = new userScoreAdapter(this, main_scrolist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rec_UBall.setLayoutManager(linearLayoutManager);
        rec_UBall.setAdapter(uScoreAdapter);

        competitorScoreAdapter = new CompetitorScoreAdapter(this, CUserScoreList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rec_CBall.setLayoutManager(linearLayoutManager1);
        rec_CBall.setAdapter(competitorScoreAdapter);
        String userID = PrefUtils.getPref(this,"userid");
        // The invited user takes the first turn
        if(inviteduserid.equalsIgnoreCase(userID)){
            // Swipes and taps are gated only by whether iv_swipe is visible, so this choice
            // decides who may play the first ball.
            iv_swipe.setVisibility(View.VISIBLE);
            tv_booktext.setText("Let's start");
        }else{
            iv_swipe.setVisibility(View.GONE);
            tv_booktext.setText("wait for your turn..");
        }

        // Both swipe directions do the same thing and are ignored while iv_swipe is hidden;
        // returning true reports the gesture as handled.
        swipeview.setSwipeGestureListener(new SwipeGestureListener() {
            @Override
            public boolean onSwipedRight(SwipeActionView view) {
                if(iv_swipe.getVisibility()==View.VISIBLE){
                    swipeleft();
                }
                return true;
            }

            @Override
            public boolean onSwipedLeft(SwipeActionView view) {
                if(iv_swipe.getVisibility()==View.VISIBLE){
                    swipeleft();
                }
                return true;
            }
        });
        // No visibility check is needed here, because a GONE view receives no clicks.
        iv_swipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeleft();
            }
        });
    }

    /**
     * Plays one ball: it shows the book animation for 2700 ms while it asks the server for this
     * user's run with "swipe", so the reply is not held back until the animation ends.
     */
    private void swipeleft() {

            line_book.setVisibility(View.GONE);
            iv_animation.setVisibility(View.VISIBLE);
            iv_animation.playAnimation();
            // The Handler is built on the main thread, so after 2700 ms the animation stops and
            // the book layout comes back there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String number = PrefUtils.getPref(PlayAreanaActivity.this, "token");
                    line_book.setVisibility(View.VISIBLE);
                    iv_animation.cancelAnimation();
                    iv_animation.setVisibility(View.GONE);
                    String userID = PrefUtils.getPref(PlayAreanaActivity.this, "userid");

                }
            }, 2700);
        String userID = PrefUtils.getPref(this,"userid");
        // The acknowledgement's second argument holds the runs scored; "0" means out
        ActiveUserListActivity.mSocket.emit("swipe", roomid,userID, new Ack() {
            @Override
            public void call(Object... args) {
                Log.e("swipeCallback: ", "swipe");
                // A null run changes nothing but the log; any non-null run, "0" included, is shown
                // and added to the list.
                if(args[1]!=null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The run is appended to this user's ball list, and the list scrolls
                            // to show the newest entry.
                            uScoreAdapter.update_Data(args[1].toString());
                            rec_UBall.scrollToPosition(uScoreAdapter.getItemCount() - 1);
                          tv_score.setText(args[1].toString());
                          // An out ends this user's turn by hiding the swipe control; the turn
                          // comes back only through UpdatedGame, when the competitor reaches an
                          // out count not seen before.
                          if(args[1].toString().equalsIgnoreCase("0")){
                              iv_swipe.setVisibility(View.GONE);
                              tv_booktext.setText("wait for your turn");
                              // The count of outs from this user's own swipes picks the wicket
                              // shown, whichever of this reply and "updated game" arrives first.
                              Swipe_Out_Count++;
                              // Example: the second "0" reply makes Swipe_Out_Count 2, opens the
                              // "1 Wicket remaining" dialog and tints iv_ballU2. The third out
                              // opens no dialog here; the final result comes from UpdatedGame.
                              if (Swipe_Out_Count == 1) {
                                  openlosspopup("OUT!", "You are out", "2 Wickets remaining", false);
                                  iv_ballU1.setColorFilter(ContextCompat.getColor(PlayAreanaActivity.this, R.color.red), PorterDuff.Mode.MULTIPLY);
                              }
                              if (Swipe_Out_Count == 2) {
                                  openlosspopup("OUT!", "You are out", "1 Wicket remaining", false);
                                  iv_ballU2.setColorFilter(ContextCompat.getColor(PlayAreanaActivity.this, R.color.red), PorterDuff.Mode.MULTIPLY);
                              }
                              if (Swipe_Out_Count == 3) {
                                  iv_ballU3.setColorFilter(ContextCompat.getColor(PlayAreanaActivity.this, R.color.red), PorterDuff.Mode.MULTIPLY);
                                  iv_swipe.setVisibility(View.GONE);

                              }
                          }
                          // The run text clears 2500 ms after every reply, whether it was an out
                          // or not.
                          new Handler().postDelayed(new Runnable() {
                              @Override
                              public void run() {
                                  tv_score.setText("");
                              }
                          }, 2500);
                        }
                    });
                    Log.e("swipeCallback: ", ""+args[1]);
                }else{
                    Log.e("swiperesp: ", ""+args);
                }
            }
        });
        // Removing the earlier listeners first keeps a single listener on iv_animation however
        // many balls are played.
        iv_animation.removeAllAnimatorListeners();
        iv_animation.addAnimatorListener(new AnimatorListenerAdapter() {
                                                     @Override
                                                     public void onAnimationEnd(Animator animation) {
                                                         super.onAnimationEnd(animation);
                                                    }
                                             });
    }


    @Override
    public void onBackPressed() {
        // Sends "mark out" for the room, opens the dashboard and closes this screen.
        // super.onBackPressed is not called, so finish is what ends the activity; the final result
        // dialog reuses this path.
        ActiveUserListActivity.mSocket.emit("mark out",roomid);
        startActivity(new Intent(this,BookCricketDashboardActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket is shared with the next game's arena, which registers listeners of its own.
        ActiveUserListActivity.mSocket.off("get game", GetGame);
        ActiveUserListActivity.mSocket.off("updated game", UpdatedGame);
    }
    /**
     * Set on each "updated game" state that has game info, by matching the inviter id with this
     * user's id; it picks which side of each inviter/friend pair belongs to this user.
     */
    boolean is_inviter;
    ArrayList gamerunidlist = new ArrayList();

    /**
     * Registered for "get game" in onCreate; it only logs the payload on the main thread, while
     * the profiles come from the emit's acknowledgement. A first argument that is not a JSONObject
     * throws ClassCastException there.
     */
    public Emitter.Listener GetGame = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.e("GetGame", "GetGame");
            PlayAreanaActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String userID = PrefUtils.getPref(PlayAreanaActivity.this, "userid");
                    Gson gson = new Gson();
                    JSONObject object = (JSONObject) args[0];
                    Log.e("GetGame", args[0].toString());
                }
            });
        }
    };

    /**
     * Casts its first argument to JSONObject and logs it on the main thread.
     */
    public Emitter.Listener Markout = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.e("Markout", "Markout");
            PlayAreanaActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String userID = PrefUtils.getPref(PlayAreanaActivity.this, "userid");
                    Gson gson = new Gson();
                    JSONObject object = (JSONObject) args[0];
                    Log.e("Markout", args[0].toString());
                }
            });
        }
    };
    /**
     * Reads the second argument, the same position the swipe acknowledgement reads the run from,
     * and logs it on the main thread.
     */
    public Emitter.Listener Swipe = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.e("Swipe", "Swipe");
            PlayAreanaActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String userID = PrefUtils.getPref(PlayAreanaActivity.this, "userid");
                    Gson gson = new Gson();
                    JSONObject object = (JSONObject) args[1];
                    Log.e("SwipeListner", args[1].toString());
                }
            });
        }
    };


    /**
     * One-shot flags: outfirst, outsecond and outthird let each competitor out count hand this
     * user the turn only once, however many later states repeat that count, and resultshown lets
     * openlosspopup show one final result per activity.
     */
    boolean outfirst = false, outsecond = false, outthird = false, resultshown = false;
    /**
     * Applies the full game state the server pushes after each play. A state with an empty game
     * info list is ignored entirely; otherwise the competitor runs, out counts, totals and score
     * texts are all set again from that state.
     */
    public Emitter.Listener UpdatedGame = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.e("UpdatedGame", "UpdatedGame");
            PlayAreanaActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String userID = PrefUtils.getPref(PlayAreanaActivity.this, "userid");
                    Gson gson = new Gson();
                    Log.e("UpdatedGame", args.toString());
                    if(args[0]!=null){
                        Log.e("UpdatedGame0", args[0].toString());
                    }

                    // The second argument carries the current game state
                    if (args[1] != null) {
                        // args[1] is turned into JSON text with toString so that Gson can map it
                        // onto UpdateGameResponse.
                        UpdateGameResponse game = gson.fromJson(args[1].toString(), UpdateGameResponse.class);
                        if (game.getGameInfo().size() > 0) {
                            // The loop below only appends, so without this clear every state would
                            // add the competitor's runs again.
                            if (CUserScoreList.size() > 0) {
                                CUserScoreList.clear();
                            }

                            // The role is matched case-insensitively from the inviter id, and
                            // everything after it maps inviter and friend fields onto own and
                            // competitor through is_inviter.
                            if (game.getInviterUserId().getId().equalsIgnoreCase(userID)) {
                                is_inviter = true;

                            } else {
                                is_inviter = false;
                            }

                            if (is_inviter) {
                                Attempt_Count_Competitor = game.getOutCount().getFriend();
                                Attempt_Count = game.getOutCount().getInviter();
                                Total_MainuserScrore = game.getGameScores().getInviterScore();
                                Total_SubuserScrore = game.getGameScores().getFriendScore();
                            } else {
                                Attempt_Count_Competitor = game.getOutCount().getInviter();
                                Attempt_Count = game.getOutCount().getFriend();
                                Total_MainuserScrore = game.getGameScores().getFriendScore();
                                Total_SubuserScrore = game.getGameScores().getInviterScore();
                            }

                            tv_Uattempt.setText("" + Attempt_Count);

                            // A competitor out count of 1 tints the first competitor ball, and the
                            // first time that count is seen it gives this user the turn with
                            // "Play".
                            if (Attempt_Count_Competitor == 1) {
                                iv_Cball1.setColorFilter(ContextCompat.getColor(PlayAreanaActivity.this, R.color.red), PorterDuff.Mode.MULTIPLY);
                                if (!outfirst) {
                                    iv_swipe.setVisibility(View.VISIBLE);
                                    tv_booktext.setText("Play");
                                    outfirst = true;
                                }

                            }
                            if (Attempt_Count_Competitor == 2) {
                                iv_Cball2.setColorFilter(ContextCompat.getColor(PlayAreanaActivity.this, R.color.red), PorterDuff.Mode.MULTIPLY);
                                if (!outsecond) {
                                    iv_swipe.setVisibility(View.VISIBLE);
                                    tv_booktext.setText("Play");
                                    outsecond = true;
                                }
                            }
                            if (Attempt_Count_Competitor == 3) {
                                iv_Cball3.setColorFilter(ContextCompat.getColor(PlayAreanaActivity.this, R.color.red), PorterDuff.Mode.MULTIPLY);
                                if (!outthird) {
                                    iv_swipe.setVisibility(View.VISIBLE);
                                    tv_booktext.setText("Play");
                                    outthird = true;
                                }
                            }
                            // Checked in order: if both sides have 3 outs, the totals decide win,
                            // loss or tie. If only the competitor is out, this user wins once
                            // ahead, and if only this user is out, it is a loss only when behind;
                            // otherwise nothing is decided yet. Example: the competitor is all out
                            // for 30 while this user has 34 for 1 out, which gives "You Won!" at
                            // once.
                            if ((Attempt_Count_Competitor == 3 && Attempt_Count == 3) && Total_MainuserScrore > Total_SubuserScrore) {
                                openlosspopup("You Won!", "2000 Runs", "You have received 2000 runs", true);
                            } else if ((Attempt_Count_Competitor == 3 && Attempt_Count == 3) && Total_MainuserScrore < Total_SubuserScrore) {
                                openlosspopup("", "You Lose", "Sorry, you lost. Better luck next time", true);
                            } else if (Attempt_Count_Competitor == 3 && Attempt_Count != 3 && Total_MainuserScrore > Total_SubuserScrore) {
                                openlosspopup("You Won!", "2000 Runs", "You have received 2000 runs", true);
                            } else if (Attempt_Count_Competitor != 3 && Attempt_Count == 3 && Total_MainuserScrore < Total_SubuserScrore) {
                                openlosspopup("", "You Lose", "Sorry, you lost. Better luck next time", true);
                            } else if ((Attempt_Count_Competitor == 3 && Attempt_Count == 3) && Total_MainuserScrore == Total_SubuserScrore) {
                                openlosspopup("Tie!", "It's a Tie", "", true);


                            }
                            // Competitor runs are the game info entries whose userId differs from
                            // this user's, kept in server order; update_Data_List is called only
                            // when the last entry is one of them.
                            for (int i = 0; i < game.getGameInfo().size(); i++) {
                                if (!game.getGameInfo().get(i).getUserId().equalsIgnoreCase(userID)) {
                                    CUserScoreList.add(game.getGameInfo().get(i).getRun().toString());
                                    if (i == game.getGameInfo().size() - 1) {
                                        competitorScoreAdapter.update_Data_List(CUserScoreList);
                                    }
                                }
                            }

                            // Score texts read "score/outs": an inviter score of 24 with 1 out
                            // shows "24/1" on the inviter's side. The attempt texts are set to
                            // total chances, which replaces the out count put in tv_Uattempt
                            // above.
                            if (game.getGameScores() != null) {
                                if (is_inviter) {
                                    tv_UScore.setText(game.getGameScores().getInviterScore() + "/" + game.getOutCount().getInviter().toString());
                                    tv_Cscore.setText(game.getGameScores().getFriendScore() + "/" + game.getOutCount().getFriend().toString());
                                    tv_Uattempt.setText(game.getTotalChances().getInviter().toString());
                                    tv_Cattempt.setText(game.getTotalChances().getFriend().toString());

                                } else {
                                    tv_UScore.setText(game.getGameScores().getFriendScore() + "/" + game.getOutCount().getFriend().toString());
                                    tv_Cscore.setText(game.getGameScores().getInviterScore() + "/" + game.getOutCount().getInviter().toString());
                                    tv_Uattempt.setText(game.getTotalChances().getFriend().toString());
                                    tv_Cattempt.setText(game.getTotalChances().getInviter().toString());
                                }


                            }
                        }
                    }


                }
            });
        }
    };

    /**
     * Shows the result dialog. The dialog cannot be cancelled by back or by an outside touch, so
     * it is closed only by Continue. When is_final is true, Continue also leaves the game, and a
     * later final result of the same game is not shown again.
     */
    private void openlosspopup(String title, String sub, String detail, boolean is_final) {
        // Only final results are de-duplicated: every out dialog opens, while a second final call
        // returns before any dialog is built.
        if (is_final) {
            if (resultshown) {
                return;
            }
            resultshown = true;
        }

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.item_bookpopup, null));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full width and as tall as
        // its content, and it is set after show.
        window.setLayout(-1, -2);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transperant)));
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_sub = dialog.findViewById(R.id.tv_sub);
        TextView tv_detail = dialog.findViewById(R.id.tv_detail);
        LottieAnimationView iv_animation=dialog.findViewById(R.id.iv_animation);
        LottieAnimationView iv_animation_complete=dialog.findViewById(R.id.iv_animation_complete);
        MaterialCardView card_continue = dialog.findViewById(R.id.card_continue);
        ImageView iv_ball1 = dialog.findViewById(R.id.iv_ball1);
        ImageView iv_ball2 = dialog.findViewById(R.id.iv_ball2);
        ImageView iv_ball3 = dialog.findViewById(R.id.iv_ball3);
        // Ball tinting follows the title and the first character of detail: "2 Wickets remaining"
        // tints one ball and "1 Wicket remaining" tints two, while the loss and tie titles fall to
        // the last branch and tint all three.
        if (title.equalsIgnoreCase("OUT!")) {

            if(detail.startsWith("2")) {
                Drawable wrappedBudget = DrawableCompat.wrap(iv_ball1.getDrawable());
                DrawableCompat.setTint(wrappedBudget, getResources().getColor(R.color.red));

            }
                if(detail.startsWith("1")) {
                Drawable wrappedBudget = DrawableCompat.wrap(iv_ball1.getDrawable());
                DrawableCompat.setTint(wrappedBudget, getResources().getColor(R.color.red));
                Drawable wrappedSales = DrawableCompat.wrap(iv_ball2.getDrawable());
                DrawableCompat.setTint(wrappedSales, getResources().getColor(R.color.red));
            }
            iv_animation.setVisibility(View.VISIBLE);
            iv_animation_complete.setVisibility(View.GONE);
        }else if (title.equalsIgnoreCase("You Won!")) {
            iv_animation.setVisibility(View.GONE);
            iv_animation_complete.setVisibility(View.VISIBLE);
        } else  {
            Drawable wrappedBudget = DrawableCompat.wrap(iv_ball1.getDrawable());
            DrawableCompat.setTint(wrappedBudget, getResources().getColor(R.color.red));
            Drawable wrappedSales = DrawableCompat.wrap(iv_ball2.getDrawable());
            DrawableCompat.setTint(wrappedSales, getResources().getColor(R.color.red));
            Drawable wrapFour = DrawableCompat.wrap(iv_ball3.getDrawable());
            DrawableCompat.setTint(wrapFour, getResources().getColor(R.color.red));
            iv_animation.setVisibility(View.VISIBLE);
            iv_animation_complete.setVisibility(View.GONE);
        }

            // An empty title or detail leaves that view blank, as the loss dialog (no title) and
            // the tie dialog (no detail) do.
            tv_title.setText(title);
            tv_sub.setText(sub);
            tv_detail.setText(detail);




        card_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A finished game leaves the arena
                if (is_final) {
                    // onBackPressed sends "mark out", opens the dashboard and finishes; out
                    // dialogs skip this and only dismiss, so the game goes on.
                    onBackPressed();
                    finish();
                }
                dialog.dismiss();
            }
        });


    }
}
