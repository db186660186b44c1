/*
 * Runs a chat room backed by Firestore. onCreate records that the user entered and attaches one
 * snapshot listener to the messages collection. A remote config flag picks whether that listener
 * starts at the moment of entry or twenty minutes earlier. A second listener watches the online
 * users collection, and both registrations are removed in onDestroy. Message changes go to the
 * adapter on the UI thread, while online users are kept in a list that the members dialog reads.
 * onStart and onStop mark the user online and offline, and sending builds a Message from the text
 * box plus the saved user id and nickname.
 */
package com.qualadex.ttorents;

import static com.qualadex.ttorents.utils.Constants.CHAT_ROOM_FIRESTORE_MSGS_COLLECTION_REF;
import static com.qualadex.ttorents.utils.Constants.CHAT_ROOM_FIRESTORE_ONLINE_USERS_COLLECTION_REF;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.qualadex.ttorents.adapter.MessageAdapter;
import com.qualadex.ttorents.common.activities.BackButtonEnabledActivity;
import com.qualadex.ttorents.fragment.dialog.ShowOnlineMembersFragment;
import com.qualadex.ttorents.model.Message;
import com.qualadex.ttorents.model.OnlineUser;
import com.qualadex.ttorents.utils.helper.ExceptionHelper;
import com.qualadex.ttorents.utils.helper.FirebaseConfigHelper;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;
import com.qualadex.ttorents.utils.helper.ToastHelper;
import com.qualadex.ttorents.utils.helper.firestore.FirestoreHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatActivity extends BackButtonEnabledActivity {

    /**
     * The same instance is handed to MessageAdapter in initInstances, so the adapter and this
     * activity share one list.
     */
    private ArrayList<Message> mMessageList = new ArrayList<>();
    /**
     * Emptied and refilled in place on every online-users snapshot, and passed to the members
     * dialog when it opens.
     */
    private List<OnlineUser> onlineUsers = new ArrayList<>();
    private MessageAdapter mAdapter;
    private RecyclerView recyclerView;
    private FirestoreHelper firestoreHelper;
    private String userNickName;
    private String userId;
    /**
     * Both are assigned during onCreate and removed in onDestroy, so the listeners stop once the
     * activity is destroyed.
     */
    private ListenerRegistration messagesRegistration, onlineUsersRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setBackButtonEnabledToolbar();
        setToolbarName("Chat Room");
        initInstances();
        // Needs firestoreHelper, which initInstances creates, so initInstances must run first.
        firestoreHelper.setUserEnterToChatRoom();
        if (FirebaseConfigHelper.canShowAllChatRoomMsgs()) {
            updateChatRoomWithWholeRealTimeData();
        } else {
            updateChatRoomWithRealTimeDataAfterEntering();
        }
        syncOnlineUsers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The online mark follows the visible lifetime: it is added on every start and removed on
        // every stop.
        firestoreHelper.addUserOnlineToChatRoom();
    }

    @Override
    protected void onStop() {
        firestoreHelper.removeUserOnlineToChatRoom();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        messagesRegistration.remove();
        onlineUsersRegistration.remove();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Exit is recorded only on this back-press path, not when the activity is destroyed some
        // other way.
        firestoreHelper.setUserExitFromChatRoom();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu_chat_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_details_group_members) {
            showDialogOnlineMembersFragment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initInstances() {
        initUserProperties();
        recyclerView = findViewById(R.id.reyclerview_message_list);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages anchored at the bottom of the list.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MessageAdapter(this, mMessageList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initUserProperties() {
        userId = SharedPreferencesHelper.getUserId(this);
        userNickName = SharedPreferencesHelper.getUserNickName(this);
        firestoreHelper = new FirestoreHelper(this);
    }

    public void onClickSendMessage(View view) {
        EditText messageField = findViewById(R.id.edittext_chatbox);
        // The check runs on the raw text, so input made only of spaces passes it and is sent
        // trimmed to an empty string.
        if (TextUtils.isEmpty(messageField.getText())) {
            Toast.makeText(this, "Please type a message", Toast.LENGTH_SHORT).show();
        } else {
            Message chatMessage = new Message();
            chatMessage.setMessage(messageField.getText().toString().trim());
            // The field is cleared after its text has been copied into the message and before the
            // write is requested.
            messageField.getText().clear();
            chatMessage.setUserNickName(userNickName);
            chatMessage.setUserId(userId);
            firestoreHelper.addNormalMessage(chatMessage);
        }
    }

    void showDialogOnlineMembersFragment() {
        ShowOnlineMembersFragment.newInstance(onlineUsers).show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Uses only messages whose createdAt is at or after the moment of entering, so earlier history
     * is not shown. Ordering by createdAt delivers them oldest first.
     */
    private void updateChatRoomWithRealTimeDataAfterEntering() {
        messagesRegistration = firestoreHelper.getDbRef().collection(CHAT_ROOM_FIRESTORE_MSGS_COLLECTION_REF)
                .whereGreaterThanOrEqualTo("createdAt", Timestamp.now())
                .orderBy("createdAt")
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot querySnapshot, FirebaseFirestoreException e) {
                        // On an error or a missing snapshot, an error toast is shown and any
                        // exception is reported. The listener stays registered.
                        if (e != null || querySnapshot == null) {
                            ToastHelper.showErrorMessage(ChatActivity.this);
                            if (e != null) {
                                ExceptionHelper.sendExceptionToFirestore(e);
                            }
                            return;
                        }
                        updateViewWithSnapshots(querySnapshot);
                    }
                });
    }

    private void updateChatRoomWithWholeRealTimeData() {
        // Despite the name, this is a point in time, not a length: now minus 1,200,000 ms.
        // Entering at 12:30, for example, loads messages from 12:10 onward.
        long twentyMinutes = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(20);
        messagesRegistration = firestoreHelper.getDbRef().collection(CHAT_ROOM_FIRESTORE_MSGS_COLLECTION_REF)
                .whereGreaterThanOrEqualTo("createdAt", new Timestamp(new Date(twentyMinutes)))
                .orderBy("createdAt").addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot querySnapshot, FirebaseFirestoreException e) {
                // Unlike the entry-time listener, this one shows the toast but does not report the
                // exception.
                if (e != null || querySnapshot == null) {
                    ToastHelper.showErrorMessage(ChatActivity.this);
                    return;
                }
                updateViewWithSnapshots(querySnapshot);
            }
        });
    }

    /**
     * Only document changes are applied. The first snapshot lists every matching message as ADDED,
     * and later snapshots carry only what changed. REMOVED changes match no case and are ignored.
     * After each add or update, the list scrolls toward its end.
     */
    private void updateViewWithSnapshots(QuerySnapshot querySnapshot) {
        runOnUiThread(() -> {
            if (!querySnapshot.isEmpty()) {
                for (DocumentChange dc : querySnapshot.getDocumentChanges()) {
                    Message message = dc.getDocument().toObject(Message.class);
                    switch (dc.getType()) {
                        case ADDED:
                            mAdapter.addMessageToView(message);
                            recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
                            break;
                        case MODIFIED:
                            mAdapter.updateMessage(message);
                            recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Has no filter, so every snapshot rebuilds the whole list. On an error or a missing snapshot,
     * it returns silently and keeps the previous list.
     */
    private void syncOnlineUsers() {
        onlineUsersRegistration = firestoreHelper.getDbRef().collection(CHAT_ROOM_FIRESTORE_ONLINE_USERS_COLLECTION_REF)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException error) {
                        if (error != null || queryDocumentSnapshots == null) {
                            return;
                        }
                        onlineUsers.clear();
                        for (QueryDocumentSnapshot document : queryDocumentSnapshots) {
                            if (document != null) {
                                onlineUsers.add(document.toObject(OnlineUser.class));
                            }
                        }
                    }
                });
    }
}
