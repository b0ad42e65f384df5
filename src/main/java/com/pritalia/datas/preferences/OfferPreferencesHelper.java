/*
 * Keeps offer state in a private SharedPreferences file: burned offer ids stored as one
 * semicolon-joined string, and a boolean flag for returning to favorites. Reads split that string
 * into a new mutable list, and writes join the list back and save it with apply.
 */
package com.pritalia.datas.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritalia.injection.ApplicationContext;
import com.pritalia.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class OfferPreferencesHelper {

    private static final String OFFERS_BOOKMARKED = "myOffers";

    private static final String OFFERS_BURNED = "burntOffers";

    private static final String PREF_FILE_NAME = "fr.les4temps.android";
    private static final String BACK_TO_FAVORITES = "backToFavorites";

    private final SharedPreferences mPref;

    @Inject
    public OfferPreferencesHelper(@ApplicationContext Context context) {
        mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean isOfferBurned(String id) {
        return getBurnedOffersIds().contains(id);
    }

    public ArrayList<String> getBurnedOffersIds() {
        String saved = mPref.getString(OFFERS_BURNED, "");
        // An empty stored value splits to a single empty string, so the list is never empty and
        // isOfferBurned("") returns true.
        List<String> savedList = Arrays.asList(saved.split(";"));
        // Arrays.asList is fixed-size, and copying it lets addBurnedOfferId append.
        return new ArrayList<String>(savedList);
    }

    public void addBurnedOfferId(String offerId) {
        List<String> list = getBurnedOffersIds();
        // No duplicate check, so an id already present is stored twice.
        list.add(offerId);
        updateBurnedOffersIds(list);
    }

    public void updateBurnedOffersIds(List<String> myOffers) {
        String saved = StringUtils.join(";", myOffers);
        // apply saves in the background, but later reads on this SharedPreferences already see the
        // new string.
        mPref.edit().putString(OFFERS_BURNED, saved).apply();
    }

    public void updateGoBackToFavorite(boolean val) {
        mPref.edit().putBoolean(BACK_TO_FAVORITES, val).apply();
    }

    public boolean shouldGoBackToFavorite() {
        return mPref.getBoolean(BACK_TO_FAVORITES, false);
    }

    public void removeShouldGoBackToFavorite() {
        remove(BACK_TO_FAVORITES);
    }

    public void clear() {
        // Removes every key in this preference file, not just the keys named here.
        mPref.edit().clear().apply();
    }

    public void remove(String key) {
        mPref.edit().remove(key).apply();
    }
}
