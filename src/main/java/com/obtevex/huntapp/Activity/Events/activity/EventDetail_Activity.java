package com.obtevex.huntapp.Activity.Events.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Models.EventDetailResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetail_Activity extends AppCompatActivity {
    ImageView iv_back;
    TextView tv_head, tv_location, tv_date, tv_time,tv_description,tv_jnumber;
    ApiInterface apiInterface;
    String Eventid;
    LinearLayout line_register,line_jersey;
    ImageView iv_banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Used as the path argument for the detail request, the lookup key for the registration
        // check, and the extra passed on to the registration screen.
        Eventid = getIntent().getStringExtra("eventid");
    }

    @Override
    protected void onResume() {
        initializedwidget();
        super.onResume();
    }

    private void initializedwidget() {
        iv_banner=findViewById(R.id.iv_banner);
        iv_back=findViewById(R.id.iv_back);
        tv_head=findViewById(R.id.tv_head);
        tv_location=findViewById(R.id.tv_location);
        tv_date=findViewById(R.id.tv_date);
        tv_time=findViewById(R.id.tv_time);
        line_register=findViewById(R.id.line_register);
        line_jersey=findViewById(R.id.line_jersey);
        tv_description=findViewById(R.id.tv_description);
        tv_jnumber=findViewById(R.id.tv_jnumber);


        // Reset to the register state on each resume; the jersey row appears only if the lookup
        // below finds a record.
        line_jersey.setVisibility(View.GONE);
        line_register.setVisibility(View.VISIBLE);

        // The two requests run in parallel and may finish in either order; only the detail request
        // drives the progress dialog.
        calleventdetailapi();
        callusereventapi();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        line_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On return from registration, onResume reruns the lookup, so a completed
                // registration then shows the jersey number.
                startActivity(new Intent(EventDetail_Activity.this,EventRegistrationActivity.class).putExtra("eventid",Eventid));
            }
        });
    }
    private void callusereventapi() {
        String token = PrefUtils.getPref(EventDetail_Activity.this,"token");
        String userid=PrefUtils.getPref(EventDetail_Activity.this,"userid");

        // Sent as the request map with the keys eventId and userId, both read as strings.
        HashMap<String, String> idList = new HashMap<String, String>();
        idList.put("eventId", Eventid);
        idList.put("userId",userid);


        apiInterface.getuserevent("Bearer "+token,idList).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Object jresponse = response.body();
                if(jresponse!=null){
                    // With Object as the target type, Gson turns a JSON array into an ArrayList
                    // whose entries are LinkedTreeMap objects.
                    ArrayList jsonResponse = (ArrayList) jresponse;
                    if(jsonResponse.size()>0){
                        // Only the first record is used. If uniqueJerseyNo is a JSON number, Gson
                        // stores it as a Double, so 12 would show as "12.0"; a JSON string is
                        // shown unchanged.
                        String jnumber=((LinkedTreeMap)jsonResponse.get(0)).get("uniqueJerseyNo").toString();

                        line_register.setVisibility(View.GONE);
                        line_jersey.setVisibility(View.VISIBLE);

                        tv_jnumber.setText(jnumber);
                    }
                }
            }

            // Failure is ignored, so the register row stays visible.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }


    private void calleventdetailapi() {
        CommandMethod.showProgressDialog(EventDetail_Activity.this);
        String token = PrefUtils.getPref(EventDetail_Activity.this,"token");

        apiInterface.eventdetail("Bearer "+token,Eventid).enqueue(new Callback<EventDetailResponse>() {
            @Override
            public void onResponse(Call<EventDetailResponse> call, Response<EventDetailResponse> response) {
                CommandMethod.hideProgressDialog(EventDetail_Activity.this);
                EventDetailResponse jresponse = response.body();
                // A null body, e.g. on a non-success status, leaves the views as they are; the
                // dialog has already been hidden above.
                if(jresponse==null){
                    return;
                }

                Glide.with(EventDetail_Activity.this).load(jresponse.getEventBanner()).into(iv_banner);
                tv_head.setText(jresponse.getEventTitle());
                tv_location.setText(jresponse.getEventLocation());
                // Both dates and both times go through the CommandMethod formatters and are joined
                // as "start to end".
                tv_date.setText(CommandMethod.DateFOrmateevent(jresponse.getStartDate())+ " to "+ CommandMethod.DateFOrmateevent(jresponse.getEndDate()));
                tv_time.setText(CommandMethod.TimeFOrmateevent(jresponse.getStartTime())+" to "+CommandMethod.TimeFOrmateevent(jresponse.getEndTime()));
                // The description arrives as HTML markup and is rendered as styled text.
                tv_description.setText(Html.fromHtml(jresponse.getEventdescription()));

            }

            @Override
            public void onFailure(Call<EventDetailResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(EventDetail_Activity.this);
            }
        });
    }
}
