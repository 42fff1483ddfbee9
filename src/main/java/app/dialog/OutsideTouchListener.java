package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener for a dialog's window that hands touches falling outside the content area,
 * offset by the given insets, to the dialog as outside touches.
 */
public class OutsideTouchListener implements View.OnTouchListener {

    private final Dialog dialog;
    private final int left;
    private final int top;
    private final int touchSlop;

    /**
     * Only the left and top insets are kept; the content rectangle is shifted by them but keeps
     * the content view's own width and height.
     */
    public OutsideTouchListener(Dialog dialog, Rect zeroTouchPad) {
        this.dialog = dialog;
        left = zeroTouchPad.left;
        top = zeroTouchPad.top;
        Context context = dialog.getContext();
        touchSlop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View decorView, MotionEvent ev) {
        View windowContentView = decorView.findViewById(android.R.id.content);
        int windowLeft = left + windowContentView.getLeft();
        int windowRight = windowLeft + windowContentView.getWidth();
        int windowTop = top + windowContentView.getTop();
        int windowBottom = windowTop + windowContentView.getHeight();
        // Touches inside the shifted content rectangle return false so the decor view handles them
        // normally.
        if (new RectF(windowLeft, windowTop, windowRight, windowBottom).contains(ev.getX(), ev.getY())) {
            return false;
        }

        // Synthesize an 'outside' touch event for the dialog
        MotionEvent outsideTouch = MotionEvent.obtain(ev);
        // An ACTION_UP outside the content is turned into ACTION_OUTSIDE; every other action keeps
        // its original type.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Report the release as an outside touch
            outsideTouch.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 the event is rewritten as a down placed one pixel beyond the window touch
        // slop in both axes, so it lands outside the window; this overrides the ACTION_OUTSIDE set
        // above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Older versions get a down event placed just beyond the window touch slop
            outsideTouch.setAction(MotionEvent.ACTION_DOWN);
            outsideTouch.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        // performClick is called for accessibility, since this listener consumes touches that a
        // click listener would otherwise see.
        decorView.performClick();
        return dialog.onTouchEvent(outsideTouch);
    }
}
