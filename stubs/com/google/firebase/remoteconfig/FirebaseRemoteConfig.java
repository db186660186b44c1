// Stand-in for the real Remote Config SDK class, written for this app's calls. Server values come
// from the JSON object file named by the system property "ttorents.firebase.remoteconfig"; without
// it a fetch still counts but activates no value. Every call completes before it returns.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.fasterxml.jackson.jr.ob.JSON;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Pattern TRUE_PATTERN =
            Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private volatile Map<String, String> defaults = new HashMap<>();
    private volatile Map<String, String> activated = new HashMap<>();
    private volatile long fetchTimeMillis = -1;

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Reads a defaults XML (defaultsMap of entry, key, value) from the app's resources. The
     * application is taken from ActivityThread, since no Context is passed in.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            XmlResourceParser parser = application.getResources().getXml(resourceId);
            Map<String, String> values = new HashMap<>();
            String tag = null;
            String key = null;
            String value = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        values.put(key, value);
                        key = null;
                        value = "";
                    }
                    tag = null;
                }
            }
            parser.close();
            defaults = values;
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Gives true when the activated values changed.
     */
    public Task<Boolean> fetchAndActivate() {
        try {
            Map<String, String> fetched = new HashMap<>();
            String file = System.getProperty("ttorents.firebase.remoteconfig");
            if (file != null) {
                for (Map.Entry<String, Object> entry : JSON.std.mapFrom(new File(file)).entrySet()) {
                    fetched.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            boolean changed = !fetched.equals(activated);
            activated = fetched;
            fetchTimeMillis = System.currentTimeMillis();
            return Tasks.forResult(changed);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * True for 1, true, t, yes, y or on (any case).
     */
    public boolean getBoolean(String key) {
        String value = getValue(key);
        return value != null && TRUE_PATTERN.matcher(value.trim()).matches();
    }

    /**
     * 0 when the key is unset or its value is not a whole number.
     */
    public long getLong(String key) {
        String value = getValue(key);
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = getValue(key);
        return value == null ? "" : value;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        long time = fetchTimeMillis;
        return () -> time;
    }

    /**
     * The activated value, else the default, else null.
     */
    private String getValue(String key) {
        String value = activated.get(key);
        return value != null ? value : defaults.get(key);
    }
}
