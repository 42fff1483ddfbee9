/*
 * Implements Navigator so that most calls have no effect beyond writing a Logger trace entry with
 * some of their arguments. startWithTheme is the one call that acts: it opens a URL in a Custom
 * Tab styled from a ThemeStore. canPop and customerId return fixed values. No state is kept
 * between calls, so they may come in any order.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.CustomTabsFactory
import app.checkout.CreditCardFormFragment
import app.checkout.PurchasePage
import app.tabs.ThemeStore
import app.tracing.Logger
import app.widget.WidgetManager
import com.caldano.gritty.ui.navigation.Navigator

/**
 * Construction writes a Logger start entry, so each new instance shows up in the trace.
 */
class AppNavigator:Navigator {
    init {
        Logger.logStart()

    }

    override fun clearStack() {
        Logger.logTrace()
    }

    override fun canPop(): Boolean {
        Logger.logTrace()
        // Callers always see no screen to pop back to, whatever has been pushed or shown.
        return false
    }

    override fun openExternalLink(context: Context, url: String) {
        Logger.logTrace { "url=$url" }
    }

    override fun openScreen(urlLink: String) {
        Logger.logTrace { "urlLink=$urlLink" }
    }

    override fun popTo(tag: String, flag: Int) {
        Logger.logTrace { "tag=$tag, flag=$flag" }
    }

    override fun popToRoot() {
        Logger.logTrace()
    }

    override fun restartApp() {
        Logger.logTrace()
    }

    override fun logout(cancelled:Boolean, widgetManager: WidgetManager) {
        Logger.logTrace()
    }

    override fun openInBrowser(context: Context, url: String) {
        Logger.logTrace { "url=$url" }
    }

    override fun finishCurrent(resultCode: Int, data: Intent?) {
        Logger.logTrace { "result=$resultCode, data=$data" }
    }

    override fun finishAll() {
        Logger.logTrace()
    }

    override fun push(fragment: Fragment, tag: String) {
        Logger.logTrace { "fragment=$fragment, tag=$tag" }
    }

    override fun startWithTheme(url: String, context: Context, themePersistence: ThemeStore) {
        Logger.logTrace { "url=$url" }
        // CustomTabsFactory builds the intent from the theme store and context, and launchUrl
        // opens the parsed URL with that same context.
        CustomTabsFactory
                .buildCustomTabsIntent(themePersistence, context)
                .launchUrl(context, Uri.parse(url))
    }

    override fun show(fragment: Fragment, tag: String) {
        Logger.logTrace { "fragment=$fragment, tag=$tag" }
    }

    /**
     * Always returns "0", whoever is signed in.
     */
    override fun customerId(): String {
        Logger.logTrace()
        return "0"
    }
    override fun showDialog(cancelable: Boolean, formTitle: String, buttonState: CreditCardFormFragment.Companion.ButtonState, saveCardOption : CreditCardFormFragment.Companion.SaveCardOption) {
        Logger.logTrace { "formTitle=$formTitle" }
    }

    override fun <T : AppCompatActivity> navigateTo(activityClass: Class<T>, name: String?, requestCode: Int?, bundle: Bundle?, clearTop: Boolean, animate: Boolean) {
        // Only requestCode is logged; activityClass, name, bundle, clearTop and animate are not
        // read.
        Logger.logTrace { "requestCode=$requestCode" }
    }

    override fun showNotice(buyFlowPage: PurchasePage) {
        Logger.logTrace { "buyFlowPage=$buyFlowPage" }
    }





}
