/*
 * Gives typed access to the views of the launcher activity layout: logo, loading wheel, a sync
 * error container with its image and three text views, a retry button inside a container, and two
 * guidelines. inflate builds the layout and hands the root to bind, which looks up all eleven
 * children by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The root is not searched for; it is cast to ConstraintLayout only after every lookup has
 * succeeded.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldano.homelifestyleclub.R;

public final class LauncherActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ConstraintLayout containerSyncError;

  @NonNull
  public final ImageView imageSyncError;

  @NonNull
  public final ImageView launcherLogo;

  @NonNull
  public final ProgressBar loadingWheel;

  @NonNull
  public final AppCompatTextView subtitle2LoadingError;

  @NonNull
  public final AppCompatTextView subtitleLoadingError;

  @NonNull
  public final AppCompatTextView titleLoadingError;

  @NonNull
  public final Guideline verticalGuidelineErrorText;

  @NonNull
  public final Guideline verticalGuidelineLogo;

  private LauncherActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonContainer, @NonNull Button buttonRetry,
      @NonNull ConstraintLayout containerSyncError, @NonNull ImageView imageSyncError,
      @NonNull ImageView launcherLogo, @NonNull ProgressBar loadingWheel,
      @NonNull AppCompatTextView subtitle2LoadingError,
      @NonNull AppCompatTextView subtitleLoadingError,
      @NonNull AppCompatTextView titleLoadingError, @NonNull Guideline verticalGuidelineErrorText,
      @NonNull Guideline verticalGuidelineLogo) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonRetry = buttonRetry;
    this.containerSyncError = containerSyncError;
    this.imageSyncError = imageSyncError;
    this.launcherLogo = launcherLogo;
    this.loadingWheel = loadingWheel;
    this.subtitle2LoadingError = subtitle2LoadingError;
    this.subtitleLoadingError = subtitleLoadingError;
    this.titleLoadingError = titleLoadingError;
    this.verticalGuidelineErrorText = verticalGuidelineErrorText;
    this.verticalGuidelineLogo = verticalGuidelineLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root receives no parent-derived layout parameters
    // and stays detached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the value returned is the layout root that bind
    // expects; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, as it is dereferenced without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break from this block leaves id pointing at the
    // view that was not found, and the code after the block can name it.
    missingId: {
      id = R.id.button_container;
      // Searches rootView's descendants for the id and casts the result to FrameLayout on
      // assignment; a view of a different type under this id throws ClassCastException rather than
      // producing null.
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.container_sync_error;
      ConstraintLayout containerSyncError = ViewBindings.findChildViewById(rootView, id);
      if (containerSyncError == null) {
        break missingId;
      }

      id = R.id.image_sync_error;
      ImageView imageSyncError = ViewBindings.findChildViewById(rootView, id);
      if (imageSyncError == null) {
        break missingId;
      }

      id = R.id.launcher_logo;
      ImageView launcherLogo = ViewBindings.findChildViewById(rootView, id);
      if (launcherLogo == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      // This layout uses the platform ProgressBar type, so a view of any other class under this id
      // fails the assignment cast.
      ProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.subtitle2_loading_error;
      AppCompatTextView subtitle2LoadingError = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2LoadingError == null) {
        break missingId;
      }

      id = R.id.subtitle_loading_error;
      AppCompatTextView subtitleLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLoadingError == null) {
        break missingId;
      }

      id = R.id.title_loading_error;
      AppCompatTextView titleLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (titleLoadingError == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_error_text;
      // Guidelines are required like any visible child, so deleting one from the layout makes bind
      // throw even though a Guideline only anchors other views.
      Guideline verticalGuidelineErrorText = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineErrorText == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_logo;
      Guideline verticalGuidelineLogo = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineLogo == null) {
        break missingId;
      }

      // The only place the root is cast: a root that is not a ConstraintLayout is detected only
      // after all eleven lookups have passed, and then fails with ClassCastException, not the
      // missing-id message.
      return new LauncherActivityBinding((ConstraintLayout) rootView, buttonContainer, buttonRetry,
          containerSyncError, imageSyncError, launcherLogo, loadingWheel, subtitle2LoadingError,
          subtitleLoadingError, titleLoadingError, verticalGuidelineErrorText,
          verticalGuidelineLogo);
    }
    // getResourceName expands the int id into its package:id/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
