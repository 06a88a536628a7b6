package app.core;

import java.util.Arrays;
import java.util.regex.Pattern;

import app.util.StringUtils;

/**
 * hex helper.
 */
public class HexUtil {

    public static final String[] HEX_DIGITS = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"
    };

    /**
     * Lookup from a character code to its nibble value; any character not a hex digit maps to 0.
     */
    public static final int[] HEX_VALUES;


    static {
        // The compiled pattern is discarded; only the table setup below has an effect.
        Pattern.compile("[^ 　\\x01-\\x1f\\x7f\\u205f-\\u206f\\u2028-\\u202f\\u2000-\\u200f]+");
        HEX_VALUES = new int[256];
        Arrays.fill(HEX_VALUES, 0);
        int length = HEX_DIGITS.length;
        for (int i = 0; i < length; i++) {
            String str = HEX_DIGITS[i];
            char c = str.charAt(0);
            byte b2 = (byte) i;
            // Fills both cases, e.g. 'A' and 'a' both map to 10.
            HEX_VALUES[c] = b2;
            HEX_VALUES[str.toLowerCase().charAt(0)] = b2;
        }
    }

    /**
     * hex to bytes.
     * @param hex source.
     * @return byte.
     */
    public static byte[] hexToBytes(String hex) {
        int length = 0;
        if (hex == null) {
            length = 0;
        } else {
            length = hex.length();
        }
        if (length == 0) {
            return new byte[0];
        }
        if (length % 2 != 0) {
            hex = StringUtils.concat(hex, "0");
            length++;
        }
        byte[] bytes = new byte[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            // Any character at or above 256 throws ArrayIndexOutOfBoundsException.
            bytes[i >> 1] = (byte) ((HEX_VALUES[hex.charAt(i)] << 4) | HEX_VALUES[hex.charAt(i + 1)]);
        }
        return bytes;
    }
}
