// Stand-in for the Wortise ad SDK's interstitial: no ad is fetched or shown. loadAd makes the ad
// available and reports it loaded on the main thread; showAd reports it shown and seen, and then,
// as if it were closed at once, dismissed on the main thread. It must be loaded again after that.
package com.wortise.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wortise.ads.AdError;

public class InterstitialAd {
    public interface Listener {
        void onInterstitialClicked(InterstitialAd ad);

        void onInterstitialDismissed(InterstitialAd ad);

        void onInterstitialFailedToLoad(InterstitialAd ad, AdError error);

        void onInterstitialFailedToShow(InterstitialAd ad, AdError error);

        void onInterstitialImpression(InterstitialAd ad);

        void onInterstitialLoaded(InterstitialAd ad);

        void onInterstitialShown(InterstitialAd ad);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Listener mListener;
    private boolean mAvailable;

    public InterstitialAd(Context context, String adUnitId) {
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAvailable = true;
                mListener.onInterstitialLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAvailable() {
        return mAvailable;
    }

    public void showAd(Activity activity) {
        mAvailable = false;
        mListener.onInterstitialShown(this);
        mListener.onInterstitialImpression(this);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
