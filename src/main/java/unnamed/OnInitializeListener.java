/*
 * It has one method only, so Java callers can pass a lambda taking the Doodle.
 */
package unnamed;

// Stands in for the doodle library's ready listener: called once the view has its size.
public interface OnInitializeListener {
    void onReady(Doodle doodle);
}
