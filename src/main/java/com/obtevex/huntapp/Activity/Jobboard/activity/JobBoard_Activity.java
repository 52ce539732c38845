/*
 * Shows a job board screen whose four tabs (all jobs, applied jobs, my jobs and saved jobs) share
 * one RecyclerView and swap its adapter when each tab's request returns. Every list request sends
 * the stored token as a Bearer header through the Retrofit interface built in onCreate. The
 * applied, my-jobs and saved requests also send the stored user id. Loading all jobs waits on a
 * saved-jobs request, whose job ids fill saveditemlist before the all-jobs adapter and later the
 * applied adapters receive it. Tab clicks track selected and pre_selected, so the new tab is
 * highlighted and only the previously chosen one is reset.
 */
package com.obtevex.huntapp.Activity.Jobboard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Jobboard.adapter.AllJobAdapter;
import com.obtevex.huntapp.Activity.Jobboard.adapter.AppliedJobAdapter;
import com.obtevex.huntapp.Activity.Jobboard.adapter.SavedJobAdapter;
import com.obtevex.huntapp.Models.AllJobResponse;
import com.obtevex.huntapp.Models.AppliedJobResponse;
import com.obtevex.huntapp.Models.SavedJobResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobBoard_Activity extends AppCompatActivity {
    /**
     * The first four rows are tabs with matching icons iv_1 to iv_4 and labels tv_1 to tv_4, while
     * line_createaccount only opens another screen.
     */
    LinearLayout line_alljob,line_appliedjob,line_myjob,line_savejob,line_createaccount;
    ImageView iv_1,iv_2,iv_3,iv_4,iv_back;

    /**
     * tv_jobbbb is the heading that each tab click retitles.
     */
    TextView tv_1,tv_2,tv_3,tv_4,tv_jobbbb;

    /**
     * Tab indexes are 0 all jobs, 1 applied, 2 my jobs and 3 saved. Both start at 0 because
     * onCreate loads the all-jobs list, so the first switch resets that tab.
     */
    int selected = 0;
    int pre_selected = 0;
    RecyclerView rec_joblist;
    LinearLayoutManager lm;
    AllJobAdapter allJobAdapter;
    ApiInterface apiInterface;
    /**
     * Job ids of the user's saved jobs, stored as strings. It stays null until the first bookmark
     * response arrives and is replaced by a fresh list on each later one, then handed to the
     * all-jobs and applied adapters.
     */
    ArrayList saveditemlist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_board);
        // Created before any request is sent, and every load method below goes through this one
        // interface.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        initializedwidget();
        // Starts the chain that first fetches saved ids and then loads all jobs, so the first tab
        // is filled without a click.
        callsavejobapiforboookmark();
    }

    /**
     * Called only from the bookmark response handler, so saveditemlist has already been assigned
     * when the adapter is built.
     */
    private void callalljobapi() {

        // The dialog appears only now, after the saved-ids request has returned, and both
        // callbacks below hide it.
        CommandMethod.showProgressDialog(JobBoard_Activity.this);
        String token = PrefUtils.getPref(JobBoard_Activity.this,"token");
        
        Call<AllJobResponse> listCall = apiInterface.getalljob("Bearer "+token);
        listCall.enqueue(new Callback<AllJobResponse>() {
            @Override
            public void onResponse(Call<AllJobResponse> call, Response<AllJobResponse> response) {
                CommandMethod.hideProgressDialog(JobBoard_Activity.this);
                AllJobResponse jsonData = response.body();
                // A null body or an empty list keeps whatever adapter the RecyclerView already
                // has, so rows from an earlier tab stay on screen.
                if (jsonData != null && jsonData.getData().size()>0){
                    lm = new LinearLayoutManager(JobBoard_Activity.this,RecyclerView.VERTICAL,false);
                    allJobAdapter = new AllJobAdapter(JobBoard_Activity.this,jsonData.getData(),saveditemlist);
                    rec_joblist.setLayoutManager(lm);
                    rec_joblist.setAdapter(allJobAdapter);
                }
            }

            @Override
            public void onFailure(Call<AllJobResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(JobBoard_Activity.this);

            }
        });
    }

    private void initializedwidget() {
        rec_joblist = findViewById(R.id.rec_joblist);

        line_alljob = findViewById(R.id.line_alljob);
        line_appliedjob = findViewById(R.id.line_appliedjob);

        line_myjob = findViewById(R.id.line_myjob);
        line_savejob = findViewById(R.id.line_savejob);
        line_createaccount = findViewById(R.id.line_createaccount);

        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        iv_4 = findViewById(R.id.iv_4);

        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        tv_4 = findViewById(R.id.tv_4);

        tv_jobbbb = findViewById(R.id.tv_jobbbb);

        iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });


        line_alljob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads saved ids before the all-jobs list, so bookmarks changed on other tabs
                // are reflected when all jobs are shown again.
                callsavejobapiforboookmark();
                tv_jobbbb.setText("New job for you");
                selected = 0;
                customizeselection(selected, line_alljob, iv_1, tv_1);
                // Runs after the new tab is highlighted. When the same tab is clicked twice,
                // pre_selected equals selected, so nothing is reset.
                if (pre_selected != selected) unselectother(pre_selected);
                pre_selected = selected;
            }
        });

        line_appliedjob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_jobbbb.setText("Applied job");
                // The request is only queued here, so its adapter is set later, after the
                // highlight below has already moved.
                callappliedjob(1);
                selected = 1;
                customizeselection(selected, line_appliedjob, iv_2, tv_2);
                if (pre_selected != selected) unselectother(pre_selected);
                pre_selected = selected;
            }
        });

        line_createaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens another screen, so selected and the highlight stay as they are.
                startActivity(new Intent(JobBoard_Activity.this, CreateJobActivity.class));
            }
        });

        line_myjob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_jobbbb.setText("My job");
                callappliedjob(2);
                selected = 2;
                customizeselection(selected, line_myjob, iv_3, tv_3);
                if (pre_selected != selected) unselectother(pre_selected);
                pre_selected = selected;
            }
        });

        line_savejob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_jobbbb.setText("Saved job");
                // Unlike the all-jobs tab, this does not refresh saveditemlist, because the saved
                // adapter is given the server rows directly.
                callsavejobapi();
                selected = 3;
                customizeselection(selected, line_savejob, iv_4, tv_4);
                if (pre_selected != selected) unselectother(pre_selected);
                pre_selected = selected;
            }
        });
    }

    /**
     * The request is the same for both tabs; flag (1 applied, 2 my jobs) keeps the rows of its tab,
     * jobs of others or jobs the user posted, and goes to the adapter to choose how rows are shown.
     */
    private void callappliedjob(int flag) {
        CommandMethod.showProgressDialog(JobBoard_Activity.this);
        String token = PrefUtils.getPref(JobBoard_Activity.this,"token");
        String userid = PrefUtils.getPref(JobBoard_Activity.this,"userid");
        // The same request serves both the applied and my-jobs tabs, and only the filter in the
        // callback differs between them.
        Call<AppliedJobResponse> appliedJobResponseCall = apiInterface.getappliedjob("Bearer "+token,userid,"20");
        appliedJobResponseCall.enqueue(new Callback<AppliedJobResponse>() {
            @Override
            public void onResponse(Call<AppliedJobResponse> call, Response<AppliedJobResponse> response) {
                CommandMethod.hideProgressDialog(JobBoard_Activity.this);
                // A null body makes getData throw, and the catch logs it and leaves the previous
                // list on screen.
                try {
                    AppliedJobResponse appliedJobResponse = response.body();
                    if (appliedJobResponse.getData()!=null){
                        List<AllJobResponse.Datum> rows = new ArrayList<>();
                        for (AllJobResponse.Datum job : appliedJobResponse.getData()) {
                            // Keeps a row when "posted by this user" matches "flag is 2". For a
                            // job whose getUserId equals userid, flag 2 gives true == true and the
                            // row is kept, while flag 1 gives true == false and the row is
                            // dropped. A job by any other user goes the opposite way.
                            if (userid.equals(job.getUserId()) == (flag == 2)) rows.add(job);
                        }
                        lm = new LinearLayoutManager(JobBoard_Activity.this,RecyclerView.VERTICAL,false);
                        // The adapter is set even when rows is empty, so a tab with no matches
                        // clears the earlier list.
                        AppliedJobAdapter appliedJob = new AppliedJobAdapter(JobBoard_Activity.this,rows,flag,saveditemlist);
                        rec_joblist.setLayoutManager(lm);
                        rec_joblist.destroyDrawingCache();
                        rec_joblist.setAdapter(appliedJob);

                    }
                }catch (Exception e){
                    Log.e("onResponse: ",e.getLocalizedMessage());
                }

            }

            @Override
            public void onFailure(Call<AppliedJobResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(JobBoard_Activity.this);

            }
        });
    }

    private void callsavejobapi() {
        CommandMethod.showProgressDialog(JobBoard_Activity.this);
        String token = PrefUtils.getPref(JobBoard_Activity.this,"token");
        String userid = PrefUtils.getPref(JobBoard_Activity.this,"userid");
        // Uses the same endpoint as the bookmark request but sends "5" as the third argument where
        // that one sends "20".
        Call<SavedJobResponse> responseCall = apiInterface.getallsavejob("Bearer "+token,userid,"5");
        responseCall.enqueue(new Callback<SavedJobResponse>() {
            @Override
            public void onResponse(Call<SavedJobResponse> call, Response<SavedJobResponse> response) {
                CommandMethod.hideProgressDialog(JobBoard_Activity.this);
                                try {
                SavedJobResponse savedJobResponse = response.body();
                Log.e("onResponse: ", "" + savedJobResponse.getData().size());
                // An empty result still installs an adapter over an empty list, so rows from the
                // previous tab are cleared instead of staying on screen.
                if (savedJobResponse.getData().size()>0){
                    lm = new LinearLayoutManager(JobBoard_Activity.this,RecyclerView.VERTICAL,false);
                    SavedJobAdapter savedJobAdapter = new SavedJobAdapter(JobBoard_Activity.this,savedJobResponse.getData());
                    rec_joblist.setLayoutManager(lm);
                    rec_joblist.setAdapter(savedJobAdapter);

                }else {
                    lm = new LinearLayoutManager(JobBoard_Activity.this,RecyclerView.VERTICAL,false);
                    SavedJobAdapter savedJobAdapter = new SavedJobAdapter(JobBoard_Activity.this,new ArrayList<>());
                    rec_joblist.setLayoutManager(lm);
                    rec_joblist.setAdapter(savedJobAdapter);

                }
            }catch (Exception e){
                // A null body ends up here and leaves the current adapter in place.
                Log.e("onResponse: ",e.getLocalizedMessage());
            }
            }

            @Override
            public void onFailure(Call<SavedJobResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(JobBoard_Activity.this);

            }
        });
    }

    // Collects the ids of saved jobs so the all-jobs list can mark bookmarks, then loads all jobs.
    private void callsavejobapiforboookmark() {

        String token = PrefUtils.getPref(JobBoard_Activity.this,"token");
        String userid = PrefUtils.getPref(JobBoard_Activity.this,"userid");
        // Shows no progress dialog itself, because callalljobapi shows one once this returns.
        Call<SavedJobResponse> responseCall = apiInterface.getallsavejob("Bearer "+token,userid,"20");
        responseCall.enqueue(new Callback<SavedJobResponse>() {
            @Override
            public void onResponse(Call<SavedJobResponse> call, Response<SavedJobResponse> response) {
                // A new list is made each time, so ids unsaved since the last load drop out. It is
                // created before the body is read, so even an exception leaves an empty, non-null
                // list.
                saveditemlist = new ArrayList<>();
                try {
                    SavedJobResponse savedJobResponse = response.body();
                    if (savedJobResponse.getData().size()>0){
                        for (int i=0;i<savedJobResponse.getData().size();i++){
                            // Ids are kept in their toString form, so the adapters receive strings
                            // rather than the model's id type.
                            saveditemlist.add(savedJobResponse.getData().get(i).getJobId().toString());
                        }
                        // All three paths end in callalljobapi, so an empty or unreadable saved
                        // list still loads all jobs.
                        callalljobapi();
                    }else {

                        callalljobapi();
                    }
                }catch (Exception e){
                    Log.e("onResponse: ",e.getLocalizedMessage());
                    callalljobapi();
                }
            }

            // On a network failure the chain stops here: saveditemlist keeps its previous value
            // and the all-jobs list is not requested.
            @Override
            public void onFailure(Call<SavedJobResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Restores the default colors of the tab at the given index, and any index outside 0 to 3
     * changes nothing. DrawableCompat.wrap returns a drawable that setTint can tint on all
     * supported API levels.
     */
    private void unselectother(int pre_selected) {
        if (pre_selected==0){
            line_alljob.setBackgroundColor(getResources().getColor(R.color.white_dual));
            DrawableCompat.setTint(DrawableCompat.wrap(iv_1.getDrawable()),getResources().getColor(R.color.black_dual));
            tv_1.setTextColor(getResources().getColor(R.color.black_dual));
        }else if (pre_selected==1){
            line_appliedjob.setBackgroundColor(getResources().getColor(R.color.white_dual));
            DrawableCompat.setTint(DrawableCompat.wrap(iv_2.getDrawable()),getResources().getColor(R.color.black_dual));
            tv_2.setTextColor(getResources().getColor(R.color.black_dual));
        }else if (pre_selected==2){
            line_myjob.setBackgroundColor(getResources().getColor(R.color.white_dual));
            DrawableCompat.setTint(DrawableCompat.wrap(iv_3.getDrawable()),getResources().getColor(R.color.black_dual));
            tv_3.setTextColor(getResources().getColor(R.color.black_dual));
        }

        else if (pre_selected==3){
            line_savejob.setBackgroundColor(getResources().getColor(R.color.white_dual));
            DrawableCompat.setTint(DrawableCompat.wrap(iv_4.getDrawable()),getResources().getColor(R.color.black_dual));
            tv_4.setTextColor(getResources().getColor(R.color.black_dual));
        }

    }

    /**
     * Every branch applies the same three colors, so the result depends only on the row, icon and
     * label passed in. The value of selected does not change the outcome.
     */
    private void customizeselection(int selected, LinearLayout view, ImageView imageView, TextView textView) {

        if (selected==0){
            view.setBackgroundColor(getResources().getColor(R.color.greylight));
            DrawableCompat.setTint(DrawableCompat.wrap(imageView.getDrawable()),getResources().getColor(R.color.purple_yellow));
            textView.setTextColor(getResources().getColor(R.color.bluedark));

        }else if (selected==1){
            view.setBackgroundColor(getResources().getColor(R.color.greylight));
            DrawableCompat.setTint(DrawableCompat.wrap(imageView.getDrawable()),getResources().getColor(R.color.purple_yellow));
            textView.setTextColor(getResources().getColor(R.color.bluedark));

        }else if (selected==2){
            view.setBackgroundColor(getResources().getColor(R.color.greylight));
            DrawableCompat.setTint(DrawableCompat.wrap(imageView.getDrawable()),getResources().getColor(R.color.purple_yellow));
            textView.setTextColor(getResources().getColor(R.color.bluedark));

        }else {
            view.setBackgroundColor(getResources().getColor(R.color.greylight));
            DrawableCompat.setTint(DrawableCompat.wrap(imageView.getDrawable()),getResources().getColor(R.color.purple_yellow));
            textView.setTextColor(getResources().getColor(R.color.bluedark));
        }

    }
}
