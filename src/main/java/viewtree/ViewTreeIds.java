/*
 * Re-exports the app's view_tree_view_model_store_owner view id under this package.
 */
package viewtree;

import com.caldano.homelifestyleclub.R;

public final class ViewTreeIds {
  public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;

}
