/*
 * Shows how the user did on one prediction: questions right out of the total, runs earned, a row
 * of per-question results and the user's total runs. onCreate reads the prediction id from the
 * intent and calls initializedwidget, which finds the views and starts two independent requests.
 * One loads the user's total runs and the other loads the result for this prediction. The
 * view-answers button opens VIewanswer_Activity with the runs text on screen and the prediction
 * id, and the close and back buttons both leave the screen.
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

import com.obtevex.huntapp.Activity.Predicitions.adapter.BallListResultAdapter;
import com.obtevex.huntapp.Models.PredictionResult;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Result_Activity extends AppCompatActivity {
    ImageView iv_viewanswers,iv_close,iv_back;
    TextView tv_totalruns,tv_result,tv_earnpoint;
    RecyclerView rec_ball;
    ApiInterface apiInterface;
    String predictionId;
    BallListResultAdapter ballListResultAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Read under the key "PredictionID". It is passed on below under "PredictionId", the key
        // VIewanswer_Activity reads.
        predictionId=getIntent().getStringExtra("PredictionID");
        initializedwidget();
    }

    private void initializedwidget() {
        tv_totalruns=findViewById(R.id.tv_totalruns);
        tv_result=findViewById(R.id.tv_result);
        tv_earnpoint=findViewById(R.id.tv_earnpoint);
        rec_ball=findViewById(R.id.rec_ball);
        iv_viewanswers=findViewById(R.id.iv_viewanswers);
        iv_close=findViewById(R.id.iv_close);
        iv_back=findViewById(R.id.iv_back);

        // The two requests run concurrently and neither waits for the other. Only the result
        // request shows a progress dialog.
        calltotalrunsapi();
        callpredictionresultapi(predictionId);

        iv_viewanswers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_totalruns is read at click time, so it carries whatever text is shown then.
                // That is the layout's own text until the runs request has returned.
                startActivity(new Intent(Result_Activity.this,VIewanswer_Activity.class)
                .putExtra("runs",tv_totalruns.getText().toString())
                .putExtra("PredictionId",predictionId));
            }
        });


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    private void callpredictionresultapi(String predictionId) {
        CommandMethod.showProgressDialog(Result_Activity.this);
        String token = PrefUtils.getPref(Result_Activity.this, "token");
        String userid = PrefUtils.getPref(Result_Activity.this, "userid");

        // The request sends the stored user id and this prediction id under the keys "userId" and
        // "predictionId".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId",userid);
        hashMap.put("predictionId",predictionId);

        Call<PredictionResult> predictionresult = apiInterface.predictionresult("Bearer "+token, hashMap);

        predictionresult.enqueue(new Callback<PredictionResult>() {
            @Override
            public void onResponse(Call<PredictionResult> call, Response<PredictionResult> response) {

                // The dialog is hidden before the body check, so it is dismissed even when the
                // response carries no body.
                CommandMethod.hideProgressDialog(Result_Activity.this);
                // A response with no body, e.g. an error status, leaves the views as they are.
                PredictionResult body = response.body();
                if (body == null) {
                    return;
                }
                Log.e( "onResponse: ",body.toString() );
                // Builds the score as right/total; for example, 3 right out of 5 questions shows
                // "3/5".
                tv_result.setText(body.getTotalRightNoQuestion().toString()+ "/"+body.getTotatlNoOfQuestion().toString());
                // For example, a rewarded value of 20 displays "you earned 20 runs!".
                tv_earnpoint.setText("you earned "+ body.getRewarderRun() +" runs!");
                // The ball row is filled from the user's own question list in the result body.
                ballListResultAdapter=new BallListResultAdapter(Result_Activity.this,body.getQuestionListOfUser());
                rec_ball.setAdapter(ballListResultAdapter);
                LinearLayoutManager layoutManager=new LinearLayoutManager(Result_Activity.this,LinearLayoutManager.HORIZONTAL,false);
                rec_ball.setLayoutManager(layoutManager);

            }

            @Override
            public void onFailure(Call<PredictionResult> call, Throwable t) {
                Toast.makeText(Result_Activity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e( "onFailure: ",String.valueOf(t.getLocalizedMessage()) );
                // The failure path hides the dialog too, so it never stays up after the request
                // ends.
                CommandMethod.hideProgressDialog(Result_Activity.this);
                call.cancel();

            }
        });

    }

    private void calltotalrunsapi() {
        String token = PrefUtils.getPref(Result_Activity.this, "token");
        String userid = PrefUtils.getPref(Result_Activity.this, "userid");
        Call<Integer> gettotalruns = apiInterface.gettotalruns("Bearer "+token, userid);
        gettotalruns.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {

                Integer datatotalruns = response.body();
                // A null body, such as from an error status, leaves the runs text unchanged.
                // Otherwise the number is shown as plain text, so 150 becomes "150".
                if (datatotalruns != null) {
                    tv_totalruns.setText(""+datatotalruns);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                // There is no progress dialog to dismiss here, because this request never shows
                // one.
                Toast.makeText(Result_Activity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e( "onFailure: ",String.valueOf(t.getLocalizedMessage()) );
                call.cancel();

            }
        });


    }
}
