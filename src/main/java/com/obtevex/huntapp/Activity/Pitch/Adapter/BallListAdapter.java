/*
 * Backs the list shown in a popup for awarding runs. Each row shows its string from the list, and
 * rows 0, 1 and 2 also show a 2-, 4- or 6-run image. Tapping a row's image posts that run value
 * for the constructor's pitch id, sending the token stored in preferences. On a successful reply
 * the adapter writes into the caller's run badge and points label and dismisses the caller's
 * popup, so those views are shared with the caller and changed from the network callback.
 */
package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BallListAdapter extends ArrayAdapter<String> implements ListAdapter {
    private Activity activity;
    private ArrayList map_list;
    View view;
    PopupWindow popupWindow;
    /**
     * Its text must parse as an integer, because each successful award adds the run value to it.
     */
    TextView tv_points;
    private int lastPosition = -1;
    /**
     * Shows the last awarded run, both as text and as a matching background drawable.
     */
    TextView iv_runs;
    /**
     * Sent as "pitchId" with every run request.
     */
    String pitch_id;

    public BallListAdapter(Activity context, ArrayList map_list1, String pitch_id, View view, PopupWindow popupWindow, TextView iv_runs, TextView tv_points) {
        super(context, R.layout.itemdemo2, map_list1);
        this.map_list = map_list1;
        this.activity = context;
        this.pitch_id = pitch_id;
        this.view = view;
        this.popupWindow = popupWindow;
        this.iv_runs = iv_runs;
        this.tv_points = tv_points;
    }


    /**
     * Caches the row's view lookups so that recycled rows skip findViewById.
     */
    private static class ViewHolder {

        TextView text;
        ImageView image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String user1 = getItem(position);
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.itemdemo2, parent, false);
            viewHolder.text = (TextView) convertView.findViewById(R.id.text);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);


            // The listener is attached only when a row is first inflated, so it reads the current
            // position from the image's tag.
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A recycled row keeps this listener, so the position comes from the tag that
                    // is refreshed on every bind rather than from the position at inflation.
                    calladdrunapi((Integer) v.getTag());
                }
            });
            // Cache the viewHolder object inside the fresh view
            convertView.setTag(viewHolder);
        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            viewHolder = (ViewHolder) convertView.getTag();
        }
        lastPosition = position;
        // This must run on every bind, including for recycled views, or the click would report the
        // row the view was first inflated for.
        viewHolder.image.setTag(position);
        // Only rows 0, 1 and 2 get an image here; other positions leave the image view as it was.
        if (position == 0) {
            Glide.with(activity)
                    .load(activity.getDrawable(R.drawable.tworun))
                    .into(viewHolder.image);
        }

        if (position == 1) {
            Glide.with(activity)
                    .load(activity.getDrawable(R.drawable.fourrun))
                    .into(viewHolder.image);
        }

        if (position == 2) {
            Glide.with(activity)
                    .load(activity.getDrawable(R.drawable.sixrun))
                    .into(viewHolder.image);
        }

        viewHolder.text.setText(user1);

        // Return the completed view
        return convertView;
    }

    /**
     * Maps the row position to a run value, shows a progress dialog and enqueues the request
     * asynchronously. Both callbacks hide the dialog.
     */
    private void calladdrunapi(int position) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        String Profile_id = PrefUtils.getPref(activity, "userid");


        HashMap<String, String> mapvity = new HashMap<String, String>();
        mapvity.put("pitchId", pitch_id);
        // Any position other than 0 or 1 sends "6". For example, position 5 sends "6".
        if (position == 0) {
            mapvity.put("givenRun", "2");
        } else if (position == 1) {
            mapvity.put("givenRun", "4");
        } else {
            mapvity.put("givenRun", "6");
        }


        // The stored token goes in the Authorization header with a "Bearer " prefix.
        Call<String> call = apiService.addrun("Bearer " + token, mapvity);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Hidden before the status check, so the dialog also closes on error responses.
                CommandMethod.hideProgressDialog(activity);
                String Message = response.body();


                // On a non-2xx reply only the dialog closes; the popup stays open and the labels
                // are left unchanged.
                if (response.isSuccessful()) {

                    Toast.makeText(activity, Message, Toast.LENGTH_SHORT).show();

                    // The badge and the points update only for positions 0 to 2. For example, with
                    // points "10", position 2 sets the badge to "6" and the points to "16".
                    if (position == 0) {
                        iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.tworun));
                        iv_runs.setText("2");
                        int tspoints = 2;
                        int currentpoints = Integer.valueOf(tv_points.getText().toString());
                        tspoints = currentpoints + tspoints;
                        String convdata = String.valueOf(tspoints);
                        tv_points.setText(convdata);
                    } else if (position == 1) {
                        iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.fourrun));
                        iv_runs.setText("4");
                        int tspoints = 4;
                        int currentpoints = Integer.valueOf(tv_points.getText().toString());
                        tspoints = currentpoints + tspoints;
                        String convdata = String.valueOf(tspoints);
                        tv_points.setText(convdata);
                    } else if (position == 2) {
                        iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.sixrun));
                        iv_runs.setText("6");
                        int tspoints = 6;
                        int currentpoints = Integer.valueOf(tv_points.getText().toString());
                        tspoints = currentpoints + tspoints;
                        String convdata = String.valueOf(tspoints);
                        tv_points.setText(convdata);
                    }
                    // The popup closes only after a successful award.
                    popupWindow.dismiss();
                }
            }


            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // On a transport failure the error is shown and logged, and the run and points
                // labels are not touched.
                Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);

                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }
}
