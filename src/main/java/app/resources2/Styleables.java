package app.resources2;

import com.caldano.homelifestyleclub.R;

/**
 * Attribute arrays of the app's own custom views, the ones aapt generates in R.styleable.
 */
public final class Styleables {
  public static final int[] MarianaButton = R.styleable.MarianaButton;

  public static final int[] MarianaTextView = R.styleable.MarianaTextView;

  private Styleables() {
  }
}
