package smb.util;

import java.util.ArrayList;

/**
 * Byte helpers: the hex text of an address (kept in the database keys, so its form must not
 * change) and the packing of a list of bytes.
 */
public final class ByteCodec {

    /**
     * Two upper-case hex digits per byte, no separators: {0x12, (byte) 0xAB} gives "12AB".
     */
    public static String toHexString(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            // & 0xFF gives 0 to 255, so a negative byte prints as two digits.
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    public static byte[] toByteArray(ArrayList list) {
        byte[] data = new byte[list.size()];
        for (int i = 0; i < data.length; i++) {
            // Every element must be a Byte; another type throws ClassCastException and null throws
            // NullPointerException.
            data[i] = (Byte) list.get(i);
        }
        return data;
    }
}
