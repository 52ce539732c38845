/*
 * Binds saved-job entries, each wrapping a job, with the shared AppliedJobAdapter.ViewHolder. The
 * bookmark always shows as filled. Tapping it sends the shared unsave request and removes the
 * entry from the list passed to the constructor, which is the same list object the caller holds.
 * Tapping a row opens the detail with bookmark "yes" and the saved entry's jobId.
 */
package com.obtevex.huntapp.Activity.Jobboard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Jobboard.adapter.AppliedJobAdapter.ViewHolder;
import com.obtevex.huntapp.Models.AllJobResponse;
import com.obtevex.huntapp.Models.SavedJobResponse;
import com.obtevex.huntapp.R;

import java.util.List;

/**
 * Rows of the "Saved job" tab, drawn like AllJobAdapter with the filled bookmark; unsaving removes
 * the row.
 */
public class SavedJobAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<SavedJobResponse.Datum> map_list;
    private Activity activity;

    public SavedJobAdapter(Activity activity, List<SavedJobResponse.Datum> map_list) {
        this.activity = activity;
        this.map_list = map_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jobs, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SavedJobResponse.Datum saved = map_list.get(position);
        // The icon states are fixed on every bind because the holder may come from the other
        // adapter's layout state or from a recycled row.
        holder.iv_repost.setVisibility(View.GONE);
        holder.iv_shareoutside.setVisibility(View.GONE);
        holder.iv_bookmark.setVisibility(View.GONE);
        holder.iv_bookmarkdone.setVisibility(View.VISIBLE);

        AllJobResponse.Datum data = saved.getJob();
        if (data != null) {
            holder.bind(activity, data);
            holder.line_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(AppliedJobAdapter.detail(activity, data, "yes", saved.getJobId(), data.getUserId()));
                    activity.finish();
                }
            });
        } else {
            // The job is gone: the recycled row shows and opens nothing of another job.
            holder.bind(activity, new AllJobResponse.Datum());
            holder.line_detail.setOnClickListener(null);
        }

        holder.iv_bookmarkdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppliedJobAdapter.callunsavejobapi(activity, saved.getJobId());
                // The position is read at tap time instead of using the bound position, because
                // earlier removals shift rows. For example, after row 0 is removed, the row bound
                // at position 2 is now at 1.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    map_list.remove(pos);
                    notifyItemRemoved(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (map_list == null) ? 0 : map_list.size();
    }
}
