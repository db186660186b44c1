/*
 * Writes chat-room data to Firestore. It registers a user, posts join/leave alerts and normal
 * messages, and keeps an online-users document keyed by user id. The one-argument constructor
 * loads the stored user id and nickname, which the alert and online-user methods read. The
 * two-argument constructor leaves them null, so only createUserId, addNormalMessage and getDbRef
 * work without them. The returned write tasks are never awaited or checked.
 */
package com.qualadex.ttorents.utils.helper.firestore;

import static com.qualadex.ttorents.utils.Constants.CHAT_ROOM_ENTER_CODE;
import static com.qualadex.ttorents.utils.Constants.CHAT_ROOM_EXIT_CODE;
import static com.qualadex.ttorents.utils.Constants.CHAT_ROOM_FIRESTORE_MSGS_COLLECTION_REF;
import static com.qualadex.ttorents.utils.Constants.CHAT_ROOM_FIRESTORE_ONLINE_USERS_COLLECTION_REF;
import static com.qualadex.ttorents.utils.Constants.CHAT_ROOM_FIRESTORE_USERS_COLLECTION_REF;
import static com.qualadex.ttorents.utils.Constants.CHAT_ROOM_MSG_TYPE_ALERT;
import static com.qualadex.ttorents.utils.Constants.CHAT_ROOM_MSG_TYPE_NORMAL_MESSAGE;

import android.content.Context;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.qualadex.ttorents.model.Message;
import com.qualadex.ttorents.model.OnlineUser;
import com.qualadex.ttorents.model.User;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;

public class FirestoreHelper {

    private Context context;
    private FirebaseFirestore db;
    private String userId;
    private String userNickName;


    public FirestoreHelper(Context context) {
        this.context = context;
        db = FirebaseFirestore.getInstance();
        userId = SharedPreferencesHelper.getUserId(context);
        userNickName = SharedPreferencesHelper.getUserNickName(context);
    }

    /**
     * The boolean is never read; it only selects this overload.
     */
    public FirestoreHelper(Context context, boolean isChatActivity) {
        this.context = context;
        db = FirebaseFirestore.getInstance();
    }

    /**
     * Saves the new id and nickname to preferences but does not update this instance's fields, so
     * a helper built earlier keeps its old values.
     */
    public void createUserId(User user){
        // document() with no argument makes an auto id locally, so the id is known before the
        // write and can be saved and set on the user first.
        DocumentReference myRef = db.collection(CHAT_ROOM_FIRESTORE_USERS_COLLECTION_REF).document();
        String myId = myRef.getId();
        SharedPreferencesHelper.saveUserId(context, myId);
        SharedPreferencesHelper.saveUserNickName(context, user.getNickName());
        user.setUserId(myId);
        myRef.set(user);
    }

    public void setUserEnterToChatRoom() {
        DocumentReference messageRef = db.collection(CHAT_ROOM_FIRESTORE_MSGS_COLLECTION_REF).document();
        // Enter and exit share the alert type, which keeps them apart from normal messages.
        Message message = new Message(messageRef.getId(),userId, userNickName, CHAT_ROOM_ENTER_CODE, CHAT_ROOM_MSG_TYPE_ALERT);
        messageRef.set(message);
    }

    public void setUserExitFromChatRoom() {
        DocumentReference messageRef = db.collection(CHAT_ROOM_FIRESTORE_MSGS_COLLECTION_REF).document();
        Message message = new Message(messageRef.getId(),userId, userNickName, CHAT_ROOM_EXIT_CODE, CHAT_ROOM_MSG_TYPE_ALERT);
        messageRef.set(message);
    }

    public void addUserOnlineToChatRoom() {
        // The user id is the document id, so repeated calls overwrite one entry instead of adding
        // duplicates, and removeUserOnlineToChatRoom deletes that same document.
        db.collection(CHAT_ROOM_FIRESTORE_ONLINE_USERS_COLLECTION_REF).document(userId).set(new OnlineUser(userId, userNickName));
    }

    public void removeUserOnlineToChatRoom() {
        db.collection(CHAT_ROOM_FIRESTORE_ONLINE_USERS_COLLECTION_REF).document(userId).delete();
    }


    public FirebaseFirestore getDbRef() {
        return db;
    }

    /**
     * Mutates the message passed in, giving it the new document id and the normal type before
     * writing it.
     */
    public void addNormalMessage(Message message) {
        DocumentReference messageRef = db.collection(CHAT_ROOM_FIRESTORE_MSGS_COLLECTION_REF).document();
        message.setId(messageRef.getId());
        message.setMessageType(CHAT_ROOM_MSG_TYPE_NORMAL_MESSAGE);
        messageRef.set(message);
    }
}
