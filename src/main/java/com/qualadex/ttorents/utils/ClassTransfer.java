/*
 * Converts between the network Magnet model and the Room MagnetRoom entity by copying six fields
 * each way: image URL, key, magnet link, movie name, timestamp and source URL. The two list
 * builders convert each Magnet and then stamp a table name. Regular items get
 * FRAGMENT_CODE_REGULAR_MOVIE and rare true-HD items get FRAGMENT_CODE_RARE_MOVIE_TRUE_HD, so the
 * rows can later be separated by screen.
 */
package com.qualadex.ttorents.utils;

import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_RARE_MOVIE_TRUE_HD;
import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_REGULAR_MOVIE;

import com.qualadex.ttorents.model.Magnet;
import com.qualadex.ttorents.orm.room.models.MagnetRoom;

import java.util.ArrayList;
import java.util.List;

public class ClassTransfer {
    /**
     * The table name is not copied, so the returned Magnet has no record of which list it came
     * from.
     */
    public static Magnet magnetRoomToMagnet(MagnetRoom magnetRoom) {
        Magnet magnet = new Magnet();
        magnet.setImageUrl(magnetRoom.getImageUrl());
        magnet.setKey(magnetRoom.getKey());
        magnet.setMagnetLink(magnetRoom.getMagnetLink());
        magnet.setMovieName(magnetRoom.getMovieName());
        magnet.setTimeStamp(magnetRoom.getTimeStamp());
        magnet.setSourceUrl(magnetRoom.getSourceUrl());
        return magnet;
    }

    public static MagnetRoom magnetToMagnetRoom(Magnet magnet) {
        // The table name is left unset here; the list builders below assign it.
        MagnetRoom magnetRoom = new MagnetRoom();
        magnetRoom.setImageUrl(magnet.getImageUrl());
        magnetRoom.setKey(magnet.getKey());
        magnetRoom.setMagnetLink(magnet.getMagnetLink());
        magnetRoom.setMovieName(magnet.getMovieName());
        magnetRoom.setTimeStamp(magnet.getTimeStamp());
        magnetRoom.setSourceUrl(magnet.getSourceUrl());
        return magnetRoom;
    }

    /**
     * Returns a new list in the same order. An empty input gives an empty list, and a null input
     * throws a NullPointerException in the for-each.
     */
    public static ArrayList<MagnetRoom> getTrendingNormalMagnetRoomListFrom(List<Magnet> magnetArrayList) {
        ArrayList<MagnetRoom> magnetRoomArrayList = new ArrayList<>();
        for (Magnet magnet : magnetArrayList) {
            MagnetRoom magnetRoom = magnetToMagnetRoom(magnet);
            // This code has the same string value as TAMIL_MOVIES_NEW in Constants.
            magnetRoom.setTableName(FRAGMENT_CODE_REGULAR_MOVIE);
            magnetRoomArrayList.add(magnetRoom);
        }
        return magnetRoomArrayList;
    }

    public static ArrayList<MagnetRoom> getRareHdUnTouchedMagnetRoomListFrom(List<Magnet> magnetArrayList) {
        ArrayList<MagnetRoom> magnetRoomArrayList = new ArrayList<>();
        for (Magnet magnet : magnetArrayList) {
            MagnetRoom magnetRoom = magnetToMagnetRoom(magnet);
            // This code has the same string value as RARE_MOVIE_PICKS_IN_TRUE_HD, so these rows
            // share that source's label.
            magnetRoom.setTableName(FRAGMENT_CODE_RARE_MOVIE_TRUE_HD);
            magnetRoomArrayList.add(magnetRoom);
        }
        return magnetRoomArrayList;
    }

}
