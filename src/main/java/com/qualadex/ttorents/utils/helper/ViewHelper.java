/*
 * Builds a full-width single-line input with a feedback hint and a vertical LinearLayout to hold
 * it. The caller creates the EditText first and then passes it to the container builder.
 */
package com.qualadex.ttorents.utils.helper;

import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.qualadex.ttorents.R;

public class ViewHelper {

    static public EditText getFeedbackEditText(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixel values, not dp, so the visible spacing changes with screen
        // density.
        params.setMargins(20, 5, 30, 5);
        EditText editText = new EditText(context);
        editText.setLayoutParams(params);
        editText.setHint("Help us to server you more");
        // Text and hint colours are set only when dark mode is off; in dark mode the theme
        // defaults stay. The hint colour comes from resolving a theme attribute to a resource id,
        // which needs that attribute to reference a colour resource rather than hold a literal
        // value.
        if (!SharedPreferencesHelper.isDarkModeEnabled(context)) {
            editText.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.textDisabledColorPrimary, outValue, true);
            editText.setHintTextColor(ContextCompat.getColor(context, outValue.resourceId));
        }
        return editText;
    }

    static public LinearLayout getFeedbackEditTextContainer(Context context, EditText editText) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(editText);
        return container;
    }

}
