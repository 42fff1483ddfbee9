/*
 * Joins the location name and nullable flag into text, and a null flag prints as null.
 */
package app.checkout

class LocationGooglePayLog(private val locationName: String, private val isGooglePay: Boolean?) :
    Function0<String> by { "locationName=$locationName, isGooglePay=$isGooglePay" }
