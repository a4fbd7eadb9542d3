/*
 * Checked exception that carries another exception as its cause.
 */
package unnamed;

public final class WrappedException extends Exception {
    public WrappedException(Exception cause) {
        super(cause);
    }
}
