/*
 * Stand-in for the YouTube stream extractor library (not served here). It resolves no streams:
 * it hands back the watch address of the given video (or the address itself) as the one file of
 * stream format 18, on the main thread, as the real extractor reports its result.
 */
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public abstract class YouTubeExtractor {

    protected YouTubeExtractor(Context context) {
    }

    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        final String url = youtubeLink.startsWith("http") ? youtubeLink
                : "https://www.youtube.com/watch?v=" + youtubeLink;
        final SparseArray<YtFile> files = new SparseArray<>();
        files.put(18, new YtFile(url));
        new Handler(Looper.getMainLooper()).post(() -> onExtractionComplete(files, new VideoMeta()));
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
