/*
 * Static bridge that returns a RawBytes value's contents as a byte array.
 */
package net.renvanix.core;

public abstract class ByteArrays {
    public static byte[] toByteArray(RawBytes byteString) {
        return byteString.toByteArray();
    }
}
