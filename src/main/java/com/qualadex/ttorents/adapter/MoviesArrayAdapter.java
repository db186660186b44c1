/*
 * Fills one ListView row per MagnetRoom with a title and an image loaded by Glide, reusing
 * recycled row views. getView finds the row's widgets, stores them in fields, and setUI then fills
 * them for the item at that position. A flag set by showMovieKeyAsMovieNameForMainView switches
 * the title from the movie name to the item's key in title case; nothing in the class clears the
 * flag once it is set.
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
import com.qualadex.ttorents.orm.room.models.MagnetRoom;
import com.qualadex.ttorents.utils.helper.TextHelper;

import java.util.List;

public class MoviesArrayAdapter extends ArrayAdapter<MagnetRoom> {

    /**
     * Widgets of the row being filled right now; getView sets them just before setUI reads them.
     */
    private TextView movieName;
    private ImageView movieImage;
    private boolean isMovieKeySameAsMovieName;

    public MoviesArrayAdapter(Context context, List<MagnetRoom> magnetRooms) {
        // Resource id 0 because getView inflates its own layout and never relies on ArrayAdapter's
        // default row.
        super(context, 0, magnetRooms);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.movie_list_item,parent, false);
        }

        // Looked up on every call, since a recycled view may come from any earlier position.
        movieName = convertView.findViewById(R.id.movieName);
        movieImage = convertView.findViewById(R.id.movieImage);

        MagnetRoom magnet = getItem(position);
        setUI(magnet, convertView);

        return convertView;
    }

    private void setUI(MagnetRoom magnetGroupByKey, View convertView) {
        if(magnetGroupByKey != null) {
            // With the flag on, the title is the item's key passed through TextHelper.toTitleCase;
            // otherwise it is the stored movie name.
            if (isMovieKeySameAsMovieName) {
                String key = TextHelper.toTitleCase(magnetGroupByKey.getKey());
                movieName.setText(key);
            } else {
                movieName.setText(magnetGroupByKey.getMovieName());
            }
            // Glide shows the placeholder until the image arrives and replaces any earlier load
            // into the same reused ImageView.
            Glide
                    .with(convertView)
                    .load(magnetGroupByKey.getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.img_not_found_icon)
                    .into(movieImage);
            // The content description is always the movie name, even when the visible title is the
            // key.
            convertView.setContentDescription(magnetGroupByKey.getMovieName());
        }
    }

    public void showMovieKeyAsMovieNameForMainView() {
        this.isMovieKeySameAsMovieName = true;
    }
}
