package com.velletro.kritereapp

import android.net.ConnectivityManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val looper = shadowOf(Looper.getMainLooper())
    private val service = adService()

    private fun adService() =
        EntryPointAccessors.fromApplication(activity, MainActivity.AdServiceEntryPoint::class.java).adService()

    private fun online(active: Boolean) =
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(active)

    /** App open, interstitial and rewarded readiness, in that order. */
    private fun ready() = listOf(service.isAppOpenAdReady(), service.isInterstitialReady(), service.isRewardedAdReady())

    /** Loads all three formats; each answers online only where its flag is set. */
    private fun loadWhereOnline(vararg active: Boolean) {
        service.loadAllAds(activity)
        active.forEach { online(it); looper.runOneTask() }
    }

    private fun button() = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as Button

    private fun click(times: Int = 1) = repeat(times) {
        button().performClick()
        looper.idle()
    }

    @Test
    fun launchLoadsAllFormatsAndShowsTheButton() {
        assertSame(service, adService())
        assertEquals(listOf(true, true, true), ready())
        assertEquals("Next", button().text)

        // Each later start shows the app open ad; offline, its slot stays empty after it closes.
        online(false)
        controller.pause().stop().restart()
        looper.idle()
        assertEquals(listOf(false, true, false), ready())
    }

    @Test
    fun appOpenSlotShowsAppOpenThenInterstitialThenRewarded() {
        var closed = 0
        // Offline, a shown ad's slot stays empty; the failed refill also drops the rewarded ad.
        online(false)
        service.showAppOpenAd(activity) { closed++ }
        looper.idle()
        assertEquals(listOf(false, true, false), ready())
        assertEquals(1, closed)

        loadWhereOnline(false, false, true)
        online(false)
        service.showAppOpenAd(activity) { closed++ }
        looper.idle()
        assertEquals(listOf(false, false, false), ready())
        assertEquals(2, closed)

        // With none ready the callback runs at once.
        service.showAppOpenAd(activity) { closed++ }
        assertEquals(3, closed)

        loadWhereOnline(false, false, true)
        service.showAppOpenAd(activity) { closed++ }
        looper.runOneTask() // the rewarded ad is on screen: a call now is ignored
        service.showAppOpenAd(activity) { closed += 100 }
        looper.runOneTask() // it closes, and online all three slots refill
        assertEquals(listOf(false, false, false), ready())
        assertEquals(4, closed)
        looper.idle()
        assertEquals(listOf(true, true, true), ready())
        assertEquals(4, closed)
    }

    @Test
    fun appOpenAdShownTwiceFailsClearsItsSlotAndReloads() {
        var closed = 0
        service.showAppOpenAd(activity) { closed++ }
        service.showAppOpenAd(activity) { closed++ }
        looper.runOneTask() // the first show opens
        looper.runOneTask() // the second fails
        assertEquals(listOf(false, true, true), ready())
        assertEquals(1, closed)
        looper.idle()
        assertEquals(listOf(true, true, true), ready())
    }

    @Test
    fun everyFourthCountedClickShowsAnAd() {
        online(false)
        click(3)
        assertEquals(listOf(true, true, true), ready())
        button().performClick() // 4: the interstitial, on screen after one task
        looper.runOneTask()
        click() // not counted
        assertEquals(listOf(true, false, true), ready())
        click(3)
        assertEquals(listOf(true, false, true), ready())
        click() // 8: the rewarded ad
        assertEquals(listOf(true, false, false), ready())

        // Click 12 falls back to the rewarded ad, click 16 to the interstitial.
        loadWhereOnline(false, false, true)
        online(false)
        click(4)
        assertEquals(listOf(true, false, false), ready())
        loadWhereOnline(false, true, false)
        click(3)
        online(true)
        button().performClick()
        looper.runOneTask()
        looper.runOneTask()
        assertEquals(listOf(true, false, false), ready())
        // The closed interstitial reloads itself alone.
        looper.idle()
        assertEquals(listOf(true, true, false), ready())
    }

    @Test
    fun failedLoadsDropOnlyTheRewardedAd() {
        online(false)
        service.loadAllAds(activity)
        looper.idle()
        assertEquals(listOf(true, true, false), ready())
    }
}
