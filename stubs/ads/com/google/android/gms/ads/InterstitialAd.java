// Stand-in for the Google Mobile Ads SDK (an ad service, not served): an ad is loaded once loadAd
// was called; show() logs "interstitial shown" under the tag "Ads" and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private AdListener adListener;

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Set at once with no onAdLoaded call; the SDK loads asynchronously.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "interstitial shown");
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
