package com.obtevex.huntapp.Activity.MarketPlace.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obtevex.huntapp.Activity.MarketPlace.adapter.ReceivedOrderAdapter;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

/**
 * The seller's orders (tab "Product Sell"); "seller" lets Order_DetailPageActivity change the status.
 * Not a PlacedOrder_Fragment subclass, so each tab stays its own type; the list code is shared.
 */
public class ReceivedOrder_Fragment extends Fragment {

    public ReceivedOrder_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String token = PrefUtils.getPref(getActivity(), "token");
        String userid = PrefUtils.getPref(getActivity(), "userid");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return PlacedOrder_Fragment.orderList(this, inflater.inflate(R.layout.fragment_orders, container, false),
                apiInterface.ReceivedOrder_Data("Bearer " + token, userid),
                list -> new ReceivedOrderAdapter(getActivity(), list, "seller"));
    }
}
