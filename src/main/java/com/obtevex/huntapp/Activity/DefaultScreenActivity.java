/*
 * Shown to users who are not logged in, with buttons for login, sign-up and Google sign-in. In the
 * Google path, signin starts the sign-in intent under RC_SIGN_IN. onActivityResult then turns the
 * returned intent into an account, and updateUI starts two separate server calls. checkexist logs
 * a "register" analytics event when the email is not yet known. googlessoapi trades the Google ID
 * token for the app's own token, saves the session in preferences and opens MainActivity. The two
 * calls run at the same time and can finish in either order.
 */
package com.obtevex.huntapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.Activity.Auth.LoginActivity;
import com.obtevex.huntapp.Activity.Auth.RegisterActivity;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.GoogleSSoResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DefaultScreenActivity extends AppCompatActivity {

    ImageView iv_back;
    LinearLayout line_login, line_googlesignin,line_signup;
    TextView tv_register;
    ApiInterface apiInterface;
    /**
     * Request code that links the result of the sign-in intent back to onActivityResult.
     */
    private static final int RC_SIGN_IN = 1;
    GoogleSignInClient mGoogleSignInClient;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_screen);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // requestIdToken puts an ID token in the account, which googlessoapi sends to the server.
        // requestEmail fills in the email that checkexist looks up.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.client_id_web))
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        GoogleSignIn.getLastSignedInAccount(this);
        initializedwidget();
    }

    private void initializedwidget() {
        iv_back = findViewById(R.id.iv_back);
        line_login = findViewById(R.id.line_login);
        tv_register = findViewById(R.id.tv_register);
        line_googlesignin = findViewById(R.id.line_googlesignin);
        line_signup = findViewById(R.id.line_signup);

        // The sign-up row and the register text both open RegisterActivity.
        line_signup.setOnClickListener(v -> {
            Intent i = new Intent(this, RegisterActivity.class);
            startActivity(i);
        });

        tv_register.setOnClickListener(v -> {
            Intent i = new Intent(this, RegisterActivity.class);
            startActivity(i);
        });

        line_googlesignin.setOnClickListener(v -> {
            signin();
        });

        // Back does not pop the stack. It restarts the splash screen and finishes this one, so the
        // splash's delayed routing runs again.
        iv_back.setOnClickListener(v -> {
            startActivity(new Intent(this, SplashScreenActivity.class));
            finish();
        });

        // This screen is not finished, so pressing back from LoginActivity returns here.
        line_login.setOnClickListener(v -> {
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
        });


    }

    private void signin() {
        Intent singinIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(singinIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are left to the superclass.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult(ApiException.class) throws a failed or cancelled sign-in as ApiException. That
     * turns into updateUI(null) and a generic toast.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            updateUI(account);
        } catch (ApiException e) {
            updateUI(null);
        }
    }

    private void updateUI(GoogleSignInAccount googleSignInAccount) {
        if (googleSignInAccount != null) {
            Log.e("updateUI: ", "" + googleSignInAccount.getIdToken());
            googleSignInAccount.getDisplayName();
            googleSignInAccount.getGivenName();
            googleSignInAccount.getFamilyName();
            String personEmail = googleSignInAccount.getEmail();
            googleSignInAccount.getId();
            // Both requests are queued one after the other without waiting. The analytics check
            // has no effect on whether the login succeeds.
            checkexist(personEmail);
            googlessoapi(googleSignInAccount.getIdToken());
        } else {
            Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The server answers with a Boolean for whether the email is already registered. False means
     * this Google account is new, so a "register" event with register=google is logged. On failure
     * the error is only logged.
     */
    private void checkexist(String personEmail) {
        HashMap<String, String> map = new HashMap<>();
        map.put("email", personEmail);
        Call<Boolean> call = apiInterface.checkemailexist(map);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                Boolean bean = response.body();
                if (!bean) {
                    Bundle params = new Bundle();
                    params.putString("register", "google");
                    mFirebaseAnalytics.logEvent("register", params);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Sends the ID token under the key "token". The response's data.match flag decides whether the
     * login is accepted.
     */
    private void googlessoapi(String idToken) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", idToken);

        Call<GoogleSSoResponse> call = apiInterface.googlesso(map);
        call.enqueue(new Callback<GoogleSSoResponse>() {
            @Override
            public void onResponse(Call<GoogleSSoResponse> call, Response<GoogleSSoResponse> response) {
                GoogleSSoResponse bean = response.body();
                Log.e("onResponse: ", bean.toString());
                // If data is null, nothing happens. No toast is shown and the user stays on this
                // screen.
                if (bean.getData() != null) {

                    if (bean.getData().getMatch()) {
                        // SplashScreenActivity reads "token" on the next launch to validate the
                        // session, and reads "userid" to subscribe to the messaging topic.
                        PrefUtils.setPref(DefaultScreenActivity.this, "token", bean.getData().getToken());
                        PrefUtils.setPref(DefaultScreenActivity.this, "userid", bean.getData().getPayload().getId());
                        PrefUtils.setPref(DefaultScreenActivity.this, "email", bean.getData().getPayload().getEmail());
                        Intent i = new Intent(DefaultScreenActivity.this, MainActivity.class);
                        startActivity(i);
                        // Finishing here means back from MainActivity does not return to the
                        // sign-in choices.
                        finish();

                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid Login Details", Toast.LENGTH_SHORT).show();
                    }


                }


            }

            @Override
            public void onFailure(Call<GoogleSSoResponse> call, Throwable t) {
                // On a network failure the error message is shown and the screen stays open so the
                // user can try again.
                Toast.makeText(DefaultScreenActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }


}
