/*
 * Lists placed orders. Each order row carries a product id and a current state, so binding
 * requests the product detail and fills in the image, title, prices, runs and status in the
 * callback. Each response is stored in the static productDetail and set as the card's tag. Tapping
 * a card copies that tag back into productDetail and opens Order_DetailPageActivity with the
 * position as a string and the from value. Every constructor call replaces the static map_list, so
 * other code sees the most recently constructed adapter's list.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.MarketPlace.activity.Order_DetailPageActivity;
import com.obtevex.huntapp.Models.PlacedOrderResponse;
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

/**
 * map_list and productDetail are static, so the list and the last product detail loaded can be read from
 * elsewhere. Order_DetailPageActivity receives only a position and relies on that shared list.
 */
public class PlacedOrderAdapter extends RecyclerView.Adapter<PlacedOrderAdapter.ViewHolder>{
    private Activity activity;
    /**
     * Assigned through this. in the constructor, which writes the shared static field, so each new
     * adapter replaces the list for all readers.
     */
    public static List<PlacedOrderResponse>map_list;
    ApiInterface apiInterface;
    /**
     * Passed unchanged to the detail screen under the key from.
     */
    String from;
    /**
     * Overwritten by every product-detail response, whatever its row, and by every card tap; it
     * holds the last of these.
     */
    public static  ProductDetailResponse productDetail;

    public PlacedOrderAdapter(Activity activity, List<PlacedOrderResponse> map_list, String from) {
        this.activity = activity;
        this.map_list = map_list;
        this.from = from;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_placedorder, parent, false);
        // Created per holder; the favourite handler and the detail requests use whichever instance
        // was created last.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row's views stay as they were until this request's response arrives.
        get_product_detail(map_list.get(position).getProductId(),holder,position);


        // Only adds to the wishlist; this adapter has no removal path and no icon swap.
        holder.iv_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uid = PrefUtils.getPref(activity, "userid");

                CommandMethod.addproducttowishlistapi(map_list.get(position).getProductId(),uid,activity,apiInterface);

            }
        });

        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card's tag is what that card last received, so this picks the tapped row's
                // detail rather than the last response. Before the row's response arrives, the tag
                // holds whatever the card last received.
                productDetail = (ProductDetailResponse) view.getTag();
                // The position is sent as a string, and the detail screen is expected to look the
                // order up in the static map_list.
                activity.startActivity(new Intent(activity, Order_DetailPageActivity.class)
                        .putExtra("position",""+position)
                        .putExtra("from",from));


            }
        });

    }

    private void get_product_detail(String productid, ViewHolder holder, int position) {

        String token = PrefUtils.getPref(activity, "token");

        apiInterface.getproductdetail("Bearer " +token,productid).enqueue(new Callback<ProductDetailResponse>() {
            @Override
            public void onResponse(Call<ProductDetailResponse> call, Response<ProductDetailResponse> response) {
                // Assigned before the position check, so even a dropped response replaces the
                // static value.
                productDetail = response.body();
                // Drops the response if the holder has been rebound to another row meanwhile.
                if (holder.getAdapterPosition() != position) {
                    return;
                }
                // Set even when the body is null, which clears a tag left from the holder's
                // previous row.
                holder.card_main.setTag(productDetail);
                if (productDetail != null) {

                    Glide.with(activity).load(productDetail.getImages().isEmpty() ? null : productDetail.getImages().get(0).toString())
                            .into(holder.iv_logo);

                    holder.tv_title.setText(productDetail.getTitle());

                    if (productDetail.getDiscount() == 0) {
                        holder.tv_discount.setVisibility(View.GONE);
                        holder.tv_mainamount.setVisibility(View.GONE);
                        // calculate with a zero discount, so the shown price goes through the same
                        // formatting as the discounted case.
                        holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + "" + CommandMethod.calculate(productDetail.getPrice().toString(), 0));
                    } else {
                        holder.tv_discount.setVisibility(View.VISIBLE);
                        holder.tv_discount.setText(activity.getResources().getString(R.string.Rs) + "" + productDetail.getDiscount().toString() + " off");
                        holder.tv_mainamount.setVisibility(View.VISIBLE);
                        holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + "" + CommandMethod.calculate(productDetail.getPrice().toString(),
                                productDetail.getDiscount()));
                        // Original price also passes through calculate with zero discount and
                        // carries the currency prefix.
                        holder.tv_mainamount.setText(activity.getResources().getString(R.string.Rs) + "" + CommandMethod.calculate(productDetail.getPrice().toString(), 0));
                    }
                    holder.tv_runs.setText(productDetail.getRuns().toString() + " Runs");
                    // The status comes from the order entry, not from the product detail.
                    holder.tv_status.setText(""+map_list.get(position).getCurrentState().toString());

                }
            }

            @Override
            public void onFailure(Call<ProductDetailResponse> call, Throwable t) {
                Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()) );
                call.cancel();
            }
        });
    }


    /**
     * Ignores the seller body on every response and requests the product detail for the same
     * position; a failure only logs.
     */
    private void getsellerdetail(String sellerId,ViewHolder holder, int position) {
        String token = PrefUtils.getPref(activity, "token");

        apiInterface.getsellerinfo("Bearer " +token,sellerId).enqueue(new Callback<SellerInformationResponse>() {
            @Override
            public void onResponse(Call<SellerInformationResponse> call, Response<SellerInformationResponse> response) {

                SellerInformationResponse sellerresponse = response.body();
                get_product_detail(map_list.get(position).getProductId().toString(),holder,position);

            }

            @Override
            public void onFailure(Call<SellerInformationResponse> call, Throwable t) {
                Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()) );
                call.cancel();
            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the static list, so it reflects the most recently constructed adapter's data.
        return map_list.size();
    }

    /**
     * Looks up the row's views once per inflated layout; fields not assigned here stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        MaterialCardView card_main;
        TextView tv_discount,tv_title,tv_discountamount,tv_mainamount,tv_sellername;
        ImageView iv_favourite,iv_minus,iv_add,iv_delete;
        TextView tv_btnfinalprice,tv_status,tv_runs;
        CircleImageView iv_sellerimg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_runs = (TextView)itemView.findViewById(R.id.tv_runs);
            tv_status = (TextView)itemView.findViewById(R.id.tv_status);
            iv_logo = (ImageView)itemView.findViewById(R.id.iv_logo);
            card_main = (MaterialCardView)itemView.findViewById(R.id.card_main);
            tv_discount = (TextView)itemView.findViewById(R.id.tv_discount);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_discountamount = (TextView)itemView.findViewById(R.id.tv_discountamount);
            tv_mainamount = (TextView)itemView.findViewById(R.id.tv_mainamount);
           iv_favourite = (ImageView)itemView.findViewById(R.id.iv_favourite);
           tv_btnfinalprice = (TextView)itemView.findViewById(R.id.tv_btnfinalprice);
        }
    }
}
