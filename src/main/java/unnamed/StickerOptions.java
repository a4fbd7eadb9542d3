package unnamed;

/**
 * Options of the sticker (and collage) editors; the home buttons pass the defaults.
 */
public class StickerOptions {
}
