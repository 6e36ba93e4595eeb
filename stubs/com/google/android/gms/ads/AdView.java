/*
 * Stand-in for the Google Mobile Ads banner: a plain view that the layout sizes as a banner. The ad
 * service is not rebuilt, so loadAd takes the request and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
