// Plain stand-in for the Google Mobile Ads service (stubs/): the stand-in never loads an ad, so it never calls back.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
