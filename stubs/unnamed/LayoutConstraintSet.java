// Stand-in for androidx ConstraintSet under its second name: the same class as ConstraintSet.
package unnamed;

public class LayoutConstraintSet extends ConstraintSet {
}
