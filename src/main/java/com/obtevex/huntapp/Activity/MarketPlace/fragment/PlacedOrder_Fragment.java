/*
 * Shows the signed-in buyer's orders in a list. onCreateView reads the token and user id from
 * preferences, builds the order request and hands it to orderList together with a factory for
 * PlacedOrderAdapter. orderList shows a progress dialog and sends the request in the background.
 * When the reply arrives it either fills the RecyclerView or shows the empty text.
 * ReceivedOrder_Fragment reuses orderList with its own request and adapter.
 */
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

import com.obtevex.huntapp.Activity.MarketPlace.adapter.PlacedOrderAdapter;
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
 * The buyer's orders (tab "Product Purchased"); "buyer" keeps the status changer hidden.
 */
public class PlacedOrder_Fragment extends Fragment {

    public PlacedOrder_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String token = PrefUtils.getPref(getActivity(), "token");
        String userid = PrefUtils.getPref(getActivity(), "userid");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The view is returned at once, before any reply, and the rows appear later from the
        // callback.
        return orderList(this, inflater.inflate(R.layout.fragment_orders, container, false),
                apiInterface.placedOrder_Data("Bearer " + token, userid),
                list -> new PlacedOrderAdapter(getActivity(), list, "buyer"));
    }

    /** Makes the list's adapter from the orders the backend returned. */
    interface Rows<T> {
        RecyclerView.Adapter<?> adapter(List<T> list);
    }

    /** Fills fragment_orders from the call: the rows, or the empty text when there are none. */
    static <T> View orderList(Fragment f, View view, Call<List<T>> call, Rows<T> rows) {
        RecyclerView rec_order = view.findViewById(R.id.rec_order);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        rec_order.setLayoutManager(new LinearLayoutManager(f.getActivity()));
        CommandMethod.showProgressDialog(f.getActivity());
        call.enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                // The dialog is hidden first, on every reply, before any check can return.
                CommandMethod.hideProgressDialog(f.getActivity());
                // Retrofit gives a null body for a non-2xx reply, so an error status lands in the
                // empty-text branch.
                List<T> list = response.body();
                // The reply can arrive after the fragment has left its activity, and then the
                // views are not touched.
                if (f.getActivity() == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    tv_empty.setVisibility(View.GONE);
                    rec_order.setVisibility(View.VISIBLE);
                    // The adapter is built only now, from the returned list, through the factory
                    // that each tab passes in.
                    rec_order.setAdapter(rows.adapter(list));
                } else {
                    rec_order.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable t) {
                CommandMethod.hideProgressDialog(f.getActivity());
                // A network failure leaves both views as the layout set them, and only the log
                // records it.
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
            }
        });
        return view;
    }
}
