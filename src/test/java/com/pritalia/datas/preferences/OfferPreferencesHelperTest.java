/*
 * Robolectric tests for the OfferPreferencesHelper from the Dagger component: burned offer ids,
 * the back-to-favorite flag, single-key removal and clear, and that UBSharedPreferencesHelper sees
 * the same data.
 */
package com.pritalia.datas.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.URApplication;
import com.pritalia.helper.UBSharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OfferPreferencesHelperTest {

    /**
     * Initialised per test instance, after Robolectric has created the application, so getInstance
     * is not null; Robolectric also gives each test fresh preferences, so each test starts empty.
     */
    private final OfferPreferencesHelper offers =
            URApplication.Companion.getInstance().getComponent().offerPreferencesHelper();

    @Test
    public void burnedOffersAreSeenByBothHelpersAndCanBeReplaced() {
        offers.addBurnedOfferId("a");
        offers.addBurnedOfferId("b");
        assertTrue(offers.isOfferBurned("a"));
        assertTrue(offers.isOfferBurned("b"));
        assertFalse(offers.isOfferBurned("c"));
        assertTrue(UBSharedPreferencesHelper.isOfferBurned("b"));
        assertFalse(UBSharedPreferencesHelper.isOfferBurned("c"));

        // Replaces the whole list instead of adding to it: only c remains, and a is no longer
        // burned for the other helper either.
        offers.updateBurnedOffersIds(Collections.singletonList("c"));
        assertEquals(Arrays.asList("c"), offers.getBurnedOffersIds());
        assertFalse(UBSharedPreferencesHelper.isOfferBurned("a"));
    }

    @Test
    public void backToFavoriteIsSetThenRemoved() {
        assertFalse(offers.shouldGoBackToFavorite());
        offers.updateGoBackToFavorite(true);
        assertTrue(offers.shouldGoBackToFavorite());
        offers.removeShouldGoBackToFavorite();
        assertFalse(offers.shouldGoBackToFavorite());
    }

    @Test
    public void removeDropsOneKeyAndClearEmptiesTheFile() {
        offers.addBurnedOfferId("a");
        offers.updateGoBackToFavorite(true);
        UBSharedPreferencesHelper.setGatewayToken("jwt");

        // backToFavorites is the raw key of the flag; removing it leaves the burned ids in place.
        offers.remove("backToFavorites");
        assertFalse(offers.shouldGoBackToFavorite());
        assertTrue(offers.isOfferBurned("a"));

        // Clear also wipes the gateway token set through UBSharedPreferencesHelper, which then
        // reads back as its empty-string default.
        offers.clear();
        assertFalse(offers.isOfferBurned("a"));
        assertEquals("", UBSharedPreferencesHelper.getGatewayToken());
    }
}
