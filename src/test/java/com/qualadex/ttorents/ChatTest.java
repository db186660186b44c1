/*
 * Drives the chat feature under Robolectric: the nickname dialog opened from the home screen, the
 * user record it writes, two ChatActivity screens trading join, message and leave rows, and the
 * row kinds MessageAdapter draws. Every check reads the screens through Ui.rows, which turns each
 * message row into a string such as "sent:text|time", "received:name:text|time" or "alert:name
 * joined". The helpers nickname, send and shows fill the dialog, press send and look for a row
 * prefix. The tests therefore wait on visible rows through Host.awaitMain rather than on
 * callbacks.
 */
package com.qualadex.ttorents;

import static com.qualadex.ttorents.Ui.docs;
import static com.qualadex.ttorents.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualadex.ttorents.adapter.MessageAdapter;
import com.qualadex.ttorents.model.Message;
import com.qualadex.ttorents.model.OnlineUser;
import com.qualadex.ttorents.model.User;
import com.qualadex.ttorents.service.Host;
import com.qualadex.ttorents.utils.helper.FirebaseConfigHelper;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;
import com.qualadex.ttorents.utils.helper.ShowDialogHelper;
import com.qualadex.ttorents.utils.helper.firestore.FirestoreHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so users, online users and messages written by one test are not
        // seen by the next.
        Host.resetDatabase();
    }

    // Job 12: chat button -> nickname -> user stored -> two chat screens see each other live.
    @Test
    public void chatRoom() throws Exception {
        // The sync ends before home opens (remote config fetched), so the chat button is shown at once.
        MainLoadingActivity loading = Robolectric.buildActivity(MainLoadingActivity.class).setup().get();
        // The sync is run with the loading activity as context before home is built.
        Host.runQueuedSync(loading);
        // Home is built from the exact intent the loading screen started, so it opens with the
        // extras a real launch would give it.
        MainActivityWithViewPager home = Robolectric.buildActivity(MainActivityWithViewPager.class,
                shadowOf(loading).getNextStartedActivity()).setup().get();
        // This click opens the nickname dialog that nickname() then looks up as the newest alert
        // dialog; without it there is no dialog to fill.
        home.findViewById(R.id.floating_action_button).performClick();
        // A valid nickname must start ChatActivity; on failure nickname returns null and the
        // getComponent call below would throw.
        Intent chat = nickname(home, "Raja");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The id saved in preferences must match a users document that carries the nickname, so
        // the dialog both keeps the id locally and writes the user to the store.
        String rajaId = SharedPreferencesHelper.getUserId(home);
        assertTrue(docs("users", User.class).stream().anyMatch(u -> rajaId.equals(u.getUserId()) && "Raja".equals(u.getNickName())));
        // The controller is kept, not just the activity, so this screen can later be paused,
        // stopped and destroyed.
        ActivityController<ChatActivity> raja = Robolectric.buildActivity(ChatActivity.class, chat).setup();

        // A second user, as on another phone, through the same dialog.
        ShowDialogHelper.getAndSetUserNickNameAndOpenChatActivity(home);
        // The dialog is reopened through the helper directly, and nickname picks up this newer
        // dialog.
        ActivityController<ChatActivity> bob = Robolectric.buildActivity(ChatActivity.class, nickname(home, "Bob")).setup();
        // The first screen was already set up when the second user joined, so its join alert can
        // only come from an update that arrives after setup.
        Host.awaitMain(() -> shows(raja, "alert:Bob joined") && shows(bob, "alert:Raja joined"));

        // The spaces are sent on purpose: the rows expected next end the body with "|" right after
        // "hello raja", so the text must be trimmed before it is stored and shown.
        send(bob, "  hello raja ");
        // The receiver's row carries the sender's nickname, while the sender's own copy is a sent
        // row with no name.
        Host.awaitMain(() -> shows(raja, "received:Bob:hello raja|") && shows(bob, "sent:hello raja|"));
        // A successful send empties the input box.
        assertEquals("", ((TextView) bob.get().findViewById(R.id.edittext_chatbox)).getText().toString());
        // An empty message is refused with a toast and nothing is sent.
        send(raja, "");
        assertEquals("Please type a message", ShadowToast.getTextOfLatestToast());

        shadowOf(raja.get()).clickMenuItem(R.id.action_details_group_members);
        // Lets the fragment transaction run so findFragmentByTag can find the dialog tagged
        // "dialog".
        idle();
        androidx.appcompat.app.AlertDialog members = (androidx.appcompat.app.AlertDialog)
                ((DialogFragment) raja.get().getSupportFragmentManager().findFragmentByTag("dialog")).requireDialog();
        // The names are read item by item from the dialog's list.
        ListView names = members.getListView();
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < names.getCount(); i++) {
            shown.add(names.getItemAtPosition(i));
        }
        // containsAll only asks that both nicknames are there, in any order.
        assertTrue(shown.containsAll(Arrays.asList("Raja", "Bob")));
        // The title counts the listed items, so two names give "2 online members".
        assertEquals(shown.size() + " online members",
                ((TextView) members.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // A back press followed by pause and stop, as the system would do, must finish the screen,
        // remove this user's online_users document and give the other screen a "left" alert.
        raja.get().onBackPressed();
        raja.pause().stop();
        Host.awaitMain(() -> shows(bob, "alert:Raja left"));
        assertTrue(raja.get().isFinishing());
        assertFalse(docs("online_users", OnlineUser.class).stream().anyMatch(u -> rajaId.equals(u.getUserId())));

        // A closed chat screen hears no more of the room.
        raja.destroy();
        // onlineUsers is read by reflection and copied right after destroy, so the check below
        // compares that snapshot with the live list.
        Field online = ChatActivity.class.getDeclaredField("onlineUsers");
        online.setAccessible(true);
        List<?> rajaOnline = new ArrayList<>((List<?>) online.get(raja.get()));
        // The second screen waits on its own sent row before the first is checked, so the message
        // has reached the room by then.
        send(bob, "bye");
        bob.pause().stop();
        Host.awaitMain(() -> shows(bob, "sent:bye|"));
        // Drains main looper work so any late update to the destroyed screen would already have
        // run.
        idle();
        // The destroyed screen must neither show the goodbye nor change its online list, so its
        // room listeners must be gone after destroy.
        assertFalse(shows(raja, "received:Bob:bye"));
        assertEquals(rajaOnline, online.get(raja.get()));
    }

    // Job 12 rule: the dialog refuses an invalid nickname: toast, no user, no chat.
    @Test
    public void invalidNickname() {
        // Home is built without the loading screen or sync.
        MainActivityWithViewPager home = Robolectric.buildActivity(MainActivityWithViewPager.class).setup().get();
        ShowDialogHelper.getAndSetUserNickNameAndOpenChatActivity(home);
        // A nickname with "!" is refused, so no activity starts and nickname returns null.
        assertNull(nickname(home, "Raja!"));
        assertEquals("Nickname not valid!", ShadowToast.getTextOfLatestToast());
        // "no-user-id" is what getUserId gives back here, showing that no id was saved.
        assertEquals("no-user-id", SharedPreferencesHelper.getUserId(home));
    }

    // Job 12 rule: messages written back to back, many in one millisecond, come back in write order.
    @Test
    public void historyKeepsWriteOrder() {
        // The remote config is activated and a user id saved before the helper is made, the same
        // state a chat screen has after the sync and the nickname dialog.
        FirebaseConfigHelper.getRemoteConfig().fetchAndActivate();
        SharedPreferencesHelper.saveUserId(Ui.app(), "writer");
        FirestoreHelper writer = new FirestoreHelper(Ui.app());
        List<String> written = new ArrayList<>();
        // Twenty writes in a tight loop, so several can share a creation millisecond; type 3 is
        // the kind MessageAdapter draws as a sent or received row.
        for (int i = 0; i < 20; i++) {
            writer.addNormalMessage(new Message(null, "writer", "Writer", "m" + i, 3));
            // Each is expected back as a sent row because the saved user id equals the writer's
            // id.
            written.add("sent:m" + i);
        }
        // The chat screen is opened only after all writes, so it loads them as history.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        idle();
        // Rows are cut at "|" to drop the time part, and only "sent:m" rows are kept, so any other
        // row, such as an alert, is ignored.
        assertEquals(written, Ui.rows(chat.findViewById(R.id.reyclerview_message_list)).stream()
                .filter(r -> r.startsWith("sent:m")).map(r -> r.replaceAll("\\|.*", "")).collect(Collectors.toList()));
    }

    // MessageAdapter: own -> sent ("Just now" until timed), others -> received with name, type 4 -> alert even if own.
    @Test
    public void messageRowTypes() {
        // Saving "me" as the user id makes the messages from "me" own messages.
        SharedPreferencesHelper.saveUserId(Ui.app(), "me");
        Calendar at = Calendar.getInstance();
        // The time is set to 14:05, which shows as "2:05 PM" in the expected rows.
        at.set(2024, Calendar.JANUARY, 1, 14, 5);
        // No creation time is set, so this own row shows "Just now".
        Message mine = new Message("1", "me", "Me", "hi", 3);
        Message theirs = new Message("2", "you", "You", "yo", 3);
        theirs.setCreatedAt(at.getTime());
        Message mineTimed = new Message("3", "me", "Me", "back", 3);
        mineTimed.setCreatedAt(at.getTime());
        // The fourth message is type 4, so it is drawn as an alert even though it comes from the
        // own user.
        ArrayList<Message> messages = new ArrayList<>(Arrays.asList(mine, theirs, mineTimed,
                new Message("4", "me", "Me", "enter", 4)));
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(Ui.app(), R.style.LightAppTheme));
        list.setLayoutManager(new LinearLayoutManager(Ui.app()));
        list.setAdapter(new MessageAdapter(Ui.app(), messages));
        assertEquals(Arrays.asList("sent:hi|Just now", "received:You:yo|2:05 PM", "sent:back|2:05 PM",
                "alert:Me joined"), Ui.rows(list));
    }

    /** Types a nickname into the app's dialog and continues; returns the screen it started, if any. */
    private static Intent nickname(MainActivityWithViewPager home, String name) {
        // Takes the newest alert dialog, so the caller must have just opened one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Ui.find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work started by the positive button finish before the started activity is read.
        idle();
        // Returns null when nothing started; each call also takes the intent off Robolectric's
        // queue.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Does not idle, so callers wait on the rows they expect.
     */
    private static void send(ActivityController<ChatActivity> chat, String text) {
        ((TextView) chat.get().findViewById(R.id.edittext_chatbox)).setText(text);
        chat.get().findViewById(R.id.button_chatbox_send).performClick();
    }

    /**
     * Matches a prefix so the time after "|" need not be known; it reads the list again on each
     * call, which lets awaitMain poll it.
     */
    private static boolean shows(ActivityController<ChatActivity> chat, String rowStart) {
        return Ui.rows(chat.get().findViewById(R.id.reyclerview_message_list)).stream().anyMatch(r -> r.startsWith(rowStart));
    }
}
