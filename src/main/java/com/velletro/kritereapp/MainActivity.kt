package com.velletro.kritereapp

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * The launcher screen: loads all ads, shows an app open ad each time it starts, then a button whose
 * clicks may show an interstitial or rewarded ad.
 */
class MainActivity : Activity() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AdServiceEntryPoint {
        fun adService(): AdService
    }

    private lateinit var adService: AdService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adService = EntryPointAccessors.fromApplication(this, AdServiceEntryPoint::class.java).adService()
        adService.loadAllAds(this)
    }

    override fun onStart() {
        super.onStart()
        adService.showAppOpenAd(this) {
            setContentView(Button(this).apply {
                text = "Next"
                setOnClickListener { adService.showIntermittentAd(this@MainActivity) }
            })
        }
    }
}
