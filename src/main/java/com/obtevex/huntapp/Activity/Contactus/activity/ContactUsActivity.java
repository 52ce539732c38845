/*
 * Runs a contact form. A tap on the send card checks that all five text fields are non-empty and,
 * if so, sends email, message and phone through the contactus call with the stored bearer token.
 * Name and country are checked but never sent. The Retrofit call is enqueued, so its callbacks
 * arrive later. A body shows the server's message and leaves the screen, while any failure leaves
 * the form filled for another try.
 */
package com.obtevex.huntapp.Activity.Contactus.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.Models.ContactusResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity {

    TextInputEditText et_SName,et_SEmail,et_SPhone,et_SCountry,et_SMessage;
    MaterialCardView card_send;
    ApiInterface apiInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
// The API proxy is built before initializedWidget, so it exists by the time the send listener can
// fire.
apiInterface= ApiClient.getClient().create(ApiInterface.class);
        initializedWidget();
    }
//initialized Widget
    private void initializedWidget() {
        et_SName=(TextInputEditText)findViewById(R.id.et_SName);
        et_SEmail=(TextInputEditText)findViewById(R.id.et_SEmail);
        et_SPhone=(TextInputEditText)findViewById(R.id.et_SPhone);
        et_SCountry=(TextInputEditText)findViewById(R.id.et_SCountry);
        et_SMessage=(TextInputEditText)findViewById(R.id.et_SMessage);

        card_send=(MaterialCardView)findViewById(R.id.card_send);
        card_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first and stops at the first empty field, so an incomplete form
                // never reaches the network.
                if (checkvalidation())
                {
                    callAPi();
                }
            }
        });
    }

    //call ContactUs API
    private void callAPi()
    {
        // The token is read at send time, not at screen creation, so each send uses whatever value
        // is stored at that moment.
        String token= PrefUtils.getPref(ContactUsActivity.this,"token");
        HashMap<String,String> map=new HashMap<>();
        map.put("email",et_SEmail.getText().toString());
        map.put("message",et_SMessage.getText().toString());
        map.put("phone",et_SPhone.getText().toString());
       // The header value is the literal prefix "Bearer " plus the stored token; the map holds
       // only the three fields the request sends.
       Call<ContactusResponse> call=apiInterface.contactus("Bearer "+token,map);
       call.enqueue(new Callback<ContactusResponse>() {
           @Override
           public void onResponse(Call<ContactusResponse> call, Response<ContactusResponse> response) {
               ContactusResponse response1=response.body();
               // A null body (non-2xx status or unparsable reply) leaves the user on the form with an
               // error message.
               if(response1!=null)
               {
                   Toast.makeText(ContactUsActivity.this,""+response1.getMessage().toString(),Toast.LENGTH_SHORT).show();
                   onBackPressed();
                   finish();
               }
               else
               {
                   Toast.makeText(ContactUsActivity.this,"Message not sent, please try again",Toast.LENGTH_SHORT).show();
               }
           }

           @Override
           public void onFailure(Call<ContactusResponse> call, Throwable t) {
               Toast.makeText(ContactUsActivity.this,"Message not sent, please try again",Toast.LENGTH_SHORT).show();
               Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()));
// Logs the failure and tells the user; the form keeps its input so the user can press send again.
call.cancel();
           }
       });
    }

    //check validation
    private boolean checkvalidation() {
        // Checks go in a fixed order (name, email, phone, country, message) and only test for zero
        // length, so a field holding a single space passes. Example: name "A" with an empty email
        // shows "Please Enter Your Email Address" and returns false without looking at the later
        // fields.
        if (et_SName.getText().toString().length()<=0)
        {
            Toast.makeText(this,"Please Enter Your Name",Toast.LENGTH_SHORT).show();
            return false;
        }else if (et_SEmail.getText().toString().length()<=0)
        {
            Toast.makeText(this,"Please Enter Your Email Address",Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (et_SPhone.getText().toString().length()<=0)
        {
            Toast.makeText(this,"Please Enter Your Phone Number",Toast.LENGTH_SHORT).show();
            return false;
        } else if (et_SCountry.getText().toString().length()<=0)
        {
            Toast.makeText(this,"Please Enter Your Country",Toast.LENGTH_SHORT).show();
            return false;
        } else if (et_SMessage.getText().toString().length()<=0)
        {
            Toast.makeText(this,"Please Enter Your Message",Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
