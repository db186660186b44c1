/*
 * Static, stateless string helpers. They title-case text and turn a Message whose text equals the
 * enter or exit code into a short "joined" or "left" line. They also check nickname and search
 * input against fixed symbol sets, and the nickname check also uses the private space counter.
 */
package com.qualadex.ttorents.utils.helper;

import static com.qualadex.ttorents.utils.Constants.CHAT_ROOM_ENTER_CODE;
import static com.qualadex.ttorents.utils.Constants.CHAT_ROOM_EXIT_CODE;

import com.qualadex.ttorents.model.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {

    /**
     * Capitalises the first non-whitespace character after each whitespace run and lowercases
     * every other letter, so "hELLO  wORLD" becomes "Hello  World". Whitespace is kept as it is,
     * and null returns null.
     */
    public static String toTitleCase(String string) {
        if (string == null) {
            return null;
        }

        // Starts true so the very first character is treated as the start of a word.
        boolean whiteSpace = true;
        StringBuilder builder = new StringBuilder(string);
        final int builderLength = builder.length();

        for (int i = 0; i < builderLength; ++i) {
            char c = builder.charAt(i);

            if (whiteSpace) {

                if (!Character.isWhitespace(c)) {
                    builder.setCharAt(i, Character.toTitleCase(c));
                    whiteSpace = false;
                }

            } else if (Character.isWhitespace(c)) {
                whiteSpace = true;

            } else {
                builder.setCharAt(i, Character.toLowerCase(c));
            }
        }

        return builder.toString();
    }

    /**
     * Returns an empty string for any text other than the two codes. The message and its text must
     * not be null, since equals is called on the text.
     */
    public static String getAlertMessage(Message message) {
        String alertMsg = "";
        if (message.getMessage().equals(CHAT_ROOM_ENTER_CODE)) {
            alertMsg = message.getUserNickName() + " joined";
        } else if (message.getMessage().equals(CHAT_ROOM_EXIT_CODE)) {
            alertMsg = message.getUserNickName() + " left";
        }
        return alertMsg;
    }

    /**
     * Rejects null, empty, longer than 15 characters, any listed symbol, or more than two spaces;
     * for example "a b c d" has three spaces and fails.
     */
    public static boolean isNickNameValid(String nickName) {
        if (nickName == null) {
            return false;
        }
        if (nickName.equals("")) {
            return false;
        }

        if (nickName.length() > 15) {
            return false;
        }

        // A single-character class with the hyphen placed last, so the hyphen is literal; find()
        // fails the name on the first match anywhere in it.
        Pattern SpecialSymbolPattern = Pattern.compile("[$&+,:;=?@#|'<>.^*()%!-]");
        Matcher SpecialSymbolMatcher = SpecialSymbolPattern.matcher(nickName);
        if (SpecialSymbolMatcher.find()) {
            return false;
        }

        if (getSpaceCount(nickName) > 2) {
            return false;
        }

        return true;
    }

    /**
     * True when the input holds at least one listed symbol. Unlike the nickname set, ',', ':',
     * ';', the quote, '.' and '^' pass here, while '_', braces, brackets and '~' do not. The input
     * must not be null.
     */
    public static boolean isSearchQueryNotValid(String input) {
        Pattern SpecialSymbolPattern = Pattern.compile("[!@#$%&*()_+=|<>?{}\\[\\]~-]");
        Matcher SpecialSymbolMatcher = SpecialSymbolPattern.matcher(input);
        return SpecialSymbolMatcher.find();
    }

    /**
     * Counts only the plain space character, not tabs or other whitespace, from the length lost
     * when spaces are removed.
     */
    private static int getSpaceCount(String str) {
        return str.length() - str.replaceAll(" ", "").length();
    }
}
