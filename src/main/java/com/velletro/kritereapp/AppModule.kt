/*
 * Hilt module that binds AdService to AdServiceImpl as an application-wide singleton, so every
 * injection point shares one ad state.
 */
package com.velletro.kritereapp

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {

    @Binds
    @Singleton
    abstract fun bindAdService(
        adServiceImpl: AdServiceImpl
    ): AdService
}
