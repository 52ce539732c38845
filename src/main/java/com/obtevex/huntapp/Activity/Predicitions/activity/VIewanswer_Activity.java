/*
 * Steps through the user's answered questions for one prediction, showing each question's options
 * with the result data. onCreate reads the runs text and prediction id from the intent and starts
 * the result request before finding the views. This works because Retrofit on Android delivers
 * callbacks on the main thread, after onCreate has returned. The returned list goes into the
 * static field data, and question 0 is drawn. The arrows move the field i through data via
 * setdataquestion, and going forward past the last question opens PredictionMain_Activity and
 * closes this screen.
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

import com.obtevex.huntapp.Activity.Predicitions.adapter.BallListFinalAdapter;
import com.obtevex.huntapp.Activity.Predicitions.adapter.OptionListResultAdapter;
import com.obtevex.huntapp.Models.PlayNowResultResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VIewanswer_Activity extends AppCompatActivity {
    TextView tv_totalruns, tv_question, tv_questionnumber, tv_runforanswer;
    RecyclerView rec_options, rec_ball;
    /**
     * Static, so the list outlives this instance. callplaynowresultapi sets it to null before each
     * request, and the arrow methods read it rather than a parameter.
     */
    public static List<PlayNowResultResponse> data;
    ApiInterface apiInterface;
    ImageView iv_forward, iv_backward, iv_back;


    String PredictionId;
    OptionListResultAdapter optionListAdapter;
    BallListFinalAdapter ballListAdapter;
    int i = 0;
    String totalrun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewanswer);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        totalrun = getIntent().getStringExtra("runs");
        PredictionId = getIntent().getStringExtra("PredictionId");
        callplaynowresultapi();
        initializedwidget();


    }

    private void callplaynowresultapi() {

        CommandMethod.showProgressDialog(VIewanswer_Activity.this);
        // Clears a list left by an earlier visit, so the null check in nextquestionshift holds
        // until this prediction's list arrives.
        data = null;
        String token = PrefUtils.getPref(VIewanswer_Activity.this, "token");
        String userid = PrefUtils.getPref(VIewanswer_Activity.this, "userid");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", userid);
        // Sends the stored user id and the prediction id passed in by the caller.
        hashMap.put("predictionId", PredictionId);

        Call<List<PlayNowResultResponse>> call = apiInterface.playnowresult("Bearer " + token, hashMap);
        call.enqueue(new Callback<List<PlayNowResultResponse>>() {
            @Override
            public void onResponse(Call<List<PlayNowResultResponse>> call, Response<List<PlayNowResultResponse>> response) {
                // The dialog is hidden before anything else, so it closes even when the body is
                // null.
                CommandMethod.hideProgressDialog(VIewanswer_Activity.this);
                // body() may be null here; String.valueOf logs it without dereferencing.
                Log.e("onResponse: ", String.valueOf(response.body()));

                data = response.body();
                // A null or empty list leaves the question area blank and the arrows inert.
                if (data != null && data.size() > 0) {
                    setdataquestion(0, data);
                }
            }

            @Override
            public void onFailure(Call<List<PlayNowResultResponse>> call, Throwable t) {
                Toast.makeText(VIewanswer_Activity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                CommandMethod.hideProgressDialog(VIewanswer_Activity.this);
                call.cancel();

            }
        });


    }

    /**
     * The questions parameter is always the static data list; the index passed in becomes the field i,
     * so the arrows go on from the question shown.
     */
    public void setdataquestion(int i, List<PlayNowResultResponse> questions) {

        this.i = i;
        tv_question.setText(questions.get(i).getQuestion());
        // The number shown is 1-based: index 2 displays "3".
        tv_questionnumber.setText(String.valueOf(i + 1));

        // Each question gets a new options adapter with its own options, the whole list and the
        // current index.
        optionListAdapter = new OptionListResultAdapter( this, questions.get(i).getOption(),questions,i);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rec_options.setAdapter(optionListAdapter);
        rec_options.setLayoutManager(layoutManager1);

        // The ball row is rebuilt with the full list and the current index on every move.
        ballListAdapter = new BallListFinalAdapter(this, questions,i);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rec_ball.setAdapter(ballListAdapter);
        rec_ball.setLayoutManager(linearLayoutManager);

        optionListAdapter.notifyDataSetChanged();
        ballListAdapter.notifyDataSetChanged();


    }

    private void initializedwidget() {

        tv_totalruns = findViewById(R.id.tv_totalruns);
        tv_question = findViewById(R.id.tv_question);
        tv_questionnumber = findViewById(R.id.tv_questionnumber);
        tv_runforanswer = findViewById(R.id.tv_runforanswer);
        rec_options = findViewById(R.id.rec_options);
        rec_ball = findViewById(R.id.rec_ball);
        iv_back=findViewById(R.id.iv_back);
        // Shows the runs text exactly as the caller passed it, with no request of its own for the
        // total.
        tv_totalruns.setText(totalrun);

        iv_backward = findViewById(R.id.iv_backward);
        iv_forward = findViewById(R.id.iv_forward);

        iv_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backwardshift();
            }
        });
        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextquestionshift();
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

    /**
     * Does nothing until the list for this prediction has loaded.
     */
    public void nextquestionshift() {
        if (data == null) {
            return;
        }
        // With 4 questions, indexes 0 to 2 advance to the next question. At index 3 the test 3 < 3
        // fails and the else branch runs.
        if (i < data.size() - 1) {

            setdataquestion(++i, data);
        } else {
            // past the last question, return to the predictions screen
            startActivity(new Intent(this, PredictionMain_Activity.class));
            // Finishing here removes this screen, so going back from the predictions screen does
            // not return to it.
            finish();
        }


    }

    public void backwardshift() {
        // At index 0 this does nothing, and that also covers the time before data loads, when i is
        // still 0 and data may be null.
        if (i != 0) {

            setdataquestion(--i, data);
        }

    }
}
