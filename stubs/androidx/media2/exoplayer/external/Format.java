// Stands in for media2-exoplayer's Format: only the bitrate is read.
package androidx.media2.exoplayer.external;

/**
 * Has a public mutable field and a no-argument constructor, whereas the library's Format keeps its
 * fields final.
 */
public class Format {
    public int bitrate;
}
