// Stand-in for androidx ChangeBounds: the framework transition.
package androidx.transition;

/**
 * Extends the framework ChangeBounds; the androidx class extends androidx Transition.
 */
public class ChangeBounds extends android.transition.ChangeBounds {
}
