/*
 * Returns a uniform random int from 0 to maxNum minus 1; maxNum must be positive, or nextInt
 * throws.
 */
package com.qualadex.ttorents.utils.helper;

import java.util.Random;

public class RandomNumberHelper {
    private static final Random rand = new Random();

    public static int getPositiveInteger(int maxNum) {
        return rand.nextInt(maxNum);
    }
}
