/*
 * Inflates or wraps the card form layout and stores each required view in a final field, so
 * callers reach the views without searching the tree themselves. inflate builds the view tree and
 * hands it to bind. bind looks up thirteen child views by id in a fixed order and calls the
 * constructor only after every lookup has succeeded, so a returned binding never holds a null
 * view. The first absent view stops the lookups and raises an exception naming it. The root must
 * be a CoordinatorLayout because bind casts it, and the same object is exposed both through
 * getRoot and as container.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout;
import com.caldano.homelifestyleclub.R;
import com.stripe.android.view.CardInputWidget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditCardFormBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object as container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout actionButtonsLayout;

  @NonNull
  public final MaterialTextView buttonDeleteCard;

  @NonNull
  public final MarianaButton buttonSubmitCard;

  @NonNull
  public final TextInputEditText editTextFullName;

  @NonNull
  public final TextInputEditText editTextPostalCode;

  @NonNull
  public final MarianaTextInputLayout inputLayoutFullName;

  @NonNull
  public final MarianaTextInputLayout inputLayoutPostalCode;

  @NonNull
  public final TextView labelNonEditableCardMsg;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so this field and getRoot
   * return the same instance.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final MaterialTextView saveCardRequiredLabel;

  @NonNull
  public final MarianaSwitch saveCardSwitch;

  @NonNull
  public final MaterialTextView saveCardSwitchLabel;

  /**
   * Card entry widget from an external payments library, resolved like the other children; bind
   * does not configure it.
   */
  @NonNull
  public final CardInputWidget stripeCardInputWidget;

  /**
   * Private so that instances come only from bind, which passes views already checked to be
   * non-null; the constructor only stores them.
   */
  private CreditCardFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionButtonsLayout, @NonNull MaterialTextView buttonDeleteCard,
      @NonNull MarianaButton buttonSubmitCard, @NonNull TextInputEditText editTextFullName,
      @NonNull TextInputEditText editTextPostalCode,
      @NonNull MarianaTextInputLayout inputLayoutFullName,
      @NonNull MarianaTextInputLayout inputLayoutPostalCode,
      @NonNull TextView labelNonEditableCardMsg, @NonNull CoordinatorLayout container,
      @NonNull MarianaProgressBar loadingWheel, @NonNull MaterialTextView saveCardRequiredLabel,
      @NonNull MarianaSwitch saveCardSwitch, @NonNull MaterialTextView saveCardSwitchLabel,
      @NonNull CardInputWidget stripeCardInputWidget) {
    this.rootView = rootView;
    this.actionButtonsLayout = actionButtonsLayout;
    this.buttonDeleteCard = buttonDeleteCard;
    this.buttonSubmitCard = buttonSubmitCard;
    this.editTextFullName = editTextFullName;
    this.editTextPostalCode = editTextPostalCode;
    this.inputLayoutFullName = inputLayoutFullName;
    this.inputLayoutPostalCode = inputLayoutPostalCode;
    this.labelNonEditableCardMsg = labelNonEditableCardMsg;
    this.container = container;
    this.loadingWheel = loadingWheel;
    this.saveCardRequiredLabel = saveCardRequiredLabel;
    this.saveCardSwitch = saveCardSwitch;
    this.saveCardSwitchLabel = saveCardSwitchLabel;
    this.stripeCardInputWidget = stripeCardInputWidget;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the card form layout and binds it. When attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static CreditCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout root and not
    // the parent, and the given parent only supplies the root's layout params until the optional
    // addView below.
    View root = inflater.inflate(R.layout.fragment_credit_card_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of an already inflated card form root. Throws
   * NullPointerException naming the first view that is absent, or ClassCastException if the root
   * is not a CoordinatorLayout.
   */
  @NonNull
  public static CreditCardFormBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the error message relies on.
    int id;
    // Any null lookup breaks out of this labeled block and skips the return, falling through to
    // the error path below; reaching the return means all thirteen views were found.
    missingId: {
      id = R.id.action_buttons_layout;
      // findChildViewById searches the descendants of rootView, and the result is assigned to the
      // declared field type, so the view carrying this id must be of that type.
      LinearLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.button_delete_card;
      MaterialTextView buttonDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteCard == null) {
        break missingId;
      }

      id = R.id.button_submit_card;
      MarianaButton buttonSubmitCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitCard == null) {
        break missingId;
      }

      id = R.id.edit_text_full_name;
      TextInputEditText editTextFullName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFullName == null) {
        break missingId;
      }

      id = R.id.edit_text_postal_code;
      TextInputEditText editTextPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPostalCode == null) {
        break missingId;
      }

      id = R.id.input_layout_full_name;
      MarianaTextInputLayout inputLayoutFullName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFullName == null) {
        break missingId;
      }

      id = R.id.input_layout_postal_code;
      MarianaTextInputLayout inputLayoutPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPostalCode == null) {
        break missingId;
      }

      id = R.id.label_non_editable_card_msg;
      TextView labelNonEditableCardMsg = ViewBindings.findChildViewById(rootView, id);
      if (labelNonEditableCardMsg == null) {
        break missingId;
      }

      // The root doubles as the container field; this cast is where a root of the wrong type
      // fails, before the remaining lookups run.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.save_card_required_label;
      MaterialTextView saveCardRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveCardRequiredLabel == null) {
        break missingId;
      }

      id = R.id.save_card_switch;
      MarianaSwitch saveCardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (saveCardSwitch == null) {
        break missingId;
      }

      id = R.id.save_card_switch_label;
      MaterialTextView saveCardSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveCardSwitchLabel == null) {
        break missingId;
      }

      id = R.id.stripe_card_input_widget;
      CardInputWidget stripeCardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (stripeCardInputWidget == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the root field and container end up
      // as the same object.
      return new CreditCardFormBinding((CoordinatorLayout) rootView, actionButtonsLayout,
          buttonDeleteCard, buttonSubmitCard, editTextFullName, editTextPostalCode,
          inputLayoutFullName, inputLayoutPostalCode, labelNonEditableCardMsg, container,
          loadingWheel, saveCardRequiredLabel, saveCardSwitch, saveCardSwitchLabel,
          stripeCardInputWidget);
    }
    // Example: if the loading wheel is absent, the eight earlier lookups succeed and id still
    // holds R.id.loading_wheel. getResourceName then expands it into a full name of the form
    // package:id/loading_wheel for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
