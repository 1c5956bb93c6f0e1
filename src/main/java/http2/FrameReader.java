/*
 * Declares a pull-style reader of HTTP/2-style frames. Each nextFrame call hands one decoded frame
 * to the Handler callback that matches its frame type, and the reader is Closeable.
 */
package http2;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Settings;

public interface FrameReader extends Closeable {
    boolean nextFrame(Handler handler) throws IOException;

    public interface Handler {
        void windowUpdate(int streamId, long increment);

        void ping(boolean ack, int payload1, int payload2);

        void ackSettings();

        /**
         * The handler gets the source and a byte count rather than a copied payload, and reads the
         * data itself.
         */
        void data(boolean inFinished, int streamId, okio.BufferedSource source, int length) throws EOFException;

        void priority(int streamId, int dependency, int weight, boolean exclusive);

        void pushPromise(int streamId, int promisedStreamId, List headers);

        void rstStream(int streamId, ErrorCode errorCode);

        /**
         * The variant tells whether the header block came from one of the SPDY frame kinds or from
         * an HTTP/2 HEADERS frame.
         */
        void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List headers, Http2Variant variant);

        void goAway(int lastStreamId, ErrorCode errorCode, okio.ByteString debugData);

        void settings(boolean clearPrevious, Settings settings);
    }
}
