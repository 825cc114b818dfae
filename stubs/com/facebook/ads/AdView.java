// Stand-in for the second ad service's ad that StartActivity hands StartAdListener to (ads are not
// rebuilt): loadAd() loads nothing, so no callback ever comes.
package com.facebook.ads;

import android.content.Context;

public class AdView implements Ad {
    private AdListener listener;

    public AdView(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
    }
}
