/*
 * Resolves a badge's visual settings in two layers. overrides holds only the values a caller set
 * and is the object that gets parceled. state holds the effective value of each setting: the
 * override when one is set, otherwise the badge style's attribute or a library default. The
 * constructor does all resolution once from a TypedArray built by obtainStyledAttributes, so the
 * getters are plain field reads. The "unset" marker differs by field: null for boxed fields, -2
 * for alpha, number and maxCharacterCount, and 0 for the content-description resource ids.
 */
package badge;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.google.android.material.R;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.drawable.DrawableUtils;

import java.util.Locale;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearance;

public final class BadgeState {
  /**
   * Holds caller-set values only. getOverridingState returns this same object, so a change made
   * through setAlpha is kept when it is parceled.
   */
  private final SavedState overrides;
  /**
   * Effective values filled by the constructor. Every getter except getOverridingState reads from
   * here.
   */
  private final SavedState state = new SavedState();
  /**
   * Pixel size from Badge_badgeRadius, or -1 when the style leaves it unset; radiusWithText
   * follows the same rule.
   */
  final float radius;
  final float widePadding;
  final int horizontalEdgeOffset;
  final int textHorizontalEdgeOffset;
  final float radiusWithText;
  final float width;
  final float widthWithText;
  final float height;
  final float heightWithText;
  int offsetAlignmentMode;

  /**
   * savedState may be null, in which case a fresh SavedState with its defaults is used. A
   * badgeResId of 0 keeps whatever style the saved state already carries, so a restored badge
   * reapplies its parceled style.
   */
  BadgeState(
      Context context,
      int badgeResId,
      int defStyleAttr,
      int defStyleRes,
      SavedState savedState) {
    // Store whatever we were given directly into overrides.
    overrides = savedState == null ? new SavedState() : savedState;

    // A nonzero id is written into overrides, so the chosen style survives parceling and is used
    // again on restore.
    if (badgeResId != 0) {
      overrides.style = badgeResId;
    }

    TypedArray attributes = obtainStyledAttributes(context, overrides.style, defStyleAttr, defStyleRes);

    Resources res = context.getResources();
    this.radius = attributes.getDimensionPixelSize(R.styleable.Badge_badgeRadius, -1);
    this.widePadding =
        attributes.getDimensionPixelSize(
            R.styleable.Badge_badgeWidePadding,
            res.getDimensionPixelSize(R.dimen.mtrl_badge_long_text_horizontal_padding));
    // The two edge offsets come from fixed dimension resources and cannot be changed by the badge
    // style.
    this.horizontalEdgeOffset =
        context.getResources().getDimensionPixelSize(R.dimen.mtrl_badge_horizontal_edge_offset);
    this.textHorizontalEdgeOffset =
        context.getResources().getDimensionPixelSize(R.dimen.mtrl_badge_text_horizontal_edge_offset);

    this.radiusWithText = attributes.getDimensionPixelSize(R.styleable.Badge_badgeWithTextRadius, -1);
    // getDimension keeps fractional pixels, unlike the getDimensionPixelSize reads above. Width
    // and height share one default size resource.
    this.width =
        attributes.getDimension(R.styleable.Badge_badgeWidth, res.getDimension(R.dimen.m3_badge_size));
    this.widthWithText =
        attributes.getDimension(
            R.styleable.Badge_badgeWithTextWidth,
            res.getDimension(R.dimen.m3_badge_with_text_size));
    this.height =
        attributes.getDimension(R.styleable.Badge_badgeHeight, res.getDimension(R.dimen.m3_badge_size));
    this.heightWithText =
        attributes.getDimension(
            R.styleable.Badge_badgeWithTextHeight, res.getDimension(R.dimen.m3_badge_with_text_size));
    this.offsetAlignmentMode = attributes.getInt(R.styleable.Badge_offsetAlignmentMode, 1);
    // Modify our overrides based on the default values.
    state.alpha = overrides.alpha == -2 ? 0xFF : overrides.alpha;
    state.contentDescription =
        overrides.contentDescription == null
            ? context.getString(R.string.mtrl_badge_numberless_content_description)
            : overrides.contentDescription;
    state.contentDescriptionRes =
        overrides.contentDescriptionRes == 0
            ? R.plurals.mtrl_badge_content_description
            : overrides.contentDescriptionRes;
    state.exceedMaxContentDescriptionRes =
        overrides.exceedMaxContentDescriptionRes == 0
            ? R.string.mtrl_exceed_max_badge_number_content_description
            : overrides.exceedMaxContentDescriptionRes;
    // Null counts as visible, so only an explicit false hides the badge.
    state.visible = overrides.visible == null || overrides.visible;
    // Example: an override left at -2 and no style attribute gives a maximum of 4 characters.
    state.maxCharacterCount =
        overrides.maxCharacterCount == -2
            ? attributes.getInt(R.styleable.Badge_maxCharacterCount, 4)
            : overrides.maxCharacterCount;
    // The value comes from the override if it is not -2, else from the Badge_number attribute if
    // present, else -1, which hasNumber treats as no number. Example: the style sets 7 and there
    // is no override, so state.number is 7 and hasNumber is true.
    if (overrides.number != -2) {
      state.number = overrides.number;
    } else if (attributes.hasValue(R.styleable.Badge_number)) {
      state.number = attributes.getInt(R.styleable.Badge_number, 0);
    } else {
      state.number = -1;
    }

    // Each shape field takes its override when non-null, else the style attribute. The two base
    // shapes default to the full-corner shape style, and the two overlays default to 0.
    state.shapeAppearance =
        overrides.shapeAppearance == null
            ? attributes.getResourceId(
                R.styleable.Badge_badgeShapeAppearance,
                R.style.ShapeAppearance_M3_Sys_Shape_Corner_Full)
            : overrides.shapeAppearance;

    state.shapeAppearanceOverlay =
        overrides.shapeAppearanceOverlay == null
            ? attributes.getResourceId(R.styleable.Badge_badgeShapeAppearanceOverlay, 0)
            : overrides.shapeAppearanceOverlay;

    state.withTextShapeAppearance =
        overrides.withTextShapeAppearance == null
            ? attributes.getResourceId(
                R.styleable.Badge_badgeWithTextShapeAppearance,
                R.style.ShapeAppearance_M3_Sys_Shape_Corner_Full)
            : overrides.withTextShapeAppearance;

    state.withTextShapeAppearanceOverlay =
        overrides.withTextShapeAppearanceOverlay == null
            ? attributes.getResourceId(R.styleable.Badge_badgeWithTextShapeAppearanceOverlay, 0)
            : overrides.withTextShapeAppearanceOverlay;

    state.backgroundColor =
        overrides.backgroundColor == null
            ? resolveColor(context, attributes, R.styleable.Badge_backgroundColor)
            : overrides.backgroundColor;

    // Must be resolved before textColor, because the last textColor fallback reads its color from
    // this text appearance.
    state.textAppearance =
        overrides.textAppearance == null
            ? attributes.getResourceId(
                R.styleable.Badge_badgeTextAppearance,
                R.style.TextAppearance_MaterialComponents_Badge)
            : overrides.textAppearance;

    // The text color comes from the override, then Badge_badgeTextColor if present, then the
    // default color of the resolved text appearance.
    if (overrides.textColor != null) {
      state.textColor = overrides.textColor;
    } else if (attributes.hasValue(R.styleable.Badge_badgeTextColor)) {
      state.textColor = resolveColor(context, attributes, R.styleable.Badge_badgeTextColor);
    } else {
      state.textColor =
          new TextAppearance(context, state.textAppearance).getTextColor().getDefaultColor();
    }

    state.gravity =
        overrides.gravity == null
            ? attributes.getInt(R.styleable.Badge_badgeGravity, Gravity.END | Gravity.TOP)
            : overrides.gravity;
    state.horizontalOffset =
        overrides.horizontalOffset == null
            ? attributes.getDimensionPixelOffset(R.styleable.Badge_horizontalOffset, 0)
            : overrides.horizontalOffset;
    state.verticalOffset =
        overrides.verticalOffset == null
            ? attributes.getDimensionPixelOffset(R.styleable.Badge_verticalOffset, 0)
            : overrides.verticalOffset;
    // The with-text offsets default to the plain offsets already resolved, so these steps must
    // come after them. Example: horizontalOffset is 8 px and there is no with-text override or
    // attribute, so this is 8 px.
    state.horizontalOffsetWithText =
        overrides.horizontalOffsetWithText == null
            ? attributes.getDimensionPixelOffset(R.styleable.Badge_horizontalOffsetWithText, state.horizontalOffset)
            : overrides.horizontalOffsetWithText;
    state.verticalOffsetWithText =
        overrides.verticalOffsetWithText == null
            ? attributes.getDimensionPixelOffset(R.styleable.Badge_verticalOffsetWithText, state.verticalOffset)
            : overrides.verticalOffsetWithText;

    state.padding = overrides.padding == null ? 0 : overrides.padding;
    state.innerPadding = overrides.innerPadding == null ? 0 : overrides.innerPadding;

    // Every attribute read must come before recycle, since the TypedArray cannot be used
    // afterwards. The locale step below needs no attributes.
    attributes.recycle();
    // An unset locale takes the default FORMAT-category locale at construction. Nothing here
    // updates it later.
    if (overrides.locale == null) {
      state.locale = Locale.getDefault(Locale.Category.FORMAT);
    } else {
      state.locale = overrides.locale;
    }
  }

  /**
   * When themeResId is nonzero, it names an XML resource that is parsed as a badge drawable, and
   * that XML's style attribute becomes the style to apply. The fallback is defStyleRes when the
   * XML names no style or themeResId is 0. The parsed attribute set, or null, is passed on, so
   * attributes written directly in that XML also take effect.
   */
  private TypedArray obtainStyledAttributes(
      Context context,
      int themeResId,
      int defStyleAttr,
      int defStyleRes) {
    int badgeStyleResId = 0;
    AttributeSet attributeSet = null;
    if (themeResId != 0) {
      attributeSet = DrawableUtils.parseDrawableXml(context, themeResId, "badge");
      badgeStyleResId = attributeSet.getStyleAttribute();
    }
    if (badgeStyleResId == 0) {
      badgeStyleResId = defStyleRes;
    }
    return ThemeEnforcement.obtainStyledAttributes(
        context, attributeSet, R.styleable.Badge, defStyleAttr, badgeStyleResId);
  }

  /**
   * Writes both layers, so the new alpha takes effect now and is also kept in the parceled
   * overrides.
   */
  void setAlpha(int alpha) {
    overrides.alpha = alpha;
    state.alpha = alpha;
  }

  int getInnerPadding() {
    return state.innerPadding;
  }

  int getPadding() {
    return state.padding;
  }

  int getAlpha() {
    return state.alpha;
  }

  int getBackgroundColor() {
    return state.backgroundColor;
  }

  int getGravity() {
    return state.gravity;
  }

  int getShapeAppearanceOverlay() {
    return state.shapeAppearanceOverlay;
  }

  int getShapeAppearance() {
    return state.shapeAppearance;
  }

  int getTextColor() {
    return state.textColor;
  }

  int getWithTextShapeAppearanceOverlay() {
    return state.withTextShapeAppearanceOverlay;
  }

  int getWithTextShapeAppearance() {
    return state.withTextShapeAppearance;
  }

  int getExceedMaxContentDescriptionRes() {
    return state.exceedMaxContentDescriptionRes;
  }

  CharSequence getContentDescription() {
    return state.contentDescription;
  }

  int getContentDescriptionRes() {
    return state.contentDescriptionRes;
  }

  int getHorizontalOffsetWithText() {
    return state.horizontalOffsetWithText;
  }

  int getHorizontalOffset() {
    return state.horizontalOffset;
  }

  int getMaxCharacterCount() {
    return state.maxCharacterCount;
  }

  int getNumber() {
    return state.number;
  }

  Locale getLocale() {
    return state.locale;
  }

  /**
   * Returns the live overrides object for parceling. Changing it does not alter values already
   * resolved into state.
   */
  SavedState getOverridingState() {
    return overrides;
  }

  int getTextAppearance() {
    return state.textAppearance;
  }

  int getVerticalOffsetWithText() {
    return state.verticalOffsetWithText;
  }

  int getVerticalOffset() {
    return state.verticalOffset;
  }

  /**
   * -1 is the no-number marker set by the constructor. Any other value, including 0, counts as a
   * number.
   */
  boolean hasNumber() {
    return state.number != -1;
  }

  boolean isVisible() {
    return state.visible;
  }

  /**
   * Holds caller-set values only, with the unset markers the constructor checks, and can be
   * written to and rebuilt from a Parcel.
   */
  public static final class SavedState implements Parcelable {

    public static final Parcelable.Creator<SavedState> CREATOR =
        new Parcelable.Creator<SavedState>() {
          @Override
          public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
          }

          @Override
          public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Boxed fields use writeSerializable, so a null survives the round trip as "unset";
      // primitives use writeInt. This field order must match SavedState(Parcel) one for one.
      dest.writeInt(style);
      dest.writeSerializable(backgroundColor);
      dest.writeSerializable(textColor);
      dest.writeSerializable(textAppearance);
      dest.writeSerializable(shapeAppearance);
      dest.writeSerializable(shapeAppearanceOverlay);
      dest.writeSerializable(withTextShapeAppearance);
      dest.writeSerializable(withTextShapeAppearanceOverlay);
      dest.writeInt(alpha);
      dest.writeInt(number);
      dest.writeInt(maxCharacterCount);
      dest.writeString(contentDescription == null ? null : contentDescription.toString());
      dest.writeInt(contentDescriptionRes);
      dest.writeSerializable(gravity);
      dest.writeSerializable(horizontalOffset);
      dest.writeSerializable(verticalOffset);
      dest.writeSerializable(horizontalOffsetWithText);
      dest.writeSerializable(verticalOffsetWithText);
      dest.writeSerializable(padding);
      dest.writeSerializable(innerPadding);
      dest.writeSerializable(visible);
      dest.writeSerializable(locale);
    }

    /**
     * Resource id of the badge XML; 0 means none, and the default style is used instead.
     */
    private int style;

    private Integer backgroundColor;

    private Integer textColor;

    private Integer textAppearance;

    private Integer shapeAppearance;

    private Integer shapeAppearanceOverlay;

    private Integer withTextShapeAppearance;

    private Integer withTextShapeAppearanceOverlay;

    private int alpha = 255;

    /**
     * -2 means unset, so the constructor falls back to the style's number or to -1.
     */
    private int number = -2;

    private int maxCharacterCount = -2;
    private CharSequence contentDescription;
    private int contentDescriptionRes;
    private int exceedMaxContentDescriptionRes;
    private Integer horizontalOffset;
    private Integer verticalOffset;
    private Integer horizontalOffsetWithText;
    private Integer verticalOffsetWithText;
    private Integer padding;
    private Integer innerPadding;
    /**
     * Starts as true, and a null restored from a parcel is also treated as visible.
     */
    private Boolean visible = true;
    private Integer gravity;

    private Locale locale;

    public SavedState() {}

    SavedState(Parcel in) {
      style = in.readInt();
      backgroundColor = (Integer) in.readSerializable();
      textColor = (Integer) in.readSerializable();
      textAppearance = (Integer) in.readSerializable();
      shapeAppearance = (Integer) in.readSerializable();
      shapeAppearanceOverlay = (Integer) in.readSerializable();
      withTextShapeAppearance = (Integer) in.readSerializable();
      withTextShapeAppearanceOverlay = (Integer) in.readSerializable();
      alpha = in.readInt();
      number = in.readInt();
      maxCharacterCount = in.readInt();
      contentDescription = in.readString();
      contentDescriptionRes = in.readInt();
      gravity = (Integer) in.readSerializable();
      horizontalOffset = (Integer) in.readSerializable();
      verticalOffset = (Integer) in.readSerializable();
      horizontalOffsetWithText = (Integer) in.readSerializable();
      verticalOffsetWithText = (Integer) in.readSerializable();
      padding = (Integer) in.readSerializable();
      innerPadding = (Integer) in.readSerializable();
      visible = (Boolean) in.readSerializable();
      locale = (Locale) in.readSerializable();
    }
  }

  /**
   * Takes the default color of the attribute's color state list and drops any per-state variants.
   */
  private static int resolveColor(
      Context context, TypedArray attributes, int index) {
    return MaterialResources.getColorStateList(context, attributes, index).getDefaultColor();
  }
}
