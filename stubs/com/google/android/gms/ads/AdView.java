// Stand-in for Google's ad SDK and its network (not served): a plain banner view whose every
// request is filled on the main thread and logged under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Every load succeeds; onAdFailedToLoad is never called, unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("Ads", "banner loaded");
                adListener.onAdLoaded();
            }
        });
    }
}
