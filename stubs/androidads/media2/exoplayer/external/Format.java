// Stands in for media2-exoplayer's Format (renamed androidx): only the bitrate is read.
package androidads.media2.exoplayer.external;

public class Format {
    public int bitrate;
}
