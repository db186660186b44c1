package com.qualadex.ttorents;

import static com.qualadex.ttorents.utils.helper.TextHelper.getAlertMessage;
import static com.qualadex.ttorents.utils.helper.TextHelper.isNickNameValid;
import static com.qualadex.ttorents.utils.helper.TextHelper.isSearchQueryNotValid;
import static com.qualadex.ttorents.utils.helper.TextHelper.toTitleCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualadex.ttorents.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {

    // TextHelper.toTitleCase: first letter of each word up, the rest down, whitespace kept.
    @Test
    public void titleCase() {
        assertEquals("Hello  World", toTitleCase("hELLO  wORLD"));
        assertEquals(" Tamil\tDubbed (2020)", toTitleCase(" tAMIL\tdubbed (2020)"));
        assertNull(toTitleCase(null));
    }

    // TextHelper.isNickNameValid: 1-15 characters, no listed symbol, at most two spaces.
    @Test
    public void nickNames() {
        assertTrue(isNickNameValid("Raja"));
        assertTrue(isNickNameValid("fifteen_chars_x"));
        assertTrue(isNickNameValid("a b c"));
        assertFalse(isNickNameValid("sixteen_chars_xy"));
        assertFalse(isNickNameValid("a b c d"));
        assertFalse(isNickNameValid(""));
        assertFalse(isNickNameValid(null));
        for (String symbol : new String[]{"$", ".", "-", "'", "^"}) {
            assertFalse(symbol, isNickNameValid("ra" + symbol + "ja"));
        }
    }

    // TextHelper.isSearchQueryNotValid: names with dots and digits pass, listed symbols fail.
    @Test
    public void searchQueries() {
        assertFalse(isSearchQueryNotValid("D.O.A. 1949"));
        assertFalse(isSearchQueryNotValid("His Girl Friday"));
        for (String symbol : new String[]{"_", "-", "]", "~"}) {
            assertTrue(symbol, isSearchQueryNotValid("ra" + symbol + "ja"));
        }
    }

    // TextHelper.getAlertMessage: an alert other than exactly "enter" or "exit" has no text.
    @Test
    public void alertTexts() {
        assertEquals("", getAlertMessage(new Message("3", "u", "Raja", "Enter", 4)));
    }
}
