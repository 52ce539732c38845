/*
 * Lists the user's notifications and marks them as seen. onCreateView wires the back button and
 * the item taps, then callnotificationapi fetches the list. On a usable reply it keeps the items
 * in notifications, shows their messages through a plain ArrayAdapter and only then calls
 * callupdatenotificationapi. A tap reads the item at the same position in notifications. If that
 * item names a post, loadFragment swaps Individualpost_Fragment into the home frame.
 */
package com.obtevex.huntapp.Activity.Notifications;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.obtevex.huntapp.Models.Notification_Response;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's latest notifications. Opening the screen marks them as seen; a tap on one about a
 * post opens that post in Individualpost_Fragment.
 */
public class Notification_Fragment extends Fragment {

    ApiInterface apiInterface;
    ImageView iv_back;
    ListView list_notification;
    /**
     * Starts empty and is replaced by each usable reply. Item taps index into it, so it must hold
     * the same items, in the same order, as the texts on screen.
     */
    List<Notification_Response.Datum> notifications = new ArrayList<>();

    public Notification_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        list_notification = (ListView) view.findViewById(R.id.list_notification);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        list_notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions match because the adapter's texts were built from this list in index
                // order, e.g. row 2 shows the message of notifications.get(2).
                String postid = notifications.get(position).getPostId();
                // A notification whose post id is null or empty does nothing on tap.
                if (postid != null && !postid.equalsIgnoreCase("")) {
                    Individualpost_Fragment fragment = new Individualpost_Fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("postid", postid);
                    fragment.setArguments(bundle);
                    loadFragment(fragment);
                }
            }
        });
        callnotificationapi();
        return view;
    }

    private void callnotificationapi() {
        CommandMethod.showProgressDialog(getActivity());
        String token = PrefUtils.getPref(getActivity(), "token");
        String userid = PrefUtils.getPref(getActivity(), "userid");
        apiInterface.getnotification("Bearer " + token, userid).enqueue(new Callback<Notification_Response>() {
            @Override
            public void onResponse(Call<Notification_Response> call, Response<Notification_Response> response) {
                CommandMethod.hideProgressDialog(getActivity());
                Notification_Response models = response.body();
                // Nothing is shown and nothing is marked seen when the fragment has left, when the
                // body is null (e.g. from an error status) or when it has no data.
                if (getActivity() == null || models == null || models.getData() == null) {
                    return;
                }
                notifications = models.getData();
                ArrayList<String> texts = new ArrayList<>();
                // Each row shows only the message text, and the other fields stay in notifications
                // for the tap handler.
                for (int i = 0; i < notifications.size(); i++) {
                    texts.add(notifications.get(i).getMessage());
                }
                list_notification.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, texts));
                // Marking as seen waits until a list has been displayed, so a failed or empty
                // fetch leaves the notifications unseen.
                callupdatenotificationapi();
            }

            @Override
            public void onFailure(Call<Notification_Response> call, Throwable t) {
                CommandMethod.hideProgressDialog(getActivity());
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Marks the user's notifications as seen, so the bell on the home screen turns inactive.
     */
    private void callupdatenotificationapi() {
        String token = PrefUtils.getPref(getActivity(), "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", PrefUtils.getPref(getActivity(), "userid"));
        apiInterface.updatenotification("Bearer " + token, params).enqueue(new Callback<String>() {
            // The reply is not read, and only a network failure is logged.
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Replaces whatever is in the activity's homeFrame and adds the change to the back stack, so
     * Back returns to this list. It returns false in every case.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction().replace(R.id.homeFrame, fragment).addToBackStack("tag")
                    .commit();
        }
        return false;
    }
}
