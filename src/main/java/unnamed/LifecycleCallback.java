/*
 * Declares no members; it is BaseCallback under another type name.
 */
package unnamed;

public interface LifecycleCallback extends BaseCallback {
}
