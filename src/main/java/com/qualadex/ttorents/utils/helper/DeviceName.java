package com.qualadex.ttorents.utils.helper;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Gives a readable device name made from the maker and model in {@link Build}, for example
 * "Samsung SM-G960F", or just the model when it already starts with the maker's name.
 */
public class DeviceName {

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    public static Request with(Context context) {
        return new Request();
    }

    private static String capitalize(String text) {
        if (text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static class Request {

        private Request() {
        }

        /**
         * The name comes from Build only, so the callback runs right away on the calling thread,
         * with no error.
         */
        public void request(Callback callback) {
            callback.onFinished(new DeviceInfo(getDeviceName()), null);
        }
    }

    public interface Callback {

        void onFinished(DeviceInfo info, Exception error);
    }

    public static class DeviceInfo {

        private final String name;

        public DeviceInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
