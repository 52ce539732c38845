/*
 * Lists new products. Each bind resets the favourite icons to the not-added state and sends a
 * seller-info request. The product's image, title, prices and runs are written only in that
 * request's callback, and the seller name and picture are written only when its body is non-null.
 * On failure the callback calls onResponse with an empty body, so the product fields still appear.
 * The favourite icons swap as soon as they are tapped and call the CommandMethod wishlist helpers
 * with the stored user id.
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
import com.obtevex.huntapp.Models.NewProductListResponse;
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

public class NewAdapter extends RecyclerView.Adapter<NewAdapter.ViewHolder>{
    private Activity activity;
    List<NewProductListResponse.NewProduct>map_list;
    /**
     * Created in onCreateViewHolder. The wishlist helpers and getsellerdetail use whichever
     * instance was created last.
     */
    ApiInterface apiInterface;
    public NewAdapter(Activity activity, List<NewProductListResponse.NewProduct> map_list) {
        this.activity = activity;
        this.map_list = map_list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular_product, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Product fields are not written here, so until the callback runs a recycled holder still
        // shows the previous row's text and images.
        getsellerdetail(map_list.get(position).getSellerId(),holder,position);
        // Each bind starts from not-added, because the icon state is not stored per product and a
        // rebound row loses earlier taps.
        holder.iv_favourite.setVisibility(View.VISIBLE);
        holder.iv_favourite_added.setVisibility(View.GONE);
        holder.iv_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uid = PrefUtils.getPref(activity, "userid");
                // The icons swap before the request goes out, so the row changes even if the
                // wishlist call fails.
                holder.iv_favourite_added.setVisibility(View.VISIBLE);
                holder.iv_favourite.setVisibility(View.GONE);
                CommandMethod.addproducttowishlistapi(map_list.get(position).getId().toString(),uid,activity,apiInterface);

            }
        });
        holder.iv_favourite_added.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uid = PrefUtils.getPref(activity, "userid");
                holder.iv_favourite_added.setVisibility(View.GONE);
                holder.iv_favourite.setVisibility(View.VISIBLE);
                CommandMethod.removeproducttowishlistapi(map_list.get(position).getId().toString(),uid,activity,apiInterface);
            }
        });

        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Product_Detail_Activity reads the id under the key productid.
                activity.startActivity(new Intent(activity, Product_Detail_Activity.class).putExtra("productid",map_list.get(position).getId()));
            }
        });
    }

    /**
     * The product fields are written once the lookup answers; the seller's name and picture only
     * when the seller response body is non-null. The holder and position are captured, so a
     * late response is dropped when its holder has since been rebound to another row.
     */
    private void getsellerdetail(String sellerId,ViewHolder holder, int position) {
        String token = PrefUtils.getPref(activity, "token");

        apiInterface.getsellerinfo("Bearer " +token,sellerId).enqueue(new Callback<SellerInformationResponse>() {
            @Override
            public void onResponse(Call<SellerInformationResponse> call, Response<SellerInformationResponse> response) {

                // The finishing and destroyed checks keep the callback from touching a closing
                // activity, where Glide refuses to start loads.
                if (activity.isFinishing() || activity.isDestroyed() || holder.getAdapterPosition() != position) {
                    return;
                }
                SellerInformationResponse sellerresponse = response.body();

                    // Only the first image is used; an empty image list loads null.
                    Glide.with(activity).load(map_list.get(position).getImages().isEmpty() ? null : map_list.get(position).getImages().get(0).toString())
                            .into(holder.iv_logo);

                    holder.tv_title.setText(map_list.get(position).getTitle());

                    // With zero discount, only the raw price is shown, with currency; for example,
                    // price 500 shows the currency string followed by 500. The discount label and
                    // the original-price view are hidden.
                    if (map_list.get(position).getDiscount() == 0) {

                        holder.tv_discount.setVisibility(View.GONE);
                        holder.tv_mainamount.setVisibility(View.GONE);
                        holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + "" + map_list.get(position).getPrice().toString());
                    } else {

                        holder.tv_discount.setVisibility(View.VISIBLE);
                        // The label reads the currency string, the discount value and then "off";
                        // for example, discount 50 gives currency + 50 off.
                        holder.tv_discount.setText(activity.getResources().getString(R.string.Rs) + map_list.get(position).getDiscount().toString() + " off");
                        holder.tv_mainamount.setVisibility(View.VISIBLE);
                        holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + "" + CommandMethod.calculate(map_list.get(position).getPrice().toString(),
                                map_list.get(position).getDiscount()));
                        // Original price shown without currency next to the computed discounted
                        // amount.
                        holder.tv_mainamount.setText(map_list.get(position).getPrice().toString());

                    }

                    holder.tv_btnfinalprice.setText(map_list.get(position).getRuns().toString() + " Runs");
                    // With an empty body the seller views keep whatever the recycled row last
                    // showed.
                    if (sellerresponse != null) {
                        holder.tv_sellername.setText(""+sellerresponse.getSellerName());
                        Glide.with(activity).load(sellerresponse.getSellerProfile()).into(holder.iv_sellerimg);
                    }

            }

            @Override
            public void onFailure(Call<SellerInformationResponse> call, Throwable t) {
                Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()) );
                // Replays the success path with a null body, so the product fields are written
                // even when the seller lookup fails.
                onResponse(call, Response.success((SellerInformationResponse) null));
                call.cancel();
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check, so the list given to the constructor must be non-null.
        return map_list.size();
    }

    /**
     * Looks up the row's views once per inflated layout; the favourite and added icons are two
     * separate views, and the adapter toggles which one is visible.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        LinearLayout card_main;
        TextView tv_discount,tv_title,tv_discountamount,tv_mainamount,tv_sellername;
        ImageView iv_favourite,iv_favourite_added;
        TextView tv_btnfinalprice;
        CircleImageView iv_sellerimg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_logo = (ImageView)itemView.findViewById(R.id.iv_logo);
            card_main = (LinearLayout)itemView.findViewById(R.id.card_main);
            tv_discount = (TextView)itemView.findViewById(R.id.tv_discount);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_discountamount = (TextView)itemView.findViewById(R.id.tv_discountamount);
            tv_mainamount = (TextView)itemView.findViewById(R.id.tv_mainamount);
            tv_sellername = (TextView)itemView.findViewById(R.id.tv_sellername);
            iv_favourite = (ImageView)itemView.findViewById(R.id.iv_favourite);
            iv_favourite_added = (ImageView)itemView.findViewById(R.id.iv_favourite_added);
            tv_btnfinalprice = (TextView)itemView.findViewById(R.id.tv_btnfinalprice);
            iv_sellerimg = (CircleImageView)itemView.findViewById(R.id.iv_sellerimg);
        }
    }

}
