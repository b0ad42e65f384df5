/*
 * Records the running Application in a static field and builds its Dagger component in onCreate,
 * so Companion.getInstance and getComponent both return null until onCreate has run.
 */
package com;

import android.app.Application;

import com.pritalia.injection.component.ApplicationComponent;
import com.pritalia.injection.component.DaggerApplicationComponent;
import com.pritalia.injection.module.ApplicationModule;

public class URApplication extends Application {

    public static final Companion Companion = new Companion();

    private static URApplication instance;

    private ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponent getComponent() {
        return component;
    }

    /**
     * Its constructor is private, so the static Companion field is the only instance.
     */
    public static final class Companion {

        private Companion() {
        }

        public URApplication getInstance() {
            return instance;
        }
    }
}
