/*
 * Shows a summary screen for the prediction named by the "PredictionID" intent extra. Two
 * independent Retrofit calls fill the user's total runs and the attempted-over-total question
 * count, and the count response also builds a horizontal ball strip. Both calls send a bearer
 * token and a user id read from PrefUtils. The answers icon forwards the displayed runs text and
 * the prediction id to Preview_Activity, and the close and back icons both leave the screen.
 */
package com.obtevex.huntapp.Activity.Predicitions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Predicitions.adapter.BallListAdapter;
import com.obtevex.huntapp.Models.TotalQuestionMarkedResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InProgressViewActivity extends AppCompatActivity {

    TextView tv_totalruns,tv_result,tv_earnpoint;
    RecyclerView rec_ball;
    BallListAdapter ballListResultAdapter;
    ImageView iv_viewanswers,iv_close,iv_back;
    ApiInterface apiInterface;
    /**
     * Read once in onCreate and null if the launching intent lacks the extra. It is passed
     * unchanged to the result request and to Preview_Activity.
     */
    String predictionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_progress_view);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        predictionId = getIntent().getStringExtra("PredictionID");
        // Must run after predictionId is assigned, because initializedwidget starts the result
        // request with it.
        initializedwidget();
    }

    private void initializedwidget() {
        tv_totalruns = findViewById(R.id.tv_totalruns);
        tv_result = findViewById(R.id.tv_result);
        tv_earnpoint = findViewById(R.id.tv_earnpoint);
        rec_ball = findViewById(R.id.rec_ball);
        iv_viewanswers = findViewById(R.id.iv_viewanswers);
        iv_close = findViewById(R.id.iv_close);
        iv_back = findViewById(R.id.iv_back);

        // The two requests are enqueued back to back and may complete in either order. Each
        // callback touches only its own views.
        calltotalrunsapi();
        callpredictionresultapi(predictionId);
        iv_viewanswers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever tv_totalruns shows at tap time, so if the runs request has not
                // returned yet this is still the view's starting text.
                startActivity(new Intent(InProgressViewActivity.this, Preview_Activity.class).putExtra("runs",tv_totalruns.getText().toString()).putExtra("PredictionId",predictionId));
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation runs first, and finish then ends the activity even if back
                // handling does not.
                onBackPressed();
                finish();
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

    private void callpredictionresultapi(String predicitionId) {
        String token = PrefUtils.getPref(this,"token");
        String userid = PrefUtils.getPref(this,"userid");

        // The token gets a "Bearer " prefix and is sent with the user id and prediction id.
        // Retrofit delivers these callbacks on the main thread, so views are set directly.
        apiInterface.gettotalquestions("Bearer " + token,userid,predicitionId).enqueue(new Callback<TotalQuestionMarkedResponse>() {
            @Override
            public void onResponse(Call<TotalQuestionMarkedResponse> call, Response<TotalQuestionMarkedResponse> response) {
                TotalQuestionMarkedResponse data = response.body();
                // A null body covers error statuses and empty bodies. The HTTP status message is
                // shown and the result views are left as they were.
                if (data == null) {
                    Toast.makeText(InProgressViewActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shows attempted over total, so 3 attempted of 10 questions reads "3/10".
                tv_result.setText(data.getQuestionAttemptedByUser().toString() +"/"+ data.getTotalQuestions().toString());

                // The adapter gets no question list and -1 as the position, with the total
                // question count as its last argument, unlike the play screen, which passes the
                // list and the current index.
                ballListResultAdapter = new BallListAdapter(InProgressViewActivity.this, null, -1,data.getTotalQuestions());
                rec_ball.setAdapter(ballListResultAdapter);
                // The layout manager is attached after the adapter, and the strip can lay out
                // items only once both are set.
                LinearLayoutManager layoutManager = new LinearLayoutManager(InProgressViewActivity.this,RecyclerView.HORIZONTAL,false);
                rec_ball.setLayoutManager(layoutManager);
            }

            @Override
            public void onFailure(Call<TotalQuestionMarkedResponse> call, Throwable t) {
                Toast.makeText(InProgressViewActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void calltotalrunsapi(){

        String token = PrefUtils.getPref(this,"token");
        String userid = PrefUtils.getPref(this,"userid");

        // Fetches the user's total runs. A null body leaves tv_totalruns untouched and shows no
        // message.
        apiInterface.gettotalruns("Bearer " + token,userid).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                Integer data = response.body();
                if (data != null) {
                    tv_totalruns.setText("" + data);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                Toast.makeText(InProgressViewActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                // Cancels the already failed call. The toast and the log line above are the only
                // visible effects.
                call.cancel();
            }
        });
    }

}
