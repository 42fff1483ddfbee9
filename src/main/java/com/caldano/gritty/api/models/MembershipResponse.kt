/*
 * Gson model of one membership record. Each property is filled from the snake_case JSON key in its
 * @SerializedName. Only id is declared non-null; every other field may be absent. Dates stay as
 * raw strings, and purchase location, signatures and billing cycles nest their own response
 * models.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import com.google.gson.annotations.SerializedName

data class MembershipResponse(
    @SerializedName("commitment_length") val commitmentLength: Int?,
    @SerializedName("customer_usage_limit") val customerUsageLimit: Int?,
    @SerializedName("end_date") val endDate: String?,
    @SerializedName("freeze_end_date") val freezeEndDate: String?,
    @SerializedName("freeze_start_date") val freezeStartDate: String?,
    @SerializedName("guest_remaining_usage_count") val guestRemainingUsageCount: Int?,
    @SerializedName("guest_usage_limit") val guestUsageLimit: Int?,
    @SerializedName("id") val id: String,
    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName("is_charge_declined") val isChargeDeclined: Boolean?,
    @SerializedName("name") val name: String?,
    @SerializedName("next_charge_date") val nextChargeDate: String?,
    @SerializedName("payment_interval") val paymentInterval: String?,
    @SerializedName("payment_interval_length") val paymentIntervalLength: Int?,
    @SerializedName("penalty_fee_failure_date") val penaltyFeeFailureDate: String?,
    @SerializedName("purchase_date") val purchaseDate: String?,
    @SerializedName("purchase_location") val purchaseLocation: LocationResponse?,
    @SerializedName("remaining_renewal_count") val remainingRenewalCount: Int?,
    @SerializedName("remaining_usage_count") val remainingUsageCount: Int?,
    @SerializedName("renewal_count") val renewalCount: Int?,
    @SerializedName("renewal_currency") val renewalCurrency: String?,
    @SerializedName("renewal_rate") val renewalRate: Float?,
    @SerializedName("renewal_rate_incl_tax") val renewalRateInclTax: Float?,
    @SerializedName("should_display_price_include_tax") val shouldDisplayPriceIncludeTax: Boolean?,
    @SerializedName("start_date") val startDate: String?,
    @SerializedName("start_type") val startType: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("product_id") val productId: String?,
    @SerializedName("purchase_signatures") val purchaseSignatures: List<PurchaseSignatureResponse>?,
    @SerializedName("billing_cycles") val billingCyclesResponse: List<BillingCyclesResponse>?
) {
  // The class has no no-argument constructor, so Gson creates parsed objects without calling the
  // constructor. This block and Kotlin's null check on id then do not run.
  init {
    Logger.logConstruct()
  }
}
