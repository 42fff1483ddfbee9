/*
 * Carries out screen changes for one host activity: fragments replace each other in a single
 * container with each change added to the back stack, other activities start with extras and
 * optional request codes, and links open in external apps or a custom tab. push gives the first
 * fragment a fixed root tag and names every back-stack entry after its fragment tag; popToRoot and
 * the top-fragment lookup in show depend on both. logout tears down widget state, background work
 * and analytics, may end the session at the identity provider, then wipes stored auth and user
 * data through restartApp. showNotice either starts the buy-flow activity or, when already inside
 * it, places the matching page fragment.
 */
package com.caldano.gritty.ui.navigation

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.auth.AuthStateManager
import app.auth.BrowserNotFoundException
import app.auth.BrowserSelector
import app.checkout.BuyFragment
import app.checkout.CheckoutFragment
import app.checkout.CreditCardFormFragment.Companion.ButtonState
import app.checkout.CreditCardFormFragment.Companion.SaveCardOption
import app.checkout.ProductDetailFragment
import app.checkout.PurchasePage
import app.checkout.isSettled
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.MaintenanceModeActivity
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.gritty.ui.stripe.CreditCardFormActivity
import com.caldano.homelifestyleclub.R
import app.core.MixpanelTracker
import app.core.isPackageInstalled
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.browser.ExactBrowserMatcher
import torratro.AddonsBuyPageFragment
import app.repository.TenantConfigStore
import app.tabs.SettingsHolder
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.CustomTabsFactory
import app.widget.AutoUpdateScheduler
import app.widget.WidgetManager
import app.widget.WidgetUpdateMode

/**
 * Holds no navigation state of its own; all state lives in the activity's support fragment
 * manager, so every instance built over the same activity sees the same back stack.
 */
class NavigationManager(
    private val activity: AppCompatActivity,
    private val containerId: Int,
    private val authManager: AuthStateManager,
    private val marianaSettings: SettingsHolder,
    private val sharedPrefsRepository: TenantConfigStore,
    private val mixpanelAPIWrapper: MixpanelTracker
) : Navigator {

    init {
        Logger.logTrace()
    }

    /**
     * Each entry goes on the back stack under its own tag. getTopFragment and popTo rely on the
     * back-stack entry name being the same as the fragment tag.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        Logger.logVerbose { "fragment=$fragment, tag=$tag" }

        // The transaction is committed asynchronously, so the new fragment and its back-stack
        // entry are not visible to getTopFragment until the fragment manager executes pending
        // transactions.
        activity.supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun clearStack() {
        Logger.logVerbose()

        // CLEAR_TASK together with NEW_TASK drops every activity in the task before LaunchActivity
        // starts, so it becomes the only one.
        val intent = Intent(activity, LaunchActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        activity.startActivity(intent)
        activity.finish()
        // Ends the whole process right after queuing the new launch and finishing this activity,
        // so no code after this call runs.
        Runtime.getRuntime().exit(0)
    }

    override fun canPop(): Boolean {
        Logger.logVerbose()

        return activity.supportFragmentManager.backStackEntryCount == 1
    }

    override fun openExternalLink(context: Context, url: String) {
        Logger.logVerbose { "url=$url" }

        // When the named app is installed, the view intent is pinned to its package first; if that
        // app cannot handle the link, the same URI is retried with no package so any handler can
        // take it.
        val uri = Uri.parse(url)
        val packageManager = context.packageManager
        val instagramPackageName = "com.instagram.android"

        if (isPackageInstalled(instagramPackageName, packageManager)) {
            Logger.logWarn { "opening Instagram app" }
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                    setPackage(instagramPackageName)
                })
            } catch (ex: ActivityNotFoundException) {
                Logger.logException { "Failed to open Instagram app. opening Instagram web page, ex=$ex" }
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        } else {
            Logger.logWarn { "opening Instagram web page" }
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun openScreen(urlLink: String) {
        Logger.logVerbose { "urlLink=$urlLink" }

        // No fallback here: if nothing on the device handles this URI, startActivity throws
        // ActivityNotFoundException to the caller.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlLink))
        activity.startActivity(intent)
    }

    override fun popTo(tag: String, flags: Int) {
        Logger.logVerbose { "tag=$tag, flag=$flags" }

        // With flags 0 the framework pops every entry above the newest entry of that name and
        // keeps the entry itself; POP_BACK_STACK_INCLUSIVE would remove it too.
        activity.supportFragmentManager.popBackStack(tag, flags)
    }

    override fun popToRoot() {
        Logger.logVerbose()

        // Uses the tag that push forces onto the first fragment, so a stack of root, A, B becomes
        // just root; the root fragment stays in place.
        popTo("NavigationRootFragmentTag", 0)
    }

    override fun restartApp() {
        Logger.logVerbose()

        // Clears the stored auth state, ID token, preferred location and user id, then
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        authManager.clearAuthState()
        authManager.clearIdToken()
        marianaSettings.locationSettings.updatePreferredLocation(null)
        marianaSettings.userSettings.setUserSettingsUserId(null)
        activity.finishAffinity()
    }

    override fun logout(accountDeleted: Boolean, widgetManager: WidgetManager) {
        Logger.logVerbose { "logout(accountDeleted=$accountDeleted)" }

        // Widgets go to the logout state and scheduled work is cancelled before anything else, so
        // no update runs against the account being signed out.
        widgetManager.setWidgetState(
            context = GrittyApplication.appContext, widgetState = WidgetUpdateMode.LOGOUT
        )

        AutoUpdateScheduler.cancelWork()

        mixpanelAPIWrapper.reset()

        // The tenant config decides below whether logout also ends the session at the identity
        // provider or only opens the welcome screen.
        val config = sharedPrefsRepository.getTenantConfig()

        val intent = Intent(activity, WelcomeActivity::class.java)
            .apply {
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

        // The welcome screen reads this extra to know that the account was deleted and not just
        // signed out.
        if (accountDeleted) {
            Logger.logWarn { "flag account deletion" }

            val bundle = Bundle().apply {
                putBoolean("ACCOUNT_DELETED", true)
            }
            intent.putExtras(bundle)
        }

        if (config.isCustomClientAuthEnabled) {
            val authority = activity.getString(R.string.tenant_authority)
            val tokenUrl =
                authority + activity.getString(R.string.token_endpoint)

            // The end-session endpoint comes from the tenant's logout URL and may be null, while
            // the authorization and token endpoints are built from the tenant authority string
            // plus fixed path resources.
            val serviceConfig =
                AuthorizationServiceConfiguration(
                    (authority + activity.getString(R.string.auth_endpoint)).toUri(),
                    tokenUrl.toUri(), null,
                    config.customClientAuthLogoutUrl?.toUri()
                )

            // The ID token hint is read here, before restartApp below clears the stored token;
            // reversing that order would send the request with no hint.
            val authRequest =
                EndSessionRequest.Builder(serviceConfig)
                    .setIdTokenHint(authManager.getIdToken())
                    .setPostLogoutRedirectUri(activity.getString(R.string.auth_redirect_uri).toUri())
                    .build()

            val browser =
                BrowserSelector(
                    activity.applicationContext,
                    authManager = authManager
                ).findCustomTabsBrowser()
            // Throwing here stops logout before restartApp, so in that case the stored auth and
            // user data stay as they were.
            if (browser == null) {
                throw BrowserNotFoundException("ex_browser_not_found")
            }

            val appAuthConfig =
                AppAuthConfiguration.Builder().setBrowserMatcher(ExactBrowserMatcher(browser)).build()

            val authService =
                AuthorizationService(activity, appAuthConfig)
            // If the OS version > 30 - flag should be FLAG_IMMUTABLE or FLAG_MUTABLE
            val flag = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                PendingIntent.FLAG_MUTABLE else 0
            // The welcome-screen intent is wrapped so the auth service can open it once the
            // browser returns from the end-session page.
            val postLogoutRedirect = PendingIntent.getActivity(
                activity,
                0,
                intent,
                flag
            )

            // In this branch the welcome screen is reached only through the redirect; the else
            // branch opens it straight away.
            authService.performEndSessionRequest(authRequest, postLogoutRedirect)
        } else {
            activity.startActivity(intent)
        }

        // Runs after the welcome screen is started or handed to the end-session flow, so the new
        // screen is already queued when this activity closes.
        restartApp()

        widgetManager.clearAnyClassBooked()
        widgetManager.clearClassInSession()

        // Background updates are scheduled again after they were cancelled at the start, once the
        // widget state has been cleared.
        AutoUpdateScheduler.scheduleInBackground()

        widgetManager.cancelAlarms()
    }

    override fun openInBrowser(context: Context, url: String) {
        Logger.logVerbose { "url=$url" }

        val uri = Uri.parse(url)
        val packageManager = context.packageManager
        val spotifyPackageName = "com.spotify.music"

        // When the named app is installed the intent carries a referrer naming this app but no
        // target package, so the system picks the handler; on failure a plain view intent is
        // tried.
        if (isPackageInstalled(spotifyPackageName, packageManager)) {
            val spotifyIntent = Intent(Intent.ACTION_VIEW).apply {
                data = uri
                putExtra(
                    Intent.EXTRA_REFERRER,
                    "android-app://${context.packageName}".toUri()
                )
            }
            try {
                context.startActivity(spotifyIntent)
            } catch (ex: ActivityNotFoundException) {
                Logger.logException { "Failed to open Spotify app. opening Spotify web page, ex=$ex" }
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        } else {
            Logger.logWarn { "opening Spotify web page" }
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun finishCurrent(resultCode: Int, intent: Intent?) {
        Logger.logVerbose()

        activity.apply {
            // With no result intent given, the activity's own launching intent is passed back as
            // the result data.
            setResult(resultCode, intent ?: getIntent())
            finish()
        }
    }

    override fun finishAll() {
        Logger.logVerbose()

        // Turns off the transition animation, then hands off to the back-press dispatcher, so any
        // registered back callbacks decide what closes.
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(0, 0)
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun push(fragment: Fragment, tag: String) {
        Logger.logVerbose { "fragment=$fragment, tag=$tag" }

        // The first fragment on an empty stack always gets the root tag, whatever tag the caller
        // passed, so popToRoot can find it later.
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            replaceFragment(fragment, "NavigationRootFragmentTag")
        } else {
            replaceFragment(fragment, tag)
        }
    }

    override fun startWithTheme(url: String, context: Context, themePersistence: ThemeStore) {
        Logger.logVerbose { "url=$url" }

        val customTabsIntent = CustomTabsFactory.buildCustomTabsIntent(themePersistence, context)
        // Pins the custom tab to one browser package, while the toolbar look comes from the theme
        // store through CustomTabsFactory.
        customTabsIntent.intent.setPackage("com.android.chrome")
        customTabsIntent.launchUrl(context, url.toUri())
    }

    override fun show(fragment: Fragment, tag: String) {
        Logger.logVerbose { "fragment=$fragment, tag=$tag" }
        // A screen that is no dialog takes the container, as a pushed one does.
        if (fragment !is DialogFragment) return push(fragment, tag)

        // A dialog is attached to the child fragment manager of the fragment on top of the stack,
        // so it belongs to the visible screen; with an empty stack it goes to the activity's
        // manager.
        val mngr: FragmentManager =
            getTopFragment()?.childFragmentManager ?: activity.supportFragmentManager

        // Added with no container id, so the fragment adds no back-stack entry and leaves the
        // container as it is.
        mngr.beginTransaction()
            .add(fragment, tag)
            .commit()
    }

    override fun customerId(): String {
        Logger.logVerbose { "customerId=${marianaSettings.userSettings.userSettingsUserId}" }

        // Falls back to the string "0" when no user id is stored, so callers always get a non-null
        // value.
        return marianaSettings.userSettings.userSettingsUserId ?: "0"
    }

    private fun getTopFragment(): Fragment? {
        Logger.logVerbose()

        val manager = activity.supportFragmentManager
        // Finds the fragment by the name of the newest back-stack entry, which works only because
        // replaceFragment uses the tag as the entry name; with no entries it returns null.
        return if (manager.backStackEntryCount != 0) {
            val entry: FragmentManager.BackStackEntry =
                manager.getBackStackEntryAt(manager.backStackEntryCount - 1)
            manager.findFragmentByTag(entry.name)
        } else {
            null
        }
    }

    override fun showDialog(
        showBackButton: Boolean,
        formTitle: String,
        buttonState: ButtonState,
        saveCardOption: SaveCardOption
    ) {
        Logger.logVerbose { "startActivityForResult(CreditCardFormActivity)" }

        // Opens the card form activity for a result with request code 34225; the caller's result
        // handling must match that code. The cast to Parcelable selects the matching putExtra
        // overload.
        activity.startActivityForResult(
            Intent(activity, CreditCardFormActivity::class.java).apply {
                putExtra("SHOW_BACK_BUTTON_KEY", showBackButton)
                putExtra("TITLE_KEY", formTitle)
                putExtra("BUTTON_STATE_KEY", buttonState)
                putExtra("SAVE_CARD_OPTION_KEY", saveCardOption as Parcelable)
            },
            34225
        )
    }

    override fun <T : AppCompatActivity> navigateTo(
        activityClass: Class<T>,
        arg: String?,
        requestCode: Int?,
        bundle: Bundle?,
        noAnimation: Boolean,
        popupMultipleFifthTabs: Boolean
    ) {
        Logger.logVerbose { "activityClass=$activityClass, arg=$arg, requestCode=$requestCode" }

        val intent = Intent(activity, activityClass)
                .apply {
                // The argument is stored under the target class's simple name, so the target reads
                // it back with that same key; a null argument is stored as null.
                putExtra(activityClass.simpleName, arg)
            }

        if (bundle != null) {
            // Writes the customer id, and the flag below when asked, into the caller's own bundle,
            // so the caller sees these keys afterward.
            bundle.putString("customerId", customerId())

            if (popupMultipleFifthTabs) {
                Logger.logWarn { "use POPUP_MULTIPLE_FIFTH_TABS" }
                bundle.putBoolean("POPUP_MULTIPLE_FIFTH_TABS", true)
            }

            intent.putExtras(bundle)
        }

        if (noAnimation) {
            // Assigns the flags outright, leaving NO_ANIMATION as the only flag on this intent.
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }

        // A non-null request code starts the activity for a result under that code; null starts it
        // with no result expected.
        requestCode?.let {
            Logger.logWarn { "startActivityForResult($intent, $it)" }
            activity.startActivityForResult(intent, it)
        } ?: run {
            Logger.logWarn { "startActivity($intent)" }
            activity.startActivity(intent)
        }
    }

    override fun showNotice(
        buyFlowPage: PurchasePage
    ) {
        Logger.logVerbose()

        // Outside the buy-flow activity the page is passed to a new BuyFlowActivity; inside it,
        // the page is shown directly as a fragment in this container.
        if (activity !is BuyFlowActivity) {
            val intent = Intent(activity, BuyFlowActivity::class.java)
                .apply {
                    putExtra("buyFlowInitStateKey", buyFlowPage)
                }

            // The request code depends only on whether the page is settled, so the caller's result
            // handling can tell the two cases apart.
            val requestCode = if (buyFlowPage.isSettled) {
                8902
            } else {
                3252
            }

            Logger.logWarn {
                "startActivityForResult($intent, $requestCode)" +
                    " - BuyFlowActivity buyFlowPage=$buyFlowPage"
            }
            activity.startActivityForResult(intent, requestCode)
        } else {
            // The checkout page is pushed under a fixed tag so popTo can return to it; the other
            // pages go through show, which adds dialogs on top and pushes anything else.
            when (buyFlowPage) {
                is PurchasePage.BuyPage -> {
                    Logger.logWarn { "BuyFlowPage.BuyPage buyFlowPage=$buyFlowPage" }

                    this.show(
                        BuyFragment.newInstance(
                            locationId = buyFlowPage.locationId,
                            showBackButton = true,
                            singleStepBooking = buyFlowPage.singleStepBuyingBooking,
                            classId = buyFlowPage.classId,
                            reservationType = buyFlowPage.reservationType,
                            isForSelf = buyFlowPage.forSelf,
                            guestEmail = buyFlowPage.guestEmail,
                            spotId = buyFlowPage.spotId,
                            classTags = buyFlowPage.classTags
                        )
                    )
                }
                is PurchasePage.ProductPage -> {
                    Logger.logWarn { "BuyFlowPage.ProductPage buyFlowPage=$buyFlowPage" }

                    this.show(
                        ProductDetailFragment.newInstance(
                            isSingleProductPurchase = buyFlowPage.isSinglePurchaseProduct,
                            buyFlowPage = buyFlowPage,
                            product = buyFlowPage.product,
                            isSingleStepBuyingBooking = buyFlowPage.singleStepBuyingBooking,
                            classId = buyFlowPage.classId,
                            reservationType = buyFlowPage.reservationType,
                            isForSelf = buyFlowPage.forSelf,
                            guestEmail = buyFlowPage.guestEmail,
                            spotId = buyFlowPage.spotId
                        )
                    )
                }
                is PurchasePage.CheckoutPage -> {
                    Logger.logWarn { "BuyFlowPage.CheckoutPage buyFlowPage=$buyFlowPage" }

                    this.push(
                        fragment = CheckoutFragment.newInstance(
                            showBackButton = true,
                            buyFlowType = buyFlowPage.buyFlowType,
                            singleStepBuying = buyFlowPage.singleStepBuyingBooking,
                            classId = buyFlowPage.classId,
                            reservationType = buyFlowPage.reservationType,
                            isForGuest = buyFlowPage.forSelf,
                            guestEmail = buyFlowPage.guestEmail,
                            spotId = buyFlowPage.spotId
                        ),
                        tag = "CheckoutFragment"
                    )
                }
                is PurchasePage.AddOnsPage -> {
                    Logger.logWarn { "BuyFlowPage.AddOnsPage buyFlowPage=$buyFlowPage" }

                    this.show(AddonsBuyPageFragment.newInstance(buyFlowPage))
                }
            }
        }
    }

    companion object {
        /**
         * Lives in the companion object so it can run with no navigator instance; starting from
         * the application context requires NEW_TASK, and CLEAR_TASK leaves maintenance mode as the
         * only activity in the task.
         */
        fun startMaintenanceMode() {
            Logger.logVerbose { "startActivity(MaintenanceMode)" }
            with(GrittyApplication.appContext) {
                startActivity(Intent(
                    this,
                    MaintenanceModeActivity::class.java
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
            }
        }
    }
}
