/*
 * Lists orders in a RecyclerView, with each row showing the product of one order. Binding a row
 * starts a product-detail request for that order's product id; the callback fills the image,
 * title, prices, runs and order state, and tags the card with the response. The order list and the
 * last product detail sit in public static fields, so every instance shares them and other classes
 * can read them. A card tap copies the tapped card's tag into productDetail, then opens the order
 * detail screen with the row position and the from value as string extras.
 */
package com.obtevex.huntapp.Activity.MarketPlace.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.MarketPlace.activity.Order_DetailPageActivity;
import com.obtevex.huntapp.Models.ProductDetailResponse;
import com.obtevex.huntapp.Models.ReceivedOrderResponse;
import com.obtevex.huntapp.Models.SellerInformationResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceivedOrderAdapter extends RecyclerView.Adapter<ReceivedOrderAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Static, so constructing another adapter replaces the list that every instance and every
     * reader of this field sees.
     */
    public static List<ReceivedOrderResponse> map_list;
    ApiInterface apiInterface;
    /**
     * Overwritten by each arriving product response and again by each card tap, so it holds
     * whichever of these happened last.
     */
    public static ProductDetailResponse productDetail;
    /**
     * Passed unchanged to the order detail screen; nothing in this class branches on it.
     */
    String from;

    public ReceivedOrderAdapter(Activity activity, List<ReceivedOrderResponse> list, String from) {

        this.activity = activity;
        map_list = list;
        this.from = from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_placedorder, parent, false);
        // Creates the service for each new view holder, before any bind uses it.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The row's contents appear only when this request answers; if it fails, the row keeps
        // whatever an earlier bind put there.
        get_product_detail(map_list.get(position).getProductId(), holder, position);

        holder.iv_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = PrefUtils.getPref(activity, "userid");
                // Despite its name, the token variable holds the user id.
                CommandMethod.addproducttowishlistapi(map_list.get(position).getProductId(), token, activity, apiInterface);
            }
        });

        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag that the last accepted product response stored on this card, which
                // is null when that response had no body.
                productDetail = (ProductDetailResponse) v.getTag();
                // Sends the position as a String, built by concatenating it with an empty string.
                activity.startActivity(new Intent(activity, Order_DetailPageActivity.class).putExtra("position", "" + position).putExtra("from", from));
            }
        });
    }


    private void get_product_detail(String productid, ViewHolder holder, int post) {
        String token = PrefUtils.getPref(activity, "token");
        Call<ProductDetailResponse> notificationModelCall = apiInterface.getproductdetail("Bearer " + token, productid);
        notificationModelCall.enqueue(new Callback<ProductDetailResponse>() {
            @Override
            public void onResponse(Call<ProductDetailResponse> call, Response<ProductDetailResponse> response) {
                if (holder.getAdapterPosition() != post) {
                    return;
                }
                productDetail = response.body();
                // Sets the tag even when the body is null, so a later tap then puts null into
                // productDetail.
                holder.card_main.setTag(productDetail);
                if (productDetail != null) {
                    // An empty images list loads no image.
                    Glide.with(activity).load(productDetail.getImages().isEmpty() ? null : productDetail.getImages().get(0).toString()).into(holder.iv_logo);
                    holder.tv_title.setText(productDetail.getTitle());
                    if (productDetail.getDiscount() == 0) {
                        holder.tv_discount.setVisibility(View.GONE);
                        holder.tv_mainamount.setVisibility(View.GONE);
                        // With no discount, tv_discountamount shows the price passed through
                        // calculate with 0, rather than the raw price as in PopularAdapter.
                        holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + CommandMethod.calculate(productDetail.getPrice().toString(), 0));
                    } else {
                        // Example: price 500 with discount 50 puts the Rs string plus "50 off" in
                        // tv_discount and the Rs string plus calculate of "500" and 50 in
                        // tv_discountamount. The Rs string plus calculate of "500" and 0 goes in
                        // tv_mainamount.
                        holder.tv_discount.setText(activity.getResources().getString(R.string.Rs) + productDetail.getDiscount().toString() + " off");
                        holder.tv_discount.setVisibility(View.VISIBLE);
                        holder.tv_mainamount.setVisibility(View.VISIBLE);
                        holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + CommandMethod.calculate(productDetail.getPrice().toString(), productDetail.getDiscount()));
                        holder.tv_mainamount.setText(activity.getResources().getString(R.string.Rs) + CommandMethod.calculate(productDetail.getPrice().toString(), 0));
                    }
                    holder.tv_runs.setText(productDetail.getRuns().toString() + " Runs");
                    // Reads the order at the position captured when the request was made, which
                    // the check above has matched with the holder's current position.
                    holder.tv_status.setText("" + map_list.get(post).getCurrentState().toString());
                }
            }

            @Override
            public void onFailure(Call<ProductDetailResponse> call, Throwable t) {
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                // Only logs; unlike PopularAdapter, nothing is drawn on failure.
                call.cancel();
            }
        });
    }

    /**
     * Requests seller info for an id, but the answer is read and not applied; it only triggers
     * get_product_detail for the order at post, whose callback does its own stale-position check.
     */
    private void getsellerdetail(String productid, ViewHolder holder, int post) {
        String token = PrefUtils.getPref(activity, "token");
        Call<SellerInformationResponse> notificationModelCall = apiInterface.getsellerinfo("Bearer " + token, productid);
        notificationModelCall.enqueue(new Callback<SellerInformationResponse>() {
            @Override
            public void onResponse(Call<SellerInformationResponse> call, Response<SellerInformationResponse> response) {
                SellerInformationResponse sellerInfo = response.body();
                get_product_detail(map_list.get(post).getProductId().toString(), holder, post);
            }

            @Override
            public void onFailure(Call<SellerInformationResponse> call, Throwable t) {
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the static list, so it counts the list of the most recently constructed adapter.
        return map_list.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo, iv_delete, iv_add, iv_minus, iv_favourite;
        CircleImageView iv_sellerimg;
        TextView tv_discount;
        MaterialCardView card_main;
        TextView tv_title;
        TextView tv_discountamount;
        TextView tv_mainamount;
        TextView tv_btnfinalprice;
        TextView tv_sellername;
        TextView tv_status, tv_runs;


        public ViewHolder(View itemView) {
            super(itemView);

            iv_logo = itemView.findViewById(R.id.iv_logo);
            card_main = itemView.findViewById(R.id.card_main);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_discountamount = itemView.findViewById(R.id.tv_discountamount);
            tv_mainamount = itemView.findViewById(R.id.tv_mainamount);
            iv_favourite = itemView.findViewById(R.id.iv_favourite);
            tv_btnfinalprice = itemView.findViewById(R.id.tv_btnfinalprice);
            tv_runs = itemView.findViewById(R.id.tv_runs);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

}
