/* Stand-in for the YouTube stream extractor's video details (not served here): carries nothing. */
package at.huber.youtubeExtractor;

public class VideoMeta {
}
