/*
 * Loads magnet entries from two Firebase Realtime Database references, the trending list and the
 * rare-true-HD list, and turns them into MagnetRoom rows tagged with a table code. The constructor
 * reads the per-query item limit and the rare-list switch once. getMagnets() then runs one
 * blocking query per reference and joins the results. Tasks.await makes every fetch synchronous,
 * so calls must come from a background thread.
 */
package com.qualadex.ttorents.utils.helper.realtimedatabase;

import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_RARE_MOVIE_TRUE_HD;
import static com.qualadex.ttorents.utils.Constants.FRAGMENT_CODE_REGULAR_MOVIE;
import static com.qualadex.ttorents.utils.Constants.RARE_MOVIE_PICKS_IN_TRUE_HD;
import static com.qualadex.ttorents.utils.Constants.TAMIL_MOVIES_NEW;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.qualadex.ttorents.model.Magnet;
import com.qualadex.ttorents.orm.room.models.MagnetRoom;
import com.qualadex.ttorents.utils.ClassTransfer;
import com.qualadex.ttorents.utils.helper.ExceptionHelper;
import com.qualadex.ttorents.utils.helper.FirebaseConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class RealTimeDatabaseHelper {


    private DatabaseReference trendingRegularMovieRef ;
    private DatabaseReference rareMovieTrueHdRef ;
    /**
     * Per-query cap. limitToLast keeps only this many children with the largest timeStamp values
     * from each reference.
     */
    private int noOfMovies ;
    private boolean canUpdateRareMovieTrueHD;
    /**
     * When true, the rare-true-HD list is fetched whatever the config switch says.
     */
    private boolean shouldFetchFromRealTimeWithWholeTable;

    public RealTimeDatabaseHelper( boolean shouldFetchFromRealTimeWithWholeTable){
        this.shouldFetchFromRealTimeWithWholeTable=shouldFetchFromRealTimeWithWholeTable;
        initInstances();
    }

    private void initInstances(){
        this.noOfMovies= FirebaseConfigHelper.getNumOfMoviesToFetchFromRealTimeDatabase();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        this.rareMovieTrueHdRef = database.getReference(RARE_MOVIE_PICKS_IN_TRUE_HD);
        this.trendingRegularMovieRef = database.getReference(TAMIL_MOVIES_NEW);
        this.canUpdateRareMovieTrueHD=FirebaseConfigHelper.canUpdateRareMovieTrueHD();
        // Overrides the config value, so a whole-table fetch always includes the rare list.
        if(this.shouldFetchFromRealTimeWithWholeTable){
            canUpdateRareMovieTrueHD=true;
        }
    }

    /**
     * Trending rows come first, then rare rows. A failed fetch adds an empty list, so the other
     * source's rows are still returned.
     */
    public List<MagnetRoom> getMagnets(){
        List<MagnetRoom> magnetTrendingList= getMagnetsFromTrending();
        if(canUpdateRareMovieTrueHD) {
            List<MagnetRoom> magnetRareTrueHdList = getMagnetsFromRareMovieTrueHD();
            List<MagnetRoom> magnetList = new ArrayList<>();
            magnetList.addAll(magnetTrendingList);
            magnetList.addAll(magnetRareTrueHdList);
            return magnetList;
        }
        else {
            return magnetTrendingList;
        }
    }

    /**
     * Runs a single-value query, blocks until it finishes, and maps each child to a MagnetRoom
     * tagged with tableName. Any exception is reported and yields an empty list, so callers never
     * see null.
     */
    private List<MagnetRoom> getMagnets(DatabaseReference ref, String tableName){
        try {
            List<MagnetRoom> magnetList = new ArrayList<>();
            TaskCompletionSource<DataSnapshot> dbSource = new TaskCompletionSource<>();
            // For example, with 5 children and noOfMovies 3, only the 3 newest by timeStamp come
            // back, in ascending timeStamp order.
            ref.orderByChild("timeStamp").limitToLast(this.noOfMovies)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            dbSource.setResult(snapshot);

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            dbSource.setException(error.toException());
                        }
                    });
            // A cancelled query completes the task with an exception, which Tasks.await rethrows;
            // the catch below handles it. On the main thread Tasks.await throws
            // IllegalStateException, which ends the same way.
            DataSnapshot datSnap = Tasks.await(dbSource.getTask());
            for (DataSnapshot ds : datSnap.getChildren()) {
                Magnet magnetObj = ds.getValue(Magnet.class);
                // Children that cannot be mapped, or that have no magnet link, are skipped.
                if(magnetObj!=null && magnetObj.getMagnetLink()!=null) {
                    MagnetRoom magnetRoomObj= ClassTransfer.magnetToMagnetRoom(magnetObj);
                    // The table code lets rows from the two sources be told apart once they are
                    // merged into one list.
                    magnetRoomObj.setTableName(tableName);
                    magnetList.add(magnetRoomObj);
                }
            }
            return magnetList;
        }
        catch (Exception e){
            ExceptionHelper.sendExceptionToFirestore(e);
            return new ArrayList<>();
        }
    }

    private List<MagnetRoom> getMagnetsFromRareMovieTrueHD(){
        return getMagnets(this.rareMovieTrueHdRef, FRAGMENT_CODE_RARE_MOVIE_TRUE_HD);
    }

    private List<MagnetRoom> getMagnetsFromTrending(){
        return getMagnets(this.trendingRegularMovieRef, FRAGMENT_CODE_REGULAR_MOVIE);
    }
}
