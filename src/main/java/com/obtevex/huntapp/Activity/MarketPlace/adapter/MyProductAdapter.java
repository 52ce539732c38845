/*
 * Binds product rows in one of two modes. When the product list given to the constructor is
 * non-null, rows come from it and offer edit, delete and detail navigation. Otherwise rows come
 * from the wishlist list, where each entry wraps its product in getProductId and the edit and
 * delete icons are hidden. getItemCount uses the same null check, so the row count and the binding
 * always index the same list. The delete icon opens a dialog whose two choices call either the
 * delete or the out-of-stock endpoint with a bearer token from preferences, and a non-null body
 * closes the host activity.
 */
package com.obtevex.huntapp.Activity.MarketPlace.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.MarketPlace.activity.AddProduct_Activity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.Product_Detail_Activity;
import com.obtevex.huntapp.Models.MyProductResponse;
import com.obtevex.huntapp.Models.MywishlistResponse;
import com.obtevex.huntapp.Models.UpdateProductResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProductAdapter extends RecyclerView.Adapter<MyProductAdapter.ViewHolder>{

    private Activity activity;
    /**
     * Products shown when non-null; null switches every row to wishlist mode.
     */
    List<MyProductResponse>map_list;
    /**
     * Read only when map_list is null, and must then be non-null because getItemCount calls size
     * on it.
     */
    List<MywishlistResponse.AllWishListByUserId> wishlistdata;
    /**
     * Assigned in onCreateViewHolder rather than the constructor, so the delete and out-of-stock
     * calls rely on at least one holder having been created.
     */
    ApiInterface apiInterface;
    public MyProductAdapter(Activity activity, List<MyProductResponse> map_list, List<MywishlistResponse.AllWishListByUserId> wishlistData) {
        this.activity = activity;
        this.map_list = map_list;
        this.wishlistdata = wishlistData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_product, parent, false);
        // Rebuilt each time a holder is created; the field keeps the latest one, and later click
        // handlers use that.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Must match the null check in getItemCount, or position would index a list of a different
        // size.
        if(map_list!=null){
            // The same stored name is written to every row's seller field.
            String name = PrefUtils.getPref(activity, "name");

            // Only the first image is shown. A product with an empty image list loads nothing.
            Glide.with(activity).load(map_list.get(position).getImages().isEmpty() ? null : map_list.get(position).getImages().get(0).toString())
                    .into(holder.iv_logo);


            holder.tv_title.setText(map_list.get(position).getTitle());

            // Currency string resource followed by CommandMethod.calculate of the price text and
            // the discount.
            holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs)
                    +
                    CommandMethod.calculate(map_list.get(position).getPrice().toString(),
                            map_list.get(position).getDiscount()));
            // Undiscounted price, shown without the currency prefix.
            holder.tv_mainamount.setText(map_list.get(position).getPrice().toString());
            holder.tv_sellername.setText(name);

            // position is captured at bind time, so the click acts on whatever item sits at that
            // index when it is tapped.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    opendeleteproduct_popup(map_list.get(position).getId());

                }
            });

            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The product id travels under the key id.
                    activity.startActivity(new Intent(activity, AddProduct_Activity.class)
                    .putExtra("id",map_list.get(position).getId()));
                }
            });

            holder.card_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Product_Detail_Activity reads the id under the key productid.
                    activity.startActivity(new Intent(activity, Product_Detail_Activity.class)
                            .putExtra("productid",map_list.get(position).getId()));
                }
            });


        }else {

            // Every field in this branch is read through the product that the wishlist entry
            // wraps.
            Glide.with(activity).load(wishlistdata.get(position).getProductId().getImages().isEmpty() ? null : wishlistdata.get(position).getProductId().getImages().get(0).toString())
                    .into(holder.iv_logo);

            holder.tv_title.setText(wishlistdata.get(position).getProductId().getTitle());

            holder.tv_discountamount.setText(activity.getResources().getString(R.string.Rs)
                    +
                    CommandMethod.calculate(wishlistdata.get(position).getProductId().getPrice().toString(),
                            wishlistdata.get(position).getProductId().getDiscount()));
            // Raw price without currency, matching the product branch.
            holder.tv_mainamount.setText(wishlistdata.get(position).getProductId().getPrice().toString());

            // Edit and delete act on the wrapped product's id rather than the wishlist entry, so
            // they are hidden on wishlist rows.
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_edit.setVisibility(View.GONE);
            // The listeners are attached but do nothing visible while the icons stay GONE.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    opendeleteproduct_popup(wishlistdata.get(position).getProductId().getId());

                }
            });

            holder.iv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, AddProduct_Activity.class)
                            .putExtra("id",wishlistdata.get(position).getProductId().getId()));
                }
            });

            holder.card_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, Product_Detail_Activity.class)
                            .putExtra("productid",wishlistdata.get(position).getProductId().getId()));
                }
            });
        }


    }

    /**
     * Builds the confirmation dialog. Each choice enqueues its request before dismissing, so the
     * dialog closes at once and the outcome is reported by the request's callback.
     */
    private void opendeleteproduct_popup(String id) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Inflated with no parent; the size is applied to the window after show.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_deleteproduct, null);

        LinearLayout line_yes = (LinearLayout)view.findViewById(R.id.line_yes);
        LinearLayout line_outofstock = (LinearLayout)view.findViewById(R.id.line_outofstock);
        ImageView iv_cancel = (ImageView)view.findViewById(R.id.iv_cancel);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Yes deletes the product outright.
        line_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteapi(id);
                dialog.dismiss();
            }
        });

        // The alternative to deleting: marks the same id as out of stock.
        line_outofstock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outofstockapi(id);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        // Passing true here also makes the dialog cancelable again, overriding the
        // setCancelable(false) call above.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // Wrap-content size and a transparent window background, so only the inflated layout
        // itself is drawn.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transperant)));
    }

    /**
     * Shows progress, sends the id with the bearer token, and hides progress on every outcome.
     * Only a non-null body shows the server's text and leaves the screen, so an error response
     * just removes the progress dialog.
     */
    private void deleteapi(String id) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        apiInterface.deleteproduct("Bearer " + token, id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommandMethod.hideProgressDialog(activity);
                String s = response.body();
                if (s!= null) {
                Toast.makeText(activity,s.toString(),Toast.LENGTH_SHORT).show();
                    // Leaves the host screen instead of removing the row from the list.
                    activity.onBackPressed();
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }

    /**
     * Same flow as deleteapi, but on a non-null body the toast text is fixed and no field of the
     * body is read.
     */
    private void outofstockapi(String id) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        apiInterface.outofstock("Bearer " + token, id).enqueue(new Callback<UpdateProductResponse>() {
            @Override
            public void onResponse(Call<UpdateProductResponse> call, Response<UpdateProductResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                UpdateProductResponse s = response.body();
                if (s!= null) {
                    Toast.makeText(activity,"Product Updated Successfully",Toast.LENGTH_SHORT).show();
                    activity.onBackPressed();
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Call<UpdateProductResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // When map_list is null, wishlistdata decides the count, so one of the two lists must
        // always be non-null.
        return map_list != null ? map_list.size() : wishlistdata.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        MaterialCardView card_main;
        TextView tv_title,tv_discountamount,tv_mainamount,tv_sellername;
        ImageView iv_edit,iv_delete;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_logo = (ImageView)itemView.findViewById(R.id.iv_logo);
            card_main = (MaterialCardView)itemView.findViewById(R.id.card_main);
            iv_edit = (ImageView)itemView.findViewById(R.id.iv_edit);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_discountamount = (TextView)itemView.findViewById(R.id.tv_discountamount);
            tv_mainamount = (TextView)itemView.findViewById(R.id.tv_mainamount);
            tv_sellername = (TextView)itemView.findViewById(R.id.tv_sellername);
            iv_delete = (ImageView)itemView.findViewById(R.id.iv_delete);
        }
    }
}
