/*
 * Supplies magnet lists: Room entities from getMagnets and plain Magnet models from the other two
 * methods.
 */
package com.qualadex.ttorents.interfaces;

import com.qualadex.ttorents.model.Magnet;
import com.qualadex.ttorents.orm.room.models.MagnetRoom;

import java.util.List;

public interface TorrentSyncWithFirebase {

  List<MagnetRoom> getMagnets();
  List<Magnet> getMagnetsFromTrending();
  List<Magnet> getMagnetsFromRareMovieTrueHD();

}
