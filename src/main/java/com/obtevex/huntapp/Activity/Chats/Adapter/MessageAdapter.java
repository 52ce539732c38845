/*
 * Renders a chat history as a vertical list of message bubbles, picking one of two row layouts per
 * item. getItemViewType maps each message's sender type to sent or received, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder gives each holder both the message and the
 * one before it. Each holder's bind compares the two formatted dates to decide whether to show a
 * date header, then fills in text and time. Sent bubbles also show a one- or two-tick seen marker
 * and open a dialog on long press, which is why the constructor needs an Activity.
 */
package com.obtevex.huntapp.Activity.Chats.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Models.GetChatDataResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;

import java.util.List;
import java.util.UUID;

public class MessageAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    /**
     * Backing list, held by reference as passed in; its order is the display order, with index 0
     * at the top.
     */
    private List<GetChatDataResponse> mMessagesList;
    String daystart;
    Context context;
    String url = "";
    Activity activity;
    int bindCount = 0;

    /**
     * The activity is used only as the context for the long-press dialog and its toast.
     */
    public MessageAdapter(Activity activity, List<GetChatDataResponse> messages) {
        mMessagesList = messages;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return mMessagesList.size();
    }

    // Determines the appropriate ViewType according to the sender of the message.
    @Override
    public int getItemViewType(int position) {
        // Matching ignores case, so "User" also counts as sent; any other sender type is drawn as
        // received.
        if (mMessagesList.get(position).getSendertype().equalsIgnoreCase("user")) {
            // If the current user is the sender of the message
            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            // If some other user sent the message
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }

    }

    // Inflates the appropriate layout according to the ViewType.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_sender, parent, false);
            return new SentMessageHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_receiver, parent, false);
            return new ReceivedMessageHolder(view);
        }

        // getItemViewType only returns the two constants above, so this line is not reached in
        // practice.
        return null;
    }

    // Passes the message object to a ViewHolder so that the contents can be bound to UI.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GetChatDataResponse message = mMessagesList.get(position);
        GetChatDataResponse previousMessage;
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                // The first row has no predecessor, so it is paired with itself. Bind then forces
                // its date header on, because comparing a message with itself would otherwise hide
                // it.
                previousMessage = position != 0 ? mMessagesList.get(position - 1) : mMessagesList.get(0);
                ((SentMessageHolder) holder).bind(mMessagesList.get(position), previousMessage, position);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                bindCount++;
                previousMessage = position != 0 ? mMessagesList.get(position - 1) : mMessagesList.get(0);
                ((ReceivedMessageHolder) holder).bind(mMessagesList.get(position), previousMessage, position);

        }
    }

    /**
     * Static helper with no tie to the adapter's state; each call yields a fresh random version-4
     * UUID string.
     */
    public static String Createrandomname() {
        return UUID.randomUUID().toString();
    }

    /**
     * Holder for the current user's own bubbles: text, time, an optional date header, a progress
     * bar and two seen ticks.
     */
    private class SentMessageHolder extends RecyclerView.ViewHolder {
        TextView text_gchat_message_me, text_gchat_timestamp_me, text_gchat_date_me;
        CardView card_gchat_message_me;
        ProgressBar progressss;
        ImageView iv_singletick, iv_doubletick;

        SentMessageHolder(View itemView) {
            super(itemView);

            text_gchat_message_me = itemView.findViewById(R.id.text_gchat_message_me);
            text_gchat_timestamp_me = itemView.findViewById(R.id.text_gchat_timestamp_me);
            text_gchat_date_me = itemView.findViewById(R.id.text_gchat_date_me);
            card_gchat_message_me = itemView.findViewById(R.id.card_gchat_message_me);
            progressss = itemView.findViewById(R.id.progressss);
            iv_singletick = itemView.findViewById(R.id.iv_singletick);
            iv_doubletick = itemView.findViewById(R.id.iv_doubletick);
        }

        void bind(GetChatDataResponse message, GetChatDataResponse previousMessage, int position) {
            // The progress bar is hidden on every bind, and nothing in this adapter shows it.
            progressss.setVisibility(View.GONE);
            text_gchat_message_me.setText(message.getMessage());
            String chatdate;
            String chatTime;
            String previousMsgDate, currentMsgDate;
            currentMsgDate = CommandMethod.DateFOrmateChat(message.getCreatedDate());
            chatTime = CommandMethod.TimeFormateChat(message.getCreatedDate());
            previousMsgDate = CommandMethod.DateFOrmateChat(previousMessage.getCreatedDate());
            // Dates are compared as the strings from CommandMethod, so two messages share a header
            // exactly when they format to the same text. Both branches set visibility because
            // holders are recycled and may still carry an earlier row's state.
            if (currentMsgDate.equalsIgnoreCase(previousMsgDate)) {
                text_gchat_date_me.setVisibility(View.GONE);
            } else {
                text_gchat_date_me.setVisibility(View.VISIBLE);
            }
            // Example: the top row is bound with itself as previousMessage, so the strings match
            // and the header would be hidden; this override shows it.
            if (position == 0) {
                text_gchat_date_me.setVisibility(View.VISIBLE);
            }

            chatdate = currentMsgDate;
            text_gchat_timestamp_me.setText(chatTime);
            text_gchat_date_me.setText(chatdate);
            // A false adminseen shows the single tick, and true shows the double tick. Each branch
            // hides the other icon, so a recycled holder never shows both.
            if (!message.getAdminseen()) {
                iv_singletick.setVisibility(View.VISIBLE);
                iv_doubletick.setVisibility(View.GONE);
            } else {
                iv_doubletick.setVisibility(View.VISIBLE);
                iv_singletick.setVisibility(View.GONE);
            }
            card_gchat_message_me.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Long press opens a two-item dialog. Returning true consumes the event, so the click
            // listener does not also fire.
            card_gchat_message_me.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final CharSequence[] items = new CharSequence[]{"Delete", "Cancel"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Delete this message");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                // The position is read when an item is chosen, not when the dialog
                                // opened, since the list may have changed in between. NO_POSITION
                                // means the row is no longer bound to an item.
                                long adapterPosition = getAdapterPosition();
                                if (adapterPosition == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                Log.e("Message Id is ", mMessagesList.get((int) adapterPosition).toString());
                                Log.e("Message is : ", mMessagesList.get((int) adapterPosition).getMessage());
                                // Rebinds this row from the list's current contents.
                                notifyItemChanged(getAdapterPosition());
                            }
                            // The second item only shows a short toast. A dialog built with
                            // setItems closes on either choice.
                            if (which == 1) {
                                Toast.makeText(activity, "which 1", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.show();
                    return true;
                }
            });

        }

    }

    // Inner class for the message bubbles of other users
    private class ReceivedMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, timeText, nameText, text_gchat_date_other;
        ProgressBar progressss;
        LinearLayout layout_gchat_container_other;

        ReceivedMessageHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.text_gchat_message_other);
            timeText = itemView.findViewById(R.id.text_gchat_timestamp_other);
            nameText = itemView.findViewById(R.id.text_gchat_user_other);
            text_gchat_date_other = itemView.findViewById(R.id.text_gchat_date_other);
            progressss = itemView.findViewById(R.id.progressss);
            layout_gchat_container_other = itemView.findViewById(R.id.layout_gchat_container_other);
        }

        /**
         * Follows the same date-header rule as the sent holder: the header is hidden when this
         * message and the previous one format to the same date, and is always shown on row 0. No
         * seen ticks are drawn here.
         */
        void bind(GetChatDataResponse message, GetChatDataResponse previousMessage, int position) {
            progressss.setVisibility(View.GONE);
            String chatdate;
            String chatTime;
            String previousMsgDate, currentMsgDate;
            messageText.setText(message.getMessage());
            currentMsgDate = CommandMethod.DateFOrmateChat(message.getCreatedDate());
            chatTime = CommandMethod.TimeFormateChat(message.getCreatedDate());
            previousMsgDate = CommandMethod.DateFOrmateChat(previousMessage.getCreatedDate());
            if (currentMsgDate.equalsIgnoreCase(previousMsgDate)) {
                text_gchat_date_other.setVisibility(View.GONE);
            } else {
                text_gchat_date_other.setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                text_gchat_date_other.setVisibility(View.VISIBLE);
            }
            chatdate = currentMsgDate;
            timeText.setText(chatTime);
            text_gchat_date_other.setText(chatdate);
            layout_gchat_container_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }
}
