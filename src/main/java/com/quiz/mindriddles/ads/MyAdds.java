package com.quiz.mindriddles.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyAdds {

    InterstitialAd interstitialAd;

    public MyAdds(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(Ad_IDs.interstetial1);
        // Loading starts at construction, so the first showAds call can already find an ad ready.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one is loaded, else requests one for a later try.
     */
    public void showAds() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
