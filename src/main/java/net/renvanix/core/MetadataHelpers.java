/*
 * Static helpers around Metadata for its size, building it from byte-array pairs and turning it
 * back into arrays. Also creates keys and holds an ASCII charset constant.
 */
package net.renvanix.core;

import codec.Encoding;

import java.nio.charset.Charset;

public abstract class MetadataHelpers {
    public static final Charset ASCII_CHARSET = Charset.forName("US-ASCII");
    public static final Encoding keyStyle = Metadata.ENCODING;

    public static int sizeOf(Metadata metadata) {
        return metadata.size();
    }

    public static Metadata.Key keyOf(String originalKey, MetadataKeyMarker marker) {
        // The flag is true only for a non-null, non-empty key starting with ':', so ":path" gives
        // true while "path", "" and null give false.
        return Metadata.Key.of(originalKey, originalKey != null && !originalKey.isEmpty() && originalKey.charAt(0) == ':', marker);
    }

    public static Metadata create(byte[]... pairs) {
        return new Metadata(pairs);
    }

    public static byte[][] toBytes(Metadata metadata) {
        return metadata.toByteArrays();
    }

    public interface MetadataKeyMarker extends Metadata.KeyMarker {
    }
}
