/*
 * Runs the prediction contest question by question for the "PredictionID" extra. onCreate fetches
 * the user's runs and the question list. Once the list arrives, setdataquestion renders the
 * question at an index by rebuilding the options and ball adapters, and currentIndex tracks that
 * position. The arrow buttons move the index, and stepping forward past the last question opens
 * PredictionMain_Activity and finishes this screen. setanswer posts the chosen option, or none,
 * for the current question, and setupProgress drives a 30-second countdown that submits an empty
 * answer and advances when it runs out.
 */
package com.obtevex.huntapp.Activity.Predicitions.activity;

import android.app.Activity;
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
import com.obtevex.huntapp.Activity.Predicitions.adapter.OptionListAdapter;
import com.obtevex.huntapp.Models.FindQuestionResponse;
import com.obtevex.huntapp.Models.SubmitAnswerResponse;
import com.obtevex.huntapp.Models.SubmitPredBody;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.uzairiqbal.circulartimerview.CircularTimerListener;
import com.uzairiqbal.circulartimerview.CircularTimerView;
import com.uzairiqbal.circulartimerview.TimeFormatEnum;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayContestActivity extends AppCompatActivity {

    TextView tv_totalruns,tv_question,tv_questionnumber,tv_runforanswer;
    ImageView iv_back,iv_backward,iv_forward;
    RecyclerView rec_options,rec_ball;
    ApiInterface apiInterface;
    /**
     * Holds the server's question list. It is reset to null in onCreate and replaced by the
     * response body, which may itself be null. Because it is public and static, every instance
     * shares it and other classes can read it.
     */
    public static List<FindQuestionResponse> data;
    OptionListAdapter optionListAdapter;
    BallListAdapter ballListAdapter;
    /**
     * Index of the question on screen. setdataquestion overwrites it, and setanswer reads it to
     * pick the question id.
     */
    int currentIndex = 0;
    String PredictionID;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_contest);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        PredictionID = getIntent().getStringExtra("PredictionID");
        // Widgets are bound before either request is enqueued, because both callbacks write to
        // them.
        initializedwidgwt();
        calltotalrunsapi();
        // Questions load asynchronously. Until they arrive, data is null, and the arrow handlers
        // read it directly.
        data = null;
        callgetdataapi();
    }

    private void callgetdataapi() {
        String token = PrefUtils.getPref(this,"token");
        apiInterface.findquestions("Bearer " + token, PredictionID).enqueue(new Callback<List<FindQuestionResponse>>() {
            @Override
            public void onResponse(Call<List<FindQuestionResponse>> call, Response<List<FindQuestionResponse>> response) {
                // The body is stored even when it is null or empty, so the arrow handlers see
                // exactly what came back. Only a non-empty list shows the first question.
                data = response.body();
                if (data != null && data.size() > 0) {
                    setdataquestion(0, data);
                }
            }

            @Override
            public void onFailure(Call<List<FindQuestionResponse>> call, Throwable t) {
                Toast.makeText(PlayContestActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void calltotalrunsapi(){

        String token = PrefUtils.getPref(this,"token");
        String userid = PrefUtils.getPref(this,"userid");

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
                Toast.makeText(PlayContestActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Renders question pos of list, and pos must be a valid index or list.get throws. Both
     * adapters are recreated on every call instead of being updated.
     */
    public void setdataquestion(int pos, List<FindQuestionResponse> list){

        currentIndex = pos;
        tv_question.setText(list.get(pos).getQuestion());
        // The displayed number is one-based, so index 0 shows "1".
        tv_questionnumber.setText(String.valueOf(pos+1));

        // The options adapter receives only this question's options, with null for the next two
        // arguments and 0 for the last.
        optionListAdapter = new OptionListAdapter(PlayContestActivity.this,list.get(pos).getOptions(),null,null,0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PlayContestActivity.this, RecyclerView.VERTICAL,false);
        rec_options.setAdapter(optionListAdapter);
        rec_options.setLayoutManager(layoutManager);

        // The ball strip gets the whole list and the current index, with 0 as the last argument.
        ballListAdapter = new BallListAdapter(this,list,pos,0);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(PlayContestActivity.this,RecyclerView.HORIZONTAL,false);
        rec_ball.setAdapter(ballListAdapter);
        rec_ball.setLayoutManager(layoutManager1);

        optionListAdapter.notifyDataSetChanged();
        ballListAdapter.notifyDataSetChanged();

    }

    private void initializedwidgwt() {
        tv_totalruns= findViewById(R.id.tv_totalruns);
        tv_question = findViewById(R.id.tv_question);
        iv_back = findViewById(R.id.iv_back);
        tv_questionnumber = findViewById(R.id.tv_questionnumber);
        tv_runforanswer = findViewById(R.id.tv_runforanswer);
        rec_options = findViewById(R.id.rec_options);
        rec_ball = findViewById(R.id.rec_ball);
        iv_backward = findViewById(R.id.iv_backward);
        iv_forward = findViewById(R.id.iv_forward);

        // The "playprediction" event is logged each time widgets are bound, which is once per
        // onCreate.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();

        bundle.putString("playprediction","playprediction");

        mFirebaseAnalytics.logEvent("playprediction", bundle);

        iv_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backwardshift();             }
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
     * Advances to the next question or ends the contest. It does nothing until the question list
     * has been received.
     */
    public void nextquestionshift(){
        if (data == null) {
            return;
        }
        // With 5 questions the last index is 4, so a tap on index 3 shows index 4 and a tap on
        // index 4 ends the contest. An empty list has last index -1, so the first forward tap ends
        // it, because 0 is not below -1.
        if ( currentIndex < (data.size() -1) )
        {
            // The pre-increment updates currentIndex before the call, and setdataquestion then
            // sets it to the same value.
            setdataquestion((++currentIndex), data);
        }
        else
        {
            // Opens the prediction home screen and finishes this one, so back does not return to
            // the ended contest.
            startActivity(new Intent(this, PredictionMain_Activity.class));
            finish();
        }
    }

    public void backwardshift(){
        // A tap at index 0 is ignored. Otherwise the previous question is rendered.
        if(currentIndex!=0){
            currentIndex--;
            setdataquestion(currentIndex,data);

        }
    }

    /**
     * Builds the submission for the question at currentIndex from stored preferences: the "email"
     * pref fills the email field and the "name" pref fills the user name. A null option sends no
     * predicted answer, which is how the timer records an unanswered question.
     */
    public void setanswer(FindQuestionResponse.Option option, Activity activity) {

        String token = PrefUtils.getPref(activity,"token");
        String userid = PrefUtils.getPref(activity,"userid");
        String name = PrefUtils.getPref(activity,"email");
        String username = PrefUtils.getPref(activity,"name");

        SubmitPredBody submitPredBody = new SubmitPredBody();
        submitPredBody.setPredictionId(PredictionID);
        // The question id is taken from currentIndex at call time, so the answer must be submitted
        // before the index moves.
        submitPredBody.setQuestionId(data.get(currentIndex).getId().toString());
        submitPredBody.setUserId(userid);
        submitPredBody.setUserName(username);
        submitPredBody.setEmail(name);

        if(option == null){
            submitPredBody.setAnswerPredictedByUser(null);
        }
        else{
            SubmitPredBody.AnswerPredictedByUser answerPredictedByUser = new SubmitPredBody.AnswerPredictedByUser();
            answerPredictedByUser.setText(option.getText());
            answerPredictedByUser.setId(option.getId());
            submitPredBody.setAnswerPredictedByUser(answerPredictedByUser);
        }

        // A successful response shows nothing. Only a transport failure produces a toast.
        apiInterface.submitapi("Bearer " + token,submitPredBody).enqueue(new Callback<SubmitAnswerResponse>() {
            @Override
            public void onResponse(Call<SubmitAnswerResponse> call, Response<SubmitAnswerResponse> response) {
                SubmitAnswerResponse res = response.body();
            }

            @Override
            public void onFailure(Call<SubmitAnswerResponse> call, Throwable t) {
                Toast.makeText(PlayContestActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Configures the given timer view for 30 seconds and starts it at once.
     */
    private void setupProgress(CircularTimerView progressBar) {

        progressBar.setCircularTimerListener(new CircularTimerListener() {
            @Override
            public String updateDataOnTick(long remainingTimeInMs) {
                // Rounds the remaining time up to whole seconds, so 29,001 ms shows "30" and 1 ms
                // shows "1".
                return String.valueOf((int) Math.ceil((remainingTimeInMs / 1000.f)));
            }

            @Override
            public void onTimerFinished() {
                progressBar.setPrefix("");
                progressBar.setSuffix("");
                progressBar.setText("0");
                // The order matters: the empty answer is submitted while currentIndex still points
                // at the expired question, and only then does the screen advance.
                setanswer(null, PlayContestActivity.this);
                nextquestionshift();
            }
        }, 30, TimeFormatEnum.SECONDS, 30);

        progressBar.startTimer();
    }
}
