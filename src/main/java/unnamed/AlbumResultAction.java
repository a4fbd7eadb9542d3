/*
 * A two-argument callback whose result and source types are chosen by the implementer.
 */
package unnamed;

/**
 * Called by the album picker with the picked files while the picker screen is still open.
 */
public interface AlbumResultAction<T, S> {
    void onAction(T result, S source);
}
