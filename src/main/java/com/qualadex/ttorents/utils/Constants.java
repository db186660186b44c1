package com.qualadex.ttorents.utils;

/**
 * Helper class for storing application's constants.
 */
public class Constants {

    /**
     * Shared Pref key : Stores App version here.
     */

    public static final String LAST_APP_VERSION = "LAST_APP_VERSION";

    /**
     * Keys for fragment arguments. Writer and reader must use the same constant.
     */
    public static final String FRAGMENT_CODE_KEY_STRING_ARGUMENT = "fragment_code_string_key";
    public static final String FRAGMENT_CODE_CAN_SHOW_SWIPE_REFRESH_LAYOUT_ARGUMENT = "fragment_code_can_show_swipe_refresh_layout_key";

    // MARK: - Firebase Key

    // MARK: Realtime database and Cloud Storage

    public static final String RARE_MOVIE_PICKS_IN_TRUE_HD = "rare-movie-picks-in-true-hd-25Dec";
    /**
     * The same value as FRAGMENT_CODE_REGULAR_MOVIE. Change both together, or the synced rows no
     * longer match their fragment code.
     */
    public static final String TAMIL_MOVIES_NEW = "tamil-movies-25Dec";
    public static final String DUBBED_MOVIES = "dubbed-movies-collections-06Feb";
    /**
     * A synced item whose key equals this value is a delete marker. Stored magnets with its movie
     * name are deleted, and the marker itself is not inserted.
     */
    public static final String DELETE_MAGNET_IF_EXIT_CODE_EQUALS_KEY = "DELETE_MAGNET_IF_EXIT_CODE_EQUALS_KEY";

    // MARK: firebase remote config

    public static final String APP_PRIVACY_POLICY_WEB_SITE = "https://sites.example/view/app-privacy-policy";

    /**
     * Firebase Remote config param key: sync time interval in hours.
     */
    public static final String SYNC_TIME_INTERVAL_HOURS = "SYNC_TIME_INTERVAL_HOURS";

    /**
     * Firebase Remote config param key: cloud storage sync interval in hours.
     */
    public static final String STORAGE_SYNC_INTERVAL_HOURS = "storage_sync_interval_hours";

    // MARK: - SHARED PREFERENCE

    // MARK : Fragment Code :- | passed in fragment arguments |

    public static final String FRAGMENT_CODE_DUBBED_MOVIE = "dubbed-movies-collections-06Feb";
    /**
     * Shares its value with TAMIL_MOVIES_NEW. Stored rows carry this value as their table name, so
     * changing it alone hides existing rows.
     */
    public static final String FRAGMENT_CODE_REGULAR_MOVIE = "tamil-movies-25Dec";
    public static final String FRAGMENT_CODE_TELUGU_AUDIO_MOVIE = "telugu_audio_movie";
    public static final String FRAGMENT_CODE_HINDI_AUDIO_MOVIE = "hindi_audio_movie";
    public static final String FRAGMENT_CODE_ENGLISH_AUDIO_MOVIE = "english_audio_movie";
    public static final String FRAGMENT_CODE_TAMIL_ONLY_MOVIES = "tamil_only_movie";
    /**
     * Shares its value with RARE_MOVIE_PICKS_IN_TRUE_HD. The same rule applies as for the regular
     * movie code.
     */
    public static final String FRAGMENT_CODE_RARE_MOVIE_TRUE_HD = "rare-movie-picks-in-true-hd-25Dec";

    // MARK : Last sync time

    /**
     * Shared Pref key : Contains last synced time value
     */
    public static final String SYNCED_TIME = "synced_time";

    // MARK: Home Fragment

    /**
     * Shared Pref key : Number of Movies or Shows in Fragments
     */
    public static final String NUM_OF_MOVIES_SHOWS = "NUM_OF_MOVIES_SHOWS";

    // MARK: Magnet Table Items

    public static final String MAGNET_GROUP_BY_KEY = "magnetGroupByKey";

    // MARK: Settings

    public static final String DARK_THEME_SWITCH_PREFERENCE_KEY = "dark_theme_key";
    public static final String LIGHT_THEME = "light_theme";
    public static final String DARK_THEME = "dark_theme";
    public static final String APP_THEME = "app_theme";
    public static final String DELETE_OLD_TORRENTS_SWITCH_PREFERENCE_KEY = "delete_old_torrents_key";

    // MARK : Analytics Event UserProperties

    /**
     * Shared Pref key : To save Analytics User properties value
     */
    public static final String USER_PROPERTIES = "user";

    // MARK : Chat room

    public static final String CHAT_ROOM_FIRESTORE_MSGS_COLLECTION_REF = "messages";
    /**
     * A separate collection so test messages stay apart from the live messages collection.
     */
    public static final String CHAT_ROOM_FIRESTORE_MSGS_COLLECTION_REF_TEST = "messages_test";
    public static final String CHAT_ROOM_FIRESTORE_ONLINE_USERS_COLLECTION_REF = "online_users";
    public static final String CHAT_ROOM_FIRESTORE_USERS_COLLECTION_REF = "users";

    public static final String USER_ID = "user_id";
    public static final String USER_NICK_NAME = "user_nick_name";
    public static final String SHOW_ALL_CHATROOM_MSGS = "SHOW_ALL_CHATROOM_MSGS";

    /**
     * Exit and enter codes must differ from each other.
     */
    public static final String CHAT_ROOM_EXIT_CODE = "exit";
    public static final String CHAT_ROOM_ENTER_CODE = "enter";
    /**
     * The two message types must keep distinct values.
     */
    public static final int CHAT_ROOM_MSG_TYPE_NORMAL_MESSAGE = 3, CHAT_ROOM_MSG_TYPE_ALERT = 4;
    public static final String USER_ID_NULL = "no-user-id";

    /**
     * SharedPref key: Whether the update available alert can be shown to user.
     */
    public static final String CAN_SHOW_UPDATE_AVAILABLE_ALERT = "can_show_update_available_alert";

    /**
     * Notification : Notification Channel Ids
     */
    public static final String NOTIFICATION_CHANNEL_ID_CONTENTS_UPDATED = "contents.updated.com.maju.default_notification_channel_id";

    /**
     * Notification : Notification Channel Names
     */
    public static final String NOTIFICATION_CHANNEL_NAME_CONTENTS_UPDATED = "Contents updated";
    public static final String NOTIFICATION_CHANNEL_NAME_NEW_TORRENTS = "New torrents";

    /**
     * Firebase Remote Config keys: Notification shown after app content is synced
     */
    public static final String NOTIFICATION_APP_SYNCED_WITH_REAL_TIME_DATABASE = "notification_app_after_synced";
    public static final String NOTIFICATION_TITLE_APP_SYNCED_WITH_REAL_TIME_DATABASE = "notification_title_app_synced_with_real_time_database";
    public static final String NOTIFICATION_BODY_APP_SYNCED_WITH_REAL_TIME_DATABASE = "notification_body_app_synced_with_real_time_database";
    public static final String IN_APP_NOTIFICATION_BODY_APP_UPDATE_AVAILABLE = "in_app_notification_body_app_update_available";

    /**
     * Remote config params values for application. Whether should use Firebase Cloud Storage or not.
     */
    public static final String CAN_USE_FIREBASE_CLOUD_STORAGE = "can_use_firebase_cloud_storage";

    /**
     * Remote config key, read alongside CAN_USE_FIREBASE_CLOUD_STORAGE.
     */
    public static final String FORCE_USE_CLOUD_STORAGE = "force_use_cloud_storage";

    public static final String APP_CONFIG = "app_config";

    public static final String ANDROID_ID = "android_id";

    public static final String CAN_UPDATE_RARE_MOVIE_TRUE_HD = "can_update_rare_movie_true_hd";
    public static final String LAST_SYNCED_WITH_FIREBASE = "last_synced";

    // MARK : Feedback

    public static final String APP_FEEDBACK = "feedback";

    // MARK : PUSH NOTIFICATION PROCESS

    /**
     * Shared Pref key : Users current registered FCM device token.
     */
    public static final String APP_FCM_TOKEN = "app_fcm_token";

    /**
     * Shared Pref Key: Whether the app log account was created in Firestore.
     */
    public static final String APP_LOG_ACCOUNT_CREATED_IN_FIRESTORE = "app_log_account_created_in_firestore";

    public static final String CLOUD_STORAGE_MAGNETS_PATH_NAME = "v1_1_20_and_later_magnets";

    /**
     * These file names end in .json.gz. The names, together with the path constant above, must
     * match the objects stored in Cloud Storage.
     */
    public static final String TRENDING_GZIP_JSON_NAME = "trending.json.gz";
    public static final String RARE_MOVIE_IN_TRUE_HD_GZIP_JSON_NAME = "rare_movie_in_true_hd.json.gz";
    public static final String SMART_SEARCH_ALL_MAGNETS_GZIP_JSON_NAME = "smart_search_all_magnets.json.gz";

    /**
     * Lives in a subfolder, so it is kept apart from the production trending file of the same
     * name.
     */
    public static final String TEST_TRENDING_JSON_NAME = "test/trending.json.gz";

    /**
     * Firebase Remote Config key: Whether the search feature in movie list screen is allowed.
     */

    public static final String IS_SEARCH_FEATURE_ALLOWED = "is_search_feature_allowed";

    /**
     * Firebase Remote Config key: valued to true in firebase remote config if all trending torrents updated for smart search feature.
     */

    public static final String ALL_TORRENTS_UPDATED_FOR_SMART_SEARCH = "all_torrents_updated_for_smart_search";

    /**
     * Remote config key, separate from ALL_TORRENTS_UPDATED_FOR_SMART_SEARCH.
     */
    public static final String IS_SMART_SEARCH_UPDATED_ALL_TORRENTS_AVAILABLE = "is_smart_search_updated_all_torrents_available";

    // MARK : Logs Firestore

    public static final String APP_LOGIN_LOG_COLLECTION_REF = "app_login_log";
    public static final String EXCEPTION_LOG_COLLECTION_REF = "exception";
    public static final String SEARCH_HISTORY_COLLECTION_REF = "search_history";

}
