/*
 * Adapts an RTMP client to ExoPlayer's DataSource contract, so a player can read an RTMP stream
 * through it. open creates and connects a new RtmpClient for the DataSpec URI. read pulls bytes
 * from that client and reports each chunk as transferred, and close ends the transfer and releases
 * the client. read needs a prior successful open.
 */
package rtmp;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;

import android.net.Uri;

import io.antmedia.rtmp_client.RtmpClient;

/** A data source that reads from RTMP. */
public final class RtmpDataSource extends BaseDataSource {

    static {
        ExoPlayerLibraryInfo.registerModule("goog.exo.rtmp");
    }

    public static final int DEFAULT_FLAGS = 0;

    private Uri uri;
    private RtmpClient rtmpClient;

    /** Creates a new instance. */
    public RtmpDataSource() {
        // Passing true marks this as a network source for transfer listeners.
        super(true);
    }

    @Override
    public long open(DataSpec dataSpec) throws RtmpClient.RtmpIOException {
        // Listeners are told of the transfer before connecting, and transferStarted runs only
        // after the connection succeeds.
        transferInitializing(dataSpec);
        rtmpClient = new RtmpClient();
        rtmpClient.open(dataSpec.uri.toString(), false);
        uri = dataSpec.uri;
        transferStarted(dataSpec);
        // length is unknown
        return -1L;
    }

    @Override
    public void close() {
        // transferEnded is reported only when open got far enough to set uri, so closing a source
        // that never opened reports nothing.
        if (uri != null) {
            uri = null;
            transferEnded();
        }
        if (rtmpClient != null) {
            rtmpClient.close();
            rtmpClient = null;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws RtmpClient.RtmpIOException {
        int bytesRead = Util.castNonNull(rtmpClient).read(buffer, offset, readLength);
        // end of stream
        if (bytesRead == -1) {
            // End of stream is passed through without counting any bytes.
            return -1;
        }
        bytesTransferred(bytesRead);
        return bytesRead;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

}
