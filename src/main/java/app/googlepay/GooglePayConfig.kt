/*
 * Holds Google Pay settings. The application id decides whether this is a dev build, which picks
 * both the wallet environment and Stripe's Google Pay environment. It also holds the card networks
 * and auth methods fed into GooglePayPaymentMethods, and a lookup from country name to ISO code.
 */
package app.googlepay

import android.content.Context
import android.telephony.TelephonyManager
import app.tracing.Logger
import com.google.android.gms.wallet.WalletConstants
import com.caldano.gritty.BuildConfig
import com.caldano.gritty.GrittyApplication
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import java.util.HashMap
import java.util.Locale

object GooglePayConfig {

    private fun isDevBuild(): Boolean {
        Logger.logEntry()
        val name = BuildConfig.APPLICATION_ID
        // These are plain substring checks, so any application id containing one of these
        // fragments counts as a dev build.
        return name.contains("gritty.dev")
            || name.contains("testmultistudio")
            || name.contains("testsinglestudio")
            || name.contains("brandbot.dev")
    }

    val environmentFlag = if (isDevBuild()) {
        WalletConstants.ENVIRONMENT_TEST
    } else {
        WalletConstants.ENVIRONMENT_PRODUCTION
    }

    /**
     * Matches a country display name against the device locale's names. For example, "Germany"
     * under an English default locale gives "DE". Without a match it falls back to the network
     * country from TelephonyManager, uppercased, or "US" if that lookup throws.
     */
    fun getCountryCode(country: String): String {

        Logger.logEntry {"country=${country}"}
        // The map is rebuilt on every call, one entry per ISO country code.
        val map = HashMap<String, String>()

        for (iso in Locale.getISOCountries()) {
            val l = Locale("", iso)
            map[l.displayCountry] = iso
        }

        // The telephony lookup runs even when the map will supply the code below.
        var countryCode = try {
            (GrittyApplication.appContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso.uppercase(
                Locale.ROOT)
        } catch (ex: Exception) {
            "US"
        }

        map[country]?.let {
            countryCode = it
        }

        Logger.logState { "using countryCode=${countryCode}" }
        return countryCode
    }

    /**
     * environmentFlag already follows isDevBuild, so Production is chosen only for a non-dev
     * build.
     */
    val googlePayEnvironment: GooglePayEnvironment = if (environmentFlag == WalletConstants.ENVIRONMENT_PRODUCTION && !isDevBuild()) {
        Logger.logState { "use GooglePayEnvironment.Production, appid=${BuildConfig.APPLICATION_ID}" }
        GooglePayEnvironment.Production
    } else {
        Logger.logState { "use GooglePayEnvironment.Test, appid=${BuildConfig.APPLICATION_ID}" }
        GooglePayEnvironment.Test
    }

    val allowedCardNetworks = listOf(
        "AMEX",
        "DISCOVER",
        "JCB",
        "MASTERCARD",
        "VISA")

    val allowedAuthMethods = listOf(
        "PAN_ONLY",
        "CRYPTOGRAM_3DS")
}
