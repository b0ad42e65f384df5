/*
 * Robolectric test that the manifest's application starts, registers itself for
 * Companion.getInstance and hands out an OfferPreferencesHelper whose writes the static
 * UBSharedPreferencesHelper can read, so both helpers share a store.
 */
package com;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pritalia.datas.preferences.OfferPreferencesHelper;
import com.pritalia.helper.UBSharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class URApplicationTest {

    @Test
    public void startsFromTheManifestAndHandsOutItsHelpers() {
        // The cast holds only if the test manifest names URApplication.
        URApplication app = (URApplication) RuntimeEnvironment.getApplication();
        assertSame(app, URApplication.Companion.getInstance());

        OfferPreferencesHelper offers = app.getComponent().offerPreferencesHelper();
        offers.addBurnedOfferId("offer-1");
        assertTrue(UBSharedPreferencesHelper.isOfferBurned("offer-1"));
    }
}
