/*
 * Binds a list of deals into RecyclerView cards. Each bind resets the card and works out the price
 * line from redeemrun and discount. It then starts a countdown for TimeLimit deals, sizes a stock
 * bar from the deal count, chooses between redeem, Out of Stock, Locked and Coming Soon, and loads
 * the deal image with Glide. Holders are reused, so the holder keeps its timer and image target
 * for the next bind to cancel. A tap on the card or the redeem label stores the deal in the static
 * dealitemdata and then starts DealDetailActivity.
 */
package com.obtevex.huntapp.Activity.Deals.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Activity.Deals.DealDetailActivity;
import com.obtevex.huntapp.Models.AllDealsResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.ViewHolder> {
    /**
     * Held by reference once passed in; SetFilter clears it before swapping, so the caller's old
     * list object is emptied too.
     */
    private List<AllDealsResponse> map_list;
    private Activity activity;
    /**
     * Static, so one value is shared by every adapter instance; it holds the last deal tapped and
     * is written just before DealDetailActivity is started.
     */
    public static AllDealsResponse dealitemdata;

    ApiInterface apiInterface;
    /**
     * Built inside the lock dialog's click handler and reset to empty at each tap, so text from an
     * earlier dialog never carries over.
     */
    String msg="";

    public DealsAdapter(Activity activity, List<AllDealsResponse> map_list) {
        this.map_list = map_list;
        this.activity = activity;
    }

    /**
     * Replaces the data without notifying the RecyclerView, so the caller must call a notify
     * method afterwards. The old list is cleared first: passing in the same list object that is
     * already held leaves the adapter with an empty list.
     */
    public void SetFilter(Activity activity, List<AllDealsResponse> map_list) {
        if (this.map_list != null) {
            this.map_list.clear();
        }
        this.map_list = map_list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public DealsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ddd, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new DealsAdapter.ViewHolder(view);
    }

    /**
     * Each visibility below is set explicitly in both branches, because a recycled holder still
     * shows whatever the previous deal left on it.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //hide 00:00:00 count down Limited Time
        holder.card_countdown.setVisibility(View.GONE);
        // A rebound holder stops the previous deal's countdown before showing this one.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        //set discount
        if (map_list.get(position).getDiscount() != null) {
            // A positive discount shows the badge and a struck-through original price. Example:
            // redeemrun 500 with discount 100 gives "- 100 OFF", "400 runs" and a struck "500".
            if (map_list.get(position).getDiscount() > 0) {
                holder.discount_main.setVisibility(View.VISIBLE);
                holder.tv_discountedamount.setVisibility(View.VISIBLE);//actual price cutting counting

                holder.tv_discount.setText("- "+map_list.get(position).getDiscount().toString() + " OFF");
                holder.tv_runs.setText((map_list.get(position).getRedeemrun() - map_list.get(position).getDiscount()) + " runs");
                holder.tv_discountedamount.setText(map_list.get(position).getRedeemrun() + "");
                // The strike flag is ORed in and never removed; a later no-discount bind hides
                // this view instead, so the flag is not seen.
                holder.tv_discountedamount.setPaintFlags(holder.tv_discountedamount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.discount_main.setVisibility(View.GONE);
                holder.tv_discountedamount.setVisibility(View.GONE);
                holder.tv_runs.setText(map_list.get(position).getRedeemrun().toString() + " runs");
            }
        } else {
            // No discount shows the plain redeemrun, as a zero discount does.
            holder.discount_main.setVisibility(View.GONE);
            holder.tv_discountedamount.setVisibility(View.GONE);
            holder.tv_runs.setText(map_list.get(position).getRedeemrun().toString() + " runs");
        }
        //for limited tym deal
        if (map_list.get(position).getCategories().equalsIgnoreCase("TimeLimit")) {
            //for limited tym deal
            String Diffrence = CommandMethod.printDifference(map_list.get(position).getStartDateAndTime(), map_list.get(position).getEndDateAndTime());
            Log.e("onBindViewHolder: ", Diffrence + "........Diffrence.....");

            // The printDifference result is used only if non-empty and is then parsed as a count
            // of milliseconds for the timer; an empty string leaves the countdown card hidden.
            if (!Diffrence.equalsIgnoreCase("")) {
                holder.card_countdown.setVisibility(View.VISIBLE);
                long milisec = Long.parseLong(Diffrence);
                // The holder keeps its timer, so the next bind of this holder cancels it.
                holder.countDownTimer = new CountDownTimer(milisec, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into hours, minutes and seconds without
                        // wrapping hours at 24. Example: 3,725,000 ms gives 1 h, 62 - 60 = 2 min
                        // and 3725 - 3720 = 5 s, shown as "Limited Time :01:02:05"; 90,000,000 ms
                        // shows 25:00:00.
                        holder.tv_countdown.setText("Limited Time :" + String.format(FORMATw,
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                        ));
                    }

                    @Override
                    public void onFinish() {
                        // At zero the card stays visible and shows "done!" until the holder is
                        // rebound.
                        holder.tv_countdown.setText("done!");
                    }
                }.start();
            } else {
                holder.card_countdown.setVisibility(View.GONE);
            }
        }
        holder.tv_dealname.setText(map_list.get(position).getName());
//linear layout weight set for wwidth increse by dealCount
        if (map_list.get(position).getCount() != null) {
            // The bar is 4sdp high with zero width, so its width comes from its weight against its
            // siblings; a count of 30 gives weight 30. With a null count the view keeps the layout
            // params it already had, possibly from another deal.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, (int) activity.getResources().getDimension(com.intuit.sdp.R.dimen._4sdp));
            layoutParams.weight = map_list.get(position).getCount() * 1;
            holder.view_weight.setLayoutParams(layoutParams);
        }

        //set Condition
        if (map_list.get(position).getCount() != null && map_list.get(position).getCount() <= 0) {
            // Status order: a count of zero or less shows Out of Stock ahead of any lock. A locked
            // deal shows redeem when its post, comment and highlight counts are all zero or below,
            // and otherwise shows Locked with the lock row. Anything else shows redeem. Coming
            // Soon below overrides all three.
            holder.tv_outofstock.setVisibility(View.VISIBLE);
            holder.tv_redeem.setVisibility(View.GONE);
            holder.line_lock.setVisibility(View.GONE);
            holder.tv_outofstock.setText("Out of Stock");
        } else if (map_list.get(position).getIsLocked()) {
            // The three current counts are what the dialog asks the user still to create, so all
            // at zero means the lock is met. Example: post 0, comment 0 and highlight 1 still
            // shows Locked.
            if (map_list.get(position).getCurrentCount().getPost() <= 0 && map_list.get(position).getCurrentCount().getComment() <= 0 && map_list.get(position).getCurrentCount().getHighlight() <= 0) {
                holder.line_lock.setVisibility(View.GONE);
                holder.tv_outofstock.setVisibility(View.GONE);
                holder.tv_redeem.setVisibility(View.VISIBLE);
            } else {
                holder.line_lock.setVisibility(View.VISIBLE);
                holder.tv_redeem.setVisibility(View.GONE);
                holder.tv_outofstock.setVisibility(View.VISIBLE);
                holder.tv_outofstock.setText("Locked");
            }
        }
        else {
            holder.line_lock.setVisibility(View.GONE);
            holder.tv_outofstock.setVisibility(View.GONE);
            holder.tv_redeem.setVisibility(View.VISIBLE);
        }
        //coming soon deal
        if (map_list.get(position).getComingSoon() != null && map_list.get(position).getComingSoon()) {
            // Applied after the status block, so a coming-soon deal shows Coming Soon even when it
            // is out of stock or locked.
            holder.line_lock.setVisibility(View.GONE);
            holder.tv_redeem.setVisibility(View.GONE);
            holder.tv_outofstock.setVisibility(View.VISIBLE);
            holder.tv_outofstock.setText("Coming Soon");
        }

        //lock item Click
        holder.line_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the bind-time position and reads that index of map_list
                // when tapped. The dialog lists only positive counts. Example: post 2, comment 0
                // and highlight 1 give "You Need to Create 2 Posts ,1 Highlights to unlock this
                // deal."
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.item_lockeddealpopup);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                TextView tv_description = dialog.findViewById(R.id.tv_description);
                TextView tv_back = dialog.findViewById(R.id.tv_back);
                msg = "";
                if (map_list.get(position).getCurrentCount().getPost() > 0) {
                    msg = msg + map_list.get(position).getCurrentCount().getPost().toString() + " Posts";
                }
                // The comment and highlight parts add a " ," separator even when no post part came
                // first, so post 0 with comment 3 yields " ,3 Comments".
                if (map_list.get(position).getCurrentCount().getComment() > 0) {
                    msg = msg + " ," + map_list.get(position).getCurrentCount().getComment().toString() + " Comments";
                }
                if (map_list.get(position).getCurrentCount().getHighlight() > 0) {
                    msg = msg + " ," + map_list.get(position).getCurrentCount().getHighlight().toString() + " Highlights";
                }

                tv_description.setText("You Need to Create " + msg + " to unlock this deal.");
                tv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        //item click
        holder.cardmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boolean.TRUE.equals treats a null flag as not coming soon, so only an explicit
                // true stops the detail screen from opening.
                if (!Boolean.TRUE.equals(map_list.get(position).getComingSoon())) {
                    dealitemdata = map_list.get(position);
                    activity.startActivity(new Intent(activity, DealDetailActivity.class));
                }

            }
        });
        //Redeem Button Click
        holder.tv_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has no coming-soon check of its own; the status block above hides this label for
                // coming-soon deals.
                dealitemdata = map_list.get(position);
                activity.startActivity(new Intent(activity, DealDetailActivity.class));

            }
        });

        // CustomTarget sets the bitmap by hand. The holder keeps its target, so the next bind clears
        // the previous deal's load: a slow image cannot land on a card now showing another deal,
        // and a deal without an image does not keep the previous one.
        Glide.with(activity).clear(holder.imageTarget);
        if (map_list.get(position).getDealImage() != null) {
            holder.imageTarget = Glide.with(activity)
                    .asBitmap()
                    .load(map_list.get(position).getDealImage().toString())
                    .placeholder(R.drawable.itempostbanner)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // cache both original & resized image
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            holder.iv_deal.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // The bitmap has to leave the view here, since Glide may reuse it once
                            // the target is cleared.
                            holder.iv_deal.setImageDrawable(placeholder);
                        }
                    });
        }

    }

    private boolean checkvalidation(TextInputEditText tvphone) {
        if (tvphone.getText().length() <= 0) {
            tvphone.setError("Mobile Number Required");
            return false;
        } else {
            return true;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows rather than failing.
        return (null == map_list) ? 0 : map_list.size();
    }

    /**
     * Besides the views from item_ddd, it keeps countDownTimer and imageTarget. These hold the
     * per-holder async work that onBindViewHolder cancels or clears before reusing the holder, and
     * both start as null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_dealname, tv_runs, tv_discount, tv_redeem, tv_outofstock;
        //line_weight for with count
        View view_weight;
        ImageView iv_deal;
        LinearLayout line_lock;
        CardView cardmain;
        ConstraintLayout discount_main;
        TextView tv_discountedamount;
        TextView tv_countdown;
        MaterialCardView card_countdown;
        CountDownTimer countDownTimer;
        CustomTarget<Bitmap> imageTarget;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_deal = (ImageView) itemView.findViewById(R.id.iv_deal);
            tv_dealname = (TextView) itemView.findViewById(R.id.tv_dealname);
            tv_runs = (TextView) itemView.findViewById(R.id.tv_runs);
            tv_discount = (TextView) itemView.findViewById(R.id.tv_discount);
            tv_redeem = (TextView) itemView.findViewById(R.id.tv_redeem);
            tv_outofstock = (TextView) itemView.findViewById(R.id.tv_outofstock);
            view_weight = itemView.findViewById(R.id.view_weight);
            line_lock = (LinearLayout) itemView.findViewById(R.id.line_lock);
            cardmain = (CardView) itemView.findViewById(R.id.cardmain);
            discount_main = (ConstraintLayout) itemView.findViewById(R.id.discount_main);

            tv_discountedamount = (TextView) itemView.findViewById(R.id.tv_discountedamount);
            card_countdown = (MaterialCardView) itemView.findViewById(R.id.card_countdown);
            tv_countdown = (TextView) itemView.findViewById(R.id.tv_countdown);

        }
    }

    /**
     * Zero-pads each of hours, minutes and seconds to at least two digits; for example, 5 becomes
     * 05 and 125 stays 125.
     */
    private static final String FORMATw = "%02d:%02d:%02d";
}
