/*
 * onCreate takes the event id from the intent, pre-fills the form from prefs and requests the
 * event details without a progress dialog. The detail reply fills the header and instruction
 * fields, which are read only later, when the register reply arrives. If registration finishes
 * before the details, the popup gets the empty defaults. The register button accepts the form only
 * when all three fields are non-blank, and a non-null reply counts as success.
 */
package com.obtevex.huntapp.Activity.Events.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.Models.EventDetailResponse;
import com.obtevex.huntapp.Models.RegisterEventBidy;
import com.obtevex.huntapp.Models.RegisterEventResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers the user for the event in the "eventid" extra, then shows the jersey number in
 * Success_PopupActivity with the event title as header and its description as instruction.
 */
public class EventRegistrationActivity extends AppCompatActivity {
    ImageView iv_back;
    TextView tv_head;
    EditText et_SName, et_SEmail, et_SPhone;
    LinearLayout line_register;
    ApiInterface apiInterface;
    /**
     * Eventid stays null if the intent has no "eventid" extra and is then sent as-is to both
     * calls; header and instruction start empty until the detail call fills them.
     */
    String Eventid, header = "", instruction = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_registration);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Eventid = getIntent().getStringExtra("eventid");
        initializedwidget();
        calleventdetailapi();
    }

    private void initializedwidget() {
        iv_back = findViewById(R.id.iv_back);
        tv_head = findViewById(R.id.tv_head);
        et_SName = findViewById(R.id.et_SName);
        et_SEmail = findViewById(R.id.et_SEmail);
        et_SPhone = findViewById(R.id.et_SPhone);
        line_register = findViewById(R.id.line_register);

        // The form is pre-filled from the same prefs keys that other screens use, and the user can
        // edit the values before sending.
        et_SName.setText(PrefUtils.getPref(this, "name"));
        et_SEmail.setText(PrefUtils.getPref(this, "email"));
        et_SPhone.setText(PrefUtils.getPref(this, "phone"));

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        line_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields are checked trimmed, and the same trimmed values are sent in
                // the body.
                if (et_SName.getText().toString().trim().isEmpty() || et_SEmail.getText().toString().trim().isEmpty()
                        || et_SPhone.getText().toString().trim().isEmpty()) {
                    Toast.makeText(EventRegistrationActivity.this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                } else {
                    callregisterapi();
                }
            }
        });
    }

    private void calleventdetailapi() {
        String token = PrefUtils.getPref(EventRegistrationActivity.this, "token");
        // A failure here only shows a toast, so registration still works, just with an empty
        // header and instruction.
        apiInterface.eventdetail("Bearer " + token, Eventid).enqueue(new Callback<EventDetailResponse>() {
            @Override
            public void onResponse(Call<EventDetailResponse> call, Response<EventDetailResponse> response) {
                EventDetailResponse jresponse = response.body();
                if (jresponse != null) {
                    header = jresponse.getEventTitle();
                    instruction = jresponse.getEventdescription();
                    tv_head.setText(header);
                }
            }

            @Override
            public void onFailure(Call<EventDetailResponse> call, Throwable t) {
                Toast.makeText(EventRegistrationActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void callregisterapi() {
        CommandMethod.showProgressDialog(EventRegistrationActivity.this);
        String token = PrefUtils.getPref(EventRegistrationActivity.this, "token");
        RegisterEventBidy bidy = new RegisterEventBidy();
        bidy.setEventId(Eventid);
        // The user id always comes from prefs, not from the form, so editing the name, email or
        // phone does not change whose registration it is.
        bidy.setUserId(PrefUtils.getPref(EventRegistrationActivity.this, "userid"));
        bidy.setName(et_SName.getText().toString().trim());
        bidy.setEmail(et_SEmail.getText().toString().trim());
        bidy.setMobile(et_SPhone.getText().toString().trim());

        apiInterface.eventregister("Bearer " + token, bidy).enqueue(new Callback<RegisterEventResponse>() {
            @Override
            public void onResponse(Call<RegisterEventResponse> call, Response<RegisterEventResponse> response) {
                CommandMethod.hideProgressDialog(EventRegistrationActivity.this);
                RegisterEventResponse res = response.body();
                // Any non-null body counts as success; the jersey number is passed on as returned,
                // without being checked.
                if (res != null) {
                    startActivity(new Intent(EventRegistrationActivity.this, Success_PopupActivity.class)
                            .putExtra("jnumber", res.getUniqueJerseyNo()).putExtra("instruction", "" + instruction).putExtra("header", header));
                    // Finishing here means back from the popup skips this form.
                    finish();
                } else {
                    Toast.makeText(EventRegistrationActivity.this, "Registration failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterEventResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(EventRegistrationActivity.this);
                Toast.makeText(EventRegistrationActivity.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
