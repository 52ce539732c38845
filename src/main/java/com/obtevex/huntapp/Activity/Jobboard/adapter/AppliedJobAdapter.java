/*
 * Binds job rows for two tabs, marks each row as bookmarked when its id appears in the saved-id
 * list, and lets the user toggle the bookmark through save and unsave requests. Tapping a row
 * builds a JobDetailActivity intent with detail and closes the current screen. The static detail
 * and callunsavejobapi, and the ViewHolder with its bind, are shared with SavedJobAdapter, so
 * changing them affects both lists. flag decides only the userid extra: 1 sends "applied", and any
 * other value sends the id of the job's poster.
 */
package com.obtevex.huntapp.Activity.Jobboard.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Jobboard.activity.JobDetailActivity;
import com.obtevex.huntapp.Models.AllJobResponse;
import com.obtevex.huntapp.Models.UnsaveJobResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows of the "Applied job" (flag 1) and "My job" (flag 2) tabs, drawn like AllJobAdapter. An
 * applied job opens its detail with userid "applied", which hides Apply and Delete.
 */
public class AppliedJobAdapter extends RecyclerView.Adapter<AppliedJobAdapter.ViewHolder> {
    private List<AllJobResponse.Datum> map_list;
    private Activity activity;
    int flag;
    /**
     * Ids of the user's saved jobs, compared as strings while ignoring case. The list is fixed at
     * construction, so bookmark taps do not change it.
     */
    ArrayList savedlist;
    /**
     * Set in onCreateViewHolder, so it exists before any row can be clicked. callsavejobapi relies
     * on it.
     */
    ApiInterface apiInterface;

    public AppliedJobAdapter(Activity activity, List<AllJobResponse.Datum> map_list, int flag, ArrayList savedlist) {
        this.activity = activity;
        this.map_list = map_list;
        this.flag = flag;
        // A null list is replaced with an empty one, so the bookmark loop needs no null check.
        this.savedlist = savedlist == null ? new ArrayList() : savedlist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jobs, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AllJobResponse.Datum data = map_list.get(position);
        holder.bind(activity, data);
        // These tabs never show repost or share, so both icons are hidden on every bind.
        holder.iv_repost.setVisibility(View.GONE);
        holder.iv_shareoutside.setVisibility(View.GONE);

        // Linear search of the saved ids. For example, with savedlist ["A1"] and a job id "a1",
        // saved becomes true because the comparison ignores case.
        boolean saved = false;
        for (int i = 0; i < savedlist.size(); i++) {
            if (savedlist.get(i).toString().equalsIgnoreCase(data.getId())) {
                saved = true;
                break;
            }
        }
        // Both icons are set on every bind because holders are recycled. Without this, a row
        // reused from a saved job would keep the filled bookmark.
        holder.iv_bookmarkdone.setVisibility(saved ? View.VISIBLE : View.GONE);
        holder.iv_bookmark.setVisibility(saved ? View.GONE : View.VISIBLE);

        holder.iv_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon flips right away. Both callbacks only hide the progress dialog, so the
                // request's outcome never changes the icon back.
                callsavejobapi(data.getId());
                holder.iv_bookmark.setVisibility(View.GONE);
                holder.iv_bookmarkdone.setVisibility(View.VISIBLE);
            }
        });
        holder.iv_bookmarkdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callunsavejobapi(activity, data.getId());
                holder.iv_bookmark.setVisibility(View.VISIBLE);
                holder.iv_bookmarkdone.setVisibility(View.GONE);
            }
        });
        holder.line_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bookmark extra is read from the icon at tap time, so it reflects taps
                // already made on this row. The list screen is finished after the detail is
                // started.
                activity.startActivity(detail(activity, data,
                        holder.iv_bookmarkdone.getVisibility() == View.VISIBLE ? "yes" : "",
                        data.getId(), flag == 1 ? "applied" : data.getUserId()));
                activity.finish();
            }
        });
    }

    /** JobDetailActivity for a job row; SavedJobAdapter opens its rows the same way. */
    static Intent detail(Activity activity, AllJobResponse.Datum data, String bookmark, String id, String userid) {
        // The id is passed separately rather than read from data, because SavedJobAdapter passes
        // the saved entry's jobId. The remuneration value travels under the "salary" key.
        return new Intent(activity, JobDetailActivity.class)
                .putExtra("jobtitle", data.getJobTitle())
                .putExtra("company", data.getCompanyName())
                .putExtra("experience", data.getExperience())
                .putExtra("salary", data.getRemuneration())
                .putExtra("bookmark", bookmark)
                .putExtra("jobdescription", data.getJobDescription())
                .putExtra("workplace", data.getWorkPlaceType())
                .putExtra("employementtype", data.getEmploymentType())
                .putExtra("qualification", data.getQualification())
                .putExtra("other", data.getOtherJobrequirements())
                .putExtra("id", id)
                .putExtra("userid", userid);
    }

    /**
     * Static so that SavedJobAdapter can use it; it therefore builds its own ApiInterface instead
     * of using the field. The job id and the stored user id go into the call, and the response
     * body is ignored apart from hiding the dialog.
     */
    static void callunsavejobapi(Activity activity, String jobid) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        String userid = PrefUtils.getPref(activity, "userid");
        ApiClient.getClient().create(ApiInterface.class).unsavesavejob("Bearer " + token, jobid, userid).enqueue(new Callback<UnsaveJobResponse>() {
            @Override
            public void onResponse(Call<UnsaveJobResponse> call, Response<UnsaveJobResponse> response) {
                CommandMethod.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<UnsaveJobResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }

    /**
     * Sends jobId and userId in the body with the stored token. The String response is not read;
     * each outcome only hides the dialog.
     */
    private void callsavejobapi(String jobid) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        String userid = PrefUtils.getPref(activity, "userid");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jobId", jobid);
        hashMap.put("userId", userid);
        apiInterface.savejob("Bearer " + token, hashMap).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommandMethod.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return (map_list == null) ? 0 : map_list.size();
    }

    /** A row of item_jobs; SavedJobAdapter uses it too. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bookmark, iv_bookmarkdone, iv_repost, iv_shareoutside;
        TextView tv_jobtitle, tv_company, tv_experinece, tv_salary;
        CircleImageView iv_logo;
        LinearLayout line_detail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_bookmark = itemView.findViewById(R.id.iv_bookmark);
            iv_bookmarkdone = itemView.findViewById(R.id.iv_bookmarkdone);
            iv_repost = itemView.findViewById(R.id.iv_repost);
            iv_shareoutside = itemView.findViewById(R.id.iv_shareoutside);
            tv_jobtitle = itemView.findViewById(R.id.tv_jobtitle);
            tv_company = itemView.findViewById(R.id.tv_company);
            tv_experinece = itemView.findViewById(R.id.tv_experinece);
            tv_salary = itemView.findViewById(R.id.tv_salary);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            line_detail = itemView.findViewById(R.id.line_detail);
        }

        void bind(Activity activity, AllJobResponse.Datum data) {
            // If the company logo cannot be loaded, R.drawable.placeholder is shown in its place.
            Glide.with(activity).load(data.getCompanyLogo()).error(R.drawable.placeholder).into(iv_logo);
            tv_jobtitle.setText(data.getJobTitle());
            tv_company.setText(data.getCompanyName());
            tv_experinece.setText(data.getExperience());
            tv_salary.setText(data.getRemuneration());
        }
    }
}
