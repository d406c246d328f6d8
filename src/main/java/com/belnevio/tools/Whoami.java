package com.belnevio.tools;

import decoder.StringDecoder;

public class Whoami {
    // Counters for the guard checks
    public static int guardStep = 1;
    public static int guardState = 47;
    public static int guardRemainder;
    public static int guardModulus = 2;

    public static int guardSeed() {
        return 61;
    }

    public static int guardStepValue() {
        return 1;
    }

    /**
     * @return true unless this class's canonical name contains a decoded marker
     */
    public static boolean isApplicationProtected() {
        int state = guardState;
        if ((guardStep + state) * state % guardModulus != guardRemainder) {
            guardState = 49;
            guardRemainder = 34;
        }
        String canonicalName = Whoami.class.getCanonicalName();
        String marker = StringDecoder.decodeShort("", '>', '\u0001');
        int state1 = guardState;
        if ((guardStep + state1) * state1 % guardModulus != guardRemainder) {
            guardState = guardSeed();
            guardRemainder = guardSeed();
        }
        return !canonicalName.contains(marker);
    }
}
