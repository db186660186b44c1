/*
 * Shows a feedback dialog with one text field and sends the typed text when the user presses OK.
 * onCreateDialog builds the field and its container and hands the same EditText to the OK
 * listener. That listener calls sendFeedback, which reads the field at click time. A non-empty
 * text is bundled with the device id, the stored nickname and device info into a Feedback and
 * passed to FirestoreStaticHelper. Cancel adds no action of its own; the dialog closes after
 * either button.
 */
package com.qualadex.ttorents.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.qualadex.ttorents.model.Feedback;
import com.qualadex.ttorents.utils.helper.AndroidIdHelper;
import com.qualadex.ttorents.utils.helper.DeviceInfoHelper;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;
import com.qualadex.ttorents.utils.helper.ToastHelper;
import com.qualadex.ttorents.utils.helper.ViewHelper;
import com.qualadex.ttorents.utils.helper.firestore.FirestoreStaticHelper;

public class SendFeedbackFragment extends DialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // This EditText is both placed inside the container and captured by the OK listener, so the
    // text read on OK is the text the user saw in the dialog.
    final EditText editText = ViewHelper.getFeedbackEditText(getActivity());
    LinearLayout container = ViewHelper.getFeedbackEditTextContainer(getActivity(), editText);

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    builder.setMessage("Send Feedback")
        .setView(container)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            sendFeedback(editText);
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // fragment will get dismissed
          }
        });

    return builder.create();
  }

  /**
   * An empty field only shows a reminder toast and sends nothing; otherwise the text is trimmed
   * before it goes into the Feedback.
   */
  private void sendFeedback(EditText editText){
    if (TextUtils.isEmpty(editText.getText())) {
      ToastHelper.showShort(getActivity(), "Please type a feedback");
    } else {

      String deviceId = AndroidIdHelper.getMyAndroidId(getActivity());
      String deviceNickName = SharedPreferencesHelper.getUserNickName(getActivity());
      Feedback feedback = new Feedback(deviceId, deviceNickName, editText.getText().toString().trim(), DeviceInfoHelper.getDeviceInfo(getActivity()));

      FirestoreStaticHelper.sendFeedback(getActivity(), feedback);

      // The thank-you toast follows the send call directly and does not wait for any result from
      // it.
      ToastHelper.showShort(getActivity(), "Feedback sent - Thank You");
    }
  }

}
