/* Stand-in for the YouTube stream extractor's file entry (not served here): one stream address. */
package at.huber.youtubeExtractor;

public class YtFile {
    private final String url;

    YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
