/*
 * Shows product cards in item_popular_product rows, fed by one of two lists: trending products, or
 * similar products for Product_Detail_Activity. Each constructor sets only its own list and leaves
 * the other null, so every method checks which one is present. Binding wires the card click to
 * open the detail screen with a "productid" extra. It also wires the two heart icons to flip
 * locally and then call CommandMethod's add or remove wishlist API with the stored "userid".
 * Title, price, image and seller are written only in the callback of an asynchronous seller
 * lookup, which uses the apiInterface created in onCreateViewHolder.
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
import com.obtevex.huntapp.Models.ProductByCategoryResponse;
import com.obtevex.huntapp.Models.SellerInformationResponse;
import com.obtevex.huntapp.Models.TrendingProductResponse;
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

public class TrendingAdapter extends RecyclerView.Adapter<TrendingAdapter.ViewHolder> {
    /**
     * Used as the Context for Glide, preferences and string resources, and to start the detail
     * screen.
     */
    private Activity activity;
    /**
     * Stays null until the first onCreateViewHolder, and every bind and wishlist call goes through
     * it.
     */
    ApiInterface apiInterface;
    /**
     * Set only by the Product_Detail_Activity constructor; null in trending mode.
     */
    private List<ProductByCategoryResponse.Product> map_listsuggestion;
    /**
     * Set only by the general constructor; null in suggestion mode.
     */
    private List<TrendingProductResponse.NewProduct> map_list;

    public TrendingAdapter(Activity activity, List<TrendingProductResponse.NewProduct> map_list) {
        this.activity = activity;
        this.map_list = map_list;
    }

    /**
     * The parameter type means the suggestion mode can only be built from the product detail
     * screen.
     */
    public TrendingAdapter(Product_Detail_Activity activity, List<ProductByCategoryResponse.Product> map_list_similar) {
        this.activity = activity;
        this.map_listsuggestion = map_list_similar;
    }

    @NonNull
    @Override
    public TrendingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular_product, parent, false);
        // A new client interface is made for each created holder and overwrites the shared field;
        // all later calls use the latest one.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new TrendingAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TrendingAdapter.ViewHolder holder, int position) {


        // Every bind starts with the empty heart, which clears a filled heart left on a reused
        // holder by an earlier tap.
        holder.iv_favourite.setVisibility(View.VISIBLE);
        holder.iv_favourite_added.setVisibility(View.GONE);
        if (map_list != null) {
            // The card's text and images stay as they are until this lookup's callback runs.
            getsellerdetail(map_list.get(position).getSellerId(), holder, position);
            holder.card_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click uses the position captured at bind time to pick the product id.
                    activity.startActivity(new Intent(activity, Product_Detail_Activity.class).putExtra("productid", map_list.get(position).getId()));
                }
            });

            holder.iv_favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The icons swap before the request is sent, so the tap shows at once without
                    // waiting for the server.
                    holder.iv_favourite_added.setVisibility(View.VISIBLE);
                    holder.iv_favourite.setVisibility(View.GONE);
                    call_addto_wishlist(map_list.get(position).getId());

                }
            });
            holder.iv_favourite_added.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    holder.iv_favourite_added.setVisibility(View.GONE);
                    holder.iv_favourite.setVisibility(View.VISIBLE);
                    call_removeto_wishlist(map_list.get(position).getId());

                }
            });

        }
        // Mirrors the trending branch, reading ids from the suggestion list instead.
        if (map_listsuggestion != null) {
            getsellerdetail(map_listsuggestion.get(position).getSellerId(), holder, position);
            holder.card_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, Product_Detail_Activity.class).putExtra("productid", map_listsuggestion.get(position).getId()));
                }
            });

            holder.iv_favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    holder.iv_favourite_added.setVisibility(View.VISIBLE);
                    holder.iv_favourite.setVisibility(View.GONE);
                    call_addto_wishlist(map_listsuggestion.get(position).getId());

                }
            });
            holder.iv_favourite_added.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    holder.iv_favourite_added.setVisibility(View.GONE);
                    holder.iv_favourite.setVisibility(View.VISIBLE);
                    call_removeto_wishlist(map_listsuggestion.get(position).getId());

                }
            });

        }
    }

    /**
     * The user id is read from preferences on every tap, not cached in the adapter.
     */
    private void call_addto_wishlist(String id) {
        String userid = PrefUtils.getPref(activity, "userid");
        CommandMethod.addproducttowishlistapi(id, userid, activity, apiInterface);
    }

    private void call_removeto_wishlist(String id) {
        String userid = PrefUtils.getPref(activity, "userid");
        CommandMethod.removeproducttowishlistapi(id, userid, activity, apiInterface);
    }

    // Product views are filled in only once the seller lookup has answered
    private void getsellerdetail(String seller_id, ViewHolder holder, final int position) {

        // The stored token is sent as an HTTP Authorization-style value in the form "Bearer
        // <token>".
        String auth_token = PrefUtils.getPref(activity, "token");
        String token = "Bearer " + auth_token;
        // The callback writes into the holder and position captured when it was sent. A response
        // that arrives after the holder was reused for another row is ignored.
        apiInterface.getsellerinfo(token, seller_id).enqueue(new Callback<SellerInformationResponse>() {
            @Override
            public void onResponse(Call<SellerInformationResponse> call, Response<SellerInformationResponse> response) {
                // Retrofit returns a null body for non-2xx responses, and the null Response built
                // in onFailure also has one; both reach the null checks below.
                SellerInformationResponse valueresponse = response.body();
                // getAdapterPosition also returns NO_POSITION (-1) while the layout is pending or
                // after removal, so the update is skipped then too.
                if (holder.getAdapterPosition() != position) return;


                    if (map_list != null) {
                        // Only the first image is loaded, and only when the image list is not
                        // empty.
                        if (!map_list.get(position).getImages().isEmpty())
                            Glide.with(activity).load(map_list.get(position).getImages().get(0).toString()).into(holder.iv_logo);
                        holder.tv_title.setText(map_list.get(position).getTitle());
                        // For a discount of 0, only the plain price is shown, prefixed with the Rs
                        // string. Otherwise, for a price of 500 and a discount of 50, tv_discount
                        // shows the Rs string followed by "50 off", and tv_mainamount shows "500".
                        // tv_discountamount shows the Rs string followed by
                        // CommandMethod.calculate("500", 50).
                        if (map_list.get(position).getDiscount() == 0) {
                            holder.tv_discount.setVisibility(View.GONE);
                            holder.tv_mainamount.setVisibility(View.GONE);
                            holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + map_list.get(position).getPrice().toString());
                        } else {
                            holder.tv_discount.setText(activity.getResources().getString(R.string.Rs) + map_list.get(position).getDiscount().toString() + " off");
                            holder.tv_discount.setVisibility(View.VISIBLE);
                            holder.tv_mainamount.setVisibility(View.VISIBLE);
                            holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + CommandMethod.calculate(map_list.get(position).getPrice().toString(), map_list.get(position).getDiscount()));
                            holder.tv_mainamount.setText(map_list.get(position).getPrice().toString());

                        }

                        // Shows the product's runs value followed by " Runs".
                        holder.tv_btnfinalprice.setText(map_list.get(position).getRuns().toString() + " Runs");


                        // With a null body, the seller name and image are left as they were, while
                        // the product fields above are still written.
                        if (valueresponse != null) {
                            holder.tv_sellername.setText("" + valueresponse.getSellerName());
                            Glide.with(activity).load(valueresponse.getSellerProfile()).into(holder.iv_sellerimg);
                        }

                    }
                    // Same filling as the trending branch, driven by the suggestion list.
                    if (map_listsuggestion != null) {

                        if (!map_listsuggestion.get(position).getImages().isEmpty())
                            Glide.with(activity).load(map_listsuggestion.get(position).getImages().get(0).toString()).into(holder.iv_logo);
                        holder.tv_title.setText(map_listsuggestion.get(position).getTitle());
                        if (map_listsuggestion.get(position).getDiscount() == 0) {
                            holder.tv_discount.setVisibility(View.GONE);
                            holder.tv_mainamount.setVisibility(View.GONE);
                            holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + map_listsuggestion.get(position).getPrice().toString());
                        } else {
                            holder.tv_discount.setText(activity.getResources().getString(R.string.Rs) + map_listsuggestion.get(position).getDiscount().toString() + " off");
                            holder.tv_discount.setVisibility(View.VISIBLE);
                            holder.tv_mainamount.setVisibility(View.VISIBLE);
                            holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + CommandMethod.calculate(map_listsuggestion.get(position).getPrice().toString(), map_listsuggestion.get(position).getDiscount()));
                            holder.tv_mainamount.setText(map_listsuggestion.get(position).getPrice().toString());

                        }

                        holder.tv_btnfinalprice.setText(map_listsuggestion.get(position).getRuns().toString() + " Runs");


                        if (valueresponse != null) {
                            holder.tv_sellername.setText("" + valueresponse.getSellerName());
                            Glide.with(activity).load(valueresponse.getSellerProfile()).into(holder.iv_sellerimg);
                        }

                    }


            }

            @Override
            public void onFailure(Call<SellerInformationResponse> call, Throwable t) {
                // A failed lookup is logged and the row is filled without the seller.
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                // Routing through onResponse keeps a single fill path, so the position check there
                // applies to failures as well.
                onResponse(call, Response.success((SellerInformationResponse) null));
                call.cancel();
            }
        });
    }


    @Override
    public int getItemCount() {
        // The suggestion list's size is used whenever the trending list is null.
        return map_list == null ?map_listsuggestion.size(): map_list.size();
    }

    /**
     * Holds the views found once in item_popular_product so that binds and late callbacks can
     * write to them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        TextView tv_title, tv_discountamount, tv_discount, tv_mainamount, tv_sellername, tv_btnfinalprice;
        LinearLayout card_main;
        ImageView iv_favourite,iv_favourite_added;
        CircleImageView iv_sellerimg;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_logo = itemView.findViewById(R.id.iv_logo);
            card_main = itemView.findViewById(R.id.card_main);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_discountamount = itemView.findViewById(R.id.tv_discountamount);
            tv_btnfinalprice = itemView.findViewById(R.id.tv_btnfinalprice);
            tv_mainamount = itemView.findViewById(R.id.tv_mainamount);
            tv_sellername = itemView.findViewById(R.id.tv_sellername);
            iv_favourite = itemView.findViewById(R.id.iv_favourite);
            iv_sellerimg = itemView.findViewById(R.id.iv_sellerimg);
            iv_favourite_added = itemView.findViewById(R.id.iv_favourite_added);
        }
    }
}
