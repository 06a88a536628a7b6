/*
 * Checks HexUtil.hexToBytes: mixed-case digits decode alike, an odd-length string ends on a byte
 * whose low half is zero, and empty or null input both give an empty array.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class HexUtilTest {
    @Test
    public void hexToBytesReadsBothCasesPadsOddLengthAndEmptiesNull() {
        assertArrayEquals(new byte[]{0x0a, (byte) 0xff, (byte) 0xbc}, HexUtil.hexToBytes("0aFfBc"));
        assertArrayEquals(new byte[]{(byte) 0xab, (byte) 0xc0}, HexUtil.hexToBytes("abc"));
        assertArrayEquals(new byte[0], HexUtil.hexToBytes(""));
        assertArrayEquals(new byte[0], HexUtil.hexToBytes(null));
    }
}
