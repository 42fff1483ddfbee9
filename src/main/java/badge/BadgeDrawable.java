/*
 * updateBadgeCoordinates computes the badge's centre and bounds against an anchor, and it must run
 * before draw can use them. Draw then paints a rounded rectangle in the state's background colour
 * and, when the state has a number, centres that number on it. Alpha is kept in the state, so
 * setAlpha, getAlpha and draw all share one value, and colour filters are ignored.
 */
package badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.R;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;

/**
 * The drawable half of the badge: a dot, or a pill holding the number, drawn in the colours of its
 * {@link BadgeState} and placed at a corner of the anchor view that {@link BadgeUtils} attaches it
 * to.
 */
public class BadgeDrawable extends android.graphics.drawable.Drawable {
  private final BadgeState state;
  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF badgeBounds = new RectF();
  private float badgeCenterX;
  private float badgeCenterY;
  /**
   * Weak, so the badge does not keep the parent frame alive; getCustomBadgeParent returns null if
   * it was never set or has been collected.
   */
  private WeakReference<FrameLayout> customBadgeParentRef;

  private BadgeDrawable(Context context, BadgeState.SavedState savedState) {
    state = new BadgeState(
        context, 0, R.attr.badgeStyle, R.style.Widget_MaterialComponents_Badge, savedState);
    // Centre alignment lets draw pass badgeCenterX directly as the text's x.
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(context.getResources().getDimension(R.dimen.mtrl_badge_text_size));
  }

  static BadgeDrawable create(Context context, BadgeState.SavedState savedState) {
    return new BadgeDrawable(context, savedState);
  }

  BadgeState.SavedState getSavedState() {
    return state.getOverridingState();
  }

  public FrameLayout getCustomBadgeParent() {
    return customBadgeParentRef != null ? customBadgeParentRef.get() : null;
  }

  /** Places the badge at the corner of anchorView given by the state's gravity and offsets. */
  public void updateBadgeCoordinates(View anchorView, FrameLayout customBadgeParent) {
    customBadgeParentRef = new WeakReference<>(customBadgeParent);
    Rect anchorRect = new Rect();
    anchorView.getDrawingRect(anchorRect);
    boolean withText = state.hasNumber();
    // Uses the pill size when a number shows and the dot size otherwise, so a width of 16 gives
    // halfWidth 8.
    float halfWidth = (withText ? state.widthWithText : state.width) / 2f;
    float halfHeight = (withText ? state.heightWithText : state.height) / 2f;
    int horizontalOffset = withText ? state.getHorizontalOffsetWithText() : state.getHorizontalOffset();
    int verticalOffset = withText ? state.getVerticalOffsetWithText() : state.getVerticalOffset();
    int gravity = state.getGravity();
    // Bottom gravity puts the centre verticalOffset above the anchor's bottom edge; any other
    // vertical gravity puts it verticalOffset below the top.
    badgeCenterY = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
        ? anchorRect.bottom - verticalOffset
        : anchorRect.top + verticalOffset;
    // Relative START and END are resolved by the anchor's layout direction, so START means left in
    // left-to-right layouts and right in right-to-left ones.
    boolean atStart = (Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection())
        & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
    // The centre sits half a width outside the chosen edge and is pulled back in by the offset, so
    // right edge 100, halfWidth 8 and offset 4 give 104.
    badgeCenterX = atStart
        ? anchorRect.left - halfWidth + horizontalOffset
        : anchorRect.right + halfWidth - horizontalOffset;
    badgeBounds.set(
        badgeCenterX - halfWidth, badgeCenterY - halfHeight,
        badgeCenterX + halfWidth, badgeCenterY + halfHeight);
    invalidateSelf();
  }

  @Override
  public void draw(Canvas canvas) {
    // badgeBounds come only from updateBadgeCoordinates; this check covers the drawable's own
    // bounds, full transparency and a hidden state.
    if (getBounds().isEmpty() || state.getAlpha() == 0 || !state.isVisible()) {
      return;
    }
    backgroundPaint.setColor(state.getBackgroundColor());
    backgroundPaint.setAlpha(state.getAlpha());
    float radius = badgeBounds.height() / 2f;
    canvas.drawRoundRect(badgeBounds, radius, radius, backgroundPaint);
    if (state.hasNumber()) {
      textPaint.setColor(state.getTextColor());
      textPaint.setAlpha(state.getAlpha());
      // ascent is negative, so this shifts the baseline until the text's vertical extent is
      // centred on badgeCenterY.
      float textY = badgeCenterY - (textPaint.descent() + textPaint.ascent()) / 2f;
      canvas.drawText(getBadgeText(), badgeCenterX, textY, textPaint);
    }
  }

  /** The number, or the largest number that fits maxCharacterCount followed by "+". */
  private String getBadgeText() {
    // A maxCharacterCount of 4 gives 10^3 - 1 = 999, so 1000 shows as 999+, four characters in
    // all.
    int maxNumber = (int) Math.pow(10.0, state.getMaxCharacterCount() - 1) - 1;
    NumberFormat format = NumberFormat.getInstance(state.getLocale());
    return state.getNumber() <= maxNumber
        ? format.format(state.getNumber())
        : format.format(maxNumber) + "+";
  }

  @Override
  public void setAlpha(int alpha) {
    state.setAlpha(alpha);
    invalidateSelf();
  }

  @Override
  public int getAlpha() {
    return state.getAlpha();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    // The badge keeps the colours of its state.
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
