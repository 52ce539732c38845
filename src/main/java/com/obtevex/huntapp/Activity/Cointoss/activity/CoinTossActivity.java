/*
 * Lets the user pick a stake in runs for a coin toss and checks it before play. The balance stored
 * under the "run" preference is shown in tv_runs. Preset images, step arrows, the seek bar and the
 * text field all drive one value, and the seek bar and field listeners keep each other in step.
 * Tapping flip runs checkvalidation, and only on success calls the eligibility endpoint with the
 * stored token. An eligible reply opens Toss_SelectionActivity with the stake as the "amount"
 * extra and closes this screen.
 */
package com.obtevex.huntapp.Activity.Cointoss.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obtevex.huntapp.Models.CheckEligibilityResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoinTossActivity extends AppCompatActivity {

    TextInputEditText et_SCoin_run;
    TextView tv_runs;
    ImageView iv_coin50, iv_coin500, iv_coin5000, iv_valueforward, iv_valueback;
    SeekBar seekbar;
    LinearLayout line_flipnow;
    private FirebaseAnalytics mFirebaseAnalytics;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_toss);
        // Built once here and reused by calleliglibiltyapi on every flip attempt.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget();
    }

    private void initializedwidget() {
        tv_runs = findViewById(R.id.tv_runs);
        et_SCoin_run = findViewById(R.id.et_SCoin_run);
        iv_coin50 = findViewById(R.id.iv_coin50);
        iv_coin500 = findViewById(R.id.iv_coin500);
        iv_coin5000 = findViewById(R.id.iv_coin5000);
        seekbar = findViewById(R.id.seekbar);
        iv_valueforward = findViewById(R.id.iv_valueforward);
        iv_valueback = findViewById(R.id.iv_valueback);
        line_flipnow = findViewById(R.id.line_flipnow);

        // Read as text and shown as is; checkvalidation later parses tv_runs, so the stored value
        // must be an integer string.
        String runs = PrefUtils.getPref(CoinTossActivity.this, "run");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // A "playtoss" analytics event is logged each time this screen is created, including
        // re-creation after rotation.
        Bundle bundle = new Bundle();
        bundle.putString("playtoss", "playtoss");
        mFirebaseAnalytics.logEvent("playtoss", bundle);

        tv_runs.setText(runs);
        iv_coin50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presets only set the seek bar, whose listener then writes the same number into
                // the text field.
                seekbar.setProgress(50);
            }
        });

        iv_coin500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekbar.setProgress(500);
            }
        });

        iv_coin5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekbar.setProgress(5000);
            }
        });

        iv_valueforward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps by one run; setProgress clamps to the 50..5000 range set below, so
                // stepping back at 50 stays at 50.
                seekbar.setProgress((seekbar.getProgress()+1));
            }
        });

        iv_valueback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekbar.setProgress((seekbar.getProgress()-1));
            }
        });

        et_SCoin_run.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text is skipped, but any non-numeric text makes parseInt throw; values
                // outside 50..5000 (a first digit on the way to 300) are left as typed, and
                // checkvalidation refuses them if they stay.
                if (!charSequence.toString().equalsIgnoreCase("") && Integer.parseInt(charSequence.toString()) >= 50 && Integer.parseInt(charSequence.toString()) <= 5000) {
                    // Setting progress fires onProgressChanged, which finds the field already
                    // holding this number and leaves it alone, so the two listeners do not loop.
                    seekbar.setProgress(Integer.parseInt(charSequence.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The bar's range is the same 50..5000 that checkvalidation enforces.
        seekbar.setMax(5000);
        seekbar.setMin(50);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.e("onProgressChanged: ", seekBar.getProgress() + "");
                // Text that already reads the value is the field's own (typed) and is not
                // rewritten, which would put the cursor back at the start.
                if (!et_SCoin_run.getText().toString().equals(seekBar.getProgress() + "")) {
                    // Writing the field fires onTextChanged, which sets the same progress again;
                    // the equality check above stops any further echo.
                    et_SCoin_run.setText(seekBar.getProgress() + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });

        line_flipnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs locally first, so the network call happens only for an in-range
                // stake that the shown balance covers.
                if (checkvalidation()) {
                    calleliglibiltyapi();
                }
            }
        });

    }

    private void calleliglibiltyapi() {
        // The progress dialog is hidden in both callbacks, whatever the reply.
        CommandMethod.showProgressDialog(CoinTossActivity.this);
        String authtoken = PrefUtils.getPref(CoinTossActivity.this, "token");

        // Only the token is sent, not the stake; eligibility is decided from the server's own
        // data.
        apiInterface.checkeligibility("Bearer " + authtoken).enqueue(new Callback<CheckEligibilityResponse>() {
            @Override
            public void onResponse(Call<CheckEligibilityResponse> call, Response<CheckEligibilityResponse> response) {
                CommandMethod.hideProgressDialog(CoinTossActivity.this);
                // body() is null for a non-2xx reply (an expired token); like a failure, it only
                // hides the dialog.
                CheckEligibilityResponse checkEligibilityResponse = response.body();
                if (checkEligibilityResponse == null) return;
                if (checkEligibilityResponse.getEligible()) {

                    // The stake is passed as the raw field text, which checkvalidation has
                    // confirmed parses to a value in 50..5000.
                    Intent intent = new Intent(CoinTossActivity.this, Toss_SelectionActivity.class);
                    intent.putExtra("amount",et_SCoin_run.getText().toString());
                    startActivity(intent);
                    // Finishing here means going back from the toss screen does not return to this
                    // picker.
                    finish();
                } else {
                    // A refusal from the server reuses the popup from the local balance check,
                    // showing the server's message.
                    insufficientfundpopup(checkEligibilityResponse.getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<CheckEligibilityResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(CoinTossActivity.this);
            }
        });

    }


    /**
     * Stake must be 50..5000 inclusive and no larger than the shown balance. Example: balance 300,
     * stake 500 shows the insufficient-funds popup. An empty field gets the range toast.
     */
    private boolean checkvalidation() {
        if (!et_SCoin_run.getText().toString().isEmpty() && Integer.parseInt(et_SCoin_run.getText().toString()) >= 50 && Integer.parseInt(et_SCoin_run.getText().toString()) <= 5000) {
            // An equal balance and stake pass: balance 500 with stake 500 returns true.
            if (Integer.parseInt(tv_runs.getText().toString()) >= Integer.parseInt(et_SCoin_run.getText().toString())) {
                return true;
            } else {
                insufficientfundpopup("Sorry , You have insuffiecient Runs");
                return false;
            }


        } else {
            // An empty field also lands here, because the isEmpty check fails before parseInt is
            // reached.
            Toast.makeText(this, "Runs should be between 50 to 5000", Toast.LENGTH_SHORT).show();
            return false;
        }

    }

    /**
     * Shows the message in a dialog with no title, sized to its content; the transparent window
     * background lets the inflated layout's own shape show.
     */
    private void insufficientfundpopup(String message) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.item_insufficient_fundpopup, null);
        TextView tv_message = view.findViewById(R.id.tv_message);

        tv_message.setText(message);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transperant)));

    }
}
