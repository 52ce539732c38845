/*
 * Shows deals in a two-column grid and lets the user narrow or reorder them from a bottom sheet.
 * When the view is created, it logs an analytics event, wires the info row and filter icon, and
 * starts an asynchronous fetch of all deals. That fetch installs the adapter on the grid. A filter
 * or sort choice sends a request through the activity-scoped view model with the stored bearer
 * token. The fragment then observes the matching LiveData, and each non-null list it emits is
 * pushed into the same shared adapter.
 */
package com.obtevex.huntapp.Activity.Deals.Fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Deals.Adapter.DealsAdapter;
import com.obtevex.huntapp.Activity.Deals.DealViewModel;
import com.obtevex.huntapp.Models.AllDealsResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment holding the deals grid, the dialogs opened from it, and the adapter shared by the
 * initial fetch and by the filter and sort results.
 */
public class NewDealsFragment extends Fragment {
    /**
     * Bundle keys for the two optional string arguments; newInstance writes them and onCreate
     * reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    RecyclerView rec_newdeal;
    DealViewModel dealViewModel;
    DealsAdapter postadapter;
    ImageView iv_filter;
    LinearLayout line_info;
    /**
     * Each flag is set to "true" or "false" by its checkbox listener to mirror that box's latest
     * state. offers starts as an empty string, and the others stay null until their box is first
     * toggled.
     */
    String ecommerse, foods, all, timelimit, offers = "", exclusive;

    ApiInterface apiInterface;
    FirebaseAnalytics mFirebaseAnalytics;
    public NewDealsFragment() {
        // Required empty public constructor
    }

    /**
     * The strings go in the argument bundle rather than fields, so the system can restore them
     * when it recreates the fragment through the empty constructor.
     */
    public static NewDealsFragment newInstance(String param1, String param2) {
        NewDealsFragment fragment = new NewDealsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor, and the two
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_deals, container, false);
        // A new Retrofit service is created each time the view is built; getalldeals uses it for
        // the first load.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Scoping the view model to the host activity means its LiveData outlives this fragment's
        // view. Any other fragment of the same activity asking for DealViewModel gets the same
        // instance.
        dealViewModel = ViewModelProviders.of(getActivity()).get(DealViewModel.class);
        // Widgets must be bound before getalldeals, whose callback writes to rec_newdeal.
        initializedwidget(view);
        getalldeals();
        return view;
    }

    private void initializedwidget(View view) {
        rec_newdeal = view.findViewById(R.id.rec_newdeal);
        iv_filter = view.findViewById(R.id.iv_filter);
        line_info = view.findViewById(R.id.line_info);

        // The "dealview" event is logged every time this view is inflated, not once per fragment.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle5=new Bundle();
        bundle5.putString("dealview","deal");
        mFirebaseAnalytics.logEvent("dealview",bundle5);
        line_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on each tap, showing the info layout without a title bar
                // over a transparent background.
                Dialog dialog=new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.item_dealinfo);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                // Window sizing and background are set before show so the dialog wraps its content
                // when first drawn.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated without a parent because the bottom sheet takes ownership of the view
                // at setContentView below. The whole sheet and its listeners are rebuilt on every
                // tap of the filter icon.
                View sheetView = getLayoutInflater().inflate(R.layout.filteer_categorydeal_popup, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                CheckBox ck_all = (CheckBox) sheetView.findViewById(R.id.ck_all);
                CheckBox ck_ecommerse = (CheckBox) sheetView.findViewById(R.id.ck_ecommerse);
                CheckBox ck_foodbeverage = (CheckBox) sheetView.findViewById(R.id.ck_foodbeverage);
                final CheckBox ck_exclusive = (CheckBox) sheetView.findViewById(R.id.ck_exclusive);
                final CheckBox ck_timelimit = (CheckBox) sheetView.findViewById(R.id.ck_timelimit);
                final CheckBox ck_offers = (CheckBox) sheetView.findViewById(R.id.ck_offers);

                LinearLayout line_sort = (LinearLayout) sheetView.findViewById(R.id.line_sort);
                LinearLayout line_filter = (LinearLayout) sheetView.findViewById(R.id.line_filter);
                final TextView tv_filter = (TextView) sheetView.findViewById(R.id.tv_filter);
                final TextView tv_sort = (TextView) sheetView.findViewById(R.id.tv_sort);


                final TextView tv_new = (TextView) sheetView.findViewById(R.id.tv_new);
                final TextView tv_popular = (TextView) sheetView.findViewById(R.id.tv_popular);
                final TextView tv_lowtohigh = (TextView) sheetView.findViewById(R.id.tv_lowtohigh);
                final TextView tv_hightolow = (TextView) sheetView.findViewById(R.id.tv_hightolow);
                final TextView tv_atoz = (TextView) sheetView.findViewById(R.id.tv_atoz);
                TextView tv_ztoa = (TextView) sheetView.findViewById(R.id.tv_ztoa);

                // Each sort option sends one fixed key to the view model, then closes the sheet;
                // results arrive later through the sort LiveData.
                tv_new.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getsortdata("new");
                        dialog.dismiss();
                    }
                });

                tv_popular.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getsortdata("popular");
                        dialog.dismiss();
                    }
                });

                tv_lowtohigh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getsortdata("lowToHigh");
                        dialog.dismiss();
                    }
                });

                tv_hightolow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getsortdata("highToLow");
                        dialog.dismiss();
                    }
                });

                tv_atoz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getsortdata("AToZ");
                        dialog.dismiss();
                    }
                });

                tv_ztoa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getsortdata("ZToA");
                        dialog.dismiss();
                    }
                });


                // The sheet opens on the filter panel. The two tab labels below swap which of the
                // filter and sort panels is visible.
                line_filter.setVisibility(View.VISIBLE);

                tv_sort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        line_filter.setVisibility(View.GONE);
                        line_sort.setVisibility(View.VISIBLE);
                    }
                });
                tv_filter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        line_filter.setVisibility(View.VISIBLE);
                        line_sort.setVisibility(View.GONE);
                    }
                });

                // Checkbox listeners run on both checking and unchecking, so either action sends a
                // request and closes the sheet.
                ck_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                       @Override
                       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                               if (isChecked){
                                   all ="true";
                               }else {
                                   all ="false";
                               }
                               // This label is sent with its spaces intact. The other boxes strip
                               // spaces, so a label such as "Time Limit" is sent as "TimeLimit".
                               getfilterdata(ck_all.getText().toString());
                               dialog.dismiss();
                       }
                });
                ck_ecommerse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            ecommerse ="true";
                        }else {
                            ecommerse ="false";
                        }
                        // Only the checkbox label reaches the request; the ecommerse flag set just
                        // above is not passed to getfilterdata.
                        getfilterdata(ck_ecommerse.getText().toString().replace(" ",""));
                        dialog.dismiss();
                    }
                });
                ck_foodbeverage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            foods ="true";
                        }else {
                            foods ="false";
                        }
                        getfilterdata(ck_foodbeverage.getText().toString().replace(" ",""));
                        dialog.dismiss();
                    }
                });

                ck_exclusive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            exclusive ="true";
                        }else {
                            exclusive ="false";
                        }
                        getfilterdata(ck_exclusive.getText().toString().replace(" ",""));
                        dialog.dismiss();
                    }
                });


                ck_timelimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            timelimit ="true";
                        }else {
                            timelimit ="false";
                        }
                        getfilterdata(ck_timelimit.getText().toString().replace(" ",""));
                        dialog.dismiss();
                    }
                });
                ck_offers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            offers ="true";
                        }else {
                            offers ="false";
                        }
                        getfilterdata(ck_offers.getText().toString().replace(" ",""));
                        dialog.dismiss();
                    }
                });
                // Content is attached only after every listener is wired, so no tap can reach a
                // half-configured sheet.
                dialog.setContentView(sheetView);
                dialog.getDismissWithAnimation();
                dialog.show();
            }
        });
    }

    /**
     * Sends the filter request first, then attaches an observer. Any value the LiveData already
     * holds is delivered to the new observer at once, so a previous result may show before the new
     * one arrives.
     */
    private void getfilterdata(String filter) {
        // The token comes from preferences on every call, so a token refreshed elsewhere is picked
        // up without recreating the fragment.
        String token = PrefUtils.getPref(getActivity(), "token");
        dealViewModel.SetfilterforDeals("Bearer " + token,filter);
        // The observer is bound to the fragment view's lifecycle, and any earlier one is removed
        // first, so only one observer is active at a time.
        dealViewModel.getGetdealbycategorylivedata().removeObservers(getViewLifecycleOwner());
        dealViewModel.getGetdealbycategorylivedata().observe(getViewLifecycleOwner(), new Observer<List<AllDealsResponse>>() {
            @Override
            public void onChanged(List<AllDealsResponse> allDealsResponses) {
                // A null emission is ignored and the grid keeps whatever list it last showed.
                if (allDealsResponses!= null){
                    // The filter result can arrive before the initial fetch has created the
                    // adapter. In that case the adapter and two-column grid are set up here
                    // instead.
                    if (postadapter == null) {
                        postadapter = new DealsAdapter(getActivity(), allDealsResponses);
                        rec_newdeal.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
                        rec_newdeal.setAdapter(postadapter);
                    }
                    // Even a freshly created adapter receives the list through SetFilter, and the
                    // full redraw that follows makes the grid reflect it.
                    postadapter.SetFilter(getActivity(),allDealsResponses);
                    postadapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Mirrors getfilterdata, but with a sort key such as "lowToHigh" and the sort LiveData.
     */
    private void getsortdata(String sort) {
        String token = PrefUtils.getPref(getActivity(), "token");
        dealViewModel.SetsortsforDeals("Bearer " + token,sort);
        // Sorted results arrive on a LiveData separate from the filter results, and both write
        // into the same adapter. Whichever emits last decides what the grid shows. As with the
        // filter, one observer at a time is bound to the fragment view's lifecycle.
        dealViewModel.getGetdealbySortcategorylivedata().removeObservers(getViewLifecycleOwner());
        dealViewModel.getGetdealbySortcategorylivedata().observe(getViewLifecycleOwner(), new Observer<List<AllDealsResponse>>() {
            @Override
            public void onChanged(List<AllDealsResponse> allDealsResponses) {
                // As with filters, a null list leaves the grid unchanged.
                if (allDealsResponses!= null){
                    // Covers a sort result arriving before getalldeals has installed an adapter.
                    if (postadapter == null) {
                        postadapter = new DealsAdapter(getActivity(), allDealsResponses);
                        rec_newdeal.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
                        rec_newdeal.setAdapter(postadapter);
                    }
                    postadapter.SetFilter(getActivity(),allDealsResponses);
                    postadapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs once per view creation. The request is queued on Retrofit's background executor, and on
     * Android the callbacks run on the main thread, so touching views in them is allowed.
     */
    private void getalldeals() {
        String token = PrefUtils.getPref(getActivity(), "token");
        Call<List<AllDealsResponse>> call = apiInterface.getalldeals("Bearer " + token);
        call.enqueue(new Callback<List<AllDealsResponse>>() {
            @Override
            public void onResponse(Call<List<AllDealsResponse>> call, Response<List<AllDealsResponse>> response) {
                List<AllDealsResponse> datum = response.body();
                // Replaces any adapter a filter or sort result may already have installed. Later
                // filter and sort emissions then update this new adapter, because they go through
                // the postadapter field.
                postadapter = new DealsAdapter(getActivity(), datum);
                // Two columns, scrolling vertically, with normal item order; the filter and sort
                // paths use the same settings so the grid looks the same whichever path builds it.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
                rec_newdeal.setLayoutManager(gridLayoutManager);
                rec_newdeal.setAdapter(postadapter);
            }

            @Override
            public void onFailure(Call<List<AllDealsResponse>> call, Throwable t) {
                // The failure may arrive after the fragment has left its activity. Without a
                // context the toast is skipped, but the error is still logged.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                // String.valueOf turns a null message into the text "null" rather than passing
                // null to the logger.
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                // Cancelling marks this call as cancelled; the enqueued request is not retried
                // anywhere in this fragment.
                call.cancel();
            }
        });
    }
}
