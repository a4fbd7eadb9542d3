/*
 * Wrapper that inflates a layout holding a type button and a RecyclerView into itself, exposes
 * both as fields, and fits the list with a SpaceItemDecoration sized 75 dp.
 */
package galdevio.camera.com.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DisplayUtils;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.SpaceItemDecoration;

public class TypeBtnRecylerView extends FrameLayout {
    public TextView maskTypeButton;
    public   RecyclerView listView;

    public TypeBtnRecylerView(Context context) {
        super(context);
        initViews();
    }



    public TypeBtnRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(LayoutRes.view_type_recylerview, this, true);
        maskTypeButton = rootView.findViewById(IdRes.masktypebutton);
        listView = rootView.findViewById(IdRes.lomomasklistview2);
        // The 75 dp is converted to pixels first. addItemDecoration adds rather than replaces, so
        // each further initViews call would stack another decoration.
        listView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(getContext(),75)));
    }


}
