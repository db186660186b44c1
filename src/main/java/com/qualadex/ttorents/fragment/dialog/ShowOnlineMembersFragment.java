/*
 * Shows the nicknames of online users in a dialog titled with their count. newInstance turns the
 * user list into a String array of nicknames and stores it in the fragment arguments, so the names
 * survive the fragment being re-created. onCreateDialog reads that array back for both the title
 * and the item list. Tapping a name or Cancel does nothing beyond closing the dialog.
 */
package com.qualadex.ttorents.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.qualadex.ttorents.R;
import com.qualadex.ttorents.model.OnlineUser;

import java.util.List;

public class ShowOnlineMembersFragment extends DialogFragment {

  /**
   * Bundle key written by newInstance and read back by onCreateDialog; both must use this same
   * constant.
   */
  private static final String ONLINE_USERS_NAMES = "online_users_names";

  public static ShowOnlineMembersFragment newInstance(List<OnlineUser> users){
    ShowOnlineMembersFragment fragment = new ShowOnlineMembersFragment();
    Bundle args = new Bundle();
    args.putStringArray(ONLINE_USERS_NAMES, getNames(users));
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    String[] namesString = getArguments().getStringArray(ONLINE_USERS_NAMES);

    // Uses the singular form only when there is exactly one name, e.g. 1 gives "1 online member"
    // and 3 gives "3 online members".
    String title = namesString != null && namesString.length == 1 ? namesString.length + " online member" : namesString.length + " online members";

    builder.setTitle(title)
        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // User cancelled the dialog
          }
        })
        .setItems(namesString, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        });

    return builder.create();
  }

  /**
   * Copies each user's nickname in list order into an array of the same size; an empty list gives
   * an empty array and an empty dialog list.
   */
  private static String[] getNames(List<OnlineUser> users){
    String[] names = new String[users.size()];
    int counter = 0;
    for (OnlineUser user: users) {
      names[counter] = user.getUserNickName();
      counter++;
    }
    return names;
  }

}
