/*
 * This activity checks a one-time code sent to an email address and then, based on the mode string
 * passed in the "password" extra, opens the password reset screen, logs the user in, or registers
 * them. onCreate reads the extras and builds the API client, then initializedwidget wires the
 * views, starts the resend countdown and sets the button label. The verify button calls
 * getverifyotp, and a true result branches to ResetPassActivity, getloginotpverify or
 * Get_Register_Api, which calls getloginotpverify when the server reply has "defaultRun". A
 * successful login stores token, user id and email through PrefUtils before the next screen opens.
 * countDownTimer is shared between timerset and onDestroy.
 */
package com.obtevex.huntapp.Activity.Auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.UpdateProfileResponse;
import com.obtevex.huntapp.Models.VerifyOTPResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.chaos.view.PinView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOTPActivity extends AppCompatActivity {
    /**
     * Email from the intent, shown in tv_email and sent by resend; verification reads it back from
     * tv_email's text rather than from this field.
     */
    String foemail;
    /**
     * Carries either a mode word compared against "login", "forgot" and "register", or any other
     * value, which Get_Register_Api sends as the account password. The extra must be present
     * because initializedwidget calls equalsIgnoreCase on it.
     */
    String password;
    ImageView iv_back;
    LinearLayout line_verify;
    FirebaseAnalytics mFirebaseAnalytics;
    PinView pinview;
    ApiInterface apiInterface;
    TextView tv_email, tv_timer, tv_resend, tv_error, tv_buttontext;
    /**
     * Holds the most recently started timer; each timerset call replaces the reference, and
     * onDestroy cancels only the timer referenced here.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otpactivity);
        // Built before initializedwidget because the click listeners set up there call into it.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        foemail = getIntent().getStringExtra("email");
        password = getIntent().getStringExtra("password");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initializedwidget();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending onTick or onFinish, which would otherwise update views of
        // an activity that is being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initializedwidget() {
        iv_back = findViewById(R.id.iv_back);
        pinview = findViewById(R.id.pinview);
        line_verify = findViewById(R.id.line_verify);
        tv_email = findViewById(R.id.tv_email);
        tv_timer = findViewById(R.id.tv_timer);
        tv_resend = findViewById(R.id.tv_resend);
        tv_error = findViewById(R.id.tv_error);
        tv_buttontext = findViewById(R.id.tv_buttontext);
        // The verify click reads this text, so the address shown is the one that gets verified.
        tv_email.setText(foemail);
        // The countdown starts at once; the resend link is made visible only in the timer's
        // onFinish.
        timerset();
        // Only the "login" mode shows Submit; every other value, including "forgot", labels the
        // button Register.
        if (password.equalsIgnoreCase("login")) {
            tv_buttontext.setText("Submit");
        } else {
            tv_buttontext.setText("Register");
        }
        line_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty entry is rejected here; length and correctness are left to the
                // server's verify call.
                String otp_et = pinview.getText().toString();
                if (otp_et.isEmpty()) {
                    Toast.makeText(VerifyOTPActivity.this, "please write otp here", Toast.LENGTH_SHORT).show();
                } else {
                    getverifyotp(tv_email.getText().toString(), otp_et);
                }

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After onBackPressed, finish is also called so the activity closes even if the
                // back handling did not end it.
                onBackPressed();
                finish();
            }
        });
        tv_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the link until the new timer's onFinish allows one resend per countdown,
                // so at most one timer is running at a time.
                tv_resend.setVisibility(View.GONE);
                timerset();
                Sendotp(foemail);
            }
        });

    }

    /**
     * Requests a new code for the given email with a fixed captchaToken of "android" and shows the
     * server's message as a toast. The progress dialog shown here is hidden in both callbacks. The
     * countdown is restarted by the caller, not here.
     */
    private void Sendotp(String email) {
        CommandMethod.showProgressDialog(this);
        HashMap<String, String> data = new HashMap<>();
        data.put("email", email);
        data.put("captchaToken", "android");
        apiInterface.sendotp(data).enqueue(new Callback<VerifyOTPResponse>() {
            @Override
            public void onResponse(Call<VerifyOTPResponse> call, Response<VerifyOTPResponse> response) {
                CommandMethod.hideProgressDialog(VerifyOTPActivity.this);
                VerifyOTPResponse sendotpresponse = response.body();
                // Retrofit gives a null body for a non-success status, so in that case no toast
                // appears.
                if (sendotpresponse != null && sendotpresponse.getMessage() != null) {
                    Toast.makeText(VerifyOTPActivity.this, sendotpresponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<VerifyOTPResponse> call, Throwable t) {
                Toast.makeText(VerifyOTPActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(VerifyOTPActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Registers the account by sending email, password and code, then reads the raw reply body as
     * JSON instead of a mapped model, because "data" may hold either an object or plain text.
     */
    private void Get_Register_Api(String email, String password, String otp) {
        CommandMethod.showProgressDialog(this);
        HashMap<String, String> data = new HashMap<>();
        data.put("email", email);
        data.put("password", password);
        data.put("otp", otp);
        apiInterface.signupwithotp(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                CommandMethod.hideProgressDialog(VerifyOTPActivity.this);
                try {
                    // Returning early leaves the screen as is; the progress dialog was already
                    // hidden above.
                    if (response.body() == null) {
                        return;
                    }
                    String resp = response.body().string();
                    JSONObject rootObject = new JSONObject(resp);
                    Log.e("json", "" + rootObject.toString());
                    // optJSONObject returns null when "data" is missing or is not an object, so
                    // the else branch shows "data" as text. If "data" is missing altogether,
                    // getString throws a JSONException that the catch below logs.
                    JSONObject childobj = rootObject.optJSONObject("data");
                    if (childobj != null) {
                        // Only the presence of "defaultRun" continues to login with the same email
                        // and code. Any other object reply shows nothing further to the user.
                        if (childobj.has("defaultRun")) {
                            getloginotpverify(email, otp);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), rootObject.getString("data"), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(VerifyOTPActivity.this);
                call.cancel();
            }
        });

    }

    /**
     * Logs in with email and password. On a match it stores the session values, logs a "register"
     * analytics event and opens UserDetail_Activity with the email. It hides the progress dialog
     * in its callbacks but does not show it itself.
     */
    private void loginapi(String email, String password) {
        HashMap<String, String> data = new HashMap<>();
        data.put("email", email);
        data.put("password", password);
        apiInterface.loginuser(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                CommandMethod.hideProgressDialog(VerifyOTPActivity.this);
                try {
                    String resp = response.body().string();
                    JSONObject rootObject = new JSONObject(resp);
                    // getJSONObject throws when "data" is missing or is not an object; the
                    // exception is caught and only printed.
                    JSONObject childobj = rootObject.getJSONObject("data");
                    // When "match" is present, true means success and false shows a fixed error.
                    // Without "match", the server's "message" is shown instead.
                    if (childobj.has("match")) {
                        if (childobj.getBoolean("match")) {
                            PrefUtils.setPref(VerifyOTPActivity.this, "token", childobj.getString("token"));
                            PrefUtils.setPref(VerifyOTPActivity.this, "userid", childobj.getJSONObject("payload").getString("id"));
                            PrefUtils.setPref(VerifyOTPActivity.this, "email", childobj.getJSONObject("payload").getString("email"));
                            Bundle params = new Bundle();
                            params.putString("register", "normal");
                            mFirebaseAnalytics.logEvent("register", params);
                            startActivity(new Intent(VerifyOTPActivity.this, UserDetail_Activity.class).putExtra("email", email));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "Invalid Login Details", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), childobj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(VerifyOTPActivity.this);
                call.cancel();
            }
        });

    }

    /**
     * Sends a fixed first and last name as profile fields, authorised by the stored token, and
     * moves to MainActivity once any response arrives.
     */
    private void callupdateprofileapi() {
        HashMap<String, String> data = new HashMap<>();
        data.put("firstName", "Champ");
        data.put("lastName", "hunt");
        // The token comes from PrefUtils, so this call only authenticates after a login has stored
        // one.
        String token = PrefUtils.getPref(VerifyOTPActivity.this, "token");
        // Each value is wrapped as a text/plain RequestBody so it can go into the map of parts
        // passed to updateprofile.
        RequestBody firstName = RequestBody.create(MediaType.parse("text/plain"), "Champ");
        RequestBody lastName = RequestBody.create(MediaType.parse("text/plain"), "hunt");
        HashMap<String, RequestBody> data1 = new HashMap<>();
        data1.put("firstName", firstName);
        data1.put("lastName", lastName);
        apiInterface.updateprofile("Bearer " + token, data1).enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                UpdateProfileResponse userresponse = response.body();
                // Navigation happens for every status code; the response body is not checked.
                startActivity(new Intent(VerifyOTPActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                Toast.makeText(VerifyOTPActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }

    private void timerset() {
        // Counts down 31000 ms with a tick every 1000 ms. Integer division in onTick turns 30999
        // ms into 30, so the label shows whole seconds and drops the fraction.
        countDownTimer = new CountDownTimer(31000, 1000) {
            public void onTick(long millisUntilFinished) {
                tv_timer.setText(millisUntilFinished / 1000 + "");
            }

            public void onFinish() {
                // The last onTick can fire with a remainder that is still above zero, so onFinish
                // sets "0" explicitly before showing the resend link.
                tv_timer.setText("0");
                tv_resend.setVisibility(View.VISIBLE);
            }
        }.start();

    }

    /**
     * Checks the entered code against the email; the server answers with a bare Boolean.
     */
    private void getverifyotp(String email, String otp) {
        CommandMethod.showProgressDialog(this);
        HashMap<String, String> data = new HashMap<>();
        data.put("email", email);
        data.put("otp", otp);
        apiInterface.verifyotp(data).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                CommandMethod.hideProgressDialog(VerifyOTPActivity.this);
                // A null body, for example from an error status, falls through with no message;
                // the dialog has already been hidden.
                Boolean otpverifyresponse = response.body();
                if (otpverifyresponse != null) {
                    // A false result marks the pin boxes red and shows the error label. The pin
                    // view stays editable, so the user can correct the code and press verify
                    // again.
                    if (otpverifyresponse == false) {
                        pinview.setItemBackground(getResources().getDrawable(R.drawable.border_rounded_red));
                        pinview.setTextColor(getResources().getColor(R.color.red));
                        tv_error.setVisibility(View.VISIBLE);
                    } else {
                        // Branch order matters: "forgot" goes to the reset screen, "login" goes to
                        // the code login, and any other value is treated as a registration
                        // password.
                        if (password.equalsIgnoreCase("forgot")) {
                            startActivity(new Intent(VerifyOTPActivity.this, ResetPassActivity.class));
                            finish();
                        } else {
                            if (password.equalsIgnoreCase("login")) {
                                getloginotpverify(email, otp);
                            } else {
                                Get_Register_Api(email, password, otp);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Toast.makeText(VerifyOTPActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(VerifyOTPActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Exchanges email and code for a session. It is reached both from login mode and after a
     * registration reply that contains "defaultRun".
     */
    private void getloginotpverify(String email, String otp) {
        CommandMethod.showProgressDialog(this);
        HashMap<String, String> data = new HashMap<>();
        data.put("email", email);
        data.put("otp", otp);
        apiInterface.loginwithotp(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                CommandMethod.hideProgressDialog(VerifyOTPActivity.this);
                try {
                    if (response.body() == null) {
                        return;
                    }
                    String resp = response.body().string();
                    JSONObject rootObject = new JSONObject(resp);
                    JSONObject childobj = rootObject.getJSONObject("data");
                    if (childobj.has("match")) {
                        if (childobj.getBoolean("match")) {
                            // In "register" mode the new user goes to UserDetail_Activity with a
                            // "register" event. Any other mode logs a "login" event and opens
                            // MainActivity.
                            if (password.equalsIgnoreCase("register")) {
                                // The token, id and email are stored before startActivity so that
                                // the next screen can read them from preferences.
                                PrefUtils.setPref(VerifyOTPActivity.this, "token", childobj.getString("token"));
                                PrefUtils.setPref(VerifyOTPActivity.this, "userid", childobj.getJSONObject("payload").getString("id"));
                                PrefUtils.setPref(VerifyOTPActivity.this, "email", childobj.getJSONObject("payload").getString("email"));
                                Bundle params = new Bundle();
                                params.putString("register", "normal");
                                mFirebaseAnalytics.logEvent("register", params);
                                startActivity(new Intent(VerifyOTPActivity.this, UserDetail_Activity.class).putExtra("email", email));
                                finish();
                            } else {
                                Bundle params = new Bundle();
                                params.putString("login", "normal");
                                mFirebaseAnalytics.logEvent("login", params);
                                PrefUtils.setPref(VerifyOTPActivity.this, "token", childobj.getString("token"));
                                PrefUtils.setPref(VerifyOTPActivity.this, "userid", childobj.getJSONObject("payload").getString("id"));
                                PrefUtils.setPref(VerifyOTPActivity.this, "email", childobj.getJSONObject("payload").getString("email"));
                                startActivity(new Intent(VerifyOTPActivity.this, MainActivity.class));
                                finish();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Invalid Login Details", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A reply without "match" is shown as the server's message; if "message"
                        // is also missing, the resulting JSONException is only printed.
                        Toast.makeText(getApplicationContext(), childobj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(VerifyOTPActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(VerifyOTPActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }
}
