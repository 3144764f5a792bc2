// Stand-in for the Wortise ad SDK: no ad network is reached; initialization completes at once.
package com.wortise.ads;

import android.content.Context;

public class WortiseSdk {
    private static boolean sInitialized;

    public static void initialize(Context context, String appId) {
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
