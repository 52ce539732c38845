/*
 * The app's first screen. It applies the saved theme, subscribes to a messaging topic named after
 * the stored user id, and after a short delay routes the user. With a saved token it validates it
 * with the server and opens MainActivity if the token is valid, LoginActivity if not. Without a
 * token it opens DefaultScreenActivity. Both routes need a network connection; when offline, a
 * full-screen dialog with a retry button is shown instead. The handler and offlineDialog fields
 * let onDestroy cancel the pending route and close the dialog.
 */
package com.obtevex.huntapp.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.obtevex.huntapp.Activity.Auth.LoginActivity;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.ValidateToken;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before routing, so 1000 means one second.
     */
    private static int SPLASH_TIME_OUT = 1000;
    ApiInterface apiInterface;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created on the main thread, so the delayed runnable runs on the UI thread. It is kept as a
     * field so onDestroy can remove the runnable.
     */
    private final Handler handler = new Handler();
    private Dialog offlineDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The "mode" preference sets night mode, compared without regard to case. "light" forces
        // day, "dark" forces night, and any other value leaves the current default unchanged.
        String token = PrefUtils.getPref(this, "mode");
        String userid = PrefUtils.getPref(this, "userid");
        if (token.equalsIgnoreCase("light")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (token.equalsIgnoreCase("dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // Subscribes only when a user id is stored. The topic name is that id, so messages sent to
        // the topic reach this device.
        if (!userid.equalsIgnoreCase("")) {
            FirebaseMessaging.getInstance().subscribeToTopic(userid);
        }

        // The pending callback is removed in onDestroy, so leaving within the delay does not
        // trigger navigation afterwards.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The token is read when the delay ends, not in onCreate. A non-empty value counts
                // as an earlier login that needs validating.
                if (!PrefUtils.getPref(SplashScreenActivity.this, "token").equalsIgnoreCase("")) {
                    if (CommandMethod.isNetworkAvailable(SplashScreenActivity.this)) {
                        validatetoken();
                    } else {
                        openPopup();
                    }
                } else {
                    if (CommandMethod.isNetworkAvailable(SplashScreenActivity.this)) {
                        Intent intent = new Intent(SplashScreenActivity.this, DefaultScreenActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        openPopup();
                    }

                }
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message, so routing cannot start an
        // activity after this one is gone.
        handler.removeCallbacksAndMessages(null);
        // Closes the offline dialog before the activity's window goes away.
        if (offlineDialog != null && offlineDialog.isShowing()) {
            offlineDialog.dismiss();
        }
        super.onDestroy();
    }


    private void openPopup() {
        final Dialog dialog = new Dialog(SplashScreenActivity.this);
        offlineDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled with back or by touching outside it. The only way out is
        // a retry that leads to navigation; finishing the activity then closes it through
        // onDestroy.
        dialog.setCancelable(false);
        dialog.setContentView(LayoutInflater.from(SplashScreenActivity.this).inflate(R.layout.item_nointernet, null));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The size is set after show() and makes the dialog window fill the screen in both
        // directions.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setLayout(layoutParams.width, layoutParams.height);
        MaterialCardView card_retry = dialog.findViewById(R.id.card_retry);
        card_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network is checked again on each tap. Every tap while online starts a new
                // validation request, and the dialog stays up until the activity finishes.
                if (CommandMethod.isNetworkAvailable(SplashScreenActivity.this)) {
                    validatetoken();
                } else {
                    Toast.makeText(SplashScreenActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void validatetoken() {
        String token = PrefUtils.getPref(this, "token");

        // The stored token is sent with a "Bearer " prefix.
        Call<ValidateToken> call = apiInterface.validatetoken("Bearer " + token);

        call.enqueue(new Callback<ValidateToken>() {
            @Override
            public void onResponse(Call<ValidateToken> call, Response<ValidateToken> response) {
                ValidateToken response1 = response.body();
                // A null body, for example from an error response, is treated the same as a false
                // status: the user gets "Token Expired" and is sent to LoginActivity.
                if (response1 != null && response1.getStatus()) {
                    Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(SplashScreenActivity.this, "Token Expired", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(i);
                    finish();
                }

            }

            @Override
            public void onFailure(Call<ValidateToken> call, Throwable t) {
                // No navigation happens here, so after a failed request the user stays on the
                // splash screen or the offline dialog with only the toast.
                Toast.makeText(SplashScreenActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }
}
