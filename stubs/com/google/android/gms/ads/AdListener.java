/*
 * Stand-in for the Google Mobile Ads listener, which no registry serves. The stand-in ads never
 * load, so neither call comes.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
