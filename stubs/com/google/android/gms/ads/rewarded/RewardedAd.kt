// Stand-in for the Google Mobile Ads SDK's rewarded ad (see ../Ads.kt).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd

class RewardedAd private constructor() : FullScreenAd("Rewarded") {
    /**
     * Grants the reward as soon as the ad shows; the SDK waits until the user earns it.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = open(activity) {
        Log.i(TAG, "Rewarded ad earned a reward")
        listener.onUserEarnedReward(RewardItem())
    }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            load(context, "Rewarded", callback, ::RewardedAd)
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

class RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}
