/*
 * Shows a post's comments page by page and sends new comments or replies. onCreate reads the post
 * id and kind, resets the static reply target, attaches a CommentAdapter over commentList and
 * loads page 1. Scrolling to the bottom loads the next page. A send picks one of three requests: a
 * job comment, a top-level comment, or a reply when parent_id is set. All three share afterSend,
 * which on success calls reload to start again from page 1. The loading and lastpage flags let
 * only one fetch run at a time and stop fetching after a short page.
 */
package com.obtevex.huntapp.Activity.Pitch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.obtevex.huntapp.Activity.Pitch.Adapter.CommentAdapter;
import com.obtevex.huntapp.Models.AllCommentResponse;
import com.obtevex.huntapp.Models.CreateCommentBody;
import com.obtevex.huntapp.Models.CreateNestedCommentBody;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Comments of the post given as the "postid" extra; "from" is "job" for a shared job, else "normal".
 * The adapters write parent_id/parent_userid on a reply tap, so the next send is a reply.
 */
public class Comment_Activity extends AppCompatActivity {

    public static TextInputEditText et_SAddComment;
    /**
     * Static, so a value set by an adapter or left by an earlier screen survives until it is
     * cleared. onCreate and reload empty it.
     */
    public static String parent_id = "";
    public static String parent_userid = "";

    ApiInterface apiInterface;
    RecyclerView rec_comment;
    ImageView iv_back, iv_send;
    CommentAdapter commentAdapter;
    List<AllCommentResponse> commentList = new ArrayList<>();
    String postid, from;
    /**
     * The page last asked for. It starts at 1, and only the scroll handler raises it.
     */
    int page = 1;
    /**
     * loading is true while a fetch is in flight. lastpage is set once a page comes back with
     * fewer than 10 rows, or with no body.
     */
    boolean loading = false, lastpage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        postid = getIntent().getStringExtra("postid");
        from = getIntent().getStringExtra("from");

        et_SAddComment = (TextInputEditText) findViewById(R.id.et_SAddComment);
        rec_comment = (RecyclerView) findViewById(R.id.rec_comment);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_send = (ImageView) findViewById(R.id.iv_send);
        // Cleared here because static values from an earlier visit would otherwise turn the first
        // send into a reply.
        parent_id = "";
        parent_userid = "";

        commentAdapter = new CommentAdapter(Comment_Activity.this, commentList, from);
        rec_comment.setLayoutManager(new LinearLayoutManager(Comment_Activity.this, RecyclerView.VERTICAL, false));
        rec_comment.setAdapter(commentAdapter);
        rec_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll that has reached the end, with no fetch running
                // and more pages possible. For example, after page 2 returned 10 rows, page
                // becomes 3.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && !lastpage) {
                    page++;
                    callgetcommentapi();
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_SAddComment.getText().toString().trim();
                if (text.equalsIgnoreCase("")) {
                    Toast.makeText(Comment_Activity.this, "Please enter comment", Toast.LENGTH_SHORT).show();
                } else if (from.equalsIgnoreCase("job")) {
                    calladdjobcommentapi(text);
                } else if (parent_id.equalsIgnoreCase("")) {
                    calladdcommentapi(text);
                } else {
                    calladdnestedcommentapi(text);
                }
            }
        });

        callgetcommentapi();
    }

    private void callgetcommentapi() {
        // Set before the request so the scroll handler cannot start a second fetch. Both callbacks
        // clear it.
        loading = true;
        String auth = "Bearer " + PrefUtils.getPref(Comment_Activity.this, "token");
        Call<List<AllCommentResponse>> call;
        if (from.equalsIgnoreCase("job")) {
            call = apiInterface.getalljobcomment(postid, auth, String.valueOf(page));
        } else {
            call = apiInterface.getallcomment(postid, auth, String.valueOf(page));
        }
        call.enqueue(new Callback<List<AllCommentResponse>>() {
            @Override
            public void onResponse(Call<List<AllCommentResponse>> call, Response<List<AllCommentResponse>> response) {
                loading = false;
                List<AllCommentResponse> data = response.body();
                // A page shorter than 10 ends paging. With 23 comments, pages 1 and 2 give 10 each
                // and page 3 gives 3, so page 4 is never asked for. With exactly 20, page 3 comes
                // back shorter than 10 and ends it.
                if (data == null || data.size() < 10) {
                    lastpage = true;
                }
                if (data != null) {
                    // Rows are appended, so the pages build up in the order their replies arrive.
                    commentList.addAll(data);
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<AllCommentResponse>> call, Throwable t) {
                loading = false;
                // Steps back so the next scroll asks for the same page again. Page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(Comment_Activity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** After a comment is sent: the progress dialog goes, and the list reloads or the error shows. */
    private <T> Callback<T> afterSend() {
        // Generic, so the three send requests, each with its own reply type, can share one
        // callback.
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                CommandMethod.hideProgressDialog(Comment_Activity.this);
                // On an error status the composer text and the reply target stay, so the user can
                // send again.
                if (!response.isSuccessful()) {
                    Toast.makeText(Comment_Activity.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                reload();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                CommandMethod.hideProgressDialog(Comment_Activity.this);
                Toast.makeText(Comment_Activity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void calladdcommentapi(String text) {
        CommandMethod.showProgressDialog(Comment_Activity.this);
        CreateCommentBody body = new CreateCommentBody();
        body.setPitchId(postid);
        body.setText(text);
        body.setTextWithoutHtml(text);
        apiInterface.addcomment("Bearer " + PrefUtils.getPref(Comment_Activity.this, "token"), body).enqueue(afterSend());
    }

    private void calladdnestedcommentapi(String text) {
        CommandMethod.showProgressDialog(Comment_Activity.this);
        CreateNestedCommentBody body = new CreateNestedCommentBody();
        body.setPitchId(postid);
        body.setParentCommentId(parent_id);
        body.setParentCommentUserId(parent_userid);
        body.setText(text);
        body.setTextWithoutHtml(text);
        apiInterface.addnestedcomment("Bearer " + PrefUtils.getPref(Comment_Activity.this, "token"), body).enqueue(afterSend());
    }

    private void calladdjobcommentapi(String text) {
        CommandMethod.showProgressDialog(Comment_Activity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("shareJobId", postid);
        params.put("text", text);
        params.put("textWithoutHtml", text);
        apiInterface.addjobcomment("Bearer " + PrefUtils.getPref(Comment_Activity.this, "token"), params).enqueue(afterSend());
    }

    /**
     * After a send: empty the composer, forget the reply target and load the first page again
     * into a fresh adapter (CommentAdapter keeps per-row state by position).
     */
    private void reload() {
        et_SAddComment.setText("");
        parent_id = "";
        parent_userid = "";
        page = 1;
        lastpage = false;
        // The same list object is cleared and reused, because the new adapter is given this list
        // and the fetch appends into it.
        commentList.clear();
        commentAdapter = new CommentAdapter(Comment_Activity.this, commentList, from);
        rec_comment.setAdapter(commentAdapter);
        callgetcommentapi();
    }
}
