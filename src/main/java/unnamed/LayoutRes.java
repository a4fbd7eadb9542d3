/*
 * Copies two layout ids from the app's R class into constants, so other code can refer to them
 * here.
 */
package unnamed;

import com.renlevex.callafilter.R;

/**
 * The common library's layouts.
 */
public class LayoutRes {
    public static final int button_imagetext = R.layout.button_imagetext;
    public static final int view_type_recylerview = R.layout.view_type_recylerview;
}
