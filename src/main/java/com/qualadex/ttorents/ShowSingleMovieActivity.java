/*
 * Shows one torrent entry passed in the launching intent: its name, an image loaded with Glide, a
 * source-link notice, and actions to copy or open its magnet link. onCreate first reads the Magnet
 * and wires the views in initInstances, then updateUi fills the title and starts the image load.
 * The Glide listener records in isImageAvailable whether the image arrived, and a tap on the image
 * opens the zoom screen only when that flag is true. copyMagnetToClipboard and openMagnet are
 * public and take a View, the signature Android requires for handlers named by android:onClick in
 * a layout.
 */
package com.qualadex.ttorents;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualadex.ttorents.common.activities.BackButtonEnabledActivity;
import com.qualadex.ttorents.model.Magnet;
import com.qualadex.ttorents.utils.helper.ExceptionHelper;
import com.qualadex.ttorents.utils.helper.OpenThirdPartyAppsHelper;
import com.qualadex.ttorents.utils.helper.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShowSingleMovieActivity extends BackButtonEnabledActivity {
    private TextView title;
    private TextView clickableOpenUrl;
    private ImageView movieImage;
    private Magnet magnet;
    /**
     * Starts false and is set only by the Glide listener, so a tap on the image before the load
     * finishes does nothing.
     */
    private boolean isImageAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_movie);
        setBackButtonEnabledToolbar();
        initInstances();
        updateUi();
    }

    private void updateUi() {
        title.setText(magnet.getMovieName());
        // Both listener methods return false, so Glide still does its default handling: it shows
        // the loaded image, or the error drawable when the load fails.
        Glide.with(ShowSingleMovieActivity.this).load(magnet.getImageUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        isImageAvailable = false;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        isImageAvailable = true;
                        return false;
                    }
                })
                .error(R.drawable.img_not_found_icon)
                .into(movieImage);
    }

    /**
     * Formats a millisecond timestamp as weekday, day, short month and year in the device locale,
     * prefixed with "on "; in a UTC time zone, 0 gives "on Thu, 1 Jan 1970". On any exception it
     * reports the exception and returns the empty string.
     */
    private String getDate(long milliSeconds) {
        String date = "";
        try {
            Date d = new Date(milliSeconds);
            String pattern = "EEE, d MMM yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            date = simpleDateFormat.format(d);
            date = "on " + date;

        } catch (Exception e) {
            ExceptionHelper.sendExceptionToFirestore(e);
        }
        return date;
    }

    private void initInstances() {
        if (getIntent() != null) {
            // The "magnet" extra is the Parcelable Magnet put there by the list screens.
            magnet = getIntent().getExtras().getParcelable("magnet");
            title = findViewById(R.id.show_movie_title);
            movieImage = findViewById(R.id.show_movie_image);
            clickableOpenUrl = findViewById(R.id.show_clickable_source_url);
            // Sizes the image view to half the screen height taken from the system display
            // metrics; a 2000-pixel-tall screen gives a 1000-pixel image.
            final int screen_height = android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
            movieImage.getLayoutParams().height = (int) (screen_height * 0.5);
            // Asks for a new layout pass so the changed height takes effect.
            movieImage.requestLayout();
            // Must come after magnet is read, since it uses the entry's source URL and timestamp.
            setClickableSourceUrl();

            movieImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openZoomInAndOutActivity();
                }
            });
        }

    }

    private void openZoomInAndOutActivity() {
        // Opens the zoom screen only after a successful load, passing the same image URL under
        // "image_url".
        if (isImageAvailable) {
            final Intent intent = new Intent(ShowSingleMovieActivity.this, ZoomInAndOutImageActivity.class);
            intent.putExtra("image_url", magnet.getImageUrl());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(intent);
                }
            });
        }
    }

    private void setClickableSourceUrl() {
        if (magnet.getSourceUrl() != null) {
            final String infoText = "Image may be subject to copyright. The content of this page is crawled from here";
            // The date is appended after the notice, so span offsets computed from infoText alone
            // still fall inside this longer string.
            SpannableString ss = new SpannableString(infoText + " " + getDate(magnet.getTimeStamp()));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    OpenThirdPartyAppsHelper.openLinkInWebBrowser(ShowSingleMovieActivity.this, magnet.getSourceUrl());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the default link styling from super but removes the underline.
                    ds.setUnderlineText(false);
                }
            };

            // the last word "here" is the link
            int endIndex = infoText.length();
            // Counting back four characters from the end of infoText keeps the link on "here" and
            // off the date text that follows it.
            int startIndex = endIndex - 4;

            ss.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickableOpenUrl.setText(ss);
            // LinkMovementMethod makes the ClickableSpan respond to taps; the transparent
            // highlight hides the pressed-state colour.
            clickableOpenUrl.setMovementMethod(LinkMovementMethod.getInstance());
            clickableOpenUrl.setHighlightColor(Color.TRANSPARENT);
            // The notice is shown only when the entry has a source URL.
            clickableOpenUrl.setVisibility(View.VISIBLE);
        }
    }

    public void copyMagnetToClipboard(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the raw magnet link as plain text; the toast appears even when the clipboard
        // service is null.
        ClipData clipData = ClipData.newPlainText("Copied text", magnet.getMagnetLink());
        if (clipboard != null)
            clipboard.setPrimaryClip(clipData);
        ToastHelper.showShort(this, "Copied to clipboard");
    }


    public void openMagnet(View view) {
        try {
            Intent magnetIntent = new Intent(Intent.ACTION_VIEW);
            magnetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            magnetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            magnetIntent.setData(Uri.parse(magnet.getMagnetLink()));
            // Checks that some installed app can handle the magnet URI before starting it; with no
            // match the user is asked to install a torrent app, which avoids the
            // ActivityNotFoundException that startActivity throws when no app can take the intent.
            List<ResolveInfo> resolveInfo = getPackageManager()
                    .queryIntentActivities(magnetIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo.size() > 0) {
                startActivity(magnetIntent);
            } else {
                ToastHelper.showLong(this,
                        "Torrent Downloader app not found, Please install a torrent downloader app and try again");
            }
        } catch (Exception ex) {
            // Any exception while building or starting the intent ends here with a short toast.
            ToastHelper.showShort(this, "No Torrent Downloader apps found");
        }
    }
}
