/*
 * Finds an image's orientation or type by trying a list of ImageHeaderParser instances one after
 * another on the same stream. Each parser reads from one marked position, and the stream is reset
 * after each try.
 */
package com.bumptech.glide.load;

import b3.b_2;

import h3.w_2;

import java.io.InputStream;
import java.util.List;

public final class a_2 {
    public static int a(b_2 pool, InputStream is, List list) {
        int orientation;
        // A null stream returns -1 without consulting any parser.
        if (is == null) {
            return -1;
        }
        InputStream byteArrayPool = is;
        if (!is.markSupported()) {
            // A stream without mark support is wrapped in w_2 before it is marked.
            byteArrayPool = new w_2(is, pool);
        }
        // Parsers may read up to 5 MiB before the stream is reset.
        byteArrayPool.mark(5242880);
        try {
            int size=list.size();
            orientation = -1;
            for (int i = 0; i < size; i++) {
                ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
                int parsedOrientation;
                try {
                    parsedOrientation = parser.c(byteArrayPool, pool);
                } finally {
                    // The reset is in finally, so the next parser starts at the marked position
                    // even when this one throws.
                    byteArrayPool.reset();
                }
                // The first result other than -1 wins. If every parser gives -1, or the list is
                // empty, the result is -1.
                if (parsedOrientation != -1) {
                    orientation = parsedOrientation;
                    break;
                }
            }
            return orientation;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static ImageHeaderParser.ImageType b(b_2 pool, InputStream is, List list) {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream byteArrayPool = is;
        if (!is.markSupported()) {
            byteArrayPool = new w_2(is, pool);
        }
        byteArrayPool.mark(5242880);
        ImageHeaderParser.ImageType imageType=ImageHeaderParser.ImageType.UNKNOWN;
        try {
            int size=list.size();
            for (int i = 0; i < size; i++) {
                ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
                ImageHeaderParser.ImageType type;
                try {
                    type = parser.b(byteArrayPool);
                } finally {
                    byteArrayPool.reset();
                }
                // UNKNOWN passes on to the next parser, and only a definite type stops the loop.
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
        return imageType;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
