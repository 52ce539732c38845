/*
 * Builds the marketplace home screen and fills it from four authenticated Retrofit requests that
 * start together when the view is created. The admin-product reply fills five featured tiles and a
 * banner, and the popular, new and trending replies each fill a horizontal product row or hide it.
 * The category row is built locally, with no network call. The admin callback stores product ids
 * in the productid fields, and click listeners read them later to open the detail screen; until
 * that reply arrives, those fields hold null. The other buttons and links start cart, order,
 * listing or add-product activities, and some of them pass a category string.
 */
package com.obtevex.huntapp.Activity.MarketPlace;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.MarketPlace.activity.AddProduct_Activity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.AllProductListActivity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.CartScreenActivity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.MyOrder_Activity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.Product_Detail_Activity;
import com.obtevex.huntapp.Activity.MarketPlace.adapter.CategoryAdapter;
import com.obtevex.huntapp.Activity.MarketPlace.adapter.NewAdapter;
import com.obtevex.huntapp.Activity.MarketPlace.adapter.PopularAdapter;
import com.obtevex.huntapp.Activity.MarketPlace.adapter.TrendingAdapter;
import com.obtevex.huntapp.Models.AdminProductResponse;
import com.obtevex.huntapp.Models.NewProductListResponse;
import com.obtevex.huntapp.Models.PopularProduct;
import com.obtevex.huntapp.Models.TrendingProductResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that hosts the marketplace landing page; all of its work happens in onCreateView and in
 * the asynchronous callbacks that it starts there.
 */
public class MarketMain_Fragment extends Fragment {
    /**
     * Retrofit service used by all four request methods; it is assigned in onCreateView before any
     * of them runs.
     */
    ApiInterface apiInterface;
    ImageView iv_back;
    ImageView iv_banner;
    LinearLayout line_popular;
    LinearLayout line_new;
    LinearLayout line_trending;
    /**
     * Floating menu entries; each one closes the menu with an animation and starts its own
     * activity.
     */
    FloatingActionButton menu_cart, menu_wish, menu_listproduct, menu_mylisting, menu_transcation;
    TrendingAdapter TrendingAdapter;
    PopularAdapter popularAdapter;
    NewAdapter newAdapter;
    CategoryAdapter categoryAdapter;

    RelativeLayout rel_banner;
    FloatingActionMenu menu;
    LinearLayout line_i1, line_i2, line_i3, line_i4, line_i5;
    ImageView mmiv_1, mmiv_2, mmiv_3, mmiv_4, mmiv_5;
    ImageView iv_cart;

    TextView tv_catshowmore, tv_popularshowmore, tv_newshowmore, tv_trendingshowmore,tv_catname;
    TextView tv_m1, tv_m2, tv_m3, tv_m4, tv_m5;
    TextView tv_dm1, tv_dm2, tv_dm3, tv_dm4, tv_dm5;

    RecyclerView rec_category, rec_trending_product, rec_new_product, rec_popular_product;

    /**
     * Ids indexed by admin priority 1 to 6, written only by the admin callback; the first three
     * tiles and the banner pass productid1, productid2, productid3 and productid6 as the
     * "productid" extra.
     */
    String productid1, productid2, productid3, productid4, productid5, productid6;
    TextView tv_titlebanner, tv_discountbanner;

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments bundle in onCreate, and left null when no bundle was set.
     */
    private String mParam1;
    private String mParam2;

    public MarketMain_Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MarketMain_Fragment.
     */
    public static MarketMain_Fragment newInstance(String param1, String param2) {
        // The strings go into the arguments bundle rather than into fields, because the framework
        // keeps a fragment's arguments across recreation and loses plain fields.
        MarketMain_Fragment fragment = new MarketMain_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_market_main, container, false);
        // Has to come before initializedwidget, because that method starts the requests that call
        // apiInterface.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget(v);
        return v;
    }

    /**
     * Binds every view, hides the banner, enqueues the four requests, wires the click listeners
     * and builds the category row. The requests are asynchronous, so the listeners are in place
     * before any callback writes the productid fields.
     */
    private void initializedwidget(View v) {
        iv_back = v.findViewById(R.id.iv_back);
        mmiv_1 = v.findViewById(R.id.mmiv_1);
        line_i1 = v.findViewById(R.id.line_i1);
        line_i2 = v.findViewById(R.id.line_i2);
        line_i3 = v.findViewById(R.id.line_i3);
        iv_cart = v.findViewById(R.id.iv_cart);
        tv_m1 = v.findViewById(R.id.tv_m1);
        tv_m2 = v.findViewById(R.id.tv_m2);
        tv_m3 = v.findViewById(R.id.tv_m3);
        tv_m4 = v.findViewById(R.id.tv_m4);
        tv_m5 = v.findViewById(R.id.tv_m5);
        tv_dm1 = v.findViewById(R.id.tv_dm1);
        tv_dm2 = v.findViewById(R.id.tv_dm2);
        tv_dm3 = v.findViewById(R.id.tv_dm3);
        tv_dm4 = v.findViewById(R.id.tv_dm4);
        tv_dm5 = v.findViewById(R.id.tv_dm5);
        line_i4 = v.findViewById(R.id.line_i4);
        line_i5 = v.findViewById(R.id.line_i5);
        mmiv_2 = v.findViewById(R.id.mmiv_2);
        mmiv_3 = v.findViewById(R.id.mmiv_3);
        mmiv_4 = v.findViewById(R.id.mmiv_4);
        mmiv_5 = v.findViewById(R.id.mmiv_5);
        menu = v.findViewById(R.id.menu);
        iv_banner = v.findViewById(R.id.iv_banner);
        tv_catshowmore = v.findViewById(R.id.tv_catshowmore);
        tv_popularshowmore = v.findViewById(R.id.tv_popularshowmore);
        tv_newshowmore = v.findViewById(R.id.tv_newshowmore);
        rec_category = v.findViewById(R.id.rec_category);
        rec_trending_product = v.findViewById(R.id.rec_trending_product);
        rec_new_product = v.findViewById(R.id.rec_new_product);
        tv_trendingshowmore = v.findViewById(R.id.tv_trendingshowmore);
        rec_popular_product = v.findViewById(R.id.rec_popular_product);
        menu_wish = v.findViewById(R.id.menu_wish);
        menu_cart = v.findViewById(R.id.menu_cart);
        tv_catname = v.findViewById(R.id.tv_catname);
        menu_transcation = v.findViewById(R.id.menu_transcation);
        menu_mylisting = v.findViewById(R.id.menu_mylisting);
        menu_listproduct = v.findViewById(R.id.menu_listproduct);
        line_popular = v.findViewById(R.id.line_popular);
        line_trending = v.findViewById(R.id.line_trending);
        line_new = v.findViewById(R.id.line_new);
        tv_titlebanner = v.findViewById(R.id.tv_titlebanner);
        tv_discountbanner = v.findViewById(R.id.tv_discountbanner);
        rel_banner = v.findViewById(R.id.rel_banner);

        // The banner stays hidden unless the admin reply holds a priority-6 entry, whose case
        // makes it visible again.
        rel_banner.setVisibility(View.GONE);
        // Only this request shows the progress dialog; the popular, new and trending requests
        // start without one.
        callgetadminproductapi();
        getpopularproduct();
        getnewproduct();
        gettrendingproduct();

        iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CartScreenActivity.class));
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back navigation to the host activity, so this screen closes the way the
                // system back key would close it.
                getActivity().onBackPressed();
            }
        });
        tv_newshowmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category string tells AllProductListActivity which list to show; "new"
                // matches the new-products row shown here.
                startActivity(new Intent(getActivity(), AllProductListActivity.class).
                        putExtra("category", "new"));
            }
        });

        line_i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever productid1 holds when the tap happens, so a tap before the admin
                // reply, or with no priority-1 entry, sends null.
                startActivity(new Intent(getActivity(), Product_Detail_Activity.class).
                        putExtra("productid", productid1));
            }
        });
        line_i2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Product_Detail_Activity.class).
                        putExtra("productid", productid2));
            }
        });
        line_i3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Product_Detail_Activity.class).
                        putExtra("productid", productid3));
            }
        });

        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner opens the product that was stored under priority 6.
                startActivity(new Intent(getActivity(), Product_Detail_Activity.class).
                        putExtra("productid", productid6));
            }
        });
        menu_wish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the menu before starting the activity means it is already collapsed when
                // the user comes back.
                menu.close(true);
                startActivity(new Intent(getActivity(), AllProductListActivity.class).
                        putExtra("category", "wish"));
            }
        });
        menu_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.close(true);
                startActivity(new Intent(getActivity(), CartScreenActivity.class));
            }
        });
        menu_transcation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the activity starts before the menu closes; both happen in the same click,
                // so the menu is collapsed on return either way.
                startActivity(new Intent(getActivity(), MyOrder_Activity.class));

                menu.close(true);

            }
        });
        menu_mylisting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.close(true);
                startActivity(new Intent(getActivity(), AllProductListActivity.class).
                        putExtra("category", "myproduct"));
            }
        });
        menu_listproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.close(true);
                startActivity(new Intent(getActivity(), AddProduct_Activity.class).putExtra("id",""));
            }
        });
        // Fills the category row at once from local lists, independent of the network replies.
        setadapter();
        tv_popularshowmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AllProductListActivity.class).
                        putExtra("category", "popular"));
            }
        });

    }

    /**
     * Fetches the admin-chosen product list with the stored token as a Bearer header. Each entry's
     * priority selects its slot: 1 to 5 are tiles and 6 is the banner.
     */
    private void callgetadminproductapi() {
        CommandMethod.showProgressDialog(getActivity());
        String tokenstr = PrefUtils.getPref(getActivity(), "token");
        Call<List<AdminProductResponse>> call = apiInterface.getadminproduct("Bearer " + tokenstr);
        call.enqueue(new Callback<List<AdminProductResponse>>() {
            @Override
            public void onResponse(Call<List<AdminProductResponse>> call, Response<List<AdminProductResponse>> response) {
                // The dialog is hidden before the body is checked, so it closes for error statuses
                // and empty bodies too.
                CommandMethod.hideProgressDialog(getActivity());
                List<AdminProductResponse> data = response.body();
                // A null body, for example from an error status, leaves every tile at its layout
                // default; so does a reply that lands after the fragment has left its activity.
                if (data != null && isAdded()) {
                    Integer size = data.size();
                    // Entries are processed in list order, and a later entry with the same
                    // priority overwrites an earlier one. For example, [priority 2 id A, priority
                    // 2 id B] leaves tile 2 showing B and productid2 = B.
                    for (int i = 0; i < size; i++) {
                        AdminProductResponse.ProductId productId = data.get(i).getProductId();
                        Integer priortiy = data.get(i).getProductPriority();
                        // An entry missing its priority or its product takes the else branch,
                        // which hides a tile by list position and not by priority.
                        if (priortiy != null && productId != null) {
                            // Only the first image is shown; a product with an empty image list
                            // loads nothing.
                            String images = productId.getImages().isEmpty() ? null : productId.getImages().get(0).toString();
                            String productid = productId.getId().toString();
                            String prodcutname = productId.getTitle();
                            // Label for tiles 1 to 5: the R.string.Rs prefix, then the discount as
                            // returned, then " OFF". A discount of 150 yields prefix + "150 OFF",
                            // and a negative value keeps its minus sign.
                            String discount = getResources().getString(R.string.Rs) + productId.getDiscount() + " OFF";
                            // Priorities outside 1 to 6 match no case, so those entries change
                            // nothing on screen.
                            switch (priortiy) {
                                case 1:
                                    Glide.with(getContext()).load(images).into(mmiv_1);
                                    productid1 = productid;
                                    tv_m1.setText(prodcutname);
                                    tv_dm1.setText(discount);
                                    break;
                                case 2:
                                    Glide.with(getContext()).load(images).into(mmiv_2);
                                    productid2 = productid;
                                    tv_m2.setText(prodcutname);
                                    tv_dm2.setText(discount);
                                    break;
                                case 3:
                                    Glide.with(getContext()).load(images).into(mmiv_3);
                                    productid3 = productid;

                                    tv_m3.setText(prodcutname);
                                    tv_dm3.setText(discount);
                                    break;
                                case 4:
                                    Glide.with(getContext()).load(images).into(mmiv_4);
                                    productid4 = productid;
                                    tv_m4.setText(prodcutname);
                                    tv_dm4.setText(discount);
                                    break;
                                case 5:
                                    Glide.with(getContext()).load(images).into(mmiv_5);
                                    productid5 = productid;
                                    tv_m5.setText(prodcutname);
                                    tv_dm5.setText(discount);
                                    break;
                                case 6:
                                    // The container is shown before the fill is tried, so it stays
                                    // visible even if the try block fails partway.
                                    rel_banner.setVisibility(View.VISIBLE);
                                    try {
                                        Glide.with(getActivity()).load(images).into(iv_banner);
                                        productid6 = productid;
                                        iv_banner.setVisibility(View.VISIBLE);
                                        tv_titlebanner.setText(prodcutname);
                                        // The banner label strips every "-" from the discount
                                        // text, unlike the tiles. A discount of -200 becomes
                                        // prefix + "200 OFF". A null discount throws here and the
                                        // catch below handles it.
                                        tv_discountbanner.setText(getResources().getString(R.string.Rs) + productId.getDiscount().toString().replace("-", "") + " OFF");

                                    } catch (Exception e) {
                                        Log.e("onResponse: ", e.getLocalizedMessage());
                                    }


                                    break;
                            }
                        } else {

                            // The tile hidden here is chosen by index: an incomplete entry at
                            // index 1 hides line_i2, even if another entry with priority 2 has
                            // already filled that tile. Entries at index 5 or later hide nothing.
                            if (i == 0) {
                                line_i1.setVisibility(View.GONE);
                            } else if (i == 1) {
                                line_i2.setVisibility(View.GONE);
                            } else if (i == 2) {
                                line_i3.setVisibility(View.GONE);
                            } else if (i == 3) {
                                line_i4.setVisibility(View.GONE);
                            } else if (i == 4) {
                                line_i5.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<AdminProductResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(getActivity());
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Fetches the popular list without a progress dialog. The section is shown only when the list
     * has at least one item and is hidden for a null body or an empty list.
     */
    private void getpopularproduct() {
        String tokenstr = PrefUtils.getPref(getActivity(), "token");
        Call<PopularProduct> call = apiInterface.getpopularproduct("Bearer " + tokenstr);
        call.enqueue(new Callback<PopularProduct>() {
            @Override
            public void onResponse(Call<PopularProduct> call, Response<PopularProduct> response) {
                PopularProduct data = response.body();
                if (data != null) {
                    if (data.getPopularProducts().size() > 0) {
                        line_popular.setVisibility(View.VISIBLE);
                        // A fresh adapter and layout manager are attached on each reply, which
                        // replaces any earlier contents of the row.
                        popularAdapter = new PopularAdapter(getActivity(), data.getPopularProducts());
                        // The horizontal orientation makes the row scroll sideways, and false
                        // keeps items in list order starting from the left.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                        rec_popular_product.setAdapter(popularAdapter);
                        rec_popular_product.setLayoutManager(linearLayoutManager);
                    } else {
                        line_popular.setVisibility(View.GONE);
                    }
                } else {
                    line_popular.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<PopularProduct> call, Throwable t) {
                // The progress dialog is only ever shown by the admin request, so this call closes
                // that one. The section's visibility stays as the layout sets it.
                CommandMethod.hideProgressDialog(getActivity());
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Same flow as the popular request, driving the new-products section and its NewAdapter.
     */
    private void getnewproduct() {
        String tokenstr = PrefUtils.getPref(getActivity(), "token");
        Call<NewProductListResponse> call = apiInterface.getnewproudct("Bearer " + tokenstr);
        call.enqueue(new Callback<NewProductListResponse>() {
            @Override
            public void onResponse(Call<NewProductListResponse> call, Response<NewProductListResponse> response) {
                NewProductListResponse data = response.body();
                if (data != null) {
                    // An empty list hides the whole section, header and show-more link included,
                    // not just the RecyclerView.
                    if (data.getNewProducts().size() > 0) {
                        line_new.setVisibility(View.VISIBLE);
                        newAdapter = new NewAdapter(getActivity(), data.getNewProducts());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                        rec_new_product.setAdapter(newAdapter);
                        rec_new_product.setLayoutManager(linearLayoutManager);
                    } else {
                        line_new.setVisibility(View.GONE);
                    }
                } else {
                    line_new.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<NewProductListResponse> call, Throwable t) {
                // On failure the new-products section is left at its layout visibility, because
                // only onResponse changes it.
                CommandMethod.hideProgressDialog(getActivity());
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Same flow again for the trending section, which is shown only when its reply has at least
     * one item.
     */
    private void gettrendingproduct() {
        String tokenstr = PrefUtils.getPref(getActivity(), "token");
        Call<TrendingProductResponse> call = apiInterface.getrendingproduct("Bearer " + tokenstr);
        call.enqueue(new Callback<TrendingProductResponse>() {
            @Override
            public void onResponse(Call<TrendingProductResponse> call, Response<TrendingProductResponse> response) {
                TrendingProductResponse data = response.body();
                if (data != null) {
                    // The trending response exposes its items through getNewProducts, and that
                    // list is what feeds TrendingAdapter.
                    if (data.getNewProducts().size() > 0) {
                        line_trending.setVisibility(View.VISIBLE);
                        TrendingAdapter = new TrendingAdapter(getActivity(), data.getNewProducts());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                        rec_trending_product.setAdapter(TrendingAdapter);
                        rec_trending_product.setLayoutManager(linearLayoutManager);
                    } else {
                        line_trending.setVisibility(View.GONE);
                    }
                } else {
                    line_trending.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<TrendingProductResponse> call, Throwable t) {
                // A failure leaves the trending section at its layout default, and hides the
                // shared dialog just as the other failure paths do.
                CommandMethod.hideProgressDialog(getActivity());
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Pairs six titles with six drawables by index, so position 0 is "Sporting Goods" with
     * R.drawable.sportinggood. Both lists must stay the same length and in the same order when a
     * category is added or moved.
     */
    private void setadapter() {
        ArrayList<String> titlelist = new ArrayList<>();
        ArrayList<Integer> imagelist = new ArrayList<>();
        titlelist.add("Sporting Goods");
        titlelist.add("Merchandise");
        titlelist.add("Consumer Electronics");
        titlelist.add("Health Suplements");
        titlelist.add("Lifestyles");
        titlelist.add("Miscellaneous");
        imagelist.add(R.drawable.sportinggood);
        imagelist.add(R.drawable.merchandise);
        imagelist.add(R.drawable.consumerelectronic);
        imagelist.add(R.drawable.healthsuppliment);
        imagelist.add(R.drawable.lifestyle);
        imagelist.add(R.drawable.miscelleneous);
        // The adapter receives the titles and images as two parallel lists, which is why they are
        // built in matching order above.
        categoryAdapter = new CategoryAdapter(getActivity(), titlelist, imagelist);
        // Horizontal, like the product rows, so the categories scroll sideways across one line.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rec_category.setAdapter(categoryAdapter);
        rec_category.setLayoutManager(linearLayoutManager);

    }
}
