/*
 * Re-exports four view ids from the app's R class so common-library code can name them through one
 * class.
 */
package unnamed;

import com.renlevex.callafilter.R;

/**
 * The common library's view ids.
 */
public class IdRes {
    public static final int imageview = R.id.imageview;
    public static final int textview = R.id.textview;
    public static final int masktypebutton = R.id.masktypebutton;
    public static final int lomomasklistview2 = R.id.lomomasklistview2;
}
