/*
 * Shows the signed-in user's chat thread and lets them send new messages to it, with every request
 * going through ChatViewModal. Each call carries the token and user id read from PrefUtils. On
 * start the screen fetches the history and posts a seen notice; a pull-to-refresh or a successful
 * send fetches the history again. Each non-empty fetch result builds a fresh MessageAdapter over
 * the reversed list and scrolls to its last row.
 */
package com.obtevex.huntapp.Activity.Chats;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtevex.huntapp.Activity.BaseActivity;
import com.obtevex.huntapp.Activity.Chats.Adapter.MessageAdapter;
import com.obtevex.huntapp.Activity.Chats.ViewModels.ChatViewModal;
import com.obtevex.huntapp.Models.GetChatDataResponse;
import com.obtevex.huntapp.Models.SendMsgResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ChatScreenActivity extends BaseActivity {
    ChatViewModal viewModal;
    RecyclerView recycleViewMessageList;
    FloatingActionButton chatSendButton;
    EditText chatMessageView;
    ImageView iv_back;
    SwipeRefreshLayout message_swipe_layout;
    ProgressBar progggg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_screen);
        // The view model must exist before initializedwidget runs, because that method immediately
        // starts the first history fetch through it.
        viewModal = ViewModelProviders.of(this).get(ChatViewModal.class);
        Progress_SetupChat(this);
        initializedwidget();
    }

    private void initializedwidget() {
        recycleViewMessageList = findViewById(R.id.recycleViewMessageList);
        message_swipe_layout = findViewById(R.id.message_swipe_layout);
        chatSendButton = findViewById(R.id.chatSendButton);
        chatMessageView = findViewById(R.id.chatMessageView);
        iv_back = findViewById(R.id.iv_back);
        progggg = findViewById(R.id.progggg);
        // The first fetch and the seen notice are both sent as soon as the views are found, before
        // any listener is attached. The seen notice's result is not observed on this screen.
        getchatdata();
        setseenmsg();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        message_swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getchatdata() clears this spinner when the reply arrives, even if the history
                // is empty.
                message_swipe_layout.setRefreshing(true);
                getchatdata();
            }
        });
        chatSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = chatMessageView.getText().toString();
                // Only an empty box is skipped; text made only of spaces is still sent.
                if (!TextUtils.isEmpty(message)) {
                    String head_token = PrefUtils.getPref(ChatScreenActivity.this, "token");
                    String user_id = PrefUtils.getPref(ChatScreenActivity.this, "userid");
                    HashMap<String, String> param1 = new HashMap<>();
                    param1.put("userid",user_id);
                    // MessageAdapter checks for this "user" sender type to draw the bubble on the
                    // sent side once the history is reloaded.
                    param1.put("sendertype", "user");
                    param1.put("message", message);
                    viewModal.setgetCreatemsg(head_token,param1);
                    // The observer is added on each tap, after the send request is issued. A
                    // non-null reply shows a toast, reloads the history and clears the input.
                    viewModal.getSendMsgResponseMutableLiveData().observe(ChatScreenActivity.this, new Observer<SendMsgResponse>() {
                        @Override
                        public void onChanged(SendMsgResponse sendMsgResponse) {
                            if (sendMsgResponse != null) {
                                Toast.makeText(ChatScreenActivity.this, "Message sent", Toast.LENGTH_SHORT).show();
                                getchatdata();
                                chatMessageView.setText("");
                            }
                        }
                    });
                }

            }

        });
    }

    private void setseenmsg() {
        String head_token = PrefUtils.getPref(ChatScreenActivity.this, "token");
        String user_id = PrefUtils.getPref(ChatScreenActivity.this, "userid");
        HashMap<String, String> param1 = new HashMap<>();
        param1.put("userid",user_id);
        // The seen notice carries only the user id and sender type, with no message text.
        param1.put("sendertype", "user");
        viewModal.SetSeenCheck(head_token,param1);
    }

    private void getchatdata() {
        String head_token = PrefUtils.getPref(ChatScreenActivity.this, "token");
        String user_id = PrefUtils.getPref(ChatScreenActivity.this, "userid");
        // The request is started before the observer is attached. Observing LiveData delivers
        // whatever value it already holds to onChanged.
        viewModal.setGetchatliveData(head_token,user_id);
        viewModal.getGetchatliveData().observe(ChatScreenActivity.this, new Observer<List<GetChatDataResponse>>() {
            @Override
            public void onChanged(List<GetChatDataResponse> getChatDataResponses) {
                // An empty or null list leaves the previous adapter in place. The refresh spinner
                // is cleared either way.
                message_swipe_layout.setRefreshing(false);
                if (getChatDataResponses != null && getChatDataResponses.size() > 0) {
                    // Reverses the received list in place, so rows appear in the opposite order to
                    // how they arrived. Because the adapter draws index 0 at the top, the element
                    // that arrived first ends up at the bottom.
                    Collections.reverse(getChatDataResponses);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChatScreenActivity.this);
                    // Each non-empty result gets a new adapter and layout manager, replacing the
                    // previous ones rather than updating their list.
                    MessageAdapter adapter = new MessageAdapter(ChatScreenActivity.this, getChatDataResponses);
                    recycleViewMessageList.setLayoutManager(linearLayoutManager);
                    recycleViewMessageList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Scrolls to the last index so the bottom row is in view; for example, 12
                    // messages scroll to position 11.
                    recycleViewMessageList.scrollToPosition(getChatDataResponses.size() - 1);
                    message_swipe_layout.setRefreshing(false);
                }
            }
        });
    }

}
