/*
 * CIRCLE is the only value, and GuideItem.setHighlight takes it as its second argument.
 */
package unnamed;

// Stands in for the newbie-guide library's highlight kinds.
public class Highlight {
    public enum Shape {
        CIRCLE
    }
}
