/*
 * Shows a live list of online book-cricket players and handles head-to-head invites over a
 * Socket.IO connection. onCreate gets a socket from SocketApp, connects it and registers
 * listeners. onResume does the same if the static socket is still null. On connect the stored user
 * id is sent with "add-user", and each "update-players-list" payload replaces the adapter's data.
 * An "invite-request" aimed at this user opens a 60-second accept/decline dialog whose answer goes
 * back as "invite response", and a "redirect-to" event opens PlayAreanaActivity for the game.
 * Socket.IO callbacks arrive on the client's own thread, so each listener moves its work onto the
 * UI thread with runOnUiThread.
 */
package com.obtevex.huntapp.Activity.BookCricket;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.BookCricket.Adapter.FriendListAdapter;
import com.obtevex.huntapp.Models.ActivePlayerResponse;
import com.obtevex.huntapp.Models.InviteRequestResponse;
import com.obtevex.huntapp.Models.RedirectToResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.Utility.SocketApp;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveUserListActivity extends AppCompatActivity {
    /**
     * Player list most recently decoded from "update-players-list". The adapter is built on this
     * list, and each later replacement is handed to it through update_Data.
     */
    List<ActivePlayerResponse> datafinal = new ArrayList<>();

    RecyclerView rec_friendlist;
    FriendListAdapter friendListAdapter;
    SocketApp socketApp;
    /**
     * Static, so one socket is shared by every instance of this screen. onResume treats a null
     * value as "not set up yet" and rebuilds the socket and views.
     */
    public static Socket mSocket;
    TextInputEditText et_SPlayer;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_user_list);
        // socketApp must exist before initializeSocket, which asks it for the socket; the views
        // are wired after the listeners are in place.
        socketApp = new SocketApp();
        initializeSocket();
        initilizedView();
    }

    @Override
    protected void onResume() {
        Log.e("onResume: ", "resume");
        // back on the list after a game: the next accepted invite opens a new game screen
        redirected = false;
        // Because onCreate already calls initializeSocket, this rebuild runs only if the static
        // socket is still null when the screen resumes; it repeats the same socket and view setup
        // as onCreate.
        if (mSocket == null) {
            socketApp = new SocketApp();
            Log.e("onResume: ", "2354resume");
            initializeSocket();
            initilizedView();
        }
        super.onResume();

    }


    private void initilizedView() {
        rec_friendlist = (RecyclerView) findViewById(R.id.rec_friendlist);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_SPlayer = (TextInputEditText) findViewById(R.id.et_SPlayer);
        // Vertical, non-reversed layout, so the players appear top to bottom in the order the
        // server sends them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActiveUserListActivity.this, LinearLayoutManager.VERTICAL, false);
        // The adapter starts with the same list object as datafinal. Later lists reach it only
        // through update_Data, because onPlayerList replaces datafinal with a new list.
        friendListAdapter = new FriendListAdapter(ActiveUserListActivity.this, datafinal);
        rec_friendlist.setAdapter(friendListAdapter);
        rec_friendlist.setLayoutManager(linearLayoutManager);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the connection first, then leaves through onBackPressed, which disconnects
                // again and finishes.
                mSocket.disconnect();
                onBackPressed();
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Disconnecting before finishing means leaving by the back key also drops the socket;
        // onDestroy disconnects once more.
        mSocket.disconnect();
        finish();
        super.onBackPressed();
    }


    /**
     * Needs socketApp to be set. The event names must match the server's strings exactly,
     * including the space in "invite response", or the handler never fires.
     */
    public void initializeSocket() {
        mSocket = socketApp.getSocket();
        mSocket.connect();
        String username = PrefUtils.getPref(ActiveUserListActivity.this, "name");
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT, onConnected);
        mSocket.on("update-players-list", onPlayerList);
        mSocket.on("user-joined", onUserJoined);
        mSocket.on("add-user", onUserAdded);
        mSocket.on("invite-request", inviterequest);
        mSocket.on("invite response", inviteResponse);
        mSocket.on("redirect-to", redirectTo);
        mSocket.on("swipe", Swipe);
    }

    @Override
    protected void onDestroy() {
        // Emitter.off removes a listener only when given the same instance that was registered
        // with on(), which is why the listeners are held in fields instead of created inline.
        Log.e("onDestroy: ", "ondestriy");
        super.onDestroy();
        mSocket.disconnect();
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.off(Socket.EVENT_CONNECT, onConnected);
        mSocket.off("user-joined", onUserJoined);
        mSocket.off("update-players-list", onPlayerList);
        mSocket.off("add-user", onUserAdded);
        mSocket.off("invite response", inviteResponse);

    }


    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("disconnect", "onDisconnect");
                    Log.e("disconnect", args[0].toString());
                }
            });
        }
    };
    private Emitter.Listener onConnected = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The id is read from preferences on every connect, so a reconnect announces
                    // the same user again through "add-user".
                    String userid = PrefUtils.getPref(ActiveUserListActivity.this, "userid");
                    Log.e("onConnected", "onConnected");
                    try {
                        mSocket.emit("add-user", userid);
                    } catch (Exception e) {
                        Log.e("onConnected", e.getLocalizedMessage());
                    }
                }
            });
        }
    };

    private Emitter.Listener onPlayerList = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String userid = PrefUtils.getPref(ActiveUserListActivity.this, "userid");

                    Log.e("onPlayerList", "onPlayerList");


                    Log.e("onPlayerList", args[0].toString());
                    Gson g = new Gson();
                    // The payload is expected to be a JSONArray; any other type makes this cast
                    // throw ClassCastException. Gson then decodes its string form.
                    JSONArray jsonArray = (JSONArray) args[0];
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds ActivePlayerResponse objects rather than generic maps, which
                    // List.class alone could not express.
                    datafinal = g.fromJson(jsonArray.toString(), new TypeToken<List<ActivePlayerResponse>>() {
                    }.getType());
                    // datafinal now points at a new list, so the adapter must be given it
                    // explicitly; the adapter's original reference still points to the earlier
                    // list.
                    friendListAdapter.update_Data(datafinal);
                }
            });
        }
    };

    /**
     * Only logs the payload; the decoded object and the user id are not used further here.
     */
    public Emitter.Listener Swipe = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            Log.e("Swipe", "Swipe");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String userid = PrefUtils.getPref(ActiveUserListActivity.this, "userid");
                    Gson g = new Gson();
                    JSONObject jsonArr = (JSONObject) args[0];
                    Log.e("Swipe", args[0].toString());
                }
            });
        }
    };
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("onConnectError", "onConnectError");
                }
            });
        }
    };
    private Emitter.Listener onUserJoined = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.e("onUserJoined", "onUserJoined");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The payload is cast to String, so a non-string payload throws
                    // ClassCastException here; the text is shown as-is in a long toast.
                    String data = (String) args[0];
                    Toast.makeText(ActiveUserListActivity.this, "" + data.toString(), Toast.LENGTH_LONG).show();
                    Log.e("onUserJoined", data);
                }
            });
        }
    };
    private Emitter.Listener onUserAdded = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Log.e("onUserAdded", "onUserAdded");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("onUserAdded111", args[0].toString());
                }
            });
        }
    };

    /**
     * The same "invite-request" event reaches both players, and the ids inside it decide the role
     * this device plays.
     */
    public Emitter.Listener inviterequest = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            Log.e("inviterequest", "inviterequest");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String userid = PrefUtils.getPref(ActiveUserListActivity.this, "userid");
                    Gson g = new Gson();
                    JSONObject jsonArr = (JSONObject) args[0];
                    Log.e("inviterequest", args[0].toString());
                    InviteRequestResponse data = g.fromJson(jsonArr.toString(), InviteRequestResponse.class);
                    Log.e("inviterequest", data.getDoc().getUserId());
                    // Example: with stored userid "a1", an invite whose inviterUserId is "A1"
                    // matches, because the comparison ignores case, and shows the confirmation
                    // toast. If friendUserId is "a1" instead, the accept dialog opens. If both ids
                    // match, both things happen.
                    if (data.getInvite().getInviterUserId().equalsIgnoreCase(userid)) {
                        Toast.makeText(ActiveUserListActivity.this, "Invite Send Successfully", Toast.LENGTH_SHORT).show();
                    }
                    if (data.getInvite().getFriendUserId().equalsIgnoreCase(userid)) {
                        // The inviter's name comes from doc and the invite id from invite; the
                        // dialog sends that id back as "inviteId" in every answer.
                        openpopup(data.getDoc().getUserName(), data.getInvite().getId());
                    }
                    Log.e("inviterequest", args[0].toString());

                }
            });
        }
    };

    /**
     * The dialog ignores the back key and outside touches, so it closes only through accept,
     * decline or the countdown.
     */
    private void openpopup(String username, String inviteid) {
        Dialog dialog = new Dialog(ActiveUserListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View convertview = LayoutInflater.from(ActiveUserListActivity.this).inflate(R.layout.item_requestpopup, null);
        dialog.setContentView(convertview);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_remainingtime = (TextView) dialog.findViewById(R.id.tv_remainingtime);
        MaterialCardView card_cancel = (MaterialCardView) dialog.findViewById(R.id.card_cancel);
        MaterialCardView card_accept = (MaterialCardView) dialog.findViewById(R.id.card_accept);
        tv_title.setText(username + " has invite you to play book cricket.");
        // Declines the invite automatically after 60 seconds
        CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_remainingtime.setText("Time Remaining : " + (millisUntilFinished / 1000) + " seconds");
            }

            @Override
            public void onFinish() {
                // Builds the same decline payload as the cancel button; its acknowledgement is
                // only logged.
                JSONObject jo = new JSONObject();
                try {
                    jo.put("inviteId", inviteid);
                    jo.put("response", false);
                } catch (Exception e) {
                    Log.e("onConnected", e.getLocalizedMessage());
                }
                mSocket.emit("invite response", jo, new Ack() {
                    @Override
                    public void call(Object... args) {
                        Log.e("call: ", args[0].toString());
                    }
                });
                // The text is set to "0" just before the dialog closes on timeout.
                tv_remainingtime.setText("0");
                tv_remainingtime.setVisibility(View.VISIBLE);

                dialog.dismiss();

            }
        }.start();
        card_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("inviteId", inviteid);
                    jo.put("response", true);
                } catch (Exception e) {
                    Log.e("onConnected", e.getLocalizedMessage());
                }
                Log.e("onClick: ", jo.toString());
                // The timer is cancelled first so onFinish cannot later send a decline for an
                // invite that was already accepted.
                timer.cancel();
                dialog.dismiss();

                // The acknowledgement comes back off the UI thread, hence runOnUiThread below. An
                // ack text that is non-empty and lacks "inviterUserId" is an error and is toasted.
                // Otherwise navigation is left to "redirect-to".
                mSocket.emit("invite response", jo, new Ack() {
                    @Override
                    public void call(Object... args) {
                        Log.e("call: ", args[0].toString());
                        if (!args[0].toString().isEmpty()) {
                            if (!args[0].toString().contains("inviterUserId")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ActiveUserListActivity.this, "" + args[0].toString(), Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();

                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
        card_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("inviteId", inviteid);
                    jo.put("response", false);
                } catch (Exception e) {
                    Log.e("onConnected", e.getLocalizedMessage());
                }
                // The decline is sent without an acknowledgement callback. Cancelling the timer
                // stops the countdown from sending a second "response": false for the same invite.
                mSocket.emit("invite response", jo);
                timer.cancel();

                dialog.dismiss();

            }
        });


    }

    /**
     * Only logs the server's "invite response" event; the acceptance outcome is acted on in
     * redirectTo.
     */
    public Emitter.Listener inviteResponse = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            Log.e("inviteResponse", "inviteResponse");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("inviteResponse", args[0].toString());
                }
            });
        }

    };
    /**
     * Makes sure only one game screen opens while this list is left for it, even if "redirect-to"
     * arrives more than once. onResume clears it.
     */
    boolean redirected = false;
    /**
     * Reads game.id and game.inviterUserId from the payload, via RedirectToResponse, and passes
     * both to PlayAreanaActivity as string extras.
     */
    public Emitter.Listener redirectTo = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            Log.e("redirectTo", "redirectTo");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!redirected) {
                        // The flag is set before decoding, so even if parsing the payload throws,
                        // a repeated event cannot start a second game screen until onResume clears
                        // the flag.
                        redirected = true;
                        Log.e("redirectTo", args[0].toString());
                        JSONObject jsonArr = (JSONObject) args[0];
                        Gson g = new Gson();
                        RedirectToResponse data = g.fromJson(jsonArr.toString(), RedirectToResponse.class);
                        // The room id and inviter id are converted with toString, so a payload
                        // without a game or without those ids throws here instead of starting the
                        // screen.
                        startActivity(new Intent(ActiveUserListActivity.this, PlayAreanaActivity.class).putExtra("roomid", data.getGame().getId().toString()).putExtra("inviteduserid", data.getGame().getInviterUserId().toString()));
                    }
                }
            });
        }

    };
}
