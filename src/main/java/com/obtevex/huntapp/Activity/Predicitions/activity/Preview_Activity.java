/*
 * Shows one prediction's questions next to the answers the user predicted for them, one question
 * at a time. onCreate reads the prediction id and a runs text from the intent, wires the views,
 * and then fetches the questions. Only after the questions arrive does it fetch the predicted
 * answers, and the first question is drawn once both lists are in. The two lists sit in public
 * static fields, and the field i tracks the question on screen. The arrows step i and redraw
 * through setdataquestion, which builds new option and ball adapters on every move.
 */
package com.obtevex.huntapp.Activity.Predicitions.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Predicitions.adapter.BallListAdapter;
import com.obtevex.huntapp.Activity.Predicitions.adapter.OptionListAdapter;
import com.obtevex.huntapp.Models.FindQuestionResponse;
import com.obtevex.huntapp.Models.PredictedAnswerResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Preview_Activity extends AppCompatActivity {

    TextView tv_totalruns,tv_question,tv_questionnumber,tv_runforanswer;
    RecyclerView rec_options,rec_ball;
    ApiInterface apiInterface;
    ImageView iv_forward,iv_backward,iv_back;
    /**
     * Static, so these lists outlive any one instance of this activity. callgetdataapi clears
     * questions each time it starts, and predictedAnswers is overwritten with whatever body the
     * answers request returns.
     */
    public static List<FindQuestionResponse> questions;
    public static List<PredictedAnswerResponse> predictedAnswers;
    String PredictionID,totalruns;
    OptionListAdapter optionListAdapter;
    BallListAdapter ballListAdapter;
   /**
    * Index of the question on screen, always kept between 0 and questions.size()-1 by the two shift
    * methods.
    */
   int i=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Both extras must be read before initializedwidgwt runs, because it writes totalruns
        // straight into tv_totalruns.
        PredictionID=getIntent().getStringExtra("PredictionId");
        totalruns=getIntent().getStringExtra("runs");
        initializedwidgwt();
        callgetdataapi();

    }

    /**
     * Loads the questions first and only then the predicted answers, so questions is set before the
     * first question is drawn.
     */
    private void callgetdataapi() {


        // Clears any list left in the static field by an earlier visit, so nextquestionshift,
        // which checks questions for null, does nothing until this prediction's questions arrive.
        questions = null;
        String token = PrefUtils.getPref(Preview_Activity.this, "token");
        // The stored token is sent with a "Bearer " prefix, and the prediction id from the intent
        // picks which questions come back.
        Call<List<FindQuestionResponse>> findquestionsbyid = apiInterface.findquestionsbyid("Bearer "+token, PredictionID);
        findquestionsbyid.enqueue(new Callback<List<FindQuestionResponse>>() {
            @Override
            public void onResponse(Call<List<FindQuestionResponse>> call, Response<List<FindQuestionResponse>> response) {
                questions=response.body();

                // Chained here rather than started in onCreate so that the answers request can
                // never finish before questions is filled.
                if (questions!=null) {
                    callpredictedanswerapi();
                }


            }

            @Override
            public void onFailure(Call<List<FindQuestionResponse>> call, Throwable t) {

            }
        });
    }

    private void callpredictedanswerapi() {
        String token = PrefUtils.getPref(Preview_Activity.this, "token");
        String userid = PrefUtils.getPref(Preview_Activity.this, "userid");
        // The answers are requested for the stored user id and the same prediction id as the
        // questions.
        Call<List<PredictedAnswerResponse>> call = apiInterface.getpredicted("Bearer "+token,
                userid,
                PredictionID);
        call.enqueue(new Callback<List<PredictedAnswerResponse>>() {
            @Override
            public void onResponse(Call<List<PredictedAnswerResponse>> call, Response<List<PredictedAnswerResponse>> response) {
                predictedAnswers=response.body();

                // A null or empty answers list leaves the screen blank, even when questions did
                // load.
                if (predictedAnswers!=null && predictedAnswers.size()>0){
                    setdataquestion(0,questions,predictedAnswers);
                }
            }

            @Override
            public void onFailure(Call<List<PredictedAnswerResponse>> call, Throwable t) {

            }
        });
    }

    private void initializedwidgwt() {

        tv_totalruns=findViewById(R.id.tv_totalruns);
        tv_question=findViewById(R.id.tv_question);
        tv_questionnumber=findViewById(R.id.tv_questionnumber);
        tv_runforanswer=findViewById(R.id.tv_runforanswer);
        rec_options=findViewById(R.id.rec_options);
        rec_ball=findViewById(R.id.rec_ball);
        iv_back=findViewById(R.id.iv_back);
        tv_totalruns.setText(totalruns.toString());

        iv_backward=findViewById(R.id.iv_backward);
        iv_forward=findViewById(R.id.iv_forward);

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

    public void backwardshift(){
        // At the first question (i is 0) this does nothing, and i is also 0 before anything loads.
        // Otherwise i is decremented first, so the earlier index is the one drawn.
        if (i!=0) {

            setdataquestion(--i,questions,predictedAnswers);
        }

    }
    /**
     * The parameters shadow the fields of the same names; the index given here is the one drawn,
     * and the field i follows it, so a ball tap moves the arrows too.
     */
    public void setdataquestion(int i, List<FindQuestionResponse> questions, List<PredictedAnswerResponse> predictedAnswers){

        this.i = i;
        // Reads from the parameter lists, so the index must be in range for questions. The callers
        // keep it between 0 and size-1.
        tv_question.setText(questions.get(i).getQuestion());
        // Shows a 1-based number: index 0 displays "1", and index 4 displays "5".
        tv_questionnumber.setText(String.valueOf(i+1));


        // A new options adapter is built per question. It receives the current question's options,
        // the whole predictedAnswers list and the index, rather than a single answer entry.
        optionListAdapter =new OptionListAdapter(Preview_Activity.this, null,
                questions.get(i).getOptions(),
                predictedAnswers,
                i
        );

        LinearLayoutManager optionlayout=new LinearLayoutManager(Preview_Activity.this,LinearLayoutManager.VERTICAL,false);
        rec_options.setAdapter(optionListAdapter);
        rec_options.setLayoutManager(optionlayout);

     // The ball row also gets the whole question list and the current index, so it is rebuilt on
     // each move to reflect the new position.
     ballListAdapter =new BallListAdapter(Preview_Activity.this, questions,i,0);
        LinearLayoutManager layoutManager=new LinearLayoutManager(Preview_Activity.this,LinearLayoutManager.HORIZONTAL,false);
        rec_ball.setAdapter(ballListAdapter);
        rec_ball.setLayoutManager(layoutManager);

        optionListAdapter.notifyDataSetChanged();
        ballListAdapter.notifyDataSetChanged();

    }
    /**
     * Stops at the last question; unlike the answers screen it never leaves the activity. Needs
     * questions loaded, since it reads its size.
     */
    public void nextquestionshift(){
        // With 5 questions, i can advance up to 4. At i = 4 the test 4 < 4 fails and the tap is
        // ignored.
        if (questions!=null && i<questions.size()-1) {

            setdataquestion(++i,questions,predictedAnswers);
        }



    }
}
