package com.caldano.gritty.api.models

/**
 * One entry of the payments list of a PaymentsForm: a one-time card or a saved method/balance.
 */
interface PaymentForm
