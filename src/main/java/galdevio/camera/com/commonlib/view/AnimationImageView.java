/*
 * Image view used as a touch-focus indicator. showAt centres it on a touch point, plays a
 * shrink-in scale animation and starts a background task; that task is handed timeoutHandler, the
 * message code 100 and the current sequence. handleMessage hides the view on code 100. The
 * sequence counter, bumped for every new show, lets a message from an earlier show be ignored.
 * While animating is true, further showAt calls only move the view; hide clears the flag.
 */
package galdevio.camera.com.commonlib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ColorRes;
import unnamed.DisplayUtils;
import unnamed.DrawableRes;
import unnamed.MessageDelayTask;

public class AnimationImageView extends AppCompatImageView {
    public Handler mainHandler;
    public Context context;
    public Animation animation;
    public boolean animating = false;
    public int sequence = 0;
    /**
     * Bound to the main looper, so hide runs on the UI thread even when the message comes from
     * another thread. A message with no obj hides unconditionally; one carrying an Integer hides
     * only if it equals the current sequence. For example, once show 2 has started, a pending
     * message for show 1 does nothing.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (msg.obj == null) {
                    hide();
                } else {
                    // only hide if no newer focus animation has started since
                    if (sequence == (Integer) msg.obj) {
                        hide();
                    }
                }
            }
        }
    };


    public AnimationImageView(Context context) {
        super(context);
        this.context =  context;
        init();
    }
    public void showAt(MotionEvent event) {
        // The indicator is a fixed 60 dp square whose margins put its centre on the touch: if size
        // is 180 px and the touch is at (500, 800), the margins become 410 and 710. A FrameLayout
        // parent gets fresh params, a ConstraintLayout parent has its existing params edited, and
        // any other parent type leaves the view where it is.
        int size = DisplayUtils.dpToPx(getContext(),60);
        if (this.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int)event.getX() - size / 2;
            lp.topMargin = (int)event.getY() - size / 2;
            lp.width = size;
            lp.height = size;
            this.setLayoutParams(lp);
        } else if (this.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) this.getLayoutParams();
            lp.leftMargin = (int)event.getX() - size / 2;
            lp.topMargin = (int)event.getY() - size / 2;
            lp.width = size;
            lp.height = size;
            this.setLayoutParams(lp);
        }

        // Positioning above happens on every call, but a show already in progress is not
        // restarted.
        if(animating) return;
        animating = true;
        ++sequence;
        this.setVisibility(VISIBLE);
        this.startAnimation(animation);
        Drawable drawable = context.getResources().getDrawable(DrawableRes.focus_succeed);
        drawable.setColorFilter(getResources().getColor(ColorRes.bgcolor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        setBackground(drawable);

        // The worker gets timeoutHandler (assigned in init), the code 100 that handleMessage
        // checks, and this show's sequence, which lets handleMessage tell a stale timeout from the
        // current one.
        new Thread(new MessageDelayTask(mainHandler, 100, 1000, sequence)).start();
    }
    public void init(){

        // Scales from twice the size down to normal around the view's centre over 200 ms. init
        // reads the context field, so every constructor must assign context before calling it.
        ScaleAnimation scale = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(200);
        setFocusAnimation(scale);
        Drawable drawable = context.getResources().getDrawable(DrawableRes.focus_succeed);
        drawable.setColorFilter(getResources().getColor(ColorRes.bgcolor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        setBackground(drawable);
        setMainHandler(timeoutHandler);
    }
    public void hide() {
        animating = false;
        this.setVisibility(INVISIBLE);
    }
    public void setFocusAnimation(Animation animation) {
        this.animation = animation;
    }
    public void setMainHandler(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =  context;
        init();
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =  context;
        init();
    }




}
