package tv.twitch.android.util;

import java.util.Iterator;

public class StringUtils {

    /**
     * Returns true if s1 and s2 are not null and s1 is equal to s2.
     *
     * @param s1 String 1 (to be compared to s2)
     * @param s2 String 2
     * @return true if both are not null and equal.
     */
    public static boolean equals(String s1, String s2) {
        // Two nulls give false here, unlike Objects.equals, which returns true for them.
        return s1 != null && s2 != null && s1.equals(s2);
    }

    /**
     * Returns true if s1 and s2 are not null and s1 is equal to s2, ignoring case.
     *
     * @param s1 String 1 (to be compared to s2)
     * @param s2 String 2
     * @return true if both are not null and equal ignoring case.
     */
    public static boolean equalsIgnoreCase(String s1, String s2) {
        return s1 != null && s2 != null && s1.equalsIgnoreCase(s2);
    }

    /**
     * Returns true if s1 and s2 are not null and s1 is equal to the string form of s2.
     *
     * @param s1 String 1 (to be compared to s2)
     * @param s2 CharSequence 2
     * @return true if both are not null and equal.
     */
    public static boolean equals(String s1, CharSequence s2) {
        // Compares by content via toString, so a String and a StringBuilder holding the same text
        // match.
        return s1 != null && s2 != null && s1.equals(s2.toString());
    }

    /**
     * Convert an iterable into a JSON array.
     * @param iterable
     * @return String that contains the JSON array.
     */
    public static String iterableToJsonArrayString(Iterable iterable) {
        // Elements are quoted with String.valueOf and no escaping, so a value holding a quote or
        // backslash produces invalid JSON; numbers also become strings, e.g. [1,2] gives
        // ["1","2"].
        StringBuilder jsonArrayString = new StringBuilder();
        // A null iterable throws NullPointerException; an empty one gives "[]".
        Iterator iterator = iterable.iterator();
        jsonArrayString.append("[");
        // The first element is written before the loop so commas go only between elements.
        if (iterator.hasNext()) {
            jsonArrayString.append("\"").append(iterator.next()).append("\"");
            while (iterator.hasNext()) {
                jsonArrayString.append(",");
                jsonArrayString.append("\"").append(iterator.next()).append("\"");
            }
        }
        jsonArrayString.append("]");
        return jsonArrayString.toString();
    }

    /**
     * Returns true if the string is only digits.
     *
     * @param s String
     * @return true if string contains only digits.
     */

    public static boolean isDigitsOnly(CharSequence s) {
        // An empty string returns true; a null one throws.
        int n = s.length();
        for (int i = 0; i < n;) {
            // Steps by code point so surrogate pairs count as one character; non-ASCII digits such
            // as Arabic-Indic numerals also pass.
            int cp = Character.codePointAt(s, i);
            if (!Character.isDigit(cp)) {
                return false;
            }
            i += Character.charCount(cp);
        }

        return true;
    }

    /**
     * Returns true if the Charsequence is empty or null.
     * @param s - CharSequence to test
     * @return - true of empty or null
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * String to integer parser.
     * @param str
     * @return null for invalid string. Non null from valid string.
     */
    public static Integer parseInt(String str) {
        try {
            // Null, empty, a decimal or a value beyond int range all throw NumberFormatException
            // and so give null.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Removes every "v" from the given vod id.
     * @param vodIdStr
     * @return the clean vod string
     */
    public static String removeVodId(String vodIdStr) {
        // Removes every lowercase "v", not only a leading one; uppercase "V" is kept, and null
        // throws.
        return vodIdStr.replace("v", "");
    }

    /**
     * Returns true if the given string consists only of the characters 0-9 and a-f, ignoring case.
     *
     * @param in - a String that needs to be tested
     * @return - returns true if a hex string
     */
    public static boolean isHexString(String in) {
        in = in.toLowerCase();
        // An empty string returns true; null throws on toLowerCase.
        for (int i = 0; i < in.length(); i++) {
            char c = in.charAt(i);
            if ((c < '0' || c > '9') && (c < 'a' || c > 'f')) {
                return false;
            }
        }
        return true;
    }

}
