/*
 * Binds fragment_spot_map, whose CoordinatorLayout root holds two buttons, a caption, a divider, a
 * zoom container, a spot layout, a loading indicator and an included toolbar wrapped in
 * ToolbarBinding. bind looks up eight ids in order, wraps the toolbar, and constructs the binding
 * only after every lookup has returned a view. Any missing view aborts with a NullPointerException
 * carrying its resource name. inflate inflates the layout and passes its root to bind, so callers
 * of either method get the same checks.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.SpotLayout;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.util.ZoomLayout;
import com.caldano.homelifestyleclub.R;

/**
 * Wrapper class for accessing views in fragment_spot_map.xml using ViewBinding
 */
public final class SpotMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton buttonViewOptions;

  @NonNull
  public final MaterialTextView captionOptions;

  @NonNull
  public final MarianaButton changeSpotButton;

  @NonNull
  public final View dividerOptions;

  /**
   * Refers to the same object as rootView, taken by a cast rather than a lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ZoomLayout layoutZoom;

  @NonNull
  public final MarianaProgressBar loadingIndicator;

  /**
   * Built from the view with the id mariana_toolbar; the field name does not match that id.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SpotLayout spotLayout;

  private SpotMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton buttonViewOptions, @NonNull MaterialTextView captionOptions,
      @NonNull MarianaButton changeSpotButton, @NonNull View dividerOptions,
      @NonNull CoordinatorLayout container, @NonNull ZoomLayout layoutZoom,
      @NonNull MarianaProgressBar loadingIndicator, @NonNull ToolbarBinding toolbar,
      @NonNull SpotLayout spotLayout) {
    this.rootView = rootView;
    this.buttonViewOptions = buttonViewOptions;
    this.captionOptions = captionOptions;
    this.changeSpotButton = changeSpotButton;
    this.dividerOptions = dividerOptions;
    this.container = container;
    this.layoutZoom = layoutZoom;
    this.loadingIndicator = loadingIndicator;
    this.toolbar = toolbar;
    this.spotLayout = spotLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. If attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_spot_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order button_view_options, caption_options, change_spot_button,
    // divider_options, layout_zoom, loading_indicator, mariana_toolbar, spot_layout. The first
    // that returns null ends the block with id set to that view's id.
    missingId: {
      id = R.id.button_view_options;
      MarianaButton buttonViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewOptions == null) {
        break missingId;
      }

      id = R.id.caption_options;
      MaterialTextView captionOptions = ViewBindings.findChildViewById(rootView, id);
      if (captionOptions == null) {
        break missingId;
      }

      id = R.id.change_spot_button;
      MarianaButton changeSpotButton = ViewBindings.findChildViewById(rootView, id);
      if (changeSpotButton == null) {
        break missingId;
      }

      id = R.id.divider_options;
      View dividerOptions = ViewBindings.findChildViewById(rootView, id);
      if (dividerOptions == null) {
        break missingId;
      }

      // This cast sits between lookups without changing id. A root that is not a CoordinatorLayout
      // throws ClassCastException here, even if later views would also have been missing.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.layout_zoom;
      ZoomLayout layoutZoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoom == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      MarianaProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mariana_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found; exceptions from ToolbarBinding.bind propagate
      // unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.spot_layout;
      SpotLayout spotLayout = ViewBindings.findChildViewById(rootView, id);
      if (spotLayout == null) {
        break missingId;
      }

      return new SpotMapBinding((CoordinatorLayout) rootView, buttonViewOptions, captionOptions,
          changeSpotButton, dividerOptions, container, layoutZoom, loadingIndicator,
          binding_toolbar, spotLayout);
    }
    // For instance, a missing spot_layout gives a message ending in ":id/spot_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
