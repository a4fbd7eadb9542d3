// Stand-in for androidx ConstraintLayout: places children by left/right/top/bottom anchors and a dimension ratio.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    // side codes as androidx: 1 left, 2 right, 3 top, 4 bottom; target id 0 = parent, -1 = unset
    static final String[] ATTRS = {"", "Left_toLeftOf", "Left_toRightOf", "Right_toLeftOf", "Right_toRightOf",
            "Top_toTopOf", "Top_toBottomOf", "Bottom_toTopOf", "Bottom_toBottomOf"};
    // child rect as {left, right, top, bottom}, indexed by side - 1
    private final java.util.HashMap<View, int[]> rects = new java.util.HashMap<>();

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Always takes the full spec size, even under wrap_content, unlike AndroidX, which can
        // size itself from its children.
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
        rects.clear();
        for (int i = 0; i < getChildCount(); i++) resolve(getChildAt(i));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] rc = rects.get(child);
            if (rc != null && child.getVisibility() != GONE) child.layout(rc[0], rc[2], rc[1], rc[3]);
        }
    }

    // edge of a target: side 1..4 of the parent (id 0) or of a sibling
    private int edge(int id, int side) {
        int[] rc;
        if (id == 0) rc = new int[]{0, getMeasuredWidth(), 0, getMeasuredHeight()};
        else {
            View v = findViewById(id);
            if (v == null || v.getParent() != this) return 0;
            rc = resolve(v);
        }
        return rc[side - 1];
    }

    private int[] resolve(View child) {
        int[] rc = rects.get(child);
        if (rc != null) return rc;
        rects.put(child, new int[4]);  // guards against anchor cycles
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int[] a = lp.anchor;
        int[] s = lp.anchorSide;
        int w = lp.width, h = lp.height;
        int l0 = a[1] >= 0 ? edge(a[1], s[1]) + lp.leftMargin : 0;
        int r0 = a[2] >= 0 ? edge(a[2], s[2]) - lp.rightMargin : getMeasuredWidth();
        int t0 = a[3] >= 0 ? edge(a[3], s[3]) + lp.topMargin : 0;
        int b0 = a[4] >= 0 ? edge(a[4], s[4]) - lp.bottomMargin : getMeasuredHeight();
        boolean fillW = w == LayoutParams.MATCH_PARENT || (w == 0 && a[1] >= 0 && a[2] >= 0);
        boolean fillH = h == LayoutParams.MATCH_PARENT || (h == 0 && a[3] >= 0 && a[4] >= 0);
        if (w == LayoutParams.MATCH_PARENT) { l0 = 0; r0 = getMeasuredWidth(); }
        if (h == LayoutParams.MATCH_PARENT) { t0 = 0; b0 = getMeasuredHeight(); }
        int boxW = Math.max(0, r0 - l0), boxH = Math.max(0, b0 - t0);
        float ratio = lp.ratio();
        if (child.getVisibility() == GONE) {
            w = 0;
            h = 0;
        } else {
            if (ratio > 0 && fillW && fillH) {
                w = Math.min(boxW, Math.round(boxH * ratio));
                h = Math.round(w / ratio);
            } else {
                w = fillW ? boxW : -1;
                h = fillH ? boxH : -1;
            }
            child.measure(w >= 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY) : spec(lp.width, boxW),
                    h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY) : spec(lp.height, boxH));
            w = child.getMeasuredWidth();
            h = child.getMeasuredHeight();
        }
        int x = a[1] >= 0 && a[2] >= 0 ? l0 + (boxW - w) / 2 : a[2] >= 0 ? r0 - w : l0;
        int y = a[3] >= 0 && a[4] >= 0 ? t0 + (boxH - h) / 2 : a[4] >= 0 ? b0 - h : t0;
        rc = rects.get(child);
        rc[0] = x;
        rc[1] = x + w;
        rc[2] = y;
        rc[3] = y + h;
        return rc;
    }

    private static int spec(int size, int box) {
        return size > 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(box, 0), MeasureSpec.AT_MOST);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        // per side (1..4): target id and target side
        public int[] anchor = {-1, -1, -1, -1, -1};
        public int[] anchorSide = new int[5];
        public String dimensionRatio;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("layout_constraintDimensionRatio".equals(name)) dimensionRatio = attrs.getAttributeValue(i);
                // Only the Left, Right, Top and Bottom anchors are read. Start/End, baseline,
                // bias, chains and guidelines are ignored, unlike AndroidX.
                for (int k = 1; k < ATTRS.length; k++) {
                    if (("layout_constraint" + ATTRS[k]).equals(name)) {
                        int side = (k + 1) / 2;
                        anchor[side] = attrs.getAttributeResourceValue(i, attrs.getAttributeIntValue(i, -1));
                        anchorSide[side] = side <= 2 ? 2 - k % 2 : 4 - k % 2;
                    }
                }
            }
        }

        float ratio() {
            if (dimensionRatio == null) return 0;
            String[] p = dimensionRatio.split(":");
            try {
                // A ratio with a side prefix such as "W,16:9" fails to parse here and gives 0,
                // meaning no ratio, whereas AndroidX accepts that form.
                return p.length == 2 ? Float.parseFloat(p[0]) / Float.parseFloat(p[1]) : Float.parseFloat(p[0]);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
