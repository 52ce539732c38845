package com.obtevex.huntapp.Activity.MarketPlace.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.MarketPlace.adapter.ReceivedOrderAdapter;
import com.obtevex.huntapp.Models.ReceivedOrderResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The seller's orders (tab "Product Sell"); "seller" lets Order_DetailPageActivity change the status.
 */
public class ReceivedOrder_Fragment extends Fragment {
    RecyclerView rec_order;
    TextView tv_empty;
    ApiInterface apiInterface;

    public ReceivedOrder_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        rec_order = view.findViewById(R.id.rec_order);
        tv_empty = view.findViewById(R.id.tv_empty);
        rec_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        callorderapi();
        return view;
    }

    private void callorderapi() {
        CommandMethod.showProgressDialog(getActivity());
        String token = PrefUtils.getPref(getActivity(), "token");
        String userid = PrefUtils.getPref(getActivity(), "userid");
        apiInterface.ReceivedOrder_Data("Bearer " + token, userid).enqueue(new Callback<List<ReceivedOrderResponse>>() {
            @Override
            public void onResponse(Call<List<ReceivedOrderResponse>> call, Response<List<ReceivedOrderResponse>> response) {
                CommandMethod.hideProgressDialog(getActivity());
                List<ReceivedOrderResponse> list = response.body();
                if (getActivity() == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    tv_empty.setVisibility(View.GONE);
                    rec_order.setVisibility(View.VISIBLE);
                    rec_order.setAdapter(new ReceivedOrderAdapter(getActivity(), list, "seller"));
                } else {
                    rec_order.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<ReceivedOrderResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(getActivity());
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
            }
        });
    }
}
