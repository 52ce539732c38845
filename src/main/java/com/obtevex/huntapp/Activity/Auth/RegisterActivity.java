/*
 * The register button checks that the email is non-blank and then chains two requests: checkemail
 * asks whether the email is taken, and only a non-true answer leads to sendotp. Each request shows
 * its own progress dialog, and the first dialog is hidden before the second is shown. Any non-null
 * OTP reply opens VerifyOTPActivity in "register" mode. The login link replaces this screen with
 * LoginActivity.
 */
package com.obtevex.huntapp.Activity.Auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.Models.VerifyOTPResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Email sign-up: checks the email is new, sends the OTP and opens VerifyOTPActivity with
 * password "register", the mode that leads on to UserDetail_Activity.
 */
public class RegisterActivity extends AppCompatActivity {
    EditText et_email;
    LinearLayout line_register;
    TextView tv_login;
    ImageView iv_back;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget();
    }

    private void initializedwidget() {
        et_email = findViewById(R.id.et_email);
        line_register = findViewById(R.id.line_register);
        tv_login = findViewById(R.id.tv_login);
        iv_back = findViewById(R.id.iv_back);

        line_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only blank input is rejected here; the trimmed email is passed on unchanged.
                if (et_email.getText().toString().trim().length() <= 0) {
                    et_email.setError("Please Enter Email");
                } else {
                    checkemail(et_email.getText().toString().trim());
                }
            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                // Finishing here keeps Register and Login from stacking on each other when the
                // user switches between them.
                finish();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() follows onBackPressed() so the screen closes even if back handling does
                // not finish it.
                onBackPressed();
                finish();
            }
        });
    }

    private void checkemail(String email) {
        // This dialog is hidden at the start of onResponse, before sendotp shows its own, so two
        // dialogs are never stacked.
        CommandMethod.showProgressDialog(this);
        HashMap<String, String> data = new HashMap<>();
        data.put("email", email);
        apiInterface.checkemailexist(data).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                CommandMethod.hideProgressDialog(RegisterActivity.this);
                Boolean exist = response.body();
                // A null body, for example from a server error, counts as "not registered" and
                // still goes on to send the OTP; only an explicit true stops the flow.
                if (exist != null && exist) {
                    Toast.makeText(RegisterActivity.this, "Email already registered, please login", Toast.LENGTH_SHORT).show();
                } else {
                    sendotp(email);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Toast.makeText(RegisterActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(RegisterActivity.this);
                // On a network failure the flow stops here with a toast, and no OTP is sent.
                call.cancel();
            }
        });
    }

    private void sendotp(String email) {
        CommandMethod.showProgressDialog(this);
        HashMap<String, String> data = new HashMap<>();
        data.put("email", email);
        // The same literal captcha value that LoginActivity sends.
        data.put("captchaToken", "android");
        apiInterface.sendotp(data).enqueue(new Callback<VerifyOTPResponse>() {
            @Override
            public void onResponse(Call<VerifyOTPResponse> call, Response<VerifyOTPResponse> response) {
                CommandMethod.hideProgressDialog(RegisterActivity.this);
                VerifyOTPResponse otpresponse = response.body();
                // Unlike login, the status field is not checked here, so any non-null body opens
                // the OTP screen, even when the server says the send failed.
                if (otpresponse != null) {
                    if (otpresponse.getMessage() != null) {
                        Toast.makeText(RegisterActivity.this, otpresponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // "register" is both the mode and the password VerifyOTPActivity sends to
                    // sign-up (see its getloginotpverify).
                    startActivity(new Intent(RegisterActivity.this, VerifyOTPActivity.class)
                            .putExtra("email", email).putExtra("password", "register"));
                }
            }

            @Override
            public void onFailure(Call<VerifyOTPResponse> call, Throwable t) {
                Toast.makeText(RegisterActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(RegisterActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }
}
