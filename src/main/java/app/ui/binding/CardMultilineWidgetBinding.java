/*
 * Holds typed references to the nine child views of the multiline card-entry layout: four edit
 * texts, their four input layouts and the second-row container. A caller either passes an existing
 * view to bind or calls inflate, which puts the layout's views straight into a given parent and
 * then binds against that parent. bind looks up each child by id in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names that id's resource. An
 * instance only keeps references and does not change the views it holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CardNumberTextInputLayout;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.PostalCodeEditText;

import stripe2.StripeViewIds;
import stripe2.StripeLayoutIds;

/**
 * View binding for the stripe_card_multiline_widget layout.
 */
public final class CardMultilineWidgetBinding implements ViewBinding {
  @NonNull
  public final CardNumberEditText cardNumberEditText;

  @NonNull
  public final CvcEditText cvcEditText;

  @NonNull
  public final ExpiryDateEditText expiryDateEditText;

  @NonNull
  public final PostalCodeEditText postalCodeEditText;

  @NonNull
  public final LinearLayout secondRowLayout;

  @NonNull
  public final CardNumberTextInputLayout cardNumberTextInputLayout;

  @NonNull
  public final TextInputLayout cvcTextInputLayout;

  @NonNull
  public final TextInputLayout expiryTextInputLayout;

  @NonNull
  public final TextInputLayout postalCodeTextInputLayout;

  /**
   * Private, so instances come only from bind, and only after bind has found every child view.
   */
  private CardMultilineWidgetBinding(@NonNull View rootView,
      @NonNull CardNumberEditText cardNumberEditText, @NonNull CvcEditText cvcEditText,
      @NonNull ExpiryDateEditText expiryDateEditText,
      @NonNull PostalCodeEditText postalCodeEditText, @NonNull LinearLayout secondRowLayout,
      @NonNull CardNumberTextInputLayout cardNumberTextInputLayout,
      @NonNull TextInputLayout cvcTextInputLayout, @NonNull TextInputLayout expiryTextInputLayout,
      @NonNull TextInputLayout postalCodeTextInputLayout) {
    this.rootView = rootView;
    this.cardNumberEditText = cardNumberEditText;
    this.cvcEditText = cvcEditText;
    this.expiryDateEditText = expiryDateEditText;
    this.postalCodeEditText = postalCodeEditText;
    this.secondRowLayout = secondRowLayout;
    this.cardNumberTextInputLayout = cardNumberTextInputLayout;
    this.cvcTextInputLayout = cvcTextInputLayout;
    this.expiryTextInputLayout = expiryTextInputLayout;
    this.postalCodeTextInputLayout = postalCodeTextInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returned by getRoot; typed as a plain View because the root is whatever view bind received,
   * with no cast applied.
   */
  @NonNull
  private final View rootView;

  /**
   * The lookup order is card number, cvc, expiry, postal code, second row, then the four input
   * layouts. Each result is assigned to its declared view type, so a view found under the right id
   * but of another class fails with ClassCastException rather than with the missing-id message.
   */
  @NonNull
  public static CardMultilineWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Example: if et_cvc is absent, id is left at et_cvc, and the break skips the expiry, postal
    // code and layout lookups and the constructor, so control goes straight to the throw below.
    missingId: {
      id = StripeViewIds.et_card_number;
      CardNumberEditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEditText == null) {
        break missingId;
      }

      id = StripeViewIds.et_cvc;
      CvcEditText cvcEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvcEditText == null) {
        break missingId;
      }

      id = StripeViewIds.et_expiry;
      ExpiryDateEditText expiryDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateEditText == null) {
        break missingId;
      }

      id = StripeViewIds.et_postal_code;
      PostalCodeEditText postalCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEditText == null) {
        break missingId;
      }

      id = StripeViewIds.second_row_layout;
      LinearLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLayout == null) {
        break missingId;
      }

      id = StripeViewIds.tl_card_number;
      CardNumberTextInputLayout cardNumberTextInputLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextInputLayout == null) {
        break missingId;
      }

      id = StripeViewIds.tl_cvc;
      TextInputLayout cvcTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvcTextInputLayout == null) {
        break missingId;
      }

      id = StripeViewIds.tl_expiry;
      TextInputLayout expiryTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryTextInputLayout == null) {
        break missingId;
      }

      id = StripeViewIds.tl_postal_code;
      TextInputLayout postalCodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeTextInputLayout == null) {
        break missingId;
      }

      // This is reached only when all nine lookups returned non-null views.
      return new CardMultilineWidgetBinding(rootView, cardNumberEditText, cvcEditText,
          expiryDateEditText, postalCodeEditText, secondRowLayout, cardNumberTextInputLayout,
          cvcTextInputLayout, expiryTextInputLayout, postalCodeTextInputLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry text for the message. The
    // local variable may share the label's name because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument inflate uses parent as the root and attaches in one step, so the layout's
   * views end up inside parent and the binding's root is parent itself, not a new top-level view.
   */
  @NonNull
  public static CardMultilineWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a named exception before anything is inflated.
    if (parent == null) throw new NullPointerException("parent");
    int id = StripeLayoutIds.stripe_card_multiline_widget;
    inflater.inflate(id, parent);
    // Binding from parent is required because the inflated views were added into it; the returned
    // binding's getRoot is this parent.
    return bind(parent);
  }
}
