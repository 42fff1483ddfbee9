/*
 * Binds fragment_marketing_settings, a CoordinatorLayout screen with email and SMS switches, their
 * confirmation texts and layouts, a divider and a progress bar. inflate builds the tree and ends
 * by calling bind. bind resolves thirteen child views by id, one after another, and also aliases
 * the root as contentLayout. The first null lookup stops the search and becomes a
 * NullPointerException naming that id. A binding is created only when every lookup succeeds, and
 * its fourteen public fields are final.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch;
import com.caldano.homelifestyleclub.R;

public final class FragmentMarketingSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout emailNotificationSettingsLayout;

  /**
   * Same object as rootView. It is the cast root, not a looked-up child, so it can never be
   * reported missing.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final MarianaProgressBar marketingProgressBar;

  /**
   * Declared as plain View, so the layout may use any view class for sms_divider.
   */
  @NonNull
  public final View smsDivider;

  @NonNull
  public final LinearLayout smsTextingLayout;

  @NonNull
  public final MarianaSwitch marketingSwitch;

  @NonNull
  public final MarianaSwitch smsTextingSwitch;

  @NonNull
  public final MaterialTextView newsletterConfirmText;

  @NonNull
  public final LinearLayout newsletterConfirmLayout;

  @NonNull
  public final MaterialTextView newsletterConfirmSubtext;

  @NonNull
  public final LinearLayout textNotificationSettingsLayout;

  @NonNull
  public final MaterialTextView smsTextingConfirmText;

  @NonNull
  public final LinearLayout smsTextingConfirmLayout;

  @NonNull
  public final MaterialTextView smsTextingConfirmSubtext;

  /**
   * Private and called only from bind, with every argument already checked for null.
   */
  private FragmentMarketingSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout emailNotificationSettingsLayout,
      @NonNull CoordinatorLayout contentLayout,
      @NonNull MarianaProgressBar marketingProgressBar, @NonNull View smsDivider,
      @NonNull LinearLayout smsTextingLayout, @NonNull MarianaSwitch marketingSwitch,
      @NonNull MarianaSwitch smsTextingSwitch, @NonNull MaterialTextView newsletterConfirmText,
      @NonNull LinearLayout newsletterConfirmLayout,
      @NonNull MaterialTextView newsletterConfirmSubtext,
      @NonNull LinearLayout textNotificationSettingsLayout,
      @NonNull MaterialTextView smsTextingConfirmText,
      @NonNull LinearLayout smsTextingConfirmLayout,
      @NonNull MaterialTextView smsTextingConfirmSubtext) {
    this.rootView = rootView;
    this.emailNotificationSettingsLayout = emailNotificationSettingsLayout;
    this.contentLayout = contentLayout;
    this.marketingProgressBar = marketingProgressBar;
    this.smsDivider = smsDivider;
    this.smsTextingLayout = smsTextingLayout;
    this.marketingSwitch = marketingSwitch;
    this.smsTextingSwitch = smsTextingSwitch;
    this.newsletterConfirmText = newsletterConfirmText;
    this.newsletterConfirmLayout = newsletterConfirmLayout;
    this.newsletterConfirmSubtext = newsletterConfirmSubtext;
    this.textNotificationSettingsLayout = textNotificationSettingsLayout;
    this.smsTextingConfirmText = smsTextingConfirmText;
    this.smsTextingConfirmLayout = smsTextingConfirmLayout;
    this.smsTextingConfirmSubtext = smsTextingConfirmSubtext;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view; the explicit addView below does it
    // instead, once.
    View root = inflater.inflate(R.layout.fragment_marketing_settings, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order written, and only the first missing view is reported even if
    // several are absent. With both switches missing, only switch_marketing_confirm appears in the
    // message.
    missingId: {
      id = R.id.email_notification_settings_layout;
      LinearLayout emailNotificationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailNotificationSettingsLayout == null) {
        break missingId;
      }

      // Taken straight from the root without a lookup, so id still holds the previous value. If
      // the root is another type, the cast throws ClassCastException instead of breaking out.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.progress_bar_marketing_settings;
      MarianaProgressBar marketingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (marketingProgressBar == null) {
        break missingId;
      }

      id = R.id.sms_divider;
      View smsDivider = ViewBindings.findChildViewById(rootView, id);
      if (smsDivider == null) {
        break missingId;
      }

      id = R.id.sms_texting_layout;
      LinearLayout smsTextingLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsTextingLayout == null) {
        break missingId;
      }

      // The marketing switch and the SMS switch share the MarianaSwitch type, so swapping their
      // ids would still compile and bind the wrong switch to each field.
      id = R.id.switch_marketing_confirm;
      MarianaSwitch marketingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (marketingSwitch == null) {
        break missingId;
      }

      id = R.id.switch_sms_texting_confirm;
      MarianaSwitch smsTextingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smsTextingSwitch == null) {
        break missingId;
      }

      id = R.id.text_news_letter_confirm;
      MaterialTextView newsletterConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (newsletterConfirmText == null) {
        break missingId;
      }

      id = R.id.text_news_letter_confirm_layout;
      LinearLayout newsletterConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsletterConfirmLayout == null) {
        break missingId;
      }

      id = R.id.text_news_letter_confirm_subtext;
      MaterialTextView newsletterConfirmSubtext = ViewBindings.findChildViewById(rootView, id);
      if (newsletterConfirmSubtext == null) {
        break missingId;
      }

      id = R.id.text_notification_settings_layout;
      LinearLayout textNotificationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.text_sms_texting_confirm;
      MaterialTextView smsTextingConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (smsTextingConfirmText == null) {
        break missingId;
      }

      id = R.id.text_sms_texting_confirm_layout;
      LinearLayout smsTextingConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsTextingConfirmLayout == null) {
        break missingId;
      }

      id = R.id.text_sms_texting_confirm_subtext;
      MaterialTextView smsTextingConfirmSubtext = ViewBindings.findChildViewById(rootView, id);
      if (smsTextingConfirmSubtext == null) {
        break missingId;
      }

      // Arguments follow the constructor order. The newsletter and SMS confirm texts are all
      // MaterialTextView, and the layouts are all LinearLayout, so the compiler cannot catch a
      // misordering among them.
      return new FragmentMarketingSettingsBinding((CoordinatorLayout) rootView,
          emailNotificationSettingsLayout, contentLayout, marketingProgressBar, smsDivider,
          smsTextingLayout, marketingSwitch, smsTextingSwitch, newsletterConfirmText,
          newsletterConfirmLayout, newsletterConfirmSubtext, textNotificationSettingsLayout,
          smsTextingConfirmText, smsTextingConfirmLayout, smsTextingConfirmSubtext);
    }
    // Reached only through a break; getResourceName gives the full package:type/name form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
