/*
 * Feeds a RecyclerView with chat messages from a list shared with the caller, giving each message
 * one of three row layouts. getItemViewType sorts each position: alert-type messages first, then
 * by comparing the sender id with the user id read from shared preferences at construction.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back and
 * fills it. The add and update methods change the shared list and then notify the view so rows are
 * redrawn. One time formatter is shared by the sent and received holders.
 */
package com.qualadex.ttorents.adapter;

import static com.qualadex.ttorents.utils.Constants.CHAT_ROOM_MSG_TYPE_ALERT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualadex.ttorents.R;
import com.qualadex.ttorents.model.Message;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;
import com.qualadex.ttorents.utils.helper.TextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows chat messages in three layouts: sent by the current user, received from others, and alerts
 * (message type CHAT_ROOM_MSG_TYPE_ALERT).
 */
public class MessageAdapter extends RecyclerView.Adapter{

    /**
     * Row view types for own and other users' messages. Alert rows use the alert message type
     * value itself as their view type, and onCreateViewHolder tests sent, then received, then
     * alert.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;

    /**
     * Read once in the constructor, so a user id stored later is not seen by this adapter.
     */
    private String currentUserId;
    /**
     * Formats a time such as "3:07 PM" in US English whatever the device locale; used by both the
     * sent and received holders.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
    /**
     * The caller's list object itself; changes made through the add and update methods are visible
     * to the caller, and getMessageList returns this same object.
     */
    private List<Message> mMessageList;

    public MessageAdapter(Context context, ArrayList<Message> messageList) {
        this.currentUserId = SharedPreferencesHelper.getUserId(context);
        this.mMessageList = messageList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types come from getItemViewType, which only returns the two view types or the alert type.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_sent, parent, false);
            return new SentMessageHolder(view);

        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_received, parent, false);
            return new ReceivedMessageHolder(view);

        } else if (viewType == CHAT_ROOM_MSG_TYPE_ALERT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_alert, parent, false);
            return new AlertMessageHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same list and position that getItemViewType used, so the message matches the holder
        // type chosen for it.
        Message message = mMessageList.get(position);
        int itemViewType = holder.getItemViewType();

        // The holder's type is the one it was created with, which makes each cast below match the
        // holder class built in onCreateViewHolder.
        switch (itemViewType) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SentMessageHolder) holder).bind(message);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceivedMessageHolder) holder).bind(message);
                break;
            case CHAT_ROOM_MSG_TYPE_ALERT:
                ((AlertMessageHolder) holder).bind(message);
        }
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The alert check comes before the sender check, so an alert is shown as an alert even
        // when its user id is the current user's.
        Message message = mMessageList.get(position);
        // an alert message uses its own view type
        if (message.getMessageType() == CHAT_ROOM_MSG_TYPE_ALERT) {
            return CHAT_ROOM_MSG_TYPE_ALERT;
        } else if (message.getUserId().equals(currentUserId)) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else {
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }

    public List<Message> getMessageList() {
        return mMessageList;
    }

    public void addMessageToView(Message message) {
        mMessageList.add(message);
        // The new message is appended, so its position is size - 1; with 4 messages it lands at
        // index 4 and only that one row is inserted.
        notifyItemInserted(mMessageList.size() - 1);
    }

    public void updateMessage(Message message) {
        // The message must already be in the list by Message equality; otherwise indexOf gives -1
        // and set throws IndexOutOfBoundsException.
        int index = mMessageList.indexOf(message);
        mMessageList.set(index, message);
        // Redraws every row, not only the replaced one.
        notifyDataSetChanged();
    }

    public void addMessages(ArrayList<Message> messages) {
        // Appends the given messages in order after the existing ones, then refreshes all rows.
        mMessageList.addAll(messages);
        notifyDataSetChanged();
    }

    private class SentMessageHolder extends RecyclerView.ViewHolder {
        TextView sentMsgBody, sentMsgTime;

        SentMessageHolder(View itemView) {
            super(itemView);
            sentMsgBody = itemView.findViewById(R.id.sent_text_message_body);
            sentMsgTime = itemView.findViewById(R.id.sent_text_message_time);
        }

        void bind(Message message) {
            sentMsgBody.setText(message.getMessage());
            // A message with no creation time shows the fixed label in place of a formatted time.
            if (message.getCreatedAt() == null) {
                sentMsgTime.setText("Just now");
            } else {
                sentMsgTime.setText(sdf.format(message.getCreatedAt()));
            }
        }
    }

    private class ReceivedMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, timeText, nameText;

        ReceivedMessageHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.text_message_body);
            timeText = itemView.findViewById(R.id.text_message_time);
            nameText = itemView.findViewById(R.id.text_message_name);
        }

        void bind(Message message) {
            messageText.setText(message.getMessage());
            // The name row shows the sender's nickname, which sent rows do not show.
            timeText.setText(sdf.format(message.getCreatedAt()));
            nameText.setText(message.getUserNickName());
        }
    }

    private class AlertMessageHolder extends RecyclerView.ViewHolder {
        TextView alertMessage;
        AlertMessageHolder(View itemView) {
            super(itemView);
            alertMessage = itemView.findViewById(R.id.text_message_alert_body);
        }

        void bind(Message message) {
            // Alert text is built by TextHelper from the whole message, not taken from the message
            // body.
            alertMessage.setText(TextHelper.getAlertMessage(message));
        }
    }

    private String getDateAndTime(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy 'at' hh:mm:ss a", Locale.getDefault());
        return sdf.format(date);
    }

}
