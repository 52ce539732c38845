/*
 * Shows the current user's wishlist entries in item_popular_product rows, where each entry wraps a
 * product reached through getProductId(). Each bind starts the seller lookup, shows the filled
 * heart and wires the card to open Product_Detail_Activity with the nested product's id. The two
 * heart icons flip locally and call CommandMethod's add or remove wishlist API. Product fields and
 * seller details are written in the asynchronous lookup's callback, which depends on the
 * apiInterface set in onCreateViewHolder.
 */
package com.obtevex.huntapp.Activity.MarketPlace.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.MarketPlace.activity.Product_Detail_Activity;
import com.obtevex.huntapp.Models.MywishlistResponse;
import com.obtevex.huntapp.Models.SellerInformationResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.ViewHolder> {
    private Activity activity;
    ApiInterface apiInterface;
    /**
     * Read by position at bind time and again later inside click listeners and the lookup
     * callback, so it must not be null and should match what the adapter has been told.
     */
    List<MywishlistResponse.AllWishListByUserId> popularProductslist;


    public WishlistAdapter(Activity activity, List<MywishlistResponse.AllWishListByUserId> popularProductslist) {
        this.activity = activity;
        this.popularProductslist = popularProductslist;
    }

    @NonNull
    @Override
    public WishlistAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular_product, parent, false);
        // Recreated for each new holder; the shared field always holds the latest instance.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new WishlistAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WishlistAdapter.ViewHolder holder, final int position) {


        // The lookup can start before the icons are set below because its callback is delivered
        // later.
        getsellerdetail(popularProductslist.get(position).getProductId().getSellerId(), holder, position);
        // Every row comes from the wishlist, so each bind shows the filled heart and clears any
        // empty heart left on a reused holder.
        holder.iv_favourite_added.setVisibility(View.VISIBLE);
        holder.iv_favourite.setVisibility(View.GONE);
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen and the add button receive the nested product's id; the remove
                // button passes the wishlist entry's own getId().
                String productid = popularProductslist.get(position).getProductId().getId();
                activity.startActivity(new Intent(activity, Product_Detail_Activity.class).putExtra("productid", productid));
            }
        });
        holder.iv_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userid = PrefUtils.getPref(activity, "userid");
                holder.iv_favourite_added.setVisibility(View.VISIBLE);
                holder.iv_favourite.setVisibility(View.GONE);
                // Re-adding sends the nested product's id together with the stored user id.
                CommandMethod.addproducttowishlistapi(popularProductslist.get(position).getProductId().getId(), userid, activity, apiInterface);


            }
        });

        holder.iv_favourite_added.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userid = PrefUtils.getPref(activity, "userid");
                holder.iv_favourite_added.setVisibility(View.GONE);
                holder.iv_favourite.setVisibility(View.VISIBLE);
                // The entry stays in popularProductslist and on screen after removal; only the
                // icons change.
                CommandMethod.removeproducttowishlistapi(popularProductslist.get(position).getId().toString(), userid, activity, apiInterface);


            }
        });

    }


    // Product views are filled in only once the seller lookup has answered
    private void getsellerdetail(String seller_id, ViewHolder holder, final int position) {

        String auth_token = PrefUtils.getPref(activity, "token");
        String token = "Bearer " + auth_token;
        // The response is applied to the holder and position captured at bind time; it is dropped
        // if the holder has since been rebound to another position.
        apiInterface.getsellerinfo(token, seller_id).enqueue(new Callback<SellerInformationResponse>() {
            @Override
            public void onResponse(Call<SellerInformationResponse> call, Response<SellerInformationResponse> response) {
                SellerInformationResponse valueresponse = response.body();
                // Also skips the update when getAdapterPosition is NO_POSITION (-1), such as after
                // the row was removed.
                if (holder.getAdapterPosition() != position) {
                    return;
                }


                    // Only the first product image is used; an empty image list loads nothing.
                    Glide.with(activity).load(popularProductslist.get(position).getProductId().getImages().isEmpty() ? null : popularProductslist.get(position).getProductId().getImages().get(0).toString()).into(holder.iv_logo);
                    // The title comes from the wrapped product, not from the wishlist entry.
                    holder.tv_title.setText(popularProductslist.get(position).getProductId().getTitle());

                    // For a discount of 0, only the price is shown, prefixed with the Rs string.
                    // For a price of 500 and a discount of 50, tv_discount shows the Rs string
                    // followed by "50 off", and tv_mainamount shows "500". tv_discountamount shows
                    // the Rs string followed by CommandMethod.calculate("500", 50).
                    if (popularProductslist.get(position).getProductId().getDiscount() == 0) {
                        holder.tv_discount.setVisibility(View.GONE);
                        holder.tv_mainamount.setVisibility(View.GONE);
                        holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + popularProductslist.get(position).getProductId().getPrice().toString());
                    } else {

                        holder.tv_discount.setVisibility(View.VISIBLE);
                        holder.tv_discount.setText(activity.getResources().getString(R.string.Rs) + popularProductslist.get(position).getProductId().getDiscount().toString() + " off");
                        holder.tv_mainamount.setVisibility(View.VISIBLE);
                        holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + CommandMethod.calculate(popularProductslist.get(position).getProductId().getPrice().toString(), popularProductslist.get(position).getProductId().getDiscount()));
                        holder.tv_mainamount.setText(popularProductslist.get(position).getProductId().getPrice().toString());

                    }
                    // Shows the product's runs value followed by " Runs".
                    holder.tv_btnfinalprice.setText(popularProductslist.get(position).getProductId().getRuns().toString() + " Runs");


                    // A null body leaves the seller name and image untouched, while the product
                    // fields above are still filled.
                    if (valueresponse != null) {
                        holder.tv_sellername.setText(""+valueresponse.getSellerName());
                        Glide.with(activity).load(valueresponse.getSellerProfile()).into(holder.iv_sellerimg);
                    }


            }

            @Override
            public void onFailure(Call<SellerInformationResponse> call, Throwable t) {
                // A failed call is logged and the row is filled without the seller.
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                // Passing a success Response with a null body reuses the normal fill path, and its
                // position check, for failed lookups.
                onResponse(call, Response.success((SellerInformationResponse) null));
                call.cancel();
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list given to the constructor must be non-null.
        return popularProductslist.size();
    }

    /**
     * Looks up the same view ids as TrendingAdapter's holder, because both inflate
     * item_popular_product.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo,iv_favourite_added;
        TextView tv_title, tv_discountamount, tv_discount, tv_mainamount, tv_sellername, tv_btnfinalprice;
        LinearLayout card_main;
        ImageView iv_favourite;
        CircleImageView iv_sellerimg;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_logo = itemView.findViewById(R.id.iv_logo);
            card_main = itemView.findViewById(R.id.card_main);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_discountamount = itemView.findViewById(R.id.tv_discountamount);
            tv_mainamount = itemView.findViewById(R.id.tv_mainamount);
            tv_sellername = itemView.findViewById(R.id.tv_sellername);
            iv_favourite = itemView.findViewById(R.id.iv_favourite);
            iv_favourite_added = itemView.findViewById(R.id.iv_favourite_added);
            iv_sellerimg = itemView.findViewById(R.id.iv_sellerimg);
            tv_btnfinalprice = itemView.findViewById(R.id.tv_btnfinalprice);
        }
    }
}
