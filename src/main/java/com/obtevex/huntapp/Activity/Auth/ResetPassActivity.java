/*
 * The submit button checks that the password is non-empty and posts it, together with the email
 * read from prefs, to the forgotpassword call. Only the HTTP status of the reply matters; the body
 * is typed as Object and never read. On success the user is sent back to LoginActivity and this
 * screen closes, and on any other status a toast is shown and the screen stays open.
 */
package com.obtevex.huntapp.Activity.Auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opened by VerifyOTPActivity after a "forgot" OTP check, with no extras. The email is the one
 * LoginActivity kept in pref "email".
 */
public class ResetPassActivity extends AppCompatActivity {
    EditText et_password;
    LinearLayout line_submit;
    ImageView iv_back;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        et_password = findViewById(R.id.et_password);
        line_submit = findViewById(R.id.line_submit);
        iv_back = findViewById(R.id.iv_back);

        line_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is not trimmed, so a spaces-only entry such as "   " has length 3,
                // passes, and is sent exactly as typed.
                if (et_password.getText().toString().length() <= 0) {
                    et_password.setError("Please Enter Password");
                } else {
                    resetpassword(et_password.getText().toString());
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }

    private void resetpassword(String password) {
        CommandMethod.showProgressDialog(this);
        HashMap<String, String> data = new HashMap<>();
        // The email comes only from prefs, so the forgot flow in LoginActivity must have stored it
        // first; this screen receives no extras.
        data.put("email", PrefUtils.getPref(ResetPassActivity.this, "email"));
        data.put("password", password);
        apiInterface.forgotpassword(data).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                CommandMethod.hideProgressDialog(ResetPassActivity.this);
                // isSuccessful means a 2xx status; a 4xx or 5xx reply reaches the else branch
                // rather than onFailure.
                if (response.isSuccessful()) {
                    Toast.makeText(ResetPassActivity.this, "Password changed, please login", Toast.LENGTH_SHORT).show();
                    // A new Login screen is started and this one finishes, so back does not return
                    // to the reset form.
                    startActivity(new Intent(ResetPassActivity.this, LoginActivity.class));
                    finish();
                } else {
                    Toast.makeText(ResetPassActivity.this, "Password not changed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Toast.makeText(ResetPassActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(ResetPassActivity.this);
                // The throwable is passed to Log.e as well, so the stack trace is logged along
                // with the message.
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()), t);
                call.cancel();
            }
        });
    }
}
