/*
 * Converts digits by offset: both digit sets are ten consecutive code points, so a digit's
 * distance from its set's zero carries over to the other set.
 */
package ir.rallevan.amatisco.myClasses;

/**
 * Swaps Persian digits (U+06F0 to U+06F9) and English digits; other characters stay.
 */
public class PersianNumber {
    public static String ChangeToEnglish(String text) {
        return changeDigits(text, '\u06f0', '0');
    }

    public static String ChangeToPersian(String text) {
        return changeDigits(text, '0', '\u06f0');
    }

    static String changeDigits(String text, char zero, char newZero) {
        StringBuilder out = new StringBuilder(text);
        for (int i = 0; i < out.length(); i++) {
            char c = out.charAt(i);
            if (c >= zero && c <= zero + 9) {
                // Example: '7' in ChangeToPersian gives '7' - '0' + U+06F0 = U+06F7. A null text
                // throws in the StringBuilder constructor.
                out.setCharAt(i, (char) (c - zero + newZero));
            }
        }
        return out.toString();
    }
}
