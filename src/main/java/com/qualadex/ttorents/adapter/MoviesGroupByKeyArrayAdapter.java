/*
 * Fills one ListView row per MagnetGroupByKey with its movie name and an image loaded by Glide,
 * reusing recycled row views. getView finds the row's widgets, stores them in fields, and setUI
 * fills them for the item at that position.
 */
package com.qualadex.ttorents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualadex.ttorents.R;
import com.qualadex.ttorents.model.MagnetGroupByKey;

import java.util.List;

public class MoviesGroupByKeyArrayAdapter extends ArrayAdapter<MagnetGroupByKey> {

    /**
     * Widgets of the row being filled right now; getView sets them just before setUI reads them.
     */
    private TextView movieName;
    private ImageView movieImage;

    public MoviesGroupByKeyArrayAdapter(Context context, List<MagnetGroupByKey> magnetGroupByKeys) {
        // Resource id 0 because getView inflates its own layout.
        super(context, 0, magnetGroupByKeys);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.movie_list_item,parent, false);
        }

        // Looked up on every call, since a recycled view may come from any earlier position.
        movieName = convertView.findViewById(R.id.movieName);
        movieImage = convertView.findViewById(R.id.movieImage);

        MagnetGroupByKey magnet = getItem(position);
        setUI(magnet, convertView);

        return convertView;
    }

    private void setUI(MagnetGroupByKey magnetGroupByKey, View convertView) {
        // A null item leaves the recycled row showing whatever it held before.
        if(magnetGroupByKey != null) {
            movieName.setText(magnetGroupByKey.getMovieName());
            Glide
                    .with(convertView)
                    .load(magnetGroupByKey.getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.img_not_found_icon)
                    .into(movieImage);
        }
    }
}
