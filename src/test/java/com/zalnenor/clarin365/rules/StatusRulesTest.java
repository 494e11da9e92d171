/*
 * Checks StatusHelper and OnboardingHelper against preferences written through
 * SharedPreferencesHelper on the Robolectric application context. given() stores an element list
 * and the user status, and shouldShow then decides for each element id. Tests that skip given()
 * rely on Robolectric starting each test with empty preferences.
 */
package com.zalnenor.clarin365.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnenor.clarin365.helpers.OnboardingHelper;
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.zalnenor.clarin365.helpers.StatusHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Show rules by the user's status, forced-login statuses, the id the services send, onboarding decisions. */
@RunWith(RobolectricTestRunner.class)
public class StatusRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferencesHelper preferences = new SharedPreferencesHelper(context);

    /** Stores the show rules as BaseActivity keeps them from the configuration, and the user's status. */
    private void given(String status) {
        // Each element has an id and a show list, and a list may name user statuses, "always" or
        // the platform "Android".
        preferences.applyValue("key_firebase_elements", "[{\"id\":\"read_later_add_button\",\"show\":[\"registrado\",\"suscriptor\"]},"
                + "{\"id\":\"mi_cuenta\",\"show\":[\"always\"]},{\"id\":\"app_only\",\"show\":[\"Android\"]}]");
        preferences.setUserStatus(status);
    }

    @Test
    public void anElementShowsForItsStatusesAlwaysOrOnAndroid() {
        given("registrado");
        // Ids match regardless of case: the upper-case id still finds read_later_add_button.
        assertTrue(StatusHelper.shouldShow("READ_LATER_ADD_BUTTON", context));
        assertTrue(StatusHelper.shouldShow("mi_cuenta", context));
        assertTrue(StatusHelper.shouldShow("app_only", context));
        // An id absent from the stored list is not shown.
        assertFalse(StatusHelper.shouldShow("paywall", context));
        given("anonimo");
        // Under the status anonimo, which is not in the element's list, the element is hidden.
        assertFalse(StatusHelper.shouldShow("read_later_add_button", context));
    }

    @Test
    public void placeholderIdsShowWhenKnownWhateverTheRules() {
        // With no rules stored, an ordinary id is hidden, a known placeholder such as [Guardadas]
        // is shown and an unknown bracketed one is not.
        assertFalse(StatusHelper.shouldShow("mi_cuenta", context));
        assertTrue(StatusHelper.shouldShow("[Guardadas]", context));
        assertFalse(StatusHelper.shouldShow("[Desconocido]", context));
    }

    @Test
    public void forcedLoginFollowsTheListedStatuses() {
        List<String> force = List.of("anonimo", "anonimo_limite");
        preferences.setUserStatus("anonimo_limite");
        // True when the current status is one of the listed ones; an empty list never forces a
        // login.
        assertTrue(StatusHelper.shouldShowForStatus(force, context));
        preferences.setUserStatus("registrado");
        assertFalse(StatusHelper.shouldShowForStatus(force, context));
        assertFalse(StatusHelper.shouldShowForStatus(List.of(), context));
        // a status not known yet counts as any listed one
        preferences.setUserStatus("");
        assertTrue(StatusHelper.shouldShowForStatus(force, context));
    }

    @Test
    public void theSignedInUsersIdTakesOverTheDevicesId() {
        // With only the device id stored, that id is returned.
        preferences.applyValue("key_device_id", "device-1");
        assertEquals("device-1", StatusHelper.getId(context));
        // Once key_id holds the signed-in user's id, that id wins over the device id.
        preferences.applyValue("key_id", "auth0|user");
        assertEquals("auth0|user", StatusHelper.getId(context));
    }

    @Test
    public void onboardingShowsOnInstallAndOnANewVersionUntilDone() {
        // With empty preferences, both the overall onboarding and the install onboarding are due.
        assertTrue(OnboardingHelper.Companion.shouldShow(context));
        assertTrue(OnboardingHelper.Companion.shouldShowInstall(context));
        // installed on an older version: the update pages are due
        OnboardingHelper.Companion.disableOnboardingInstallation(context);
        // With the install pages done and the stored ONBOARDING_UPDATE marker set, only the update
        // pages remain due, and they keep the overall check true.
        preferences.applyValue("ONBOARDING_UPDATE", "ONBOARDING_6.3");
        assertFalse(OnboardingHelper.Companion.shouldShowInstall(context));
        assertTrue(OnboardingHelper.Companion.shouldShowUpdate(context));
        assertTrue(OnboardingHelper.Companion.shouldShow(context));
        // disableOnboardingAll clears both, so nothing is due.
        OnboardingHelper.Companion.disableOnboardingAll(context);
        assertFalse(OnboardingHelper.Companion.shouldShow(context));
        assertFalse(OnboardingHelper.Companion.shouldShowUpdate(context));
    }
}
