/*
 * Dagger module that binds the Application given at construction as the Context qualified with
 * ApplicationContext, so that binding lives as long as the app.
 */
package com.pritalia.injection.module;

import android.app.Application;
import android.content.Context;

import com.pritalia.injection.ApplicationContext;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return mApplication;
    }
}
