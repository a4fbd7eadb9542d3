/*
 * Re-exports the app's focus_succeed drawable id for common-library code.
 */
package unnamed;

import com.renlevex.callafilter.R;

/**
 * The common library's drawables.
 */
public class DrawableRes {
    public static final int focus_succeed = R.drawable.focus_succeed;
}
