/*
 * Both the login button and the forgot link run the same emptiness check and then the same sendotp
 * method; only the mode string differs. That mode is forwarded to VerifyOTPActivity in the
 * "password" extra, and the OTP screen opens only when the server reports a true status. The
 * register link just starts RegisterActivity and keeps this screen on the back stack.
 */
package com.obtevex.huntapp.Activity.Auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.Models.VerifyOTPResponse;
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
 * Email sign-in: sends a login OTP and opens VerifyOTPActivity in "login" mode, or in "forgot"
 * mode for a password reset.
 */
public class LoginActivity extends AppCompatActivity {
    EditText et_email;
    LinearLayout line_login;
    TextView tv_forgot, tv_register;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget();
    }

    private void initializedwidget() {
        et_email = findViewById(R.id.et_email);
        line_login = findViewById(R.id.line_login);
        tv_forgot = findViewById(R.id.tv_forgot);
        tv_register = findViewById(R.id.tv_register);

        line_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkvalidation()) {
                    // The email is trimmed here, and the same trimmed value is what the validation
                    // step checked.
                    sendotp(et_email.getText().toString().trim(), "login");
                }
            }
        });
        tv_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkvalidation()) {
                    sendotp(et_email.getText().toString().trim(), "forgot");
                }
            }
        });
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
    }

    private boolean checkvalidation() {
        // Only emptiness is checked, so any non-blank text is sent to the server as the email.
        if (et_email.getText().toString().trim().length() <= 0) {
            et_email.setError("Please Enter Email");
            return false;
        }
        return true;
    }

    /**
     * "login" uses the login OTP call. "forgot" uses the same sendOTP call as the resend on the
     * OTP screen, and keeps the email in pref "email" for ResetPassActivity, which gets no extras.
     */
    private void sendotp(String email, String mode) {
        CommandMethod.showProgressDialog(this);
        HashMap<String, String> data = new HashMap<>();
        data.put("email", email);
        // The captchaToken field is always the literal "android" on this screen.
        data.put("captchaToken", "android");
        Call<VerifyOTPResponse> call;
        if (mode.equalsIgnoreCase("forgot")) {
            // The pref is written before the request is sent, so it keeps the new email even when
            // the request later fails.
            PrefUtils.setPref(LoginActivity.this, "email", email);
            call = apiInterface.sendotp(data);
        } else {
            call = apiInterface.verifyotplogin(data);
        }
        call.enqueue(new Callback<VerifyOTPResponse>() {
            @Override
            public void onResponse(Call<VerifyOTPResponse> call, Response<VerifyOTPResponse> response) {
                CommandMethod.hideProgressDialog(LoginActivity.this);
                VerifyOTPResponse otpresponse = response.body();
                if (otpresponse != null) {
                    if (otpresponse.getMessage() != null) {
                        Toast.makeText(LoginActivity.this, otpresponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Boolean.TRUE.equals treats a null status as false instead of throwing on
                    // unboxing, so a missing status keeps the user on this screen after the toast.
                    if (Boolean.TRUE.equals(otpresponse.getStatus())) {
                        // The mode, "login" or "forgot", travels in the "password" extra, which
                        // the OTP screen reads to choose its next step.
                        startActivity(new Intent(LoginActivity.this, VerifyOTPActivity.class)
                                .putExtra("email", email).putExtra("password", mode));
                    }
                }
            }

            @Override
            public void onFailure(Call<VerifyOTPResponse> call, Throwable t) {
                // The failure is shown as a toast and logged, and the call is then cancelled.
                Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(LoginActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }
}
