/*
 * Loads AdMob app open, interstitial and rewarded ads into nullable fields and shows them, falling
 * back from one format to another. Load callbacks fill the fields asynchronously, and the ready
 * checks only test those fields for null, so nothing can be shown until loadAllAds has run and a
 * load has finished. Each show helper installs a FullScreenContentCallback that raises adShowing
 * while the ad is on screen, then clears the used field and calls the optional dismissal callback.
 * Both public show methods return early while adShowing is true.
 */
package com.velletro.kritereapp

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import javax.inject.Inject

/**
 * A service class to manage the AdMob app open, interstitial and rewarded ads
 * through FullScreenContentCallbacks.
 */
class AdServiceImpl @Inject constructor() : AdService {

    // Holds references to the loaded ads.
    private var appOpenAd: AppOpenAd? = null
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null

    // A flag to prevent multiple ad shows at once.
    private var adShowing = false

    /**
     * Counts the showIntermittentAd calls that got past the adShowing guard. Its value modulo 8
     * decides whether an ad is offered.
     */
    private var adClickCount = 0


    private val REWARDED_AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID"
    private val APP_OPEN_AD_UNIT_ID = "YOUR_APP_OPEN_AD_UNIT_ID"
    private val INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"


    /**
     * Starts three independent asynchronous loads and returns at once, so the ready checks stay
     * false until each load callback has run.
     */
    override fun loadAllAds(context: Context) {
        loadAppOpenAd(context)
        loadInterstitialAd(context)
        loadRewardedAd(context)
    }

    /**
     * Shows the first available App Open ad, falling back to others if necessary.
     */
    override fun showAppOpenAd(activity: Activity, onAdDismissed: () -> Unit) {
        // Returns without invoking onAdDismissed, so a caller that waits on that callback gets no
        // continuation while another ad is on screen.
        if (adShowing) return

        // Wraps the caller's callback so that a dismissed or failed ad first starts fresh loads of
        // all three formats.
        val onDismissed = {
            loadAllAds(activity)
            onAdDismissed()
        }

        when {
            // Tries the formats in the order app open, interstitial, rewarded. If none is loaded,
            // the callback runs immediately and no load is started.
            isAppOpenAdReady() -> showAppOpen(activity, onDismissed)
            isInterstitialReady() -> showInterstitial(activity, onDismissed)
            isRewardedAdReady() -> showRewarded(activity, onDismissed)
            else -> onAdDismissed()
        }
    }

    /**
     * Shows an Interstitial or Rewarded ad based on user interaction rules.
     */
    override fun showIntermittentAd(activity: Activity) {
        if (adShowing) return

        // Example: calls 4, 12 and 20 leave remainder 4 and prefer an interstitial. Calls 8 and 16
        // leave remainder 0 and prefer a rewarded ad. The other six remainders show nothing.
        adClickCount++

        when (adClickCount % 8) {
            // If the preferred format isn't loaded, the other one is used. If neither is loaded,
            // nothing is shown, and the count is not rolled back.
            4 -> {
                if (isInterstitialReady()) {
                    showInterstitial(activity)
                } else if (isRewardedAdReady()) {
                    showRewarded(activity)
                }
            }
            0 -> {
                if (isRewardedAdReady()) {
                    showRewarded(activity)
                } else if (isInterstitialReady()) {
                    showInterstitial(activity)
                }
            }
        }
    }

    /**
     * Ready means only that a loaded ad is held. It does not check whether an ad is currently on
     * screen.
     */
    override  fun isAppOpenAdReady(): Boolean = appOpenAd != null
    override  fun isInterstitialReady(): Boolean = interstitialAd != null
    override  fun isRewardedAdReady(): Boolean = rewardedAd != null

    private  fun loadAppOpenAd(context: Context) {
        val adRequest = AdRequest.Builder().build()
        // On success the field takes the new ad. On failure the field is left as it was.
        AppOpenAd.load(context, APP_OPEN_AD_UNIT_ID, adRequest, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
            }
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Ad failed to load
            }
        })
    }

    private  fun loadInterstitialAd(context: Context) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, INTERSTITIAL_AD_UNIT_ID, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Ad failed to load
            }
        })
    }

    private  fun loadRewardedAd(context: Context) {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(context, REWARDED_AD_UNIT_ID, adRequest, object : RewardedAdLoadCallback() {
            // Unlike the other two loaders, a failed rewarded load clears the field, so
            // isRewardedAdReady turns false.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                rewardedAd = null
            }
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
            }
        })
    }

    private  fun showAppOpen(activity: Activity, onAdDismissed: (() -> Unit)? = null) {
        appOpenAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    // The guard flag is raised only once the ad reports it is on screen, not when
                    // show is called.
                    adShowing = true
                }
                override fun onAdDismissedFullScreenContent() {
                    adShowing = false
                    // Clearing the field keeps the same ad from being shown twice. This helper
                    // does not reload app open ads itself; that happens through the wrapper in
                    // showAppOpenAd.
                    appOpenAd = null
                    onAdDismissed?.invoke()
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    adShowing = false
                    appOpenAd = null
                    onAdDismissed?.invoke()
                }
            }
            show(activity)
        } ?: onAdDismissed?.invoke()
    }

    private  fun showInterstitial(activity: Activity, onAdDismissed: (() -> Unit)? = null) {
        interstitialAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    adShowing = true
                }
                override fun onAdDismissedFullScreenContent() {
                    adShowing = false
                    interstitialAd = null
                    // Dismissal uses up the ad, so a replacement load starts before the callback
                    // runs.
                    loadInterstitialAd(activity)
                    onAdDismissed?.invoke()
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    adShowing = false
                    interstitialAd = null
                    loadInterstitialAd(activity)
                    onAdDismissed?.invoke()
                }
            }
            show(activity)
        } ?: run {
            loadInterstitialAd(activity)
            onAdDismissed?.invoke()
        }
    }

    private  fun showRewarded(activity: Activity, onAdDismissed: (() -> Unit)? = null) {
        rewardedAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    adShowing = true
                }
                override fun onAdDismissedFullScreenContent() {
                    adShowing = false
                    rewardedAd = null
                    loadRewardedAd(activity)
                    onAdDismissed?.invoke()
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    adShowing = false
                    rewardedAd = null
                    loadRewardedAd(activity)
                    onAdDismissed?.invoke()
                }
            }
            show(activity) { rewardItem -> }
        } ?: run {
            loadRewardedAd(activity)
            onAdDismissed?.invoke()
        }
    }
}
