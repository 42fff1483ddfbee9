/*
 * Gives typed references to the views of the fragment_checkout layout, so callers can use fields
 * instead of repeated id lookups. inflate builds the tree from that layout, adds it to a parent if
 * asked, and passes the root to bind. bind resolves every required child id in a fixed order and
 * either returns a fully populated instance or throws an exception that names the first id it
 * could not find. The root must be a CoordinatorLayout, and it is exposed both through getRoot and
 * through the coordinatorLayout field. The references are final and never change after
 * construction.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.caldano.gritty.ui.util.marianaviews.MarianaButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaIconButton;
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar;
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch;
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView;
import com.caldano.homelifestyleclub.R;

/**
 * The constructor is private, so instances come only from bind, and every field there has passed a
 * null check before construction.
 */
public final class CheckoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout accountBalanceFrame;

  @NonNull
  public final ImageView accountLabelInfoIcon;

  @NonNull
  public final MaterialTextView buttonGiftCardDiscount;

  @NonNull
  public final MarianaButton buttonPrimaryAction;

  @NonNull
  public final MarianaIconButton buttonSignAction;

  @NonNull
  public final MaterialTextView captionButtonCheckout;

  @NonNull
  public final MaterialTextView cartSummaryHeader;

  @NonNull
  public final ImageView discountInfoIcon;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final FrameLayout divider1;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View emptySpacerBetweenTotalAndPayment;

  @NonNull
  public final FrameLayout googlePayContainer;

  @NonNull
  public final LinearLayout layoutAccountBalanceLabel;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout linearLayoutCheckoutHeader;

  @NonNull
  public final MarianaProgressBar loadingWheel;

  @NonNull
  public final MaterialTextView paymentHeader;

  @NonNull
  public final RecyclerView recyclerviewDiscountItems;

  @NonNull
  public final RecyclerView recyclerviewLineItems;

  @NonNull
  public final MarianaSwitch switchAccountBalanceDiscount;

  @NonNull
  public final MaterialTextView textAccountBalanceLabel;

  @NonNull
  public final MaterialTextView textBalanceDiscountAmount;

  @NonNull
  public final MarianaTextView textCheckoutLabel;

  @NonNull
  public final MarianaTextView textCheckoutTotal;

  @NonNull
  public final MaterialTextView textLineTaxDisplayMessage;

  @NonNull
  public final MaterialTextView textPaymentChargeAmount;

  @NonNull
  public final MaterialTextView textPaymentName;

  @NonNull
  public final MaterialTextView textSalesTax;

  @NonNull
  public final MaterialTextView textSalesTaxLabel;

  @NonNull
  public final MaterialTextView textSubtotal;

  @NonNull
  public final MaterialTextView textSubtotalLabel;

  @NonNull
  public final MaterialTextView textTotalDiscountLabel;

  @NonNull
  public final MaterialTextView textTotalSale;

  @NonNull
  public final MaterialTextView textTotalSaleLabel;

  private CheckoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout accountBalanceFrame, @NonNull ImageView accountLabelInfoIcon,
      @NonNull MaterialTextView buttonGiftCardDiscount, @NonNull MarianaButton buttonPrimaryAction,
      @NonNull MarianaIconButton buttonSignAction, @NonNull MaterialTextView captionButtonCheckout,
      @NonNull MaterialTextView cartSummaryHeader, @NonNull ImageView discountInfoIcon,
      @NonNull LinearLayout discountLayout, @NonNull FrameLayout divider1,
      @NonNull View emptySpacerBetweenTotalAndPayment, @NonNull FrameLayout googlePayContainer,
      @NonNull LinearLayout layoutAccountBalanceLabel,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout linearLayoutCheckoutHeader,
      @NonNull MarianaProgressBar loadingWheel, @NonNull MaterialTextView paymentHeader,
      @NonNull RecyclerView recyclerviewDiscountItems, @NonNull RecyclerView recyclerviewLineItems,
      @NonNull MarianaSwitch switchAccountBalanceDiscount,
      @NonNull MaterialTextView textAccountBalanceLabel,
      @NonNull MaterialTextView textBalanceDiscountAmount,
      @NonNull MarianaTextView textCheckoutLabel, @NonNull MarianaTextView textCheckoutTotal,
      @NonNull MaterialTextView textLineTaxDisplayMessage,
      @NonNull MaterialTextView textPaymentChargeAmount, @NonNull MaterialTextView textPaymentName,
      @NonNull MaterialTextView textSalesTax, @NonNull MaterialTextView textSalesTaxLabel,
      @NonNull MaterialTextView textSubtotal, @NonNull MaterialTextView textSubtotalLabel,
      @NonNull MaterialTextView textTotalDiscountLabel, @NonNull MaterialTextView textTotalSale,
      @NonNull MaterialTextView textTotalSaleLabel) {
    this.rootView = rootView;
    this.accountBalanceFrame = accountBalanceFrame;
    this.accountLabelInfoIcon = accountLabelInfoIcon;
    this.buttonGiftCardDiscount = buttonGiftCardDiscount;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.buttonSignAction = buttonSignAction;
    this.captionButtonCheckout = captionButtonCheckout;
    this.cartSummaryHeader = cartSummaryHeader;
    this.discountInfoIcon = discountInfoIcon;
    this.discountLayout = discountLayout;
    this.divider1 = divider1;
    this.emptySpacerBetweenTotalAndPayment = emptySpacerBetweenTotalAndPayment;
    this.googlePayContainer = googlePayContainer;
    this.layoutAccountBalanceLabel = layoutAccountBalanceLabel;
    this.coordinatorLayout = coordinatorLayout;
    this.linearLayoutCheckoutHeader = linearLayoutCheckoutHeader;
    this.loadingWheel = loadingWheel;
    this.paymentHeader = paymentHeader;
    this.recyclerviewDiscountItems = recyclerviewDiscountItems;
    this.recyclerviewLineItems = recyclerviewLineItems;
    this.switchAccountBalanceDiscount = switchAccountBalanceDiscount;
    this.textAccountBalanceLabel = textAccountBalanceLabel;
    this.textBalanceDiscountAmount = textBalanceDiscountAmount;
    this.textCheckoutLabel = textCheckoutLabel;
    this.textCheckoutTotal = textCheckoutTotal;
    this.textLineTaxDisplayMessage = textLineTaxDisplayMessage;
    this.textPaymentChargeAmount = textPaymentChargeAmount;
    this.textPaymentName = textPaymentName;
    this.textSalesTax = textSalesTax;
    this.textSalesTaxLabel = textSalesTaxLabel;
    this.textSubtotal = textSubtotal;
    this.textSubtotalLabel = textSubtotalLabel;
    this.textTotalDiscountLabel = textTotalDiscountLabel;
    this.textTotalSale = textTotalSale;
    this.textTotalSaleLabel = textTotalSaleLabel;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the fragment_checkout tree and binds it. When attachToParent is true, parent must not
   * be null, because addView is called on it directly.
   */
  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new tree's own root rather than parent, which is what
    // bind must receive. A non-null parent still supplies the LayoutParams, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      // Adds the root as parent's last child, keeping the LayoutParams set during inflation.
      parent.addView(root);
    }
    // A missing required view surfaces here as bind's exception, and when attachToParent is true
    // the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout, not only one made by inflate. rootView
   * must be a CoordinatorLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static CheckoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried, so
    // only the first missing view in this order is reported. For example, if account_balance_frame
    // is found and account_label_info_icon is not, the second break leaves id equal to
    // R.id.account_label_info_icon.
    missingId: {
      id = R.id.account_balance_frame;
      // findChildViewById returns null when no view has the id. A view that exists but is not a
      // LinearLayout fails instead with ClassCastException at this assignment, so it is not
      // reported by name.
      LinearLayout accountBalanceFrame = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceFrame == null) {
        break missingId;
      }

      id = R.id.account_label_info_icon;
      ImageView accountLabelInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountLabelInfoIcon == null) {
        break missingId;
      }

      id = R.id.button_gift_card_discount;
      MaterialTextView buttonGiftCardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (buttonGiftCardDiscount == null) {
        break missingId;
      }

      id = R.id.button_primary_action;
      MarianaButton buttonPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.button_sign_action;
      MarianaIconButton buttonSignAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignAction == null) {
        break missingId;
      }

      id = R.id.caption_button_checkout;
      MaterialTextView captionButtonCheckout = ViewBindings.findChildViewById(rootView, id);
      if (captionButtonCheckout == null) {
        break missingId;
      }

      id = R.id.cart_summary_header;
      MaterialTextView cartSummaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (cartSummaryHeader == null) {
        break missingId;
      }

      id = R.id.discount_info_icon;
      ImageView discountInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountInfoIcon == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.divider_1;
      FrameLayout divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.empty_spacer_between_total_and_payment;
      View emptySpacerBetweenTotalAndPayment = ViewBindings.findChildViewById(rootView, id);
      if (emptySpacerBetweenTotalAndPayment == null) {
        break missingId;
      }

      id = R.id.google_pay_container;
      FrameLayout googlePayContainer = ViewBindings.findChildViewById(rootView, id);
      if (googlePayContainer == null) {
        break missingId;
      }

      id = R.id.layout_account_balance_label;
      LinearLayout layoutAccountBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountBalanceLabel == null) {
        break missingId;
      }

      // Taken from the root itself with no id, so this step can never break out of the block. A
      // root of another class throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.linear_layout_checkout_header;
      LinearLayout linearLayoutCheckoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCheckoutHeader == null) {
        break missingId;
      }

      id = R.id.loading_wheel;
      MarianaProgressBar loadingWheel = ViewBindings.findChildViewById(rootView, id);
      if (loadingWheel == null) {
        break missingId;
      }

      id = R.id.payment_header;
      MaterialTextView paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }

      id = R.id.recyclerview_discount_items;
      RecyclerView recyclerviewDiscountItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewDiscountItems == null) {
        break missingId;
      }

      id = R.id.recyclerview_line_items;
      RecyclerView recyclerviewLineItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLineItems == null) {
        break missingId;
      }

      // The same lookup-and-break pattern repeats for each remaining id. A new required view needs
      // a lookup here, a constructor parameter and a field, all in matching order.
      id = R.id.switch_account_balance_discount;
      MarianaSwitch switchAccountBalanceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountBalanceDiscount == null) {
        break missingId;
      }

      id = R.id.text_account_balance_label;
      MaterialTextView textAccountBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAccountBalanceLabel == null) {
        break missingId;
      }

      id = R.id.text_balance_discount_amount;
      MaterialTextView textBalanceDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceDiscountAmount == null) {
        break missingId;
      }

      id = R.id.text_checkout_label;
      MarianaTextView textCheckoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCheckoutLabel == null) {
        break missingId;
      }

      id = R.id.text_checkout_total;
      MarianaTextView textCheckoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (textCheckoutTotal == null) {
        break missingId;
      }

      id = R.id.text_line_tax_display_message;
      MaterialTextView textLineTaxDisplayMessage = ViewBindings.findChildViewById(rootView, id);
      if (textLineTaxDisplayMessage == null) {
        break missingId;
      }

      id = R.id.text_payment_charge_amount;
      MaterialTextView textPaymentChargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentChargeAmount == null) {
        break missingId;
      }

      id = R.id.text_payment_name;
      MaterialTextView textPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentName == null) {
        break missingId;
      }

      id = R.id.text_sales_tax;
      MaterialTextView textSalesTax = ViewBindings.findChildViewById(rootView, id);
      if (textSalesTax == null) {
        break missingId;
      }

      id = R.id.text_sales_tax_label;
      MaterialTextView textSalesTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSalesTaxLabel == null) {
        break missingId;
      }

      id = R.id.text_subtotal;
      MaterialTextView textSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.text_subtotal_label;
      MaterialTextView textSubtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSubtotalLabel == null) {
        break missingId;
      }

      id = R.id.text_total_discount_label;
      MaterialTextView textTotalDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTotalDiscountLabel == null) {
        break missingId;
      }

      id = R.id.text_total_sale;
      MaterialTextView textTotalSale = ViewBindings.findChildViewById(rootView, id);
      if (textTotalSale == null) {
        break missingId;
      }

      // Last check; past it, every local view is non-null.
      id = R.id.text_total_sale_label;
      MaterialTextView textTotalSaleLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTotalSaleLabel == null) {
        break missingId;
      }

      // Returning from inside the block skips the throw below, which only a break reaches. The
      // root is cast again for the rootView argument, so rootView and coordinatorLayout hold the
      // same object.
      return new CheckoutBinding((CoordinatorLayout) rootView, accountBalanceFrame,
          accountLabelInfoIcon, buttonGiftCardDiscount, buttonPrimaryAction, buttonSignAction,
          captionButtonCheckout, cartSummaryHeader, discountInfoIcon, discountLayout, divider1,
          emptySpacerBetweenTotalAndPayment, googlePayContainer, layoutAccountBalanceLabel,
          coordinatorLayout, linearLayoutCheckoutHeader, loadingWheel, paymentHeader,
          recyclerviewDiscountItems, recyclerviewLineItems, switchAccountBalanceDiscount,
          textAccountBalanceLabel, textBalanceDiscountAmount, textCheckoutLabel, textCheckoutTotal,
          textLineTaxDisplayMessage, textPaymentChargeAmount, textPaymentName, textSalesTax,
          textSalesTaxLabel, textSubtotal, textSubtotalLabel, textTotalDiscountLabel,
          textTotalSale, textTotalSaleLabel);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; for example, when text_subtotal is
    // absent, the message ends with the resource name of text_subtotal.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
