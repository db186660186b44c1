/*
 * Runs a background sync that pulls magnet lists from Firebase and caches them in the Room
 * database. onHandleWork first clears notifications and builds the repositories. When online, it
 * then fetches and activates Remote Config before reading the config flags that choose between
 * Cloud Storage and the Realtime Database. Next it may import the smart-search list, fetches the
 * main list if that source's interval is due, and strips delete markers before inserting. The
 * instance fields carry the Android ID, the repositories, the chosen source and the fetched list
 * between these steps. The app-open log is written to Room and Firestore on every run, online or
 * not.
 */
package com.qualadex.ttorents.service;

import static com.qualadex.ttorents.utils.Constants.DELETE_MAGNET_IF_EXIT_CODE_EQUALS_KEY;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.Tasks;
import com.qualadex.ttorents.orm.room.models.AppConfig;
import com.qualadex.ttorents.orm.room.models.MagnetRoom;
import com.qualadex.ttorents.orm.room.repository.AppConfigRepository;
import com.qualadex.ttorents.orm.room.repository.MagnetRepository;
import com.qualadex.ttorents.utils.helper.AndroidIdHelper;
import com.qualadex.ttorents.utils.helper.AppOpenedLogHelper;
import com.qualadex.ttorents.utils.helper.ExceptionHelper;
import com.qualadex.ttorents.utils.helper.FirebaseConfigHelper;
import com.qualadex.ttorents.utils.helper.NotificationHelper;
import com.qualadex.ttorents.utils.helper.SharedPreferencesHelper;
import com.qualadex.ttorents.utils.helper.SyncTimeHelper;
import com.qualadex.ttorents.utils.helper.cloud.storage.FirebaseCloudStorageHelper;
import com.qualadex.ttorents.utils.helper.realtimedatabase.RealTimeDatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <code>SyncWithFirebaseJobIntentService</code> is responsible for syncing from cloud.
 * <p>
 * It handles:
 * 1. Syncing with firebase realtime database or firebase cloud storage.
 * 2. Insert synced items to Room Persistence Library (where offline local cache data is stored).
 * <p>
 * It is subclass of {@link JobIntentService}.
 * <p>
 * {@link JobIntentService} will run in background.
 */

@SuppressWarnings("CanBeFinal")
public class SyncWithFirebaseJobIntentService extends JobIntentService {

    /**
     * Passed to enqueueWork for every request of this class.
     */
    private static final int JOB_ID = 1000;
    /**
     * Fewer than this many stored magnets, so 0 or 1, marks the device as a first-time user in
     * setUpConditionsForFirstTimeAppUsers.
     */
    private static final int MINIMUM_ROW_COUNT = 2;
    private List<MagnetRoom> magnetRoomsList;
    private AppConfigRepository appConfigRepository;
    private MagnetRepository magnetRepository;
    /**
     * Both flags are reset from Remote Config on each online run, so these initial values matter
     * only until initFirebaseConfigVariables runs.
     */
    private boolean canSyncWithFirebaseStorage, shouldFetchFromRareTrueHd = false;
    private String myAndroidId;

    /**
     * Convenience method for enqueuing this work in the JobIntentService.
     *
     * @param context The {@link Context} to enqueue the work.
     * @param work    The work to enqueue.
     */

    public static void enqueueWork(@NonNull Context context, @NonNull Intent work) {
        enqueueWork(context, SyncWithFirebaseJobIntentService.class, JOB_ID, work);
    }

    /**
     * This method will called when it is HANDLING work.
     * Do not call this method directly. Use {@link #enqueueWork(Context, Intent)}.
     * <p>
     * This method will store synced data to Room Persistence Library (Offline data).
     */

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        // Nothing else in this method depends on this step.
        NotificationHelper.clearAllNotifications(this);
        // Must run before any other step, because every later step uses the repositories or the
        // Android ID.
        initInstanceVariables();

        if (isDeviceConnectedToInternet()) {

            // Blocks until Remote Config is fetched and activated, so the flag reads in the next
            // call see fresh values.
            syncWithFirebaseConfig();
            initFirebaseConfigVariables();

            // The smart-search import runs if it has never succeeded on this device, or if Remote
            // Config reports an updated list.
            if (!SharedPreferencesHelper.isFetchedSmartSearchAllTorrents(this) || FirebaseConfigHelper.isUpdatedAllTorrentsAvailableForSmartSearch()) {
                getSmartSearchAllMagnetsFromCloudStorageAndUpdateRoom();
            }

            getMagnetsFromCloudStorageOrRealTimeDatabase();

            // The last sync time is saved only when rows were actually fetched, so a skipped or
            // empty fetch leaves the interval check unchanged.
            if (magnetRoomsList != null && !magnetRoomsList.isEmpty()) {
                optimiseListAndUpdateRoom(magnetRoomsList);
                SyncTimeHelper.saveLastSyncTime(this);
            }

            // Clears the sync-started flag on every online run, including runs where it was never
            // set.
            notifySyncFinishedInMainActivityWVP();
        }

        // Runs even without a connection, so the local app-open record is still updated offline.
        manageAppLogInFirestore();
    }

    private void initInstanceVariables() {
        myAndroidId = AndroidIdHelper.getMyAndroidId(this);
        appConfigRepository = new AppConfigRepository(getApplication());
        magnetRepository = new MagnetRepository(getApplication());
    }

    private void initFirebaseConfigVariables() {
        canSyncWithFirebaseStorage = FirebaseConfigHelper.canUseFirebaseCloudStorage();
        // Reset first so a value from an earlier run cannot carry over.
        shouldFetchFromRareTrueHd = false;
        // The forced flag is checked after this call, so it overrides the first-time rule. For
        // example, with 1 stored row and force on, storage is true and the rare true-HD fetch is
        // still requested.
        setUpConditionsForFirstTimeAppUsers();
        if (FirebaseConfigHelper.shouldForceUseCloudStorage()) {
            canSyncWithFirebaseStorage = true;
        }
    }

    private void setUpConditionsForFirstTimeAppUsers() {
        if (magnetRepository.getRowCount() < MINIMUM_ROW_COUNT) {
            canSyncWithFirebaseStorage = false;
            shouldFetchFromRareTrueHd = true;
            // Adds an app config row for this Android ID only when none exists, so repeated runs
            // do not insert duplicates.
            if (appConfigRepository.getAndroidIdRowCount() == 0) {
                AppConfig appConfig = AppOpenedLogHelper.getNewAppConfig(myAndroidId);
                appConfigRepository.insertAll(appConfig);
            }
        }
    }

    private void getSmartSearchAllMagnetsFromCloudStorageAndUpdateRoom() {
        List<MagnetRoom> magnetRoomList = FirebaseCloudStorageHelper.getMagnetsFromSmartSearchAllMagnet();
        if (magnetRoomList != null && !magnetRoomList.isEmpty()) {
            optimiseListAndUpdateRoom(magnetRoomList);
            // The flag is saved only after a non-empty import, so a null or empty result makes the
            // next run try again.
            SharedPreferencesHelper.saveFetchedSmartSearchAllTorrents(this, true);
        }
    }

    @Deprecated
    private void testCloudStorageTrendingTorrentsBeforeUpdateProduction() {
        notifySyncStartedInMainActivityWVP();
        magnetRoomsList = FirebaseCloudStorageHelper.getMagnetsFromTestFile();
        magnetRepository.nukeTable();
    }

    /**
     * Each source has its own interval check. When it is not yet due, magnetRoomsList is left null
     * and nothing is marked as started.
     */
    private void getMagnetsFromCloudStorageOrRealTimeDatabase() {
        // Cleared first so a list from an earlier job on this instance cannot be inserted again
        // when the interval is not yet due.
        magnetRoomsList = null;
        if (canSyncWithFirebaseStorage) {
            if (SyncTimeHelper.isSyncedTimeIntervalSatisfiedFirebaseStorage(this)) {
                notifySyncStartedInMainActivityWVP();
                magnetRoomsList = FirebaseCloudStorageHelper.getMagnets(shouldFetchFromRareTrueHd);
            }
        } else {
            if (SyncTimeHelper.isSyncedTimeIntervalSatisfiedRealTimeDatabase(this)) {
                notifySyncStartedInMainActivityWVP();
                RealTimeDatabaseHelper realTimeDatabaseHelper = new RealTimeDatabaseHelper(shouldFetchFromRareTrueHd);
                magnetRoomsList = realTimeDatabaseHelper.getMagnets();
            }
        }
    }

    private void manageAppLogInFirestore() {
        // Once the preference is saved, the Firestore account setup is skipped on later runs. The
        // per-run log sync below always runs.
        if (!SharedPreferencesHelper.isAppLogAccountCreatedInFirestore(this)) {
            AppOpenedLogHelper.initLogAccountInFirebaseIfNotExist(this);
            SharedPreferencesHelper.saveAppLogAccountCreatedInFirestore(this, true);
        }
        syncLogDataWithRoomAndFirebase();
    }

    public void syncLogDataWithRoomAndFirebase() {
        AppConfig appConfig;
        // Either inserts a fresh record or stamps the open time on the existing one, then sends
        // that same record with the dark-mode setting.
        if (appConfigRepository.getAndroidIdRowCount() == 0) {
            appConfig = AppOpenedLogHelper.getNewAppConfig(myAndroidId);
            appConfigRepository.insertAll(appConfig);
        } else {
            appConfig = appConfigRepository.getAppConfig(myAndroidId);
            AppOpenedLogHelper.updateAppOpenedTime(appConfig);
            appConfigRepository.update(appConfig);
        }
        AppOpenedLogHelper.sendToFirebase(appConfig, SharedPreferencesHelper.isDarkModeEnabled(this));
    }

    private void optimiseListAndUpdateRoom(List<MagnetRoom> magnetRoomList) {
        // Removes the marker entries from the caller's list in place, so they are never inserted
        // as real magnets.
        deleteMagnetsIfHasDeleteCode(magnetRoomList);
        // For example, 3 entries with 1 marker for movie "X" leads to a delete call for "X", then
        // an insert of the other 2.
        MagnetRoom[] magnets = magnetRoomList.toArray(new MagnetRoom[0]);
        magnetRepository.insertAll(magnets);
    }

    private void deleteMagnetsIfHasDeleteCode(List<MagnetRoom> magnetRoomList) {
        ArrayList<String> movieNameArrayList = new ArrayList<>();

        Iterator<MagnetRoom> iterator = magnetRoomList.iterator();
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // being traversed.
        while (iterator.hasNext()) {
            MagnetRoom magnetRoom = iterator.next();
            if (magnetRoom.getKey().equals(DELETE_MAGNET_IF_EXIT_CODE_EQUALS_KEY)) {
                movieNameArrayList.add(magnetRoom.getMovieName());
                iterator.remove();
            }
        }

        // The delete call is skipped when the batch has no markers.
        if (!movieNameArrayList.isEmpty()) {
            safeDeleteMagnetsFromRoom(movieNameArrayList);
        }

    }

    private void safeDeleteMagnetsFromRoom(ArrayList<String> movieNameArrayList) {
        try {
            // Movie names are sent in one batch call rather than one call per marker.
            magnetRepository.deleteMagnetByMovieNames(movieNameArrayList.toArray(new String[0]));
        } catch (Exception e) {
            // A failed delete is reported and swallowed, so the insert in
            // optimiseListAndUpdateRoom still runs.
            ExceptionHelper.sendExceptionToFirestore(e);
        }
    }

    /**
     * Fetches and activates {@link com.google.firebase.remoteconfig.FirebaseRemoteConfig} values.
     */

    private void syncWithFirebaseConfig() {
        try {
            // Blocking is acceptable because onHandleWork runs on a background thread. On failure
            // the error is reported and the sync continues.
            Tasks.await(FirebaseConfigHelper.getRemoteConfig().fetchAndActivate());
        } catch (Exception e) {
            ExceptionHelper.sendExceptionToFirestore(e);
        }
    }

    /**
     * Marks the sync as started in the stored app config.
     */

    private void notifySyncStartedInMainActivityWVP() {
        appConfigRepository.setSyncStarted(myAndroidId, true);
    }

    /**
     * Marks the sync as finished in the stored app config.
     */

    private void notifySyncFinishedInMainActivityWVP() {
        appConfigRepository.setSyncStarted(myAndroidId, false);
    }

    public boolean isDeviceConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        // A missing ConnectivityManager or no active network both count as offline.
        if (cm != null) activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

}
