/*
 * Declares the writing side of the same frame protocol: one method per frame type plus the
 * connection preface, with an explicit flush and close.
 */
package http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Settings;

public interface FrameWriter extends Closeable {
    void goAway(int lastStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    void connectionPreface() throws IOException;

    int maxDataLength();

    void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List headers) throws IOException;

    void windowUpdate(int streamId, long increment) throws IOException;

    void ping(boolean ack, int payload1, int payload2) throws IOException;

    /**
     * source and byteCount give the payload, and maxDataLength reports the writer's largest data
     * length.
     */
    void dataFrame(boolean outFinished, int streamId, okio.Buffer source, int byteCount) throws IOException;

    void flush() throws IOException;

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    void settings(Settings settings) throws IOException;

    void applyAndAckSettings(Settings settings) throws IOException;
}
