/*
 * Gives typed, non-null references to the views of the fragment_reserve_modal layout. inflate
 * creates the tree from that layout, attaches it to a parent if asked, and passes the root to
 * bind. bind looks up each required id in a fixed order and either builds the binding or throws
 * naming the first id it could not find. The root must be a CoordinatorLayout; getRoot returns it,
 * and it is also stored as linearLayoutReserveModal.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout;
import com.caldano.homelifestyleclub.R;

/**
 * The constructor is private, so only bind creates instances, and no field is null once an
 * instance exists.
 */
public final class ReserveModalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MarianaButton buttonReserveOrBuy;

  @NonNull
  public final LinearLayout containerReserveButton;

  /**
   * dividerButton and freeClassDivider are typed as View, so a view of any class under their ids
   * is accepted.
   */
  @NonNull
  public final View dividerButton;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final View freeClassDivider;

  @NonNull
  public final ImageButton iconClose;

  @NonNull
  public final MarianaTextInputLayout inputLayoutEmail;

  /**
   * Not found by id: bind assigns the root itself, so this is always the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout linearLayoutReserveModal;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final RecyclerView recyclerViewSpots;

  @NonNull
  public final RecyclerView recyclerviewReserveModalComponents;

  @NonNull
  public final FrameLayout reserveGuestDivider1;

  @NonNull
  public final FrameLayout reserveGuestDivider2;

  @NonNull
  public final MarianaButton reviewAgreementAndReserve;

  @NonNull
  public final MaterialTextView signatureRequired;

  @NonNull
  public final MarianaSwitch switchGuest;

  /**
   * Plain TextView, so any TextView subclass under this id binds.
   */
  @NonNull
  public final TextView textButtonCaption;

  @NonNull
  public final TextView textButtonCaption1;

  @NonNull
  public final MaterialTextView textPayWith;

  @NonNull
  public final MaterialTextView textPaymentOption;

  @NonNull
  public final MaterialTextView textReserveForGuest;

  /**
   * Stores references only, with no checks. The order must match the call in bind; neighbouring
   * parameters of the same type, such as the two FrameLayout dividers or the two TextView
   * captions, would still compile if swapped.
   */
  private ReserveModalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MarianaButton buttonReserveOrBuy, @NonNull LinearLayout containerReserveButton,
      @NonNull View dividerButton, @NonNull TextInputEditText editTextEmail,
      @NonNull View freeClassDivider, @NonNull ImageButton iconClose,
      @NonNull MarianaTextInputLayout inputLayoutEmail,
      @NonNull CoordinatorLayout linearLayoutReserveModal, @NonNull MarianaProgressBar loadingWheel,
      @NonNull RecyclerView recyclerViewSpots,
      @NonNull RecyclerView recyclerviewReserveModalComponents,
      @NonNull FrameLayout reserveGuestDivider1, @NonNull FrameLayout reserveGuestDivider2,
      @NonNull MarianaButton reviewAgreementAndReserve,
      @NonNull MaterialTextView signatureRequired, @NonNull MarianaSwitch switchGuest,
      @NonNull TextView textButtonCaption, @NonNull TextView textButtonCaption1,
      @NonNull MaterialTextView textPayWith, @NonNull MaterialTextView textPaymentOption,
      @NonNull MaterialTextView textReserveForGuest) {
    this.rootView = rootView;
    this.buttonReserveOrBuy = buttonReserveOrBuy;
    this.containerReserveButton = containerReserveButton;
    this.dividerButton = dividerButton;
    this.editTextEmail = editTextEmail;
    this.freeClassDivider = freeClassDivider;
    this.iconClose = iconClose;
    this.inputLayoutEmail = inputLayoutEmail;
    this.linearLayoutReserveModal = linearLayoutReserveModal;
    this.loadingWheel = loadingWheel;
    this.recyclerViewSpots = recyclerViewSpots;
    this.recyclerviewReserveModalComponents = recyclerviewReserveModalComponents;
    this.reserveGuestDivider1 = reserveGuestDivider1;
    this.reserveGuestDivider2 = reserveGuestDivider2;
    this.reviewAgreementAndReserve = reviewAgreementAndReserve;
    this.signatureRequired = signatureRequired;
    this.switchGuest = switchGuest;
    this.textButtonCaption = textButtonCaption;
    this.textButtonCaption1 = textButtonCaption1;
    this.textPayWith = textPayWith;
    this.textPaymentOption = textPaymentOption;
    this.textReserveForGuest = textReserveForGuest;
  }

  /**
   * Returns the root typed as CoordinatorLayout, the same object held in linearLayoutReserveModal.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the fragment_reserve_modal tree and binds it. A true attachToParent with a null parent
   * fails at addView.
   */
  @NonNull
  public static ReserveModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the modal's own root, which bind needs, while a
    // non-null parent still provides the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_reserve_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout already inflated from this layout; each id below must
   * resolve to a view of the declared class.
   */
  @NonNull
  public static ReserveModalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // id tracks the lookup in progress. For example, if button_reserve_or_buy is found but
    // container_reserve_button is not, the second break leaves id at
    // R.id.container_reserve_button, and that name is reported.
    missingId: {
      id = R.id.button_reserve_or_buy;
      MarianaButton buttonReserveOrBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonReserveOrBuy == null) {
        break missingId;
      }

      id = R.id.container_reserve_button;
      LinearLayout containerReserveButton = ViewBindings.findChildViewById(rootView, id);
      if (containerReserveButton == null) {
        break missingId;
      }

      id = R.id.divider_button;
      View dividerButton = ViewBindings.findChildViewById(rootView, id);
      if (dividerButton == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.free_class_divider;
      View freeClassDivider = ViewBindings.findChildViewById(rootView, id);
      if (freeClassDivider == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageButton iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.input_layout_email;
      MarianaTextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      // No id and no null check here: the root itself is cast, so a root of another class throws
      // ClassCastException rather than the named report.
      CoordinatorLayout linearLayoutReserveModal = (CoordinatorLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.recycler_view_spots;
      RecyclerView recyclerViewSpots = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSpots == null) {
        break missingId;
      }

      id = R.id.recyclerview_reserve_modal_components;
      RecyclerView recyclerviewReserveModalComponents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewReserveModalComponents == null) {
        break missingId;
      }

      // The two divider lookups differ only in id; each must find a FrameLayout, or the assignment
      // throws ClassCastException.
      id = R.id.reserve_guest_divider1;
      FrameLayout reserveGuestDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (reserveGuestDivider1 == null) {
        break missingId;
      }

      id = R.id.reserve_guest_divider2;
      FrameLayout reserveGuestDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (reserveGuestDivider2 == null) {
        break missingId;
      }

      id = R.id.review_agreement_and_reserve;
      MarianaButton reviewAgreementAndReserve = ViewBindings.findChildViewById(rootView, id);
      if (reviewAgreementAndReserve == null) {
        break missingId;
      }

      id = R.id.signature_required;
      MaterialTextView signatureRequired = ViewBindings.findChildViewById(rootView, id);
      if (signatureRequired == null) {
        break missingId;
      }

      id = R.id.switch_guest;
      MarianaSwitch switchGuest = ViewBindings.findChildViewById(rootView, id);
      if (switchGuest == null) {
        break missingId;
      }

      id = R.id.text_button_caption;
      TextView textButtonCaption = ViewBindings.findChildViewById(rootView, id);
      if (textButtonCaption == null) {
        break missingId;
      }

      id = R.id.text_button_caption1;
      TextView textButtonCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (textButtonCaption1 == null) {
        break missingId;
      }

      id = R.id.text_pay_with;
      MaterialTextView textPayWith = ViewBindings.findChildViewById(rootView, id);
      if (textPayWith == null) {
        break missingId;
      }

      id = R.id.text_payment_option;
      MaterialTextView textPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentOption == null) {
        break missingId;
      }

      id = R.id.text_reserve_for_guest;
      MaterialTextView textReserveForGuest = ViewBindings.findChildViewById(rootView, id);
      if (textReserveForGuest == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the return leaves the method before the throw
      // below.
      return new ReserveModalBinding((CoordinatorLayout) rootView, buttonReserveOrBuy,
          containerReserveButton, dividerButton, editTextEmail, freeClassDivider, iconClose,
          inputLayoutEmail, linearLayoutReserveModal, loadingWheel, recyclerViewSpots,
          recyclerviewReserveModalComponents, reserveGuestDivider1, reserveGuestDivider2,
          reviewAgreementAndReserve, signatureRequired, switchGuest, textButtonCaption,
          textButtonCaption1, textPayWith, textPaymentOption, textReserveForGuest);
    }
    // Only a break reaches this point, so id names the first view not found, converted to its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
