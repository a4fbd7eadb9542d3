// Stand-in for androidx ChangeBounds: the framework transition.
package androidads.transition;

public class ChangeBounds extends android.transition.ChangeBounds {
}
