/*
 * Shows one product list chosen by the "category" intent extra. Four fixed keys pick the new,
 * popular, own-product or wishlist feed, and any other value becomes both the header text and the
 * category sent to the server. Each loader reads the bearer token from preferences and queues an
 * asynchronous Retrofit call. Only when the returned list is non-empty does it install a fresh
 * adapter and layout manager on the single RecyclerView. A filter sheet keeps its stock and sort
 * choices in activity fields and re-requests the category with them, so each non-empty filtered
 * result replaces the shown list.
 */
package com.obtevex.huntapp.Activity.MarketPlace.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.MarketPlace.adapter.MyProductAdapter;
import com.obtevex.huntapp.Activity.MarketPlace.adapter.NewAdapter;
import com.obtevex.huntapp.Activity.MarketPlace.adapter.PopularAdapter;
import com.obtevex.huntapp.Activity.MarketPlace.adapter.WishlistAdapter;
import com.obtevex.huntapp.Models.MyProductResponse;
import com.obtevex.huntapp.Models.MywishlistResponse;
import com.obtevex.huntapp.Models.NewProductListResponse;
import com.obtevex.huntapp.Models.PopularProduct;
import com.obtevex.huntapp.Models.ProductByCategoryResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllProductListActivity extends AppCompatActivity {
    RecyclerView rec_porductlist;
    TextView tv_header;
    ImageView iv_back, iv_filter;
    /**
     * Raw intent extra, matched without regard to case in getproductlist. The category and filter
     * loads send it unchanged as the category parameter.
     */
    String category;
    ApiInterface apiInterface;


    /**
     * Set by the verified box but read by no request.
     */
    String verify;
    /**
     * Stock value sent by getproductfilter, either "true" or "". It stays null until the box is
     * first toggled, which is why the sheet restores it with "true".equals.
     */
    String outofstock;
    /**
     * pricehightolow holds whichever sort was chosen last, "highToLow" or "lowToHigh". It starts
     * as "", so a stock filter applied before any sort sends an empty sort value.
     */
    String pricelowtohigh, pricehightolow = "";
    /**
     * Replaced by the category and filter loads. The popular loader builds its own local adapter
     * instead.
     */
    PopularAdapter popularAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_product_list);
        // Read before initializedwidget because getproductlist needs it straight away.
        category = getIntent().getStringExtra("category");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget();
    }

    /**
     * Binds the views, starts the initial load and wires the filter sheet. Each filter choice
     * calls getproductfilter and then dismisses the sheet.
     */
    private void initializedwidget() {
        iv_filter = findViewById(R.id.iv_filter);
        rec_porductlist = findViewById(R.id.rec_porductlist);
        tv_header = findViewById(R.id.tv_header);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        // The first list loads as soon as the views are bound, before any filter has been set.
        getproductlist();
        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new sheet and new views are inflated on each tap, so only the stock box is
                // restored from its field. The activity fields carry over, so the last chosen sort and
                // stock values are reused by the next filter request.
                View view1 = getLayoutInflater().inflate(R.layout.filter_popup, null);
                BottomSheetDialog dialog = new BottomSheetDialog(AllProductListActivity.this);
                CheckBox ck_verified = view1.findViewById(R.id.ck_verified);
                CheckBox ck_outofstock = view1.findViewById(R.id.ck_outofstock);
                LinearLayout line_pricelowtohigh = view1.findViewById(R.id.line_pricelowtohigh);
                LinearLayout pricehightolow1 = view1.findViewById(R.id.pricehightolow);
                // Toggling this box reloads with the stored stock and sort values and closes the
                // sheet.
                ck_verified.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            verify = "";
                        } else {
                            verify = "";
                        }
                        getproductfilter(outofstock, pricehightolow);
                        dialog.dismiss();
                    }
                });
                // A checked box sends "true" and an unchecked box sends "" as the stock parameter.
                ck_outofstock.setChecked("true".equals(outofstock));
                // The listener is attached after setChecked, so restoring the saved state when the
                // sheet opens does not fire a reload.
                ck_outofstock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            outofstock = "true";
                        } else {
                            outofstock = "";
                        }
                        getproductfilter(outofstock, pricehightolow);
                        dialog.dismiss();
                    }
                });
                // Each sort row keeps the current stock value. For example, after checking the
                // stock box, tapping this row requests outofstock "true" with sort "highToLow".
                pricehightolow1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pricehightolow = "highToLow";
                        getproductfilter(outofstock, pricehightolow);
                        dialog.dismiss();

                    }
                });
                line_pricelowtohigh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pricehightolow = "lowToHigh";
                        getproductfilter(outofstock, pricehightolow);
                        dialog.dismiss();

                    }
                });
                dialog.setContentView(view1);
                dialog.getDismissWithAnimation();
                dialog.show();
            }
        });
    }

    /**
     * Picks the loader and the header text. Matching ignores case, so "NEW" and "new" both open
     * the new feed. Any unmatched value, such as a category name, falls through to the category
     * load.
     */
    private void getproductlist() {
        if (category.equalsIgnoreCase("new")) {
            tv_header.setText("New");
            new_product_list();
        } else if (category.equalsIgnoreCase("popular")) {
            tv_header.setText("Popular");
            popular_product_list();
        } else if (category.equalsIgnoreCase("myproduct")) {
            tv_header.setText("My Products");
            my_product_list();
        } else if (category.equalsIgnoreCase("wish")) {
            tv_header.setText("WishList");
            my_wish_list();
        } else {
            tv_header.setText(category);
            individual_category_product();
        }
    }

    /**
     * Wishlist load. Unlike the other loaders it shows no progress dialog, and it lays the items
     * out in one horizontal row. An empty or missing body leaves the list unchanged.
     */
    private void my_wish_list() {
        String token = PrefUtils.getPref(this, "token");
        String userid = PrefUtils.getPref(this, "userid");
        Call<MywishlistResponse> call = apiInterface.mywishlist("Bearer " + token, userid);
        call.enqueue(new Callback<MywishlistResponse>() {
            @Override
            public void onResponse(Call<MywishlistResponse> call, Response<MywishlistResponse> response) {

                MywishlistResponse mywishlistResponse = response.body();
                if (mywishlistResponse != null) {
                    if (mywishlistResponse.getAllWishListByUserId().size() > 0) {
                        Log.e("onResponse: ", "" + mywishlistResponse.getAllWishListByUserId().size());
                        WishlistAdapter wishlistAdapter = new WishlistAdapter(AllProductListActivity.this, mywishlistResponse.getAllWishListByUserId());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllProductListActivity.this, RecyclerView.HORIZONTAL, false);
                        rec_porductlist.setAdapter(wishlistAdapter);
                        rec_porductlist.setLayoutManager(linearLayoutManager);
                    }
                }
            }

            @Override
            public void onFailure(Call<MywishlistResponse> call, Throwable t) {
                Log.e("onResponse: ", "" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Loads the user's own products by token and user id and shows them in a two-column vertical
     * grid.
     */
    private void my_product_list() {
        CommandMethod.showProgressDialog(this);
        String token = PrefUtils.getPref(this, "token");
        String userid = PrefUtils.getPref(this, "userid");
        Call<List<MyProductResponse>> call = apiInterface.myproductlist("Bearer " + token, userid);
        call.enqueue(new Callback<List<MyProductResponse>>() {
            @Override
            public void onResponse(Call<List<MyProductResponse>> call, Response<List<MyProductResponse>> response) {
                // The dialog is hidden first in both callbacks, so it closes on a reply and on a
                // failure alike.
                CommandMethod.hideProgressDialog(AllProductListActivity.this);
                List<MyProductResponse> myProductList = response.body();
                // Retrofit gives a null body for a non-success response. Either that or an empty
                // list leaves the RecyclerView without a new adapter.
                if (myProductList != null) {
                    if (myProductList.size() > 0) {
                        MyProductAdapter myProductAdapter = new MyProductAdapter(AllProductListActivity.this, myProductList,null);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllProductListActivity.this, RecyclerView.VERTICAL, false);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(AllProductListActivity.this, 2, GridLayoutManager.VERTICAL, false);
                        rec_porductlist.setAdapter(myProductAdapter);
                        rec_porductlist.setLayoutManager(gridLayoutManager);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<MyProductResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(AllProductListActivity.this);
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
                call.cancel();
            }
        });
    }

    /**
     * Popular feed shown in a single horizontal row, using a local adapter rather than the field.
     */
    private void popular_product_list() {
        CommandMethod.showProgressDialog(this);
        String token = PrefUtils.getPref(this, "token");
        Call<PopularProduct> call = apiInterface.getpopularproduct("Bearer " + token);
        call.enqueue(new Callback<PopularProduct>() {
            @Override
            public void onResponse(Call<PopularProduct> call, Response<PopularProduct> response) {
                CommandMethod.hideProgressDialog(AllProductListActivity.this);
                PopularProduct popularProduct = response.body();
                if (popularProduct != null) {
                    if (popularProduct.getPopularProducts().size() > 0) {
                        PopularAdapter popularAdapter = new PopularAdapter((Activity) AllProductListActivity.this, popularProduct.getPopularProducts());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllProductListActivity.this, RecyclerView.HORIZONTAL, false);
                        rec_porductlist.setAdapter(popularAdapter);
                        rec_porductlist.setLayoutManager(linearLayoutManager);
                    }
                }
            }

            @Override
            public void onFailure(Call<PopularProduct> call, Throwable t) {
                CommandMethod.hideProgressDialog(AllProductListActivity.this);
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
                call.cancel();
            }
        });
    }

    /**
     * New products shown in a two-column vertical grid.
     */
    private void new_product_list() {
        CommandMethod.showProgressDialog(this);
        String token = PrefUtils.getPref(this, "token");
        Call<NewProductListResponse> call = apiInterface.getnewproudct("Bearer " + token);
        call.enqueue(new Callback<NewProductListResponse>() {
            @Override
            public void onResponse(Call<NewProductListResponse> call, Response<NewProductListResponse> response) {
                CommandMethod.hideProgressDialog(AllProductListActivity.this);
                NewProductListResponse newProductList = response.body();
                if (newProductList != null) {
                    if (newProductList.getNewProducts().size() > 0) {
                        NewAdapter newAdapter = new NewAdapter(AllProductListActivity.this, newProductList.getNewProducts());
                        rec_porductlist.setAdapter(newAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(AllProductListActivity.this, 2, GridLayoutManager.VERTICAL, false);
                        rec_porductlist.setLayoutManager(gridLayoutManager);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewProductListResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(AllProductListActivity.this);
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
                call.cancel();
            }
        });
    }

    /**
     * Unfiltered category load. Its adapter goes into the popularAdapter field, the same one
     * getproductfilter later replaces.
     */
    private void individual_category_product() {
        CommandMethod.showProgressDialog(this);
        String token = PrefUtils.getPref(this, "token");
        Call<ProductByCategoryResponse> call = apiInterface.getproductbycategory("Bearer " + token, category);
        call.enqueue(new Callback<ProductByCategoryResponse>() {
            @Override
            public void onResponse(Call<ProductByCategoryResponse> call, Response<ProductByCategoryResponse> response) {
                CommandMethod.hideProgressDialog(AllProductListActivity.this);
                ProductByCategoryResponse productByCategoryResponse = response.body();
                if (productByCategoryResponse != null) {
                    if (productByCategoryResponse.getProducts().size() > 0) {
                        popularAdapter = new PopularAdapter(AllProductListActivity.this, productByCategoryResponse.getProducts());
                        rec_porductlist.setAdapter(popularAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(AllProductListActivity.this, 2, GridLayoutManager.VERTICAL, false);
                        rec_porductlist.setLayoutManager(gridLayoutManager);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductByCategoryResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(AllProductListActivity.this);
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
                call.cancel();
            }
        });
    }

    // Loads the first page of 10 products of the category with the chosen filters
    private void getproductfilter(String outofstock, String pricehightolow) {
        CommandMethod.showProgressDialog(this);
        String token = PrefUtils.getPref(this, "token");
        // The category here is the raw intent extra, so filtering from a fixed feed such as "new"
        // sends that key as the category.
        Call<ProductByCategoryResponse> call = apiInterface.getproductfilter("Bearer " + token, category, "10", "1", outofstock, pricehightolow);
        call.enqueue(new Callback<ProductByCategoryResponse>() {
            @Override
            public void onResponse(Call<ProductByCategoryResponse> call, Response<ProductByCategoryResponse> response) {
                CommandMethod.hideProgressDialog(AllProductListActivity.this);
                ProductByCategoryResponse productByCategoryResponse = response.body();
                if (productByCategoryResponse != null) {
                    // An empty filtered result keeps the previous adapter, so the last shown list
                    // stays on screen instead of clearing.
                    if (productByCategoryResponse.getProducts().size() > 0) {
                        popularAdapter = new PopularAdapter(AllProductListActivity.this, productByCategoryResponse.getProducts());
                        rec_porductlist.setAdapter(popularAdapter);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(AllProductListActivity.this, 2, GridLayoutManager.VERTICAL, false);
                        rec_porductlist.setLayoutManager(gridLayoutManager);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductByCategoryResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(AllProductListActivity.this);
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
                call.cancel();
            }
        });
    }
}
