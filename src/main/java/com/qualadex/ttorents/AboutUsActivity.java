/*
 * Shows an about screen. onCreate sets the layout and the back-enabled toolbar, then writes a
 * fixed version label and reads the raw about_us resource into one string. That string is parsed
 * as HTML and shown in a text view that scrolls its own content.
 */
package com.qualadex.ttorents;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.qualadex.ttorents.common.activities.BackButtonEnabledActivity;
import com.qualadex.ttorents.utils.helper.ExceptionHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutUsActivity extends BackButtonEnabledActivity {

    TextView version;
    TextView aboutUsTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setBackButtonEnabledToolbar();
        setAboutUs();
    }

    private void setAboutUs() {
        setVersion();
        aboutUsTextView = findViewById(R.id.about_us_txtView);
        // Lets the text view scroll its own content when the rendered HTML is taller than the
        // view.
        aboutUsTextView.setMovementMethod(new ScrollingMovementMethod());
        String htmlAsString = getStringFromStream(getResources().openRawResource(R.raw.about_us));
        aboutUsTextView.setText(HtmlCompat.fromHtml(htmlAsString, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    private void setVersion() {
        version = findViewById(R.id.about_us_version);
        String myVersion = "Version 1.1.20";
        version.setText(myVersion);
    }

    /**
     * readLine strips line endings, so lines are joined with nothing between them. If reading
     * fails, the exception is reported and whatever was read so far is returned, which may be an
     * empty string.
     */
    private String getStringFromStream(InputStream stream) {
        StringBuilder s = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                s.append(line);
            }
        } catch (IOException e) {
            ExceptionHelper.sendExceptionToFirestore(e);
        }
        return s.toString();
    }
}
