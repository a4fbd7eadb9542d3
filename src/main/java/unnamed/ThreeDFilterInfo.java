package unnamed;

/** filterSource: "dx,dy", the channel offset as a fraction of the width at full intensity. */
public class ThreeDFilterInfo extends BaseFilterInfo {
    public ThreeDFilterInfo(String name, String source) {
        super(name, FilterType.ThreeD_Effect, source);
    }
}
