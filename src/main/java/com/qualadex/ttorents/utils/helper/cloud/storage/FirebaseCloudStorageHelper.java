/*
 * Downloads gzipped JSON lists of magnets from Firebase Cloud Storage, unpacks them into temp
 * files and parses them with Jackson jr into Magnet objects. ClassTransfer then converts them into
 * Room entities. The private getMagnets(String) does the blocking download, decompress and parse
 * for every public entry point. getMagnets(boolean) always loads the trending file and adds the
 * rare true-HD file when the static flag allows. Because Tasks.await blocks, these calls must run
 * off the main thread.
 */
package com.qualadex.ttorents.utils.helper.cloud.storage;

import static com.qualadex.ttorents.utils.Constants.CLOUD_STORAGE_MAGNETS_PATH_NAME;
import static com.qualadex.ttorents.utils.Constants.RARE_MOVIE_IN_TRUE_HD_GZIP_JSON_NAME;
import static com.qualadex.ttorents.utils.Constants.SMART_SEARCH_ALL_MAGNETS_GZIP_JSON_NAME;
import static com.qualadex.ttorents.utils.Constants.TEST_TRENDING_JSON_NAME;
import static com.qualadex.ttorents.utils.Constants.TRENDING_GZIP_JSON_NAME;

import com.fasterxml.jackson.jr.ob.JSON;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.qualadex.ttorents.model.Magnet;
import com.qualadex.ttorents.orm.room.models.MagnetRoom;
import com.qualadex.ttorents.utils.ClassTransfer;
import com.qualadex.ttorents.utils.helper.ExceptionHelper;
import com.qualadex.ttorents.utils.helper.FirebaseConfigHelper;
import com.qualadex.ttorents.utils.helper.GZIPHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FirebaseCloudStorageHelper {
    /**
     * Read once from remote config when the class loads. getMagnets(true) sets it to true, and
     * nothing here sets it back, so it stays true for the rest of the process.
     */
    private static boolean canUpdateRareMovieTrueHD =  FirebaseConfigHelper.canUpdateRareMovieTrueHD();

    public static List<MagnetRoom> getMagnets(boolean refreshRareTrueHDTorrents) {
        List<Magnet> magnets = getMagnetsFromTrending();
        List<MagnetRoom> normalTrendingMagnets =  ClassTransfer.getTrendingNormalMagnetRoomListFrom(magnets);
            if (refreshRareTrueHDTorrents) {
                canUpdateRareMovieTrueHD = true;
            }

            if (canUpdateRareMovieTrueHD) {
                List<Magnet> rareMagnets = getMagnetsFromRareMovieTrueHD();
                List<MagnetRoom> unTouchedRareTorrent = ClassTransfer.getRareHdUnTouchedMagnetRoomListFrom(rareMagnets);
                // Trending entries come first and the rare ones follow; the two lists are joined
                // without removing duplicates.
                List<MagnetRoom> allMagnets = new ArrayList<>();
                allMagnets.addAll(normalTrendingMagnets);
                allMagnets.addAll(unTouchedRareTorrent);
                return allMagnets;
            } else {
                return normalTrendingMagnets;
            }

    }


    /**
     * On any failure, whether download, decompression or parsing, the exception is reported and an
     * empty list is returned. Callers therefore see a failed fetch the same way as an empty file.
     */
    private static List<Magnet> getMagnets(String fileName) {
        File localGzipFile = null;
        File localFile = null;
        try {

            // reference to the gzipped magnet file in cloud storage
            StorageReference magnetsFileReference = FirebaseStorage.getInstance().getReference().child(CLOUD_STORAGE_MAGNETS_PATH_NAME).child(fileName);

            // Two separate temp files are used: one for the compressed download and one for its
            // decompressed JSON.
            localGzipFile = File.createTempFile("tempTorrents", ".gz");
            localFile = File.createTempFile("tempTorrents", ".json");

            // blocks until the download has finished
            Tasks.await(magnetsFileReference.getFile(localGzipFile));

            GZIPHelper.decompressGzipFile(localGzipFile, localFile);
            return JSON.std.listOfFrom(Magnet.class, localFile);
        } catch (Exception e){
            ExceptionHelper.sendExceptionToFirestore(e);
        } finally {
            // Both temp files go, whether the fetch worked or not.
            if (localGzipFile != null) localGzipFile.delete();
            if (localFile != null) localFile.delete();
        }
        return new ArrayList<Magnet>();
    }

    private static List<Magnet> getMagnetsFromRareMovieTrueHD() {
        return  getMagnets(RARE_MOVIE_IN_TRUE_HD_GZIP_JSON_NAME);
    }

    private static List<Magnet> getMagnetsFromTrending() {
        return  getMagnets(TRENDING_GZIP_JSON_NAME);
    }

    /**
     * Prints the parsed list to standard output before converting it.
     */
    public static List<MagnetRoom> getMagnetsFromTestFile() {
        List<Magnet> magnets = getMagnets(TEST_TRENDING_JSON_NAME);
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        System.out.println(magnets);
       return  ClassTransfer.getTrendingNormalMagnetRoomListFrom(magnets);

    }
    public static List<MagnetRoom> getMagnetsFromSmartSearchAllMagnet() {
        List<Magnet> magnets = getMagnets(SMART_SEARCH_ALL_MAGNETS_GZIP_JSON_NAME);
        return  ClassTransfer.getTrendingNormalMagnetRoomListFrom(magnets);
    }

}
