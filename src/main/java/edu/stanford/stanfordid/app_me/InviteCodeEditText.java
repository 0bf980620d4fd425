/*
 * An edit field that keeps an invite code in the form ABCD-1234-5678-9012 while the user types or
 * pastes. After every change, afterTextChanged checks the text. If the text breaks the pattern, it
 * is rebuilt from its first 16 letters or digits, upper-cased, with a hyphen after each group of
 * four.
 */
package edu.stanford.stanfordid.app_me;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class InviteCodeEditText extends androidx.appcompat.widget.AppCompatEditText implements TextWatcher {
    private static final int INVITE_CODE_TOTAL = 16;    // letters and digits, without dividers
    private static final int INVITE_CODE_DIVIDER_POSITION = 4;
    private static final char INVITE_CODE_DIVIDER = '-';
    private static final int INVITE_CODE_TOTAL_INCLUDING_DIVIDER = INVITE_CODE_TOTAL + INVITE_CODE_TOTAL/ INVITE_CODE_DIVIDER_POSITION - 1; // = 19, including middle hyphen separators : e.g.,ABCD-1234-5678-9012
    /**
     * A divider falls on every fifth character, at zero-based indexes 4, 9 and 14.
     */
    private static final int INVITE_CODE_MODULO = INVITE_CODE_DIVIDER_POSITION + 1;


    public InviteCodeEditText(Context context) {
        super(context);
        init();
    }

    public InviteCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InviteCodeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The field listens to its own edits, which is how every change reaches afterTextChanged.
        this.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    /**
     * Because afterTextChanged keeps the text in the pattern, length 19 means all 16 code
     * characters are present; partial text such as "ABCD-12" is false.
     */
    public boolean isValid() {
        return this.length() == INVITE_CODE_TOTAL_INCLUDING_DIVIDER;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String invite_code_formatted;
        // Replacing the text fires afterTextChanged again; the rebuilt text passes isValidInput,
        // so that second pass changes nothing. For example, typing "abcd" becomes "ABCD-", and a
        // 23-character paste keeps only its first 16 code characters.
        if (!isValidInput(s,INVITE_CODE_TOTAL_INCLUDING_DIVIDER,INVITE_CODE_MODULO,INVITE_CODE_DIVIDER)) {
            char[] scrubbedInviteCodeCharArray = toScrubbedArray(s,INVITE_CODE_TOTAL);
            invite_code_formatted = concatString(scrubbedInviteCodeCharArray,INVITE_CODE_DIVIDER_POSITION,INVITE_CODE_DIVIDER);
            s.replace(0, s.length(), invite_code_formatted);
        }
    }


    /**
     * Accepts at most 19 characters, with the divider at indexes 4, 9 and 14 and an upper-case
     * letter or digit everywhere else; empty or partial input such as "ABCD-12" passes.
     */
    private boolean isValidInput(Editable s, int total_chars_including_hyphens, int divider_modulo, char divider_char) {
        boolean isValid_condition = true;
        if (s.length() <= total_chars_including_hyphens) {
            isValid_condition = true;
        } else {
            isValid_condition = false;
        }
        for (int i=0; i<s.length();i++) {
            if (i>0 && ((i+1)%divider_modulo == 0) ) { // i is a multiple modulo
                isValid_condition &= (divider_char == s.charAt(i));
            } else {

                isValid_condition &= Character.isLetterOrDigit(s.charAt(i))
                        && s.charAt(i) == Character.toUpperCase(s.charAt(i));
            }
        } // for (idx ...)
        return isValid_condition;
    }
    
    /**
     * Skips the zero chars that fill unused slots at the end of the array. A divider follows every
     * fourth character except the final slot, so a full code gets three hyphens and no trailing
     * one, while "ABCD" followed by empty slots becomes "ABCD-".
     */
    private String concatString(char[] scrubbedInviteCodeCharArray, int divider_position, char divider_character) {
        StringBuilder scrubbedStringBuilder = new StringBuilder();
        for (int idx = 0; idx < scrubbedInviteCodeCharArray.length; idx++) {
            if (scrubbedInviteCodeCharArray[idx] != 0) { // avoid leading or embedded empty text
                scrubbedStringBuilder.append(scrubbedInviteCodeCharArray[idx]);
                if (idx > 0 && idx < scrubbedInviteCodeCharArray.length - 1 && (idx + 1) % divider_position == 0) { // appending split point
                    scrubbedStringBuilder.append(divider_character);
                }
            }
        }
        return scrubbedStringBuilder.toString();
    }

    private char[] toScrubbedArray(Editable s, int total_characters) {
        int idx = 0;
        // A new char array starts as all zeros; slots past the last kept character stay zero and
        // are skipped by concatString.
        char[] scrubbedInviteCodeCharArray = new char[total_characters];
        for (int i = 0; i < s.length() && idx < total_characters; i++) {
            char charAtPosition = s.charAt(i);
            if (Character.isLetterOrDigit(charAtPosition)) {
                scrubbedInviteCodeCharArray[idx] = Character.toUpperCase(charAtPosition);
                idx++;
            } // if ()
        } // for (idx...)
        return scrubbedInviteCodeCharArray;
    }
}
