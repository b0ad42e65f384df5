/*
 * Dagger component over ApplicationModule; URApplication builds it once and its only method hands
 * out the OfferPreferencesHelper.
 */
package com.pritalia.injection.component;

import com.pritalia.datas.preferences.OfferPreferencesHelper;
import com.pritalia.injection.module.ApplicationModule;

import dagger.Component;

@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    OfferPreferencesHelper offerPreferencesHelper();
}
