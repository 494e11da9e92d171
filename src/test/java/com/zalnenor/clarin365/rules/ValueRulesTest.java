/*
 * Plain JUnit tests, without Robolectric, of the pure helpers in Utils, the slot counting of
 * TabConfig, the header flags of Metadata read through Gson, and PlaceHolderHelper. meets() splits
 * both versions on dots, turns each into a number array and compares them with a last argument of
 * 0, the way the minimum-version check does.
 */
package com.zalnenor.clarin365.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zalnenor.clarin365.helpers.PlaceHolderHelper;
import com.zalnenor.clarin365.model.Metadata;
import com.zalnenor.clarin365.model.Tab;
import com.zalnenor.clarin365.model.firebase.TabConfig;
import com.zalnenor.clarin365.utils.Utils;

import org.junit.Test;

import java.util.List;

/** Rules on plain values: versions, lists, texts, tab slots, page headers, placeholders. */
public class ValueRulesTest {

    /** As BaseActivity.checkMinVersion: the app's version against the configured minimum. */
    private static boolean meets(String current, String min) {
        // True when current is at least min. For example, 7.0 against 6.9 is settled by 7 > 6 in
        // the first part, and 8 against 8.1 becomes 8.0 against 8.1 and fails.
        return Utils.compareVersionArrays(Utils.parseStringArray(current.split("\\.")),
                Utils.parseStringArray(min.split("\\.")), 0);
    }

    @Test
    public void versionsOfTheSameLengthCompareFromTheFirstPart() {
        assertTrue(meets("6.4", "6.4"));
        assertTrue(meets("7.4", "7.0"));
        assertTrue(meets("7.0", "6.9"));
        // 8.3.0 is below 8.3.1 because the third part decides.
        assertFalse(meets("8.3.0", "8.3.1"));
        assertFalse(meets("5.9", "6.0"));
    }

    @Test
    public void theShorterVersionIsPaddedWithZeros() {
        assertFalse(meets("8", "8.1"));
        // 8.4 becomes 8.4.0 and beats 8.3.1 on the second part, and 6.4 and 6.4.0 are equal
        // whichever way round they are compared.
        assertTrue(meets("8.4", "8.3.1"));
        assertTrue(meets("6.4", "6.4.0"));
        assertFalse(meets("8.3.0", "8.4"));
        assertTrue(meets("6.4.0", "6.4"));
    }

    @Test
    public void aVersionPartThatIsNotANumberIsRefused() {
        // checkMinVersion catches exactly this to skip the check
        assertThrows(NumberFormatException.class, () -> Utils.parseStringArray("6.4b".split("\\.")));
    }

    @Test
    public void authorListsAreJoinedWithCommasAndEndWithAPeriod() {
        // Items are joined with ", " and a period follows the last one; an empty list gives an
        // empty string with no period.
        assertEquals("Ana, Luis, Sol.", Utils.parseStringList(List.of("Ana", "Luis", "Sol")));
        assertEquals("", Utils.parseStringList(List.of()));
    }

    @Test
    public void capitalizeUppersTheFirstLetterOnly() {
        // Only the first character changes, so "mundo" stays lower case.
        assertEquals("Hola mundo", Utils.capitalize("hola mundo"));
    }

    @Test
    public void tabCountCountsFilledSlotsWhereverTheyAre() {
        TabConfig tabs = new TabConfig();
        tabs.item1 = new Tab();
        tabs.item2 = new Tab();
        tabs.item5 = new Tab();
        // item1, item2 and item5 are filled while 3 and 4 stay empty, and the count is still 3, so
        // gaps between slots do not stop the count.
        assertEquals(3, tabs.getCount());
    }

    @Test
    public void eachPageHeaderAnswersOnlyItsOwnCheck() {
        Gson gson = new Gson();
        for (String header : new String[]{"Home", "Detail", "Section", "Main"}) {
            // Each header value sets exactly one of the four flags, and the header name is the
            // assertion message that shows which value failed.
            Metadata metadata = gson.fromJson("{\"header\":\"" + header + "\"}", Metadata.class);
            assertEquals(header, header.equals("Home"), metadata.isHome());
            assertEquals(header, header.equals("Detail"), metadata.isDetail());
            assertEquals(header, header.equals("Section"), metadata.isSection());
            assertEquals(header, header.equals("Main"), metadata.isMain());
        }
        // With no header at all, all four flags and isSubscriberContent are false.
        Metadata none = gson.fromJson("{\"title\":\"x\"}", Metadata.class);
        assertFalse(none.isHome() || none.isDetail() || none.isSection() || none.isMain() || none.isSubscriberContent());
        Metadata paid = gson.fromJson("{\"header\":\"Detail\",\"subscribersOnly\":true,"
                + "\"forceLoginForStatus\":[\"anonimo\"]}", Metadata.class);
        // subscribersOnly true makes isSubscriberContent true, and forceLoginForStatus is read as
        // a list.
        assertTrue(paid.isSubscriberContent());
        assertEquals(List.of("anonimo"), paid.getForceLoginForStatus());
    }

    @Test
    public void placeholdersAreBracketedAndOnlyTheListedOnesAreKnown() {
        // Any bracketed text is a placeholder, and a url is not.
        assertTrue(PlaceHolderHelper.INSTANCE.isPlaceHolder("[Preferencias]"));
        assertFalse(PlaceHolderHelper.INSTANCE.isPlaceHolder("http://127.0.0.1:18080/seccion"));
        // Known names match regardless of case. Tab placeholders stop at [TAB5], so [Tab6] is
        // unknown, and text without brackets is never known.
        assertTrue(PlaceHolderHelper.INSTANCE.isKnownPlaceHolder("[guardadas]"));
        assertTrue(PlaceHolderHelper.INSTANCE.isKnownPlaceHolder("[TAB5]"));
        assertFalse(PlaceHolderHelper.INSTANCE.isKnownPlaceHolder("[Tab6]"));
        assertFalse(PlaceHolderHelper.INSTANCE.isKnownPlaceHolder("Home"));
    }
}
