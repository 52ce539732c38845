/*
 * Shows the single deal held in the static DealsAdapter.dealitemdata and, when it first builds its
 * views, decides which controls appear from stock, lock state, discount and the run balance stored
 * in preferences. The redeem button goes to a profile prompt when no phone is saved, to an ad
 * offer when the "adsdone" extra is not "true", and otherwise to a confirm dialog. That dialog
 * sends the redeem request. When the balance is short, a second request fetches a borrow
 * percentage whose callback may reveal a borrow button, which opens a loan dialog and request.
 * Both successful requests log an analytics event, open Congratulations_Activity and close this
 * screen.
 */
package com.obtevex.huntapp.Activity.Deals;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Activity.AdsView.activity.AdsView_Activity;
import com.obtevex.huntapp.Activity.Deals.Adapter.DealsAdapter;
import com.obtevex.huntapp.Activity.Profile.EditProfileActivity;
import com.obtevex.huntapp.Models.DealRedeemResponse;
import com.obtevex.huntapp.Models.FetchRandomAdsResponse;
import com.obtevex.huntapp.Models.GetPercentageResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every read of deal data goes through DealsAdapter.dealitemdata, so that static must be set
 * before this activity starts. Its nested objects are dereferenced without null checks on most
 * paths.
 */
public class DealDetailActivity extends AppCompatActivity {

    ImageView iv_deal, iv_back;
    View view_weight;
    /**
     * tv_outofstock doubles as the "Out of Stock" and "Locked" label, and its click action depends
     * on which of the two states the deal is in.
     */
    TextView tv_dealname, tv_description, tv_runs, tv_outofstock, tv_redeem, tv_vote, tv_errormsg, tv_discount, tv_discountedamount, tv_countdown;
    ConstraintLayout discount_main;
    MaterialCardView card_countdown;
    ApiInterface apiInterface;
    /**
     * Stays "" unless the launching intent passes an "adsdone" extra. Only the value "true" (any
     * case) lets redeem skip the ad step.
     */
    String adsdone = "";

    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Borrow percentage from callgetdiscountapi. It keeps the int default 0 until that request
     * succeeds with a non-null run value.
     */
    int loan_percentage;
    /**
     * Held so onDestroy can cancel it. It stays null for deals that are not "TimeLimit" or have no
     * remaining time.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);

        // One Retrofit service instance is shared by all four network calls in this screen.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        if (getIntent().getStringExtra("adsdone") != null) {
            adsdone = getIntent().getStringExtra("adsdone");
        }

        // Must run after setContentView, because every view lookup inside it needs the inflated
        // layout.
        initializedwidget();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls from writing to tv_countdown after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Runs once, from onCreate, so every visibility decision reflects the deal and balance at
     * launch. Only the asynchronous percentage callback can change tv_vote afterwards.
     */
    private void initializedwidget() {

        iv_deal = findViewById(R.id.iv_deal);
        view_weight = findViewById(R.id.view_weight);
        tv_dealname = findViewById(R.id.tv_dealname);
        tv_description = findViewById(R.id.tv_description);
        tv_runs = findViewById(R.id.tv_runs);
        tv_redeem = findViewById(R.id.tv_redeem);
        tv_outofstock = findViewById(R.id.tv_outofstock);
        iv_back = findViewById(R.id.iv_back);
        tv_vote = findViewById(R.id.tv_vote);
        tv_errormsg = findViewById(R.id.tv_errormsg);
        discount_main = findViewById(R.id.discount_main);

        tv_discount = findViewById(R.id.tv_discount);
        tv_discountedamount = findViewById(R.id.tv_discountedamount);

        card_countdown = findViewById(R.id.card_countdown);
        tv_countdown = findViewById(R.id.tv_countdown);

        card_countdown.setVisibility(View.GONE);

        // Hidden by default. Only the percentage response in callgetdiscountapi, or the branch at
        // 216 once loan_percentage is non-zero, can make it visible.
        tv_vote.setVisibility(View.GONE);
        tv_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = PrefUtils.getPref(DealDetailActivity.this, "run");

                // Amount to borrow is the full redeem price minus the stored balance, e.g. 500 -
                // 320 = "180". The string is shown in the loan dialog and later sent as
                // loanAmount. The stored "run" value must parse as an integer, since parseInt
                // throws otherwise.
                String borrowrun = "" + (DealsAdapter.dealitemdata.getRedeemrun().intValue() - Integer.parseInt(s));
                openloanconfirmdialog(DealDetailActivity.this, DealsAdapter.dealitemdata.getId(), borrowrun);
            }
        });

        if (DealsAdapter.dealitemdata.getDealImage() != null) {

            // Loads the image as a Bitmap, tied to this activity's lifecycle, and caches it on
            // disk under Glide's ALL strategy. The custom target puts the decoded bitmap straight
            // onto iv_deal.
            Glide.with(this)
                    .asBitmap()
                    .load(DealsAdapter.dealitemdata.getDealImage().toString())
                    .placeholder(R.drawable.itempostbanner)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            iv_deal.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }

        // Only "TimeLimit" deals (case-insensitive) get a countdown. For other categories the card
        // stays hidden as set earlier.
        if (DealsAdapter.dealitemdata.getCategories().equalsIgnoreCase("TimeLimit")) {

            String diff = CommandMethod.printDifference(DealsAdapter.dealitemdata.getStartDateAndTime(), DealsAdapter.dealitemdata.getEndDateAndTime());
            // An empty result from printDifference means no countdown is shown. A non-empty result
            // is parsed as the remaining milliseconds, and a non-numeric value would throw here.
            if (!diff.equalsIgnoreCase("")) {
                card_countdown.setVisibility(View.VISIBLE);
                long millis = Long.parseLong(diff);
                // Ticks once per second; the timer is cancelled when the activity is destroyed.
                countDownTimer = new CountDownTimer(millis, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into whole hours plus leftover minutes and
                        // seconds, e.g. 3,723,000 ms gives 1 h, 62 - 60 = 2 min and 3,723 - 3,720
                        // = 3 s, shown as "01:02:03".
                        tv_countdown.setText("Limited Time :" + String.format(FORMATw,
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    }

                    public void onFinish() {
                        // Replaces the clock text once the countdown reaches zero. The card itself
                        // stays visible.
                        tv_countdown.setText("done!");
                    }
                }.start();

            } else {
                card_countdown.setVisibility(View.GONE);
            }
        }

        // The null check must come first, because the > 0 comparison unboxes the Integer.
        if (DealsAdapter.dealitemdata.getDiscount() != null && DealsAdapter.dealitemdata.getDiscount() > 0) {
            discount_main.setVisibility(View.VISIBLE);
            tv_discountedamount.setVisibility(View.VISIBLE);
            tv_discount.setText("- " + DealsAdapter.dealitemdata.getDiscount().toString() + " OFF");
            // The subtraction happens before the string concatenation, so redeemrun 500 with
            // discount 50 displays "450 runs".
            tv_runs.setText(DealsAdapter.dealitemdata.getRedeemrun() - DealsAdapter.dealitemdata.getDiscount() + " runs");

            // original price shown struck through
            tv_discountedamount.setText("" + DealsAdapter.dealitemdata.getRedeemrun());
            tv_discountedamount.setPaintFlags(tv_discountedamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            discount_main.setVisibility(View.GONE);
            tv_discountedamount.setVisibility(View.GONE);
            tv_runs.setText(DealsAdapter.dealitemdata.getRedeemrun().toString() + " runs");
        }
        tv_dealname.setText(DealsAdapter.dealitemdata.getName());
        // Balance read once here and reused by every parseInt comparison below.
        String s = PrefUtils.getPref(this, "run");

        if (DealsAdapter.dealitemdata.getDesc() != null) {
            // The description is treated as HTML, so tags in it are rendered rather than shown as
            // text.
            tv_description.setText(Html.fromHtml(DealsAdapter.dealitemdata.getDesc()));
        }

        if (DealsAdapter.dealitemdata.getCount() != null) {
            // Zero width plus a weight means the bar's width comes from its weight within the
            // parent LinearLayout. A larger stock count therefore gets a larger share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, (int) getResources().getDimension(com.intuit.sdp.R.dimen._4sdp));
            params.weight = DealsAdapter.dealitemdata.getCount().intValue() * 1;
            view_weight.setLayoutParams(params);
        }

        // Count is unboxed here only after the same null check used above.
        if (DealsAdapter.dealitemdata.getCount() != null && DealsAdapter.dealitemdata.getCount() <= 0 && !DealsAdapter.dealitemdata.getIsLocked()) {
            tv_outofstock.setVisibility(View.VISIBLE);
            tv_redeem.setVisibility(View.GONE);
            tv_outofstock.setText("Out of Stock");
        }

        // Same stock condition as above, but for locked deals the label reads "Locked" so that
        // tapping it opens the requirements popup.
        if (DealsAdapter.dealitemdata.getCount() != null && DealsAdapter.dealitemdata.getCount() <= 0 && DealsAdapter.dealitemdata.getIsLocked()) {
            tv_redeem.setVisibility(View.GONE);
            tv_outofstock.setVisibility(View.VISIBLE);
            tv_outofstock.setText("Locked");
        }

        if (!DealsAdapter.dealitemdata.getIsLocked()) {
            // A price above the balance hides redeem and shows the shortfall, e.g. 500 against 320
            // gives "You need 180 more runs". The borrow-percentage request is started in
            // parallel.
            if (DealsAdapter.dealitemdata.getRedeemrun() > Integer.parseInt(s)) {
                callgetdiscountapi();
                Integer borrowrun = DealsAdapter.dealitemdata.getRedeemrun() - Integer.parseInt(s);
                tv_errormsg.setVisibility(View.VISIBLE);
                tv_redeem.setVisibility(View.GONE);
                tv_errormsg.setText("You need " + borrowrun.toString() + " more runs to redeem this deal.");
                // callgetdiscountapi only enqueues its request, and its callback runs after this
                // method returns. On this first pass loan_percentage is still 0, so the else
                // branch runs and the callback decides on tv_vote later.
                if (loan_percentage != 0) {
                    if (DealsAdapter.dealitemdata.getRedeemrun() % loan_percentage < Integer.parseInt(s)) {
                        Log.e("borrowrun0: ", "" + DealsAdapter.dealitemdata.getRedeemrun() % loan_percentage);
                        Log.e("borrowrun1: ", "" + Integer.parseInt(s));
                        tv_vote.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_vote.setVisibility(View.GONE);
                    Log.e("initializedwidget: ", "elseee");
                }
            } else {
                // Balance covers the price. Only the error text is hidden here, and redeem keeps
                // the visibility it already had.
                tv_errormsg.setVisibility(View.GONE);
            }
        } else {
            if (!DealsAdapter.dealitemdata.getIsLocked() && DealsAdapter.dealitemdata.getCount() > 0) {
                tv_outofstock.setVisibility(View.GONE);
                tv_redeem.setVisibility(View.VISIBLE);
            } else if (DealsAdapter.dealitemdata.getIsLocked()) {
                // Any positive post, comment or highlight requirement keeps the deal locked and
                // hides redeem. Only when all three are zero do stock levels decide between "Out
                // of Stock" and redeem.
                if (DealsAdapter.dealitemdata.getCurrentCount().getPost() > 0 ||
                        DealsAdapter.dealitemdata.getCurrentCount().getComment() > 0 || DealsAdapter.dealitemdata.getCurrentCount().getHighlight() > 0) {
                    tv_outofstock.setVisibility(View.VISIBLE);
                    tv_outofstock.setText(" Locked ");
                    Log.e("enter: ", "enter");
                    tv_redeem.setVisibility(View.GONE);
                } else {
                    if (DealsAdapter.dealitemdata.getCount() <= 0) {
                        tv_outofstock.setVisibility(View.VISIBLE);
                        tv_outofstock.setText(" Out of Stock ");
                        tv_redeem.setVisibility(View.GONE);
                    } else {
                        tv_outofstock.setVisibility(View.GONE);
                        tv_redeem.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Order of checks on redeem: first a saved phone, then whether the ad step was already
        // done, and only then the confirm dialog.
        tv_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = PrefUtils.getPref(DealDetailActivity.this, "phone");
                // An empty stored phone value sends the user to the edit-profile prompt, because
                // the redeem request sends this value as "mobile".
                if (s.equalsIgnoreCase("")) {
                    openeditdialog(DealDetailActivity.this);
                } else {
                    if (adsdone.equalsIgnoreCase("true")) {
                        openconfirmdialog(DealDetailActivity.this, DealsAdapter.dealitemdata.getId());
                    } else {
                        callFetchDealAdsApi();
                    }
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() right after onBackPressed ensures the activity closes even if back
                // handling is overridden elsewhere.
                onBackPressed();
                finish();
            }
        });

        tv_outofstock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Locked deals show a popup listing outstanding requirements. Otherwise the label
                // (out of stock) still starts the ad fetch.
                if (DealsAdapter.dealitemdata.getIsLocked()) {
                    Dialog dialog = new Dialog(DealDetailActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.item_lockeddealpopup);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    TextView textView = dialog.findViewById(R.id.tv_description);
                    TextView tv_back = dialog.findViewById(R.id.tv_back);
                    String data = "";
                    // Builds the requirement list from non-zero counts only, e.g. post 2 and
                    // comment 3 give "2 Posts ,3 Comments".
                    if (DealsAdapter.dealitemdata.getCurrentCount().getPost()>0) {
                        data += DealsAdapter.dealitemdata.getCurrentCount().getPost().toString() + " Posts";
                    }
                    if (DealsAdapter.dealitemdata.getCurrentCount().getComment() > 0) {
                        data += " ," + DealsAdapter.dealitemdata.getCurrentCount().getComment().toString() + " Comments";
                    }
                    if (DealsAdapter.dealitemdata.getCurrentCount().getHighlight() > 0) {
                        data += " ," + DealsAdapter.dealitemdata.getCurrentCount().getHighlight().toString() + " Highlights";
                    }
                    textView.setText("You Need to Create " + data + " to unlock this deal.");

                    tv_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    callFetchDealAdsApi();
                }
            }
        });
    }

    /**
     * Asks the server for an ad tied to this deal. The popup appears only when the body and its
     * URL are both non-null; otherwise nothing visible happens.
     */
    private void callFetchDealAdsApi() {
        String s = PrefUtils.getPref(DealDetailActivity.this, "token");
        apiInterface.fetch_RandomAds("Bearer " + s, DealsAdapter.dealitemdata.getId()).enqueue(new Callback<FetchRandomAdsResponse>() {
            @Override
            public void onResponse(Call<FetchRandomAdsResponse> call, Response<FetchRandomAdsResponse> response) {
                FetchRandomAdsResponse res = response.body();
                if (res != null) {
                    if (res.getUrl() != null) {
                        showadspopup(res.getIsCompulsory());
                    }
                }
            }

            @Override
            public void onFailure(Call<FetchRandomAdsResponse> call, Throwable t) {
                // Failures are only logged, so the user gets no feedback and can tap again.
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Offers the ad. Watching it opens AdsView_Activity with from = "deal" and closes this screen,
     * while closing the popup goes straight to the redeem confirmation.
     */
    private void showadspopup(boolean iscompulsory) {
        Dialog dialog = new Dialog(DealDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(DealDetailActivity.this).inflate(R.layout.item_watchadsdeal, null);
        dialog.setContentView(view);

        LottieAnimationView iv_animation = view.findViewById(R.id.iv_animation);

        MaterialCardView cardd_watchads = view.findViewById(R.id.cardd_watchads);
        cardd_watchads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(DealDetailActivity.this, AdsView_Activity.class).putExtra("from", "deal"));
                finish();
            }
        });

        ImageView close = view.findViewById(R.id.iv_close);
        // A compulsory ad removes the close icon, so confirmation is only reachable by watching
        // the ad. Back or an outside tap still dismisses the popup.
        if (iscompulsory) {
            close.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openconfirmdialog(DealDetailActivity.this, DealsAdapter.dealitemdata.getId());
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The window exists once content is set. Sizing it to wrap content and giving it a
        // transparent background lets the inflated layout define the popup's visible shape.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transperant)));
    }

    /**
     * Fetches the borrow percentage and decides whether the borrow button (tv_vote) should appear.
     * It is called only when the balance is below the redeem price.
     */
    private void callgetdiscountapi() {
        String s = PrefUtils.getPref(DealDetailActivity.this, "token");
        apiInterface.getpercentage("Bearer " + s).enqueue(new Callback<GetPercentageResponse>() {
            @Override
            public void onResponse(Call<GetPercentageResponse> call, Response<GetPercentageResponse> response) {
                CommandMethod.hideProgressDialog(DealDetailActivity.this);
                GetPercentageResponse res = response.body();
                Log.e("onResponse: ", "dsgfgfg");
                // A missing body or run value leaves loan_percentage unchanged and tv_vote hidden.
                if (res != null && res.getRun() != null) {
                    loan_percentage = res.getRun();
                    if (loan_percentage != 0) {
                        String s = PrefUtils.getPref(DealDetailActivity.this, "run");
                        // Multiplies before dividing, so integer truncation happens once. With
                        // redeemrun 500 and percentage 20, 500 * 20 / 100 = 100, which is below a
                        // balance of 320, so borrowing is offered. 499 at 15% gives 7485 / 100 =
                        // 74.
                        if (DealsAdapter.dealitemdata.getRedeemrun() * loan_percentage / 100 < Integer.parseInt(s)) {
                            Log.e("borrowrunss0: ", "" + DealsAdapter.dealitemdata.getRedeemrun() * loan_percentage / 100);
                            Log.e("borrowrunss:1 ", "" + s);
                            tv_vote.setVisibility(View.VISIBLE);
                        }
                        Log.e("borrowrunss0: ", "" + DealsAdapter.dealitemdata.getRedeemrun() * loan_percentage / 100);
                        Log.e("borrowrunss:1 ", "" + s);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPercentageResponse> call, Throwable t) {
                // Shows the transport error to the user. The borrow button stays hidden.
                Toast.makeText(DealDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(DealDetailActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Shown when no phone is stored. Outside taps are ignored, but back still cancels it.
     */
    private void openeditdialog(DealDetailActivity dealDealActivity) {
        Dialog dialog = new Dialog(dealDealActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(dealDealActivity).inflate(R.layout.item_editprofileredirect, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_edit = view.findViewById(R.id.tv_edit);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves this screen for profile editing. The deal has to be reopened afterwards
                // to redeem.
                startActivity(new Intent(DealDetailActivity.this, EditProfileActivity.class));
                finish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Confirmation before a normal redeem. The dialog is passed along so it is only cancelled
     * after the server accepts, and it stays open for a retry on failure.
     */
    private void openconfirmdialog(DealDetailActivity dealDealActivity, String id) {
        Dialog dialog = new Dialog(dealDealActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(dealDealActivity).inflate(R.layout.dialog_redeemdeal, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callredeemapi(id, dialog);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Reuses the redeem dialog layout, replaces its text with the borrow explanation and amount,
     * and stretches it to full width. Confirm sends the loan request with the same amount shown.
     */
    private void openloanconfirmdialog(DealDetailActivity dealDealActivity, String id, String borrowrun) {
        Dialog dialog = new Dialog(dealDealActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(dealDealActivity).inflate(R.layout.dialog_redeemdeal, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Set before show(), unlike the ad popup. The width is then MATCH_PARENT because the
        // default dialog width would wrap the longer text.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_text = view.findViewById(R.id.tv_text);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_text.setText("You also have the option to borrow runs in order to redeem a deal. This deal will be reserved, and once you've earned enough runs to cover the borrowed amount, we will deliver the deal to you.\n" +
                "\n" +
                "\n" +
                "Are you sure you want to borrow " + borrowrun + " Runs ?");

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callredeemapiforloan(id, dialog, borrowrun);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends dealId together with the stored name, email and phone. The progress dialog shown first
     * is hidden in both callbacks.
     */
    private void callredeemapi(String id, Dialog dialog) {
        CommandMethod.showProgressDialog(DealDetailActivity.this);
        String s = PrefUtils.getPref(DealDetailActivity.this, "token");
        String n = PrefUtils.getPref(DealDetailActivity.this, "name");
        String e = PrefUtils.getPref(DealDetailActivity.this, "email");
        String p = PrefUtils.getPref(DealDetailActivity.this, "phone");
        HashMap<String, String> map = new HashMap<>();
        map.put("dealId", id);
        map.put("name", n);
        map.put("email", e);
        map.put("mobile", p);
        apiInterface.dealredeem("Bearer " + s, map).enqueue(new Callback<DealRedeemResponse>() {
            @Override
            public void onResponse(Call<DealRedeemResponse> call, Response<DealRedeemResponse> response) {
                CommandMethod.hideProgressDialog(DealDetailActivity.this);
                DealRedeemResponse res = response.body();
                // Success means a parsed body with a non-null message. Any other response,
                // including an HTTP error whose body is null, shows the retry toast and leaves the
                // confirm dialog open.
                if (res != null && res.getMessage() != null) {
                    dialog.cancel();
                    // The analytics instance is only created on a successful redeem. The field
                    // stays null before that.
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(DealDetailActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putString("redeemdeal", "deal");
                    mFirebaseAnalytics.logEvent("redeemdeal", bundle);
                    startActivity(new Intent(DealDetailActivity.this, Congratulations_Activity.class));
                    finish();
                } else {
                    Toast.makeText(DealDetailActivity.this, "Unable to redeem this deal. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DealRedeemResponse> call, Throwable t) {
                Toast.makeText(DealDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(DealDetailActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Same request body as callredeemapi plus loanAmount, the shortfall string computed when the
     * borrow button was tapped, sent to the loan endpoint instead.
     */
    private void callredeemapiforloan(String id, Dialog dialog, String borrowrun) {
        CommandMethod.showProgressDialog(DealDetailActivity.this);
        String s = PrefUtils.getPref(DealDetailActivity.this, "token");
        String n = PrefUtils.getPref(DealDetailActivity.this, "name");
        String e = PrefUtils.getPref(DealDetailActivity.this, "email");
        String p = PrefUtils.getPref(DealDetailActivity.this, "phone");
        HashMap<String, String> map = new HashMap<>();
        map.put("dealId", id);
        map.put("name", n);
        map.put("email", e);
        map.put("mobile", p);
        map.put("loanAmount", borrowrun);
        apiInterface.dealredeemlooan("Bearer " + s, map).enqueue(new Callback<DealRedeemResponse>() {
            @Override
            public void onResponse(Call<DealRedeemResponse> call, Response<DealRedeemResponse> response) {
                CommandMethod.hideProgressDialog(DealDetailActivity.this);
                DealRedeemResponse res = response.body();
                // Same success rule as the plain redeem. A successful loan leads to the same
                // congratulation screen.
                if (res != null && res.getMessage() != null) {
                    dialog.cancel();
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(DealDetailActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putString("redeemdeal", "deal");
                    mFirebaseAnalytics.logEvent("redeemdeal", bundle);
                    startActivity(new Intent(DealDetailActivity.this, Congratulations_Activity.class));
                    finish();
                } else {
                    Toast.makeText(DealDetailActivity.this, "Unable to borrow runs for this deal. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DealRedeemResponse> call, Throwable t) {
                Toast.makeText(DealDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(DealDetailActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Two-digit hours, minutes and seconds. Hours are not wrapped at 24, so 90,000,000 ms prints
     * as "25:00:00".
     */
    private static final String FORMATw = "%02d:%02d:%02d";

}
