/*
 * Binds a list of event responses into cards, each with banner, title, date range and location,
 * and shows either a register button or a registered label by matching the event id against a list
 * of registered ids. Tapping register calls the user-event endpoint through callusereventapi, and
 * its reply decides whether the detail screen or the registration screen opens. Tapping view
 * details opens the detail screen directly. The ApiInterface is created in onCreateViewHolder, so
 * it exists by the time a bound card can be tapped.
 */
package com.obtevex.huntapp.Activity.Events.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Events.activity.EventDetail_Activity;
import com.obtevex.huntapp.Activity.Events.activity.EventRegistrationActivity;
import com.obtevex.huntapp.Models.EventListResponse;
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

public class EventlistAdapter extends RecyclerView.Adapter<EventlistAdapter.ViewHolder> {

    private List<EventListResponse> map_list;
    private Activity activity;
    ApiInterface apiInterface;
    /**
     * Raw list of registered event ids; each element is compared through toString() against the
     * event id, ignoring case.
     */
    ArrayList event_registered_idlist;

    public EventlistAdapter(Activity activity, List<EventListResponse> map_list,ArrayList event_idlist) {
        this.map_list = map_list;
        this.activity = activity;
        this.event_registered_idlist = event_idlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_eventlist, viewGroup, false);
        // Recreated for every new view holder; callusereventapi uses whichever instance was
        // created last.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder,final int position) {
        Glide.with(activity).load(map_list.get(position).getEventBanner()).placeholder(R.drawable.placeholder).into(viewHolder.iv_bg);
        viewHolder.tv_head.setText(map_list.get(position).getEventTitle());
        // Both dates go through CommandMethod.DateFOrmateevent and are joined as "<start> to
        // <end>".
        viewHolder.tv_date.setText(CommandMethod.DateFOrmateevent(map_list.get(position).getStartDate())+" to "+CommandMethod.DateFOrmateevent(map_list.get(position).getEndDate()));
        viewHolder.tv_head.setText(map_list.get(position).getEventTitle());
        viewHolder.tv_location.setText(map_list.get(position).getEventLocation());

        // The first matching id hides register, shows registered and stops the loop; each
        // non-matching id before it sets the opposite. If the registered list is empty the loop
        // body never runs, and neither visibility is set here.
        for(int i=0;i<event_registered_idlist.size();i++){
            if (map_list.get(position).getId().equalsIgnoreCase(event_registered_idlist.get(i).toString())){
                viewHolder.tv_registernow.setVisibility(View.GONE);
                viewHolder.tv_registered.setVisibility(View.VISIBLE);
                break;
            }else {
                viewHolder.tv_registernow.setVisibility(View.VISIBLE);
                viewHolder.tv_registered.setVisibility(View.GONE);
            }
        }
        viewHolder.tv_registernow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is captured as final at bind time, so the click sends the id of the
                // item bound at that position.
                callusereventapi(map_list.get(position).getId());
            }
        });
        viewHolder.tv_viewdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(activity,EventDetail_Activity.class);
                intent.putExtra("eventid",map_list.get(position).getId());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Shows a progress dialog, then sends eventId and userId (read from preferences) with the
     * stored token as a Bearer header. The reply body is read as a list: a non-empty list means
     * the user is already registered, so a toast appears and the detail screen opens; an empty
     * list opens the registration screen. Both callbacks hide the dialog.
     */
    private void callusereventapi(final String id) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        String userid = PrefUtils.getPref(activity, "userid");

        HashMap hashMap = new HashMap();
        hashMap.put("eventId", id);
        hashMap.put("userId", userid);
        Call<Object> call = apiInterface.getuserevent("Bearer " + token,hashMap);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The dialog is hidden before the body is checked; a null body shows a message.
                CommandMethod.hideProgressDialog(activity);
                Object eventlist = response.body();
                if (eventlist != null) {
                    // Assumes the endpoint returns an array, so the body arrives as a list.
                    ArrayList<Object>eventlist2=(ArrayList<Object>)eventlist;
                    if (eventlist2.size()>0){
                        Toast.makeText(activity, "Already Registered for this event", Toast.LENGTH_SHORT).show();
                        activity.startActivity(new Intent(activity,EventDetail_Activity.class).putExtra("eventid",id));
                    }else {
                        activity.startActivity(new Intent(activity,EventRegistrationActivity.class).putExtra("eventid",id));
                    }
                } else {
                    Toast.makeText(activity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
                Toast.makeText(activity, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return (null != map_list ? map_list.size() : 0);
    }


    /**
     * Holds the item views, looked up once per inflated layout so that binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg;
        TextView tv_head,tv_date,tv_location,tv_registernow,tv_registered,tv_viewdetails;

        public ViewHolder(View view) {
            super(view);
            tv_registernow = (TextView) view.findViewById(R.id.tv_registernow);
            tv_head = (TextView) view.findViewById(R.id.tv_head);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_location = (TextView) view.findViewById(R.id.tv_location);
            tv_viewdetails = (TextView) view.findViewById(R.id.tv_viewdetails);
            iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
            tv_registered = (TextView) view.findViewById(R.id.tv_registered);
        }
    }

}
