/*
 * Builds random alphanumeric ids by drawing each character uniformly from the 62 letters and
 * digits, optionally appended to a base id after a hyphen.
 */
package com.qualadex.ttorents.utils.helper;

import java.util.Random;

public class IdGenerateHelper {
    private static final Random rand = new Random();

    public static String autoId(int numOfChars) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder autoId = new StringBuilder();
        for (int i = 0; i < numOfChars; i++) {
            // The bound 62 equals the alphabet's length, so indexes run from 0 to 61.
            int r = rand.nextInt(62);
            char c = chars.charAt(r);
            autoId.append(c);
        }
        return autoId.toString();
    }

    public static String getRandomIdAttachToBaseId(String baseId, int numOfChars) {
        return baseId+"-"+autoId(numOfChars);
    }
}
