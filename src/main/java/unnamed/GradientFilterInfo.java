/*
 * A Gradient-type entry whose source holds the top and bottom hex colours.
 */
package unnamed;

public class GradientFilterInfo extends BaseFilterInfo {
    public GradientFilterInfo(String name, String source) {
        super(name, FilterType.Gradient, source);
    }
}
