/*
 * Names the stages of an ad's life, from loading to watching.
 */
package unnamed;

public enum AdEvent {
    AdLoadStart,
    AdLoadSuccess,
    AdLoadFailed,
    AdOpen,
    AdClick,
    AdClose,
    AdWatchFinish,
    AdWatchFailed
}
