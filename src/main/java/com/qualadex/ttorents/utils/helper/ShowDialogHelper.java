/*
 * Shows an alert dialog that asks for a chat nickname and, on Continue, registers a user and opens
 * ChatActivity. A valid trimmed nickname becomes a User with device info; FirestoreHelper stores
 * it as a new user id, and FirestoreStaticHelper copies the name into the device's log data under
 * the cached Android id. An invalid nickname shows a toast, and the dialog closes without opening
 * the chat.
 */
package com.qualadex.ttorents.utils.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.qualadex.ttorents.ChatActivity;
import com.qualadex.ttorents.R;
import com.qualadex.ttorents.model.User;
import com.qualadex.ttorents.utils.helper.firestore.FirestoreHelper;
import com.qualadex.ttorents.utils.helper.firestore.FirestoreStaticHelper;

public class ShowDialogHelper {

    //for pick user nick name
    public static void getAndSetUserNickNameAndOpenChatActivity(AppCompatActivity context) {

        // Created before the dialog so the click handler can capture it, which means it is built
        // even when the user cancels.
        final FirestoreHelper firestoreHelper = new FirestoreHelper(context, true);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Margins are raw pixels, not dp, so their on-screen size depends on screen density.
        params.setMargins(20, 5, 30, 5);

        final EditText nickName = new EditText(context);
        nickName.setSingleLine();
        nickName.setLayoutParams(params);
        nickName.setHint("Eg: Raja");
        // Colours are set only in light mode; in dark mode the EditText keeps its theme colours.
        if (!SharedPreferencesHelper.isDarkModeEnabled(context)){
            nickName.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            int resId = 0;
            TypedValue typedValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.textDisabledColorPrimary, typedValue, true)) {
                resId = typedValue.resourceId;
            }
            nickName.setHintTextColor(ContextCompat.getColor(context, resId));
        }
        layout.addView(nickName);

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context) ;
        alert.setTitle("Enter your Nickname");
        alert.setView(layout);
        alert.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String nickNameText = nickName.getText().toString().trim();
                // Validation rules live in TextHelper.isNickNameValid, and only a true result
                // registers the user.
                if (TextHelper.isNickNameValid(nickNameText)) {
                    User user = new User(nickNameText);
                    user.setDeviceInfo(DeviceInfoHelper.getDeviceInfo(context));
                    firestoreHelper.createUserId(user);
                    // Sent with the same cached id that AppOpenedLogHelper puts into the device
                    // log.
                    FirestoreStaticHelper.updateNickNameInLogData(AndroidIdHelper.getMyAndroidId(context), user.getNickName());
                    // The click callback already runs on the UI thread, so runOnUiThread starts
                    // ChatActivity right away instead of posting it.
                    context.runOnUiThread(() -> context.startActivity(new Intent(context, ChatActivity.class)));
                }else{
                    context.runOnUiThread(() -> ToastHelper.showShort(context, "Nickname not valid!"));
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        alert.show();
    }
}
