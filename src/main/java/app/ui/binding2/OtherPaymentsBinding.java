/*
 * Binds the discount and gift-card payment layout to typed fields. inflate builds the views and
 * hands the root to bind, which looks up twelve children by ID in field order and treats the root
 * CoordinatorLayout itself as content. The first child that is not found ends binding with a
 * NullPointerException naming its ID. Otherwise a single immutable instance is built that holds
 * every view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.homelifestyleclub.R;

public final class OtherPaymentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView buttonDiscountCodeApply;

  @NonNull
  public final ImageView buttonDiscountCodeRemove;

  @NonNull
  public final MaterialTextView buttonGiftCardApply;

  @NonNull
  public final ConstraintLayout containerApplyDiscount;

  @NonNull
  public final ConstraintLayout containerCurrentDiscount;

  @NonNull
  public final TextInputEditText editTextDiscountCode;

  @NonNull
  public final TextInputEditText editTextGiftCard;

  @NonNull
  public final MaterialTextView editTextGiftCardLabel;

  @NonNull
  public final MaterialTextView labelDiscountCode;

  /**
   * Refers to the same object as rootView, taken from the cast in bind, so content and getRoot()
   * return one view.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final MaterialTextView sectionHeaderDiscountLabel;

  @NonNull
  public final MaterialTextView textDiscountCode;

  /**
   * Private; bind is the only caller, and it passes views already checked to be non-null.
   */
  private OtherPaymentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView buttonDiscountCodeApply,
      @NonNull ImageView buttonDiscountCodeRemove,
      @NonNull MaterialTextView buttonGiftCardApply,
      @NonNull ConstraintLayout containerApplyDiscount,
      @NonNull ConstraintLayout containerCurrentDiscount,
      @NonNull TextInputEditText editTextDiscountCode,
      @NonNull TextInputEditText editTextGiftCard,
      @NonNull MaterialTextView editTextGiftCardLabel,
      @NonNull MaterialTextView labelDiscountCode, @NonNull CoordinatorLayout content,
      @NonNull MarianaProgressBar loadingWheel,
      @NonNull MaterialTextView sectionHeaderDiscountLabel,
      @NonNull MaterialTextView textDiscountCode) {
    this.rootView = rootView;
    this.buttonDiscountCodeApply = buttonDiscountCodeApply;
    this.buttonDiscountCodeRemove = buttonDiscountCodeRemove;
    this.buttonGiftCardApply = buttonGiftCardApply;
    this.containerApplyDiscount = containerApplyDiscount;
    this.containerCurrentDiscount = containerCurrentDiscount;
    this.editTextDiscountCode = editTextDiscountCode;
    this.editTextGiftCard = editTextGiftCard;
    this.editTextGiftCardLabel = editTextGiftCardLabel;
    this.labelDiscountCode = labelDiscountCode;
    this.content = content;
    this.loadingWheel = loadingWheel;
    this.sectionHeaderDiscountLabel = sectionHeaderDiscountLabel;
    this.textDiscountCode = textDiscountCode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so the returned view is the inflated root. Attachment happens afterwards only on
    // request, which dereferences parent, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_other_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherPaymentsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up at that moment. Breaking out leaves it on the first
    // missing view, and any later views are never searched.
    missingId: {
      id = R.id.button_discount_code_apply;
      MaterialTextView buttonDiscountCodeApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonDiscountCodeApply == null) {
        break missingId;
      }

      id = R.id.button_discount_code_remove;
      ImageView buttonDiscountCodeRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonDiscountCodeRemove == null) {
        break missingId;
      }

      id = R.id.button_gift_card_apply;
      MaterialTextView buttonGiftCardApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonGiftCardApply == null) {
        break missingId;
      }

      id = R.id.container_apply_discount;
      ConstraintLayout containerApplyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (containerApplyDiscount == null) {
        break missingId;
      }

      id = R.id.container_current_discount;
      ConstraintLayout containerCurrentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (containerCurrentDiscount == null) {
        break missingId;
      }

      id = R.id.edit_text_discount_code;
      TextInputEditText editTextDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextDiscountCode == null) {
        break missingId;
      }

      id = R.id.edit_text_gift_card;
      TextInputEditText editTextGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (editTextGiftCard == null) {
        break missingId;
      }

      id = R.id.edit_text_gift_card_label;
      MaterialTextView editTextGiftCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextGiftCardLabel == null) {
        break missingId;
      }

      id = R.id.label_discount_code;
      MaterialTextView labelDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (labelDiscountCode == null) {
        break missingId;
      }

      // The cast sits after nine lookups. A missing earlier child therefore reports
      // NullPointerException even when the root has the wrong type. Only when the first nine are
      // present does a root that is not a CoordinatorLayout throw ClassCastException here.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.section_header_discount_label;
      MaterialTextView sectionHeaderDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderDiscountLabel == null) {
        break missingId;
      }

      id = R.id.text_discount_code;
      MaterialTextView textDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountCode == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share the type
      // MaterialTextView or TextInputEditText, so swapping two would still compile but would bind
      // the wrong views to the fields.
      return new OtherPaymentsBinding((CoordinatorLayout) rootView, buttonDiscountCodeApply,
          buttonDiscountCodeRemove, buttonGiftCardApply, containerApplyDiscount,
          containerCurrentDiscount, editTextDiscountCode, editTextGiftCard, editTextGiftCardLabel,
          labelDiscountCode, content, loadingWheel, sectionHeaderDiscountLabel, textDiscountCode);
    }
    // getResourceName turns the integer ID back into its package:type/entry name. For example, a
    // missing edit_text_gift_card gives "Missing required view with ID: " followed by
    // package:id/edit_text_gift_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
