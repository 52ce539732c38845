/*
 * Runs one coin-toss round for the stake passed in the "amount" extra. Tapping heads or tails
 * records the choice, hides the chooser and starts the flip animation and sound. It also posts the
 * choice and stake to the start-playing endpoint. The server's coinResultOption decides the round:
 * after 2800 ms the sound stops and the matching result panel shows, and 1000 ms later a win or
 * loss popup appears. Each popup's buttons lead to an ad offer that ends this screen, while a
 * failed or empty reply puts the chooser back instead.
 */
package com.obtevex.huntapp.Activity.Cointoss.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.obtevex.huntapp.Activity.AdsView.activity.AdsView_Activity;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.StartPlayingResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Toss_SelectionActivity extends AppCompatActivity {

    MaterialCardView card_headselect, card_tailselect;
    LinearLayout line_choosecoin, line_result, line_coinflip, line_headresult, line_tailresult;
    /**
     * Stake text from CoinTossActivity; both result popups parse it, so it must be an integer
     * string.
     */
    String amount;
    /**
     * Created on each pick, then stopped and released either by the result timer or by
     * resetAfterFailedToss.
     */
    MediaPlayer mPlayer2;
    LottieAnimationView iv_animationcoin;
    int counter = 0;
    /**
     * Outcome from the server, set in onResponse; any value other than "Heads", in any letter
     * case, counts as tails.
     */
    String answer = "";
    /**
     * The user's pick, compared with answer in the second timer to choose the popup.
     */
    String selected = "";
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toss_selection);
        amount = getIntent().getStringExtra("amount");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget();
    }

    private void initializedwidget() {
        card_headselect = findViewById(R.id.card_headselect);
        card_tailselect = findViewById(R.id.card_tailselect);
        line_result = findViewById(R.id.line_result);
        line_headresult = findViewById(R.id.line_headresult);
        line_tailresult = findViewById(R.id.line_tailresult);
        line_choosecoin = findViewById(R.id.line_choosecoin);
        line_coinflip = findViewById(R.id.line_coinflip);

        iv_animationcoin = findViewById(R.id.iv_animationcoin);


        // The chooser shows first; the flip and result panels are revealed later by the click
        // handlers and timers.
        line_choosecoin.setVisibility(View.VISIBLE);
        card_headselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected = "Heads";
                // The request is only queued here; Retrofit runs its callback later on the main
                // thread, after this handler has created mPlayer2, so the order of these calls
                // inside the handler does not matter.
                callstartplayingapi("Heads");
                line_choosecoin.setVisibility(View.GONE);
                line_coinflip.setVisibility(View.VISIBLE);


                iv_animationcoin.playAnimation();

                mPlayer2 = MediaPlayer.create(Toss_SelectionActivity.this, R.raw.coinflipaudio);
                mPlayer2.start();

            }
        });

        card_tailselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the heads handler, with "Tails" as the choice.
                selected = "Tails";
                line_choosecoin.setVisibility(View.GONE);
                line_coinflip.setVisibility(View.VISIBLE);

                callstartplayingapi("Tails");

                iv_animationcoin.playAnimation();
                mPlayer2 = MediaPlayer.create(Toss_SelectionActivity.this, R.raw.coinflipaudio);
                mPlayer2.start();

            }
        });


    }

    /**
     * The loss popup shows the stake itself, the runs lost: a stake of 200 shows 200.
     */
    private void showlosspopup() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.item_loss_popup, null);

        dialog.setContentView(view);
        TextView tv_amount_winning = view.findViewById(R.id.tv_amount_winning);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        MaterialCardView card_back = view.findViewById(R.id.card_back);
        // The back card and the close icon both dismiss this popup and move on to the ad offer.
        card_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showadspopup();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showadspopup();
            }
        });
        int total = Integer.parseInt(amount);

        tv_amount_winning.setText("" + total);

        // Touching outside dismisses the popup without going to the ad offer, leaving the result
        // panel on screen.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transperant)));

    }

    /**
     * Replaces the content of homeFrame with the fragment and adds the change to the back stack; a
     * null fragment does nothing, and the method returns false in every case.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.homeFrame, fragment)
                    .addToBackStack("tag")
                    .commit();
        }


        return false;
    }

    /**
     * The win popup shows twice the stake: a stake of 200 shows 400.
     */
    private void showsuccesspopup() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.item_winner_popup, null);

        dialog.setContentView(view);
        TextView tv_amount_winning = view.findViewById(R.id.tv_amount_winning);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        MaterialCardView card_back = view.findViewById(R.id.card_back);
        card_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showadspopup();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showadspopup();

            }
        });


        int total = Integer.parseInt(amount) * 2;

        tv_amount_winning.setText("" + total);
        // Unlike the loss popup, touching outside does not close this one; only its two buttons or
        // back do, and back skips the ad offer.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transperant)));

    }

    /**
     * Offers an ad after a round: watching opens AdsView_Activity with from="coin" and finishes
     * this screen; close opens MainActivity with FRAGMENT_ID "coin", dismisses the dialog and
     * finishes this screen.
     */
    private void showadspopup() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.item_watchads, null);

        dialog.setContentView(view);
        LottieAnimationView animation = view.findViewById(R.id.iv_animation);

        MaterialCardView cardd_watchads = view.findViewById(R.id.cardd_watchads);
        cardd_watchads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Toss_SelectionActivity.this, AdsView_Activity.class);
                intent.putExtra("from","coin");
                startActivity(intent);
                finish();
            }
        });

        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Toss_SelectionActivity.this, MainActivity.class);
                intent.putExtra("FRAGMENT_ID", "coin");
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

        // Touching outside or pressing back closes the offer with neither navigation, leaving this
        // screen open on the result panel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transperant)));

    }

    private void callstartplayingapi(String user_selected) {
        // The progress dialog covers the flip animation until the reply arrives and is hidden in
        // both callbacks.
        CommandMethod.showProgressDialog(Toss_SelectionActivity.this);
        String authtoken = PrefUtils.getPref(Toss_SelectionActivity.this, "token");
        // Raw HashMap body with the two fields sent: the choice ("Heads" or "Tails") and the stake
        // as text.
        HashMap map = new HashMap();
        map.put("userSelectedOption", user_selected);
        map.put("entryRun", amount);

        apiInterface.start_playing("Bearer " + authtoken, map).enqueue(new Callback<StartPlayingResponse>() {
            @Override
            public void onResponse(Call<StartPlayingResponse> call, Response<StartPlayingResponse> response) {
                CommandMethod.hideProgressDialog(Toss_SelectionActivity.this);
                // body() is null for a non-2xx reply; that case is handled like a failure.
                StartPlayingResponse startPlayingResponse = response.body();
                if (startPlayingResponse == null) {
                    resetAfterFailedToss();
                    return;
                }
                // The server's outcome decides the round; the client does not pick a result
                // itself.
                answer = startPlayingResponse.getCoinResultOption();
                // A Handler made on the main thread posts both timers there, so they can change
                // views directly.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flip sound plays until this 2800 ms timer fires and is then
                        // released; the second timer uses only the answer and the choice.
                        mPlayer2.stop();
                        mPlayer2.release();

                        // Only the panel for the server's outcome shows and the flip panel is
                        // hidden, so the user sees the result for one second before the popup.
                        if (answer.equalsIgnoreCase("Heads")) {
                            line_result.setVisibility(View.VISIBLE);
                            line_headresult.setVisibility(View.VISIBLE);
                            line_tailresult.setVisibility(View.GONE);
                            line_coinflip.setVisibility(View.GONE);
                        } else {
                            line_result.setVisibility(View.VISIBLE);
                            line_headresult.setVisibility(View.GONE);
                            line_tailresult.setVisibility(View.VISIBLE);
                            line_coinflip.setVisibility(View.GONE);
                        }
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A round is won when the choice and the outcome match, in any
                                // letter case: Tails with Tails wins, Heads with Tails loses.
                                if (selected.equalsIgnoreCase("Heads")){
                                    if (answer.equalsIgnoreCase("Heads")) {
                                        showsuccesspopup();
                                    } else {
                                        showlosspopup();
                                    }
                                }else {
                                    if (answer.equalsIgnoreCase("Heads")) {
                                        showlosspopup();
                                    } else {
                                        showsuccesspopup();
                                    }
                                }

                            }
                        }, 1000);
                    }
                }, 2800);

            }

            @Override
            public void onFailure(Call<StartPlayingResponse> call, Throwable t) {
                // On failure the flip animation and sound are stopped and the user can pick again.
                CommandMethod.hideProgressDialog(Toss_SelectionActivity.this);
                resetAfterFailedToss();
            }
        });

    }

    /**
     * Returns the screen to the chooser, so another pick starts a fresh round with a new
     * MediaPlayer.
     */
    private void resetAfterFailedToss() {
        iv_animationcoin.cancelAnimation();
        // mPlayer2 is set by this point, because both pick handlers create it before their
        // request's callback can run.
        mPlayer2.stop();
        mPlayer2.release();
        line_coinflip.setVisibility(View.GONE);
        line_choosecoin.setVisibility(View.VISIBLE);
        Toast.makeText(this, "Could not start the toss, please try again", Toast.LENGTH_SHORT).show();
    }

}
