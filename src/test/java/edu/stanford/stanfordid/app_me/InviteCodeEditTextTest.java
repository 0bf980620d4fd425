/*
 * Robolectric tests for the invite-code field's formatter, which runs on each setText. It
 * upper-cases letters and digits, drops every other character, groups them in fours with dashes
 * and keeps no more than sixteen. isValid holds for a full code and not for a five-character one.
 */
package edu.stanford.stanfordid.app_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeEditTextTest {

    /**
     * Builds a fresh field on the application context and sets its text, which triggers the
     * formatting.
     */
    private InviteCodeEditText typed(String text) {
        InviteCodeEditText editText = new InviteCodeEditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        return editText;
    }

    @Test
    public void formatsLettersAndDigitsIntoUpperCaseGroupsOfFour() {
        InviteCodeEditText editText = typed("abcd1234efgh5678");
        assertEquals("ABCD-1234-EFGH-5678", editText.getText().toString());
        assertTrue(editText.isValid());
    }

    @Test
    public void dropsOtherCharactersAndStopsAtSixteen() {
        // Dashes, spaces and punctuation are removed, which leaves ABCDE, shown as ABCD-E.
        assertEquals("ABCD-E", typed("a-b c!d.e").getText().toString());
        assertFalse(typed("abcde").isValid());
        // Twenty letters are cut to the first sixteen.
        assertEquals("ABCD-EFGH-IJKL-MNOP", typed("abcdefghijklmnopqrst").getText().toString());
    }
}
