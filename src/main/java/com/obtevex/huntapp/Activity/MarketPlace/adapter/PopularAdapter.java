/*
 * Shows marketplace products in a RecyclerView, fed either by a list of popular products or by a
 * list of products in a category. The constructor that is used fixes the mode string in from, and
 * every later method branches on it to pick the matching list. Binding a row only resets its
 * hearts and starts a seller request; the row's image, title, prices, runs and seller are written
 * from that request's callback. Heart taps send wishlist add or remove calls through CommandMethod
 * with the user id kept in preferences, and a card tap opens the product detail screen with the
 * product id. The Retrofit service is built in onCreateViewHolder, so it exists before any bind or
 * click needs it.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.MarketPlace.activity.AllProductListActivity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.Product_Detail_Activity;
import com.obtevex.huntapp.Models.PopularProduct;
import com.obtevex.huntapp.Models.ProductByCategoryResponse;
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

public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.ViewHolder> {

    /**
     * Serves as the Glide context, the source of string resources and preference reads, and the
     * host that starts the detail screen.
     */
    private Activity activity;
    /**
     * Set only by the first constructor and null in category mode, so only the popular branches
     * may read it.
     */
    List<PopularProduct.Product> popularProductslist;
    /**
     * Set only by the second constructor and null in popular mode, so only the category branches
     * may read it.
     */
    List<ProductByCategoryResponse.Product> Productslist;
    /**
     * Assigned in onCreateViewHolder rather than in a constructor, and replaced each time a view
     * holder is created; the seller and wishlist calls share it.
     */
    ApiInterface apiInterface;
    /**
     * Holds "popular" or "category" and is compared case-insensitively; getItemCount and the card
     * click treat any value other than "popular" as the category mode.
     */
    String from;

    /**
     * Popular mode, which any Activity can host.
     */
    public PopularAdapter(Activity activity, List<PopularProduct.Product> popularProductslist) {
        this.activity = activity;
        this.popularProductslist = popularProductslist;
        from = "popular";
    }

    /**
     * Category mode, which accepts only AllProductListActivity as its host.
     */
    public PopularAdapter(AllProductListActivity activity, List<ProductByCategoryResponse.Product> products) {
        this.activity = activity;
        this.Productslist = products;
        from = "category";

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView adds the row to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular_product, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Title, prices and images are not set here. They are filled in when the seller request
        // answers, whether it succeeds, fails or returns no body.
        holder.iv_favourite.setVisibility(View.VISIBLE);
        holder.iv_favourite_added.setVisibility(View.GONE);
        // The listeners below capture position as it is at bind time, so a tap reads the list
        // entry at that index.
        if (from.equalsIgnoreCase("popular")) {

            // Sends the request with the product's seller id, even though the parameter is named
            // productid.
            getsellerdetail(popularProductslist.get(position).getSellerId(), holder, position);

            // The heart icons flip at once, before the server answers. Every bind resets them to
            // the outline heart, so a recycled row does not keep the last row's heart state.
            holder.iv_favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.iv_favourite_added.setVisibility(View.VISIBLE);
                    holder.iv_favourite.setVisibility(View.GONE);
                    // Passes the product id, not the seller id, to the wishlist call.
                    call_addto_wishlist(popularProductslist.get(position).getId());
                }
            });
            holder.iv_favourite_added.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.iv_favourite_added.setVisibility(View.GONE);
                    holder.iv_favourite.setVisibility(View.VISIBLE);
                    call_removeto_wishlist(popularProductslist.get(position).getId());
                }
            });
        } else if (from.equalsIgnoreCase("category")) {
            getsellerdetail(Productslist.get(position).getSellerId(), holder, position);

            holder.iv_favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.iv_favourite_added.setVisibility(View.VISIBLE);
                    holder.iv_favourite.setVisibility(View.GONE);
                    call_addto_wishlist(Productslist.get(position).getId());
                }
            });
            holder.iv_favourite_added.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.iv_favourite_added.setVisibility(View.GONE);
                    holder.iv_favourite.setVisibility(View.VISIBLE);
                    call_removeto_wishlist(Productslist.get(position).getId());
                }
            });
        }


        // Rebuilt on every bind, so a tap uses the product now bound to this row rather than one
        // from an earlier bind.
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id;
                if (from.equalsIgnoreCase("popular"))
                    id = popularProductslist.get(position).getId();
                else
                    id = Productslist.get(position).getId();

                // The detail screen receives only the product id, under the "productid" extra.
                activity.startActivity(new Intent(activity, Product_Detail_Activity.class).putExtra("productid", id));
            }
        });


    }

    /**
     * Reads the user id from preferences on every tap instead of caching it.
     */
    private void call_addto_wishlist(String productid) {
        CommandMethod.addproducttowishlistapi(productid, PrefUtils.getPref(activity, "userid"), activity, apiInterface);
    }

    private void call_removeto_wishlist(String productid) {
        CommandMethod.removeproducttowishlistapi(productid, PrefUtils.getPref(activity, "userid"), activity, apiInterface);

    }

    /**
     * One network call per bind. A response that arrives after the holder was rebound to another
     * position is ignored.
     */
    private void getsellerdetail(String productid, ViewHolder holder, int post) {
        String token = PrefUtils.getPref(activity, "token");
        // Builds the Authorization value by prefixing the stored token with "Bearer "; the request
        // runs asynchronously, and its callback fills the row later.
        Call<SellerInformationResponse> notificationModelCall = apiInterface.getsellerinfo("Bearer " + token, productid);
        notificationModelCall.enqueue(new Callback<SellerInformationResponse>() {
            @Override
            public void onResponse(Call<SellerInformationResponse> call, Response<SellerInformationResponse> response) {
                if (holder.getAdapterPosition() != post) return;
                // A null body, from an error status or passed in by onFailure below, still fills
                // the product fields; only the seller name and picture are skipped.
                SellerInformationResponse sellerInfo = response.body();
                    if (from.equalsIgnoreCase("popular")) {

                        // Only the first image is loaded; an empty images list loads nothing.
                        Glide.with(activity).load(popularProductslist.get(post).getImages().isEmpty() ? null : popularProductslist.get(post).getImages().get(0).toString()).into(holder.iv_logo);
                        holder.tv_title.setText(popularProductslist.get(post).getTitle());
                        // A zero discount hides the discount label and the struck price, and shows
                        // the plain price. The nonzero branch makes tv_discount visible again.
                        if (popularProductslist.get(post).getDiscount() == 0) {
                            holder.tv_discount.setVisibility(View.GONE);
                            holder.tv_mainamount.setVisibility(View.GONE);
                            holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + popularProductslist.get(post).getPrice().toString());
                        } else {
                            // Example: price 500 with discount 50 puts the Rs string plus "50 off"
                            // in tv_discount and the Rs string plus CommandMethod.calculate of
                            // "500" and 50 in tv_discountamount. The bare "500", with no currency
                            // prefix, goes in tv_mainamount.
                            holder.tv_discount.setText(activity.getResources().getString(R.string.Rs) + popularProductslist.get(post).getDiscount().toString() + " off");
                            holder.tv_discount.setVisibility(View.VISIBLE);
                            holder.tv_mainamount.setVisibility(View.VISIBLE);
                            holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + CommandMethod.calculate(popularProductslist.get(post).getPrice().toString(), popularProductslist.get(post).getDiscount()));
                            holder.tv_mainamount.setText(popularProductslist.get(post).getPrice().toString());
                        }
                        // Shows the runs value on the button, followed by " Runs".
                        holder.tv_btnfinalprice.setText(popularProductslist.get(post).getRuns().toString() + " Runs");

                        if (sellerInfo != null) {
                            holder.tv_sellername.setText("" + sellerInfo.getSellerName());
                            Glide.with(activity).load(sellerInfo.getSellerProfile()).into(holder.iv_sellerimg);
                        }
                    } else if (from.equalsIgnoreCase("category")) {
                        // Fills the row in the same way as the popular branch, but reads from
                        // Productslist.
                        Glide.with(activity).load(Productslist.get(post).getImages().isEmpty() ? null : Productslist.get(post).getImages().get(0).toString()).into(holder.iv_logo);
                        holder.tv_title.setText(Productslist.get(post).getTitle());
                        if (Productslist.get(post).getDiscount() == 0) {
                            holder.tv_discount.setVisibility(View.GONE);
                            holder.tv_mainamount.setVisibility(View.GONE);
                            holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + Productslist.get(post).getPrice().toString());
                        } else {
                            holder.tv_discount.setText(activity.getResources().getString(R.string.Rs) + Productslist.get(post).getDiscount().toString() + " off");
                            holder.tv_discount.setVisibility(View.VISIBLE);
                            holder.tv_mainamount.setVisibility(View.VISIBLE);
                            holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs) + CommandMethod.calculate(Productslist.get(post).getPrice().toString(), Productslist.get(post).getDiscount()));
                            holder.tv_mainamount.setText(Productslist.get(post).getPrice().toString());
                        }
                        holder.tv_btnfinalprice.setText(Productslist.get(post).getRuns().toString() + " Runs");

                        if (sellerInfo != null) {
                            holder.tv_sellername.setText("" + sellerInfo.getSellerName());
                            Glide.with(activity).load(sellerInfo.getSellerProfile()).into(holder.iv_sellerimg);
                        }
                    }
            }

            @Override
            public void onFailure(Call<SellerInformationResponse> call, Throwable t) {
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                // Reuses onResponse with an empty successful response, so a failed seller request
                // still shows the title, prices and image; the stale-position check in onResponse
                // applies here as well.
                onResponse(call, Response.success((SellerInformationResponse) null));
                call.cancel();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Any mode other than "popular" counts the category list.
        if (from.equalsIgnoreCase("popular"))
            return popularProductslist.size();
        else
            return Productslist.size();
    }

    /**
     * Holds one row's views, looked up once when the row is inflated so that binds skip repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo, iv_favourite_added, iv_favourite;
        CircleImageView iv_sellerimg;
        TextView tv_discount;
        LinearLayout card_main;
        TextView tv_title;
        TextView tv_discountamount;
        TextView tv_mainamount;
        TextView tv_btnfinalprice;
        TextView tv_sellername;


        public ViewHolder(View itemView) {
            super(itemView);

            iv_logo = itemView.findViewById(R.id.iv_logo);
            card_main = itemView.findViewById(R.id.card_main);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_discountamount = itemView.findViewById(R.id.tv_discountamount);
            tv_mainamount = itemView.findViewById(R.id.tv_mainamount);
            tv_sellername = itemView.findViewById(R.id.tv_sellername);
            iv_favourite_added = itemView.findViewById(R.id.iv_favourite_added);
            iv_favourite = itemView.findViewById(R.id.iv_favourite);
            iv_sellerimg = itemView.findViewById(R.id.iv_sellerimg);
            tv_btnfinalprice = itemView.findViewById(R.id.tv_btnfinalprice);
        }
    }
}
