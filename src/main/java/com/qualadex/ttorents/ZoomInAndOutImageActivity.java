/*
 * Shows one image in a TouchImageView, loading with Glide the URL that ShowSingleMovieActivity
 * passes under "image_url", and showing the not-found drawable if the load fails.
 */
package com.qualadex.ttorents;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.qualadex.ttorents.common.activities.BackButtonEnabledActivity;
import com.qualadex.ttorents.custom.views.TouchImageView;

public class ZoomInAndOutImageActivity extends BackButtonEnabledActivity {
    private TouchImageView zoomInAndOut;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_in_and_out_image);
        // Must run before updateUi, which reads the imageUrl set here.
        initInstances();
        updateUi();
    }

    private void initInstances() {
        zoomInAndOut = findViewById(R.id.zoomInAndOut);
        imageUrl = getIntent().getStringExtra("image_url");
    }

    private void updateUi() {
        Glide.with(ZoomInAndOutImageActivity.this).load(imageUrl).error(R.drawable.img_not_found_icon).into(zoomInAndOut);
    }
}
