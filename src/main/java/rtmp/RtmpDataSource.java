package rtmp;

import M2.f_2;
import M2.o_2;

import N2.Y_2;

import S1.t0_2;

import android.net.Uri;

import io.antmedia.rtmp_client.RtmpClient;

/** A data source that reads from RTMP. */
public final class RtmpDataSource extends f_2 {

    static {
        t0_2.a("goog.exo.rtmp");
    }

    public static final int DEFAULT_FLAGS = 0;

    private Uri uri;
    private RtmpClient rtmpClient;

    /** Creates a new instance. */
    public RtmpDataSource() {
        super(true);
    }

    @Override
    public long c(o_2 dataSpec) throws RtmpClient.a_2 {
        r(dataSpec);
        rtmpClient = new RtmpClient();
        rtmpClient.b(dataSpec.a.toString(), false);
        uri = dataSpec.a;
        s(dataSpec);
        // length is unknown
        return -1L;
    }

    @Override
    public void close() {
        // Only a source that finished opening has a non-null uri, so the transfer-end callback
        // fires once per open.
        if (uri != null) {
            uri = null;
            q();
        }
        if (rtmpClient != null) {
            rtmpClient.a();
            rtmpClient = null;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws RtmpClient.a_2 {
        // Fails when read is called before open or after close, because the client is null then.
        int bytesRead = Y_2.j(rtmpClient).c(buffer, offset, readLength);
        // end of stream
        if (bytesRead == -1) {
            return -1;
        }
        // Only a positive count is reported as transferred, never the end-of-stream marker.
        p(bytesRead);
        return bytesRead;
    }

    @Override
    public Uri n() {
        return uri;
    }

}
