/*
 * Converts hex text to bytes through a 256-entry lookup table built once from the sixteen digits,
 * so each character is mapped by indexing instead of by parsing.
 */
package app.core;

import java.util.Arrays;

import app.util.StringUtils;

/**
 * hex helper.
 */
public class HexUtil {

    public static final String[] HEX_DIGITS = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"
    };

    public static final int[] HEX_VALUES;


    static {
        HEX_VALUES = new int[256];
        Arrays.fill(HEX_VALUES, 0);
        int length = HEX_DIGITS.length;
        for (int i = 0; i < length; i++) {
            String digit = HEX_DIGITS[i];
            // Upper and lower case map to the same value; every other slot in the table stays 0.
            HEX_VALUES[digit.charAt(0)] = i;
            HEX_VALUES[digit.toLowerCase().charAt(0)] = i;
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
        // Null and empty input both give an empty array.
        if (length == 0) {
            return new byte[0];
        }
        // Odd lengths get a trailing "0", so "ABC" is read as "ABC0" and gives {0xAB, 0xC0}.
        if (length % 2 != 0) {
            hex = StringUtils.concat(hex, "0");
            length++;
        }
        byte[] bytes = new byte[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            // High nibble shifted left by 4, OR'd with the low nibble: "7f" gives 7 << 4 | 15 =
            // 0x7F.
            bytes[i >> 1] = (byte) ((HEX_VALUES[hex.charAt(i)] << 4) | HEX_VALUES[hex.charAt(i + 1)]);
        }
        return bytes;
    }
}
