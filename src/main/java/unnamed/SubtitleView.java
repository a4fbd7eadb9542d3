/*
 * Draws subtitle text with caption-style edges and a rounded background box behind each line.
 * Setters store style values and invalidate; those that change text metrics also mark the cached
 * StaticLayout invalid and request layout. onMeasure and onLayout call buildLayout, which rebuilds
 * the layout only when the width or a text property changed. onDraw then draws the background
 * boxes, an edge pass chosen by edgeType and the text, all shifted by padding and inset.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.CaptioningManager.CaptionStyle;

/**
 * A view for displaying subtitle text.
 */
public class SubtitleView extends View  {

  // The text layout.
  public StaticLayout layout;

  // Styled dimensions.
  public final float cornerRadius;

  // Derived dimensions.
  public int inset;

  /**
   * Compared in onDraw with the CaptionStyle edge type constants; any other value draws plain
   * text.
   */
  public int edgeType;
  public int backgroundColor;
  public int textColor;
  public int outlineColor;

  public float spacingMult;
  public float spacingAdd;
  public Layout.Alignment alignment;
  public final float outlineWidth;
  public final float shadowRadius;
  public final float shadowDx;
  public final float shadowDy;

  /**
   * Together with layoutWidth, lets buildLayout reuse the current layout when nothing changed and
   * the full width matches.
   */
  public boolean layoutValid;
  public int layoutWidth;

  /**
   * One rectangle reused for every background line box drawn.
   */
  public final RectF lineBounds = new RectF();
  public TextPaint textPaint;
  public Paint backgroundPaint;
  public final SpannableStringBuilder text = new SpannableStringBuilder();

  public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    spacingMult = 1f;
    spacingAdd = 0f;
    inset = 0;

    Resources resources = getContext().getResources();
    cornerRadius = resources.getDimensionPixelSize(Dimens.subtitle_corner_radius);

    outlineWidth = resources.getDimensionPixelSize(Dimens.subtitle_outline_width);
    shadowRadius = resources.getDimensionPixelSize(Dimens.subtitle_shadow_radius);
    // Both shadow offsets share one dimension, so the drop shadow falls diagonally.
    shadowDx = shadowDy = resources.getDimensionPixelSize(Dimens.subtitle_shadow_offset);

    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setSubpixelText(true);

    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
  }

  public void setText(CharSequence chars) {
    text.clear();
    text.append(chars);
    layoutValid = false;
    requestLayout();
    invalidate();
  }

  public void setOutlineColor(int outlineColor) {
    this.outlineColor = outlineColor;
    invalidate();
  }
  public void setEdgeType(int edgeType) {
    this.edgeType = edgeType;
    invalidate();
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    StaticLayout layout = this.layout;
    if (layout == null) {
      return;
    }

    int saveCount = canvas.save();
    // Padding and inset are applied once here, so the layout and the line boxes below draw from
    // the text origin; restoreToCount undoes this.
    canvas.translate(getPaddingLeft() + inset, getPaddingTop());

    int lineCount = layout.getLineCount();
    Paint textPaint = this.textPaint;
    Paint backgroundPaint = this.backgroundPaint;
    RectF lineBounds = this.lineBounds;

    // Draw the background.
    if (Color.alpha(backgroundColor) > 0) {
      float cornerRadius = this.cornerRadius;
      float lineTop = layout.getLineTop(0);
      backgroundPaint.setColor(backgroundColor);
      backgroundPaint.setStyle(Paint.Style.FILL);
      for (int i = 0; i < lineCount; i++) {
        // Each box extends inset past its line on both sides, and its top is the previous box's
        // bottom, so consecutive boxes touch with no gap.
        lineBounds.left = layout.getLineLeft(i) - inset;
        lineBounds.right = layout.getLineRight(i) + inset;
        lineBounds.top = lineTop;
        lineBounds.bottom = layout.getLineBottom(i);
        lineTop = lineBounds.bottom;
        canvas.drawRoundRect(lineBounds, cornerRadius, cornerRadius, backgroundPaint);
      }
    }

    // Draw the edges.
    if (edgeType == CaptionStyle.EDGE_TYPE_OUTLINE) {
      // A stroked pass in outlineColor is drawn first, and the later fill pass covers the glyph
      // interiors, so only the stroke shows around them.
      textPaint.setStrokeJoin(Paint.Join.ROUND);
      textPaint.setStrokeWidth(outlineWidth);
      textPaint.setColor(outlineColor);
      textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      layout.draw(canvas);
    } else if (edgeType == CaptionStyle.EDGE_TYPE_DROP_SHADOW) {
      // Only sets the shadow layer; the final text pass below draws it.
      textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, outlineColor);
    } else if (edgeType == CaptionStyle.EDGE_TYPE_RAISED
        || edgeType == CaptionStyle.EDGE_TYPE_DEPRESSED) {
      // Draws one pass with a shadow up and to the left, then leaves a shadow down and to the
      // right for the final pass. Raised uses white above and outlineColor below, depressed swaps
      // them, and the offset is half the shadow radius.
      boolean raised = edgeType == CaptionStyle.EDGE_TYPE_RAISED;
      int colorUp = raised ? Color.WHITE : outlineColor;
      int colorDown = raised ? outlineColor : Color.WHITE;
      float offset = shadowRadius / 2f;
      textPaint.setColor(textColor);
      textPaint.setStyle(Paint.Style.FILL);
      textPaint.setShadowLayer(shadowRadius, -offset, -offset, colorUp);
      layout.draw(canvas);
      textPaint.setShadowLayer(shadowRadius, offset, offset, colorDown);
    }

    // Draw the text.
    textPaint.setColor(textColor);
    textPaint.setStyle(Paint.Style.FILL);
    layout.draw(canvas);
    // The shadow is cleared so the next frame starts without one; the outline stroke width stays
    // set, but FILL style does not use it.
    textPaint.setShadowLayer(0, 0, 0, 0);

    canvas.restoreToCount(saveCount);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    buildLayout(right - left);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Measured size is the layout plus padding and both insets. A 500 px spec with padding 10 and
    // 10 and inset 4 gives a 472 px layout and a measured width of 472 + 20 + 8 = 500.
    if (buildLayout(MeasureSpec.getSize(widthMeasureSpec))) {
      StaticLayout layout = this.layout;
      int measuredHeight = layout.getHeight() + getPaddingTop() + getPaddingBottom();
      int measuredWidth = layout.getWidth() + getPaddingLeft() + getPaddingRight() + inset * 2;
      setMeasuredDimension(measuredWidth, measuredHeight);
    } else {
      // When no layout fits, both dimensions are 1 << 24; MeasureSpec.getSize keeps the low 30
      // bits, so this value passes through unchanged.
      setMeasuredDimension(MeasureSpec.getSize(1 << 24), MeasureSpec.getSize(1 << 24));
    }
  }

  @Override
  public void setBackgroundColor(int color) {
    backgroundColor = color;
    invalidate();
  }

  public void setTextSize(float fontSizePx) {
    if (textPaint.getTextSize() == fontSizePx) {
      return;
    }
    textPaint.setTextSize(fontSizePx);
    // inset is one eighth of the font size, rounded: a 32 px font gives 32 * 0.125 + 0.5 = 4.5,
    // truncated to 4.
    inset = (int) (fontSizePx * 0.125f + 0.5f);
    layoutValid = false;
    requestLayout();
    invalidate();
  }

  public void setTypeface(Typeface typeface) {
    if (typeface == null || typeface.equals(textPaint.getTypeface())) {
      return;
    }
    textPaint.setTypeface(typeface);
    layoutValid = false;
    requestLayout();
    invalidate();
  }

  public void setAlignment(Layout.Alignment alignment) {
    if (this.alignment != alignment) {
      this.alignment = alignment;
      layoutValid = false;
      requestLayout();
      invalidate();
    }
  }

  /**
   * Returns false, changing nothing, when padding and insets leave no positive width. layoutWidth
   * stores the full width, so the cache check compares the same value that onMeasure and onLayout
   * pass in.
   */
  public final boolean buildLayout(int width) {
    if (layoutValid && width == layoutWidth) {
      return true;
    }
    width -= getPaddingLeft() + getPaddingRight() + inset * 2;
    if (width <= 0) {
      // We can't lay out with this width.
      return false;
    }
    layoutValid = true;
    layoutWidth = width + getPaddingLeft() + getPaddingRight() + inset * 2;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(),
          textPaint, width)
          .setAlignment(alignment)
          .setLineSpacing(spacingAdd, spacingMult);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // On Android P and later, line height also accounts for fallback fonts.
        builder.setUseLineSpacingFromFallbacks(true);
      }
      layout = builder.build();
    } else {
      // Before Android M, the constructor is used with includePad true.
      layout = new StaticLayout(text, 0, text.length(), textPaint, width, alignment,
          spacingMult, spacingAdd, true);
    }
    return true;
  }

}
