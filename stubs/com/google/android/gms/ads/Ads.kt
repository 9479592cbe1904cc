// Stand-in for the Google Mobile Ads SDK, which can't be had here: only the members that
// AdServiceImpl calls. Loads and shows answer later on the main looper and are logged under "Ads".
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

/** What the full-screen formats share: an ad loads while the device is online and shows once. */
abstract class FullScreenAd(private val format: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    /** Shows the ad; [onScreen] runs while it is open, before the user closes it. */
    protected fun open(activity: Activity, onScreen: () -> Unit = {}) {
        if (shown) {
            Log.w(TAG, "$format ad failed to show: already shown")
            post { fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(1, "Ad already shown")) }
            return
        }
        shown = true
        post {
            Log.i(TAG, "$format ad showing on ${activity.localClassName}")
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            onScreen()
            post {
                Log.i(TAG, "$format ad closed")
                fullScreenContentCallback?.onAdDismissedFullScreenContent()
            }
        }
    }

    internal companion object {
        const val TAG = "Ads"

        fun post(task: () -> Unit) {
            Handler(Looper.getMainLooper()).post(task)
        }

        fun <AdT> load(context: Context, format: String, callback: AdLoadCallback<AdT>, create: () -> AdT) = post {
            if (context.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null) {
                Log.i(TAG, "$format ad loaded")
                callback.onAdLoaded(create())
            } else {
                Log.w(TAG, "$format ad failed to load: no network")
                callback.onAdFailedToLoad(LoadAdError(2, "No network"))
            }
        }
    }
}
