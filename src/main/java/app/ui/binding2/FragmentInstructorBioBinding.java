/*
 * Binds fragment_instructor_bio, a CoordinatorLayout screen with an app bar, a collapsing toolbar,
 * the instructor image, social media buttons, tabs and a ViewPager2. inflate builds the tree and
 * passes the root to bind. bind looks up ten child views by id in a fixed order and stops with an
 * exception naming the first one absent. The root itself is exposed both through getRoot and
 * through contentLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.caldano.homelifestyleclub.R;

public final class FragmentInstructorBioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView instructorImage;

  @NonNull
  public final ImageButton instagramIcon;

  /**
   * Set from the cast root, so it is the same object getRoot returns; it is never looked up by id.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final LinearLayout socialMediaLayout;

  @NonNull
  public final ImageButton spotifyIcon;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FrameLayout titleBackgroundLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is the only caller, and it passes contentLayout and rootView as one object.
   */
  private FragmentInstructorBioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView instructorImage, @NonNull ImageButton instagramIcon,
      @NonNull CoordinatorLayout contentLayout, @NonNull LinearLayout socialMediaLayout,
      @NonNull ImageButton spotifyIcon, @NonNull TabLayout tabs,
      @NonNull FrameLayout titleBackgroundLayout, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.instructorImage = instructorImage;
    this.instagramIcon = instagramIcon;
    this.contentLayout = contentLayout;
    this.socialMediaLayout = socialMediaLayout;
    this.spotifyIcon = spotifyIcon;
    this.tabs = tabs;
    this.titleBackgroundLayout = titleBackgroundLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructorBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attaching, when requested, happens once through addView below.
    View root = inflater.inflate(R.layout.fragment_instructor_bio, parent, false);
    // When attachToParent is true, parent must be non-null, or addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructorBioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id first and then searches, so a break always reports the view being looked
    // for. With tabs missing, the message names R.id.tabs even though the six lookups before it
    // succeeded.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.image_instructor;
      ImageView instructorImage = ViewBindings.findChildViewById(rootView, id);
      if (instructorImage == null) {
        break missingId;
      }

      id = R.id.instagram_icon;
      ImageButton instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is not updated here. If the root is
      // not a CoordinatorLayout, this throws ClassCastException before any later lookup runs.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      // The field is socialMediaLayout but the id is ll_social_media; only these lines tie a field
      // to its id.
      id = R.id.ll_social_media;
      LinearLayout socialMediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaLayout == null) {
        break missingId;
      }

      id = R.id.spotify_icon;
      ImageButton spotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (spotifyIcon == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_background_layout;
      FrameLayout titleBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id is spelled viewPager, in camel case unlike the ids above, and must match the
      // layout exactly.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field, so contentLayout and rootView end up
      // identical.
      return new FragmentInstructorBioBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, instructorImage, instagramIcon, contentLayout, socialMediaLayout,
          spotifyIcon, tabs, titleBackgroundLayout, toolbar, viewPager);
    }
    // Reached only through a break; the message shows the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
