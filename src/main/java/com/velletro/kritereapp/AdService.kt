/*
 * Contract for loading full-screen ads, showing them and checking which ad formats currently hold
 * a loaded ad.
 */
package com.velletro.kritereapp

import android.app.Activity
import android.content.Context

interface AdService {

    fun loadAllAds(context: Context)

    fun showAppOpenAd(activity: Activity, onAdDismissed: () -> Unit)

    fun showIntermittentAd(activity: Activity)

    fun isAppOpenAdReady(): Boolean
    fun isInterstitialReady(): Boolean
    fun isRewardedAdReady(): Boolean
}
