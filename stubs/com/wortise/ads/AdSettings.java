// Stand-in for the Wortise ad SDK: takes the audience settings the app gives it; no ad is served, so none is kept.
package com.wortise.ads;

import android.content.Context;

public class AdSettings {
    public static void setChildDirected(Context context, boolean childDirected) {
    }

    public static void setMaxAdContentRating(Context context, AdContentRating rating) {
    }
}
