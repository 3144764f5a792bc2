// Stand-in for the Wortise ad SDK: keeps the audience settings the app gives it.
package com.wortise.ads;

import android.content.Context;

public class AdSettings {
    static boolean sChildDirected;
    static AdContentRating sMaxAdContentRating;

    public static void setChildDirected(Context context, boolean childDirected) {
        sChildDirected = childDirected;
    }

    public static void setMaxAdContentRating(Context context, AdContentRating rating) {
        sMaxAdContentRating = rating;
    }
}
