/*
 * Application class marked for Hilt so that app-wide bindings such as AdService can be injected.
 */
package com.velletro.kritereapp

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class VelletroApplication : Hilt_VelletroApplication()
