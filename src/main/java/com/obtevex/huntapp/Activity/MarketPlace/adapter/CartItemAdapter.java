/*
 * Displays the cart rows. Each bind asks the server for the row's seller using the stored token,
 * and the reply or failure callback then fills in the product image, title, prices, runs and
 * count, plus the seller's name and picture when a body arrived. The quantity buttons show a
 * progress dialog and hand off to the hosting CartScreenActivity. The heart icons call the
 * CommandMethod wishlist helpers with the stored user id. Tapping the card opens the product's
 * detail screen. The adapter therefore needs its activity to be a CartScreenActivity, and it needs
 * a holder to be created before any bind runs.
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
import com.obtevex.huntapp.Activity.MarketPlace.activity.CartScreenActivity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.Product_Detail_Activity;
import com.obtevex.huntapp.Models.ProductDetailResponse;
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

public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.ViewHolder> {
    /**
     * The rows, kept by reference. Rows are read by index, and its size is the item count, so any
     * change to the list must be followed by a notify call on this adapter.
     */
    List<ProductDetailResponse> map_list;
    /**
     * Supplies the preferences, the resources and the Glide context. The minus, delete and add
     * buttons cast it to CartScreenActivity, so any other host would fail on those taps.
     */
    private Activity activity;
    /**
     * Set in onCreateViewHolder, which runs before any bind, so seller lookups and wishlist calls
     * always find it set. Each new holder replaces it with a fresh client instance.
     */
    ApiInterface apiInterface;

    public CartItemAdapter(Activity activity, List<ProductDetailResponse> map_list) {
        this.activity = activity;
        this.map_list = map_list;
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cartitem, viewGroup, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every bind starts a fresh seller request; a late reply for a holder that has since been
        // rebound to another position is ignored.
        getsellerdetail(map_list.get(position).getSellerId(),holder,position);

        holder.iv_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filled and empty heart icons choose between the add and remove wishlist
                // helpers. Both send the product id as a string together with the stored user id.
                String preference = PrefUtils.getPref(activity, "userid");
                 CommandMethod.addproducttowishlistapi(map_list.get(position).getId().toString(),preference,activity,apiInterface);
            }
        });
        holder.iv_favourite_added.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String preference = PrefUtils.getPref(activity, "userid");
                 CommandMethod.removeproducttowishlistapi(map_list.get(position).getId().toString(),preference,activity,apiInterface);
            }
        });
        holder.iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus and delete pass the list position to the activity, while add passes the
                // product object itself. A progress dialog is shown before each of these cart
                // changes.
                CommandMethod.showProgressDialog(activity);
                ((CartScreenActivity)activity).removeitemfromcart(position,activity);
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommandMethod.showProgressDialog(activity);
                ((CartScreenActivity)activity).removeAllfromcart(position,activity);
            }
        });
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommandMethod.showProgressDialog(activity);
                ((CartScreenActivity)activity).additemfromcart(map_list.get(position),activity);
            }
        });
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product id travels under the "productid" extra.
                activity.startActivity(new Intent(activity, Product_Detail_Activity.class).putExtra("productid",map_list.get(position).getId()));
            }
        });
    }

    // Item views are filled in only once the seller lookup has answered
    private void getsellerdetail(String id,ViewHolder holder,int position) {
        // Sent with a "Bearer " prefix alongside the seller id.
        String token=PrefUtils.getPref(activity,"token");

        Call<SellerInformationResponse> call = apiInterface.getsellerinfo("Bearer "+token,id);
        call.enqueue(new Callback<SellerInformationResponse>() {
            @Override
            public void onResponse(Call<SellerInformationResponse> call, Response<SellerInformationResponse> response) {
                // getAdapterPosition also returns NO_POSITION (-1) once the item has been removed,
                // so replies for removed rows are dropped as well.
                if (holder.getAdapterPosition() != position) {
                    return;
                }
                SellerInformationResponse sellerdetailresponse = response.body();
                // A null body (error status, empty reply or failed call) leaves only the seller's
                // name and picture unset; the product's own fields are filled regardless.
                    // Only the first image is shown; an empty image list loads nothing.
                    Glide.with(activity).load(map_list.get(position).getImages().isEmpty() ? null : map_list.get(position).getImages().get(0).toString()).into(holder.iv_logo);
                    holder.tv_title.setText(map_list.get(position).getTitle());
                    // Example: with discount 0, the badge and the second amount are hidden and
                    // only calculate(price, 0) is shown. With discount 50, the badge reads the Rs
                    // string plus "50 off", the main amount shows calculate(price, 50) and the
                    // second line shows calculate(price, 0).
                    if(map_list.get(position).getDiscount() == 0){
                        holder.tv_discount.setVisibility(View.GONE);
                        holder.tv_mainamount.setVisibility(View.GONE);
                        holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + CommandMethod.calculate(map_list.get(position).getPrice().toString(), 0));
                    }
                    else{
                        holder.tv_discount.setText(activity.getResources().getString(R.string.Rs) + map_list.get(position).getDiscount().toString()+ " off");
                        holder.tv_discount.setVisibility(View.VISIBLE);
                        holder.tv_mainamount.setVisibility(View.VISIBLE);

                        holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + CommandMethod.calculate(map_list.get(position).getPrice().toString(),  map_list.get(position).getDiscount()));
                        holder.tv_mainamount.setText(activity.getResources().getString(R.string.Rs) + CommandMethod.calculate(map_list.get(position).getPrice().toString(), 0));
                    }

                    holder.tv_btnfinalprice.setText(map_list.get(position).getRuns().toString()+" Runs");
                    // Concatenating with "" turns the count into a string. A bare int passed to
                    // setText would be treated as a string resource id.
                    holder.tv_count.setText(""+map_list.get(position).getCount());
                    if (sellerdetailresponse != null) {
                        holder.tv_sellername.setText(""+sellerdetailresponse.getSellerName());
                        Glide.with(activity).load(sellerdetailresponse.getSellerProfile()).into(holder.iv_sellerimg);
                  }
            }
            @Override
            public void onFailure(Call<SellerInformationResponse> call, Throwable t) {
                // On network failure the row is filled without the seller; nothing is retried.
                Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()));
                onResponse(call, Response.success((SellerInformationResponse) null));
                // Cancelling after the fallback fill has no effect on the row that was already
                // populated.
                call.cancel();
            }
        });
    }

    public int getItemCount() {
        // The row count always equals the list size, and an empty list shows no rows.
        return map_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo,iv_favourite,iv_favourite_added,iv_minus,iv_add,iv_delete;
        TextView tv_discount,tv_title,tv_discountamount,tv_mainamount,tv_sellername,tv_btnfinalprice,tv_runs,tv_count;
        MaterialCardView card_main;
        CircleImageView iv_sellerimg;

        /**
         * All child views are looked up once per inflated row, so rebinding a recycled holder
         * avoids repeated tree searches.
         */
        public ViewHolder(View view) {
            super(view);

            iv_logo=view.findViewById(R.id.iv_logo);
            card_main=view.findViewById(R.id.card_main);
            tv_discount=view.findViewById(R.id.tv_discount);
            tv_title=view.findViewById(R.id.tv_title);
            tv_discountamount=view.findViewById(R.id.tv_discountamount);
            tv_mainamount=view.findViewById(R.id.tv_mainamount);
            tv_sellername=view.findViewById(R.id.tv_sellername);
            iv_favourite=view.findViewById(R.id.iv_favourite);
            tv_btnfinalprice=view.findViewById(R.id.tv_btnfinalprice);
            iv_sellerimg=view.findViewById(R.id.iv_sellerimg);
            tv_runs=view.findViewById(R.id.tv_runs);
            tv_count=view.findViewById(R.id.tv_count);
            iv_minus=view.findViewById(R.id.iv_minus);
            iv_add=view.findViewById(R.id.iv_add);
            iv_delete=view.findViewById(R.id.iv_delete);
            iv_favourite_added=view.findViewById(R.id.iv_favourite_added);
        }
    }
}
