/*
 * Lists all events for the signed-in user and marks which ones they have registered for. Each
 * resume runs two chained requests: the registered-events call fills the id list, and only then is
 * the full event list fetched. Both lists then go to a new adapter. A single progress dialog spans
 * both requests and is hidden by whichever callback ends the chain.
 */
package com.obtevex.huntapp.Activity.Events.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Events.adapters.EventlistAdapter;
import com.obtevex.huntapp.Models.EventListResponse;
import com.obtevex.huntapp.Models.RegisteredEventResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventCard_Activity extends AppCompatActivity {
    ImageView iv_back;
    RecyclerView rec_eventlist;
    ApiInterface apiInterface;
    /**
     * Event ids taken from the registered-events response; this same list object is handed to the
     * adapter with the full event list.
     */
    ArrayList event_registered_idlist=new ArrayList();
    EventlistAdapter eventlistAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_card);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back to this screen reloads both the registrations and
        // the events.
        callregistredcardapi();
        super.onResume();
    }

    private void initializedwidget() {
        rec_eventlist=findViewById(R.id.rec_eventlist);
        iv_back=findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

    }
    private void callregistredcardapi() {
        // Shown here but hidden only in the failure branch below or in the event-list callbacks,
        // so on success it stays up across both requests.
        CommandMethod.showProgressDialog(EventCard_Activity.this);
        String token = PrefUtils.getPref(EventCard_Activity.this,"token");
        apiInterface.getregisteredevent("Bearer "+token).enqueue(new Callback<List<RegisteredEventResponse>>() {
            @Override
            public void onResponse(Call<List<RegisteredEventResponse>> call, Response<List<RegisteredEventResponse>> response) {
                List<RegisteredEventResponse> jresponse = response.body();
                // Cleared first so ids from an earlier resume do not pile up; with a null or empty
                // body the list simply stays empty.
                event_registered_idlist.clear();
                if (jresponse != null && jresponse.size() > 0) {
                    for (int a = 0; a < jresponse.size(); a++) {
                        event_registered_idlist.add(jresponse.get(a).getEventId());
                    }
                }

                // Started only after the id list is rebuilt, so the adapter never sees a
                // half-filled list; this also runs when the body is null, e.g. on a non-success
                // status.
                calleventlistapi();

            }

            @Override
            public void onFailure(Call<List<RegisteredEventResponse>> call, Throwable t) {
                // The event list is not requested after this failure, so the RecyclerView keeps
                // whatever adapter it had before.
                CommandMethod.hideProgressDialog(EventCard_Activity.this);
            }
        });
    }


    private void calleventlistapi() {
        String token = PrefUtils.getPref(EventCard_Activity.this,"token");
        apiInterface.getallevent("Bearer "+token).enqueue(new Callback<List<EventListResponse>>() {
            @Override
            public void onResponse(Call<List<EventListResponse>> call, Response<List<EventListResponse>> response) {
                CommandMethod.hideProgressDialog(EventCard_Activity.this);
                List<EventListResponse> jresponse = response.body();

                // With a null or empty list nothing is replaced, so an earlier list stays on
                // screen.
                if(jresponse!=null && jresponse.size()>0){
                    eventlistAdapter=new EventlistAdapter(EventCard_Activity.this,jresponse,event_registered_idlist);

                    LinearLayoutManager llm = new LinearLayoutManager(EventCard_Activity.this, LinearLayoutManager.VERTICAL,false);
                    rec_eventlist.setAdapter(eventlistAdapter);
                    rec_eventlist.setLayoutManager(llm);

                }
            }

            @Override
            public void onFailure(Call<List<EventListResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(EventCard_Activity.this);
            }
        });

    }



}
