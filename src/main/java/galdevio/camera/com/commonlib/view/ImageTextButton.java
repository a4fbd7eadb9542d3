/*
 * Compound button that inflates a layout holding an image view and a text view into itself and
 * exposes both views. When built from XML, the ImageTextButton styleable attributes set the image,
 * text, colour, size, image padding and text height; the setters below change image, text and
 * colour later.
 */
package galdevio.camera.com.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DisplayUtils;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.StyleableRes;

public class ImageTextButton  extends FrameLayout {
    public ImageView imageView;
    public TextView textView;

    /**
     * Code-only construction skips applyAttributes, so the 5 dp image padding, black text and size
     * 12 defaults are never applied.
     */
    public ImageTextButton(Context context) {
        super(context);
        initViews();
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs);
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(attrs);
    }
    public ImageView getImageView() {
        return imageView;
    }
    public TextView getTextView() {
        return textView;
    }
    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // rootView is this view itself.
        View rootView = inflater.inflate(LayoutRes.button_imagetext, this, true);
        imageView = rootView.findViewById(IdRes.imageview);
        textView = rootView.findViewById(IdRes.textview);
    }
    public final void applyAttributes(AttributeSet attrs) {
        // Load attributes
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableRes.ImageTextButton);
        // All values are read before recycle releases the TypedArray; resource ids default to 0,
        // which the checks below treat as absent.
        final int imageResource = attributes.getResourceId(StyleableRes.ImageTextButton_buttonImage, 0);
        final String imageText = attributes.getString(StyleableRes.ImageTextButton_buttonText);
        final int imageTextResource = attributes.getResourceId(StyleableRes.ImageTextButton_buttonTextResId, 0);
        final int textColor = attributes.getColor(StyleableRes.ImageTextButton_buttonTextColor, Color.BLACK);
        final int textSize = attributes.getInteger(StyleableRes.ImageTextButton_buttonTextSize, 12);
        // Padding is read as a float in dp (default 5) and always applied, even when the attribute
        // is absent.
        float padding = attributes.getFloat(StyleableRes.ImageTextButton_buttonImagePadding,5.0f);
        int paddingPx = DisplayUtils.dpToPx(getContext(), padding);
        this.imageView.setPadding(paddingPx,paddingPx,paddingPx,paddingPx);
        float textViewHeight = attributes.getFloat(StyleableRes.ImageTextButton_buttonTextViewHeight,0);
        attributes.recycle();

        // Apply attributes
        if (imageResource > 0) {
            this.imageView.setImageResource(imageResource);
        }
        if(imageTextResource>0){
            this.textView.setText(imageTextResource);
        }
        // A literal buttonText is applied after buttonTextResId, so when both are set the literal
        // string wins.
        if (imageText != null) {
            this.textView.setText(imageText);
        }

        this.textView.setTextColor(textColor);
        // The integer size goes to setTextSize(float), which TextView interprets as sp.
        this.textView.setTextSize(textSize);
        // A height of 0 keeps the layout's own sizing. Otherwise the text view's params are
        // replaced with new LinearLayout params: full width, and a height of the given dp
        // converted to pixels, e.g. 20 becomes dpToPx(20).
        if(textViewHeight!=0){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = DisplayUtils.dpToPx(getContext(),textViewHeight);
            this.textView.setLayoutParams(layoutParams);
        }




    }

    /**
     * Set image.
     *
     * @param bitmap Image to set.
     */
    public void setButtonBitmap(final Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }
    public void setButtonBitmapResid(int resid) {
         this.imageView.setImageResource(resid);
    }
    /**
     * Set text.
     *
     * @param text Text to button.
     */
    public void setButtonText(final String text) {
        this.textView.setText(text);
    }
    public void setButtonTextId(final int textid) {
        this.textView.setText(textid);
    }
    public void setButtonColorId(final int colorId) {
        // colorId is a colour resource id, resolved to a colour value before use, not a colour
        // itself.
        int color =  getContext().getResources().getColor(colorId);
        this.textView.setTextColor(color);
    }



}
