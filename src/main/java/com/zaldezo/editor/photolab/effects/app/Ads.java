package com.zaldezo.editor.photolab.effects.app;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the interstitial ad: no ad network can be had here, so no ad shows and the
 * intent is started at once.
 */
public class Ads {
    private final Context context;

    public Ads(Context context) {
        this.context = context;
    }

    public void showInterstitial(Intent intent) {
        context.startActivity(intent);
    }
}
