/*
 * LOCK_WATCHADVIDEO is set by FilterListProvider.lock and coloured by FilterListAdapter.bindName.
 */
package unnamed;

public enum FilterLockState {
    UNLOCK,
    LOCK_WATCHADVIDEO
}
