/*
 * Re-exports the generated bgcolor colour resource id as a constant.
 */
package unnamed;

import com.renlevex.callafilter.R;

/**
 * The common library's colours.
 */
public class ColorRes {
    public static final int bgcolor = R.color.bgcolor;
}
