/*
 * Holds the fragment_container view id, set in a static initializer.
 */
package app.resources.ids;

public final class FragmentContainerIds {
  public static final int fragment_container;

  static {
    fragment_container = 2131296781;
  }
}
