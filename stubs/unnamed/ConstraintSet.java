// Stand-in for androidx ConstraintSet (LayoutConstraintSet is the same class): anchors, ratio and visibility of a ConstraintLayout's children.
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

public class ConstraintSet {
    private final HashMap<Integer, int[][]> anchors = new HashMap<>();  // id -> {target ids, target sides, margins}
    private final HashMap<Integer, String> ratios = new HashMap<>();
    private final HashMap<Integer, Integer> visibilities = new HashMap<>();

    public void clone(ConstraintLayout layout) {
        anchors.clear();
        ratios.clear();
        visibilities.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // A child without an id is skipped here, unlike androidx ConstraintSet.clone, which
            // throws for it.
            if (child.getId() == View.NO_ID) continue;
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            anchors.put(child.getId(), new int[][]{lp.anchor.clone(), lp.anchorSide.clone(),
                    {0, lp.leftMargin, lp.rightMargin, lp.topMargin, lp.bottomMargin}});
            ratios.put(child.getId(), lp.dimensionRatio);
            visibilities.put(child.getId(), child.getVisibility());
        }
    }

    private int[][] get(int id) {
        int[][] a = anchors.get(id);
        if (a == null) {
            a = new int[][]{{-1, -1, -1, -1, -1}, new int[5], new int[5]};
            anchors.put(id, a);
        }
        return a;
    }

    public void clear(int id, int side) {
        get(id)[0][side] = -1;
        get(id)[2][side] = 0;
    }

    public void connect(int id, int side, int targetId, int targetSide) {
        get(id)[0][side] = targetId;
        get(id)[1][side] = targetSide;
    }

    public void connect(int id, int side, int targetId, int targetSide, int margin) {
        connect(id, side, targetId, targetSide);
        get(id)[2][side] = margin;
    }

    public void setDimensionRatio(int id, String ratio) {
        ratios.put(id, ratio);
    }

    public void setVisibility(int id, int visibility) {
        visibilities.put(id, visibility);
    }

    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            int[][] a = anchors.get(child.getId());
            if (a == null) continue;
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            lp.anchor = a[0].clone();
            lp.anchorSide = a[1].clone();
            lp.setMargins(a[2][1], a[2][3], a[2][2], a[2][4]);
            lp.dimensionRatio = ratios.get(child.getId());
            Integer visibility = visibilities.get(child.getId());
            if (visibility != null) child.setVisibility(visibility);
            child.setLayoutParams(lp);
        }
        layout.requestLayout();
    }
}
