/*
 * Its whole content is one indeterminate ProgressBar, which setContent recolours.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import com.yanzhenjie.album.api.widget.Widget;

/**
 * A blocking spinner, coloured like the album picker.
 */
public class LoadingDialog extends Dialog {
    public ProgressBar progressBar;

    public LoadingDialog(Context context) {
        super(context);
        // Neither back nor an outside tap closes it, so the caller must dismiss it.
        setCancelable(false);
        progressBar = new ProgressBar(context);
        setContentView(progressBar);
    }

    public void setContent(Widget widget) {
        // Tints the spinner in every state with the album Widget's toolbar colour.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(widget.getToolBarColor()));
    }
}
