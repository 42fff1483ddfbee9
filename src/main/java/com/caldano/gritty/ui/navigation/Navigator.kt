/*
 * Navigation contract the screens call to move between activities and fragments, finish screens,
 * log out, open links and show checkout dialogs. Only the abstract members need an implementation;
 * the defaulted members at the end forward to them unchanged, so their behaviour comes from
 * whichever class implements the interface.
 */
package com.caldano.gritty.ui.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.checkout.CreditCardFormFragment.Companion.ButtonState
import app.checkout.CreditCardFormFragment.Companion.SaveCardOption
import app.checkout.PurchasePage
import app.tabs.ThemeStore
import app.widget.WidgetManager

interface Navigator {

    fun customerId(): String

    fun popTo(toActivity: String, requestCode: Int = 0)

    fun canPop(): Boolean

    fun popToRoot()

    fun clearStack()

    /**
     * Only clazz is required; with all defaults the call carries no notification type, request
     * code or bundle, and neither adds to the back stack nor animates.
     */
    fun <T : AppCompatActivity> navigateTo(
        clazz: Class<T>,
        inAppNotificationType: String? = null,
        requestCode: Int? = null, bundle: Bundle? = null,
        addToBackStack: Boolean = false, animate: Boolean = false
    )

    fun restartApp()

    /**
     * The default tag is the fragment's simple class name, so two fragments of the same class get
     * the same tag unless one is passed.
     */
    fun push(screen: Fragment, tag: String = screen::class.java.simpleName)

    fun show(screen: Fragment, tag: String = screen::class.java.simpleName)

    fun logout(clearWidgets: Boolean = false, widgetManager: WidgetManager)

    fun finishCurrent(statusCode: Int = 0, returnIntent: Intent? = null)

    fun finishAll()

    fun startWithTheme(pkg: String, context: Context, themeStore: ThemeStore)

    fun openScreen(pkg: String)

    fun openInBrowser(context: Context, url: String)

    fun openExternalLink(context: Context, url: String)

    fun showDialog(
        autoSave: Boolean,
        seerbitRef: String,
        buttonState: ButtonState,
        saveCardOption: SaveCardOption
    )

    fun showNotice(purchasePage: PurchasePage)

    /**
     * The names the screens call; each does the same as the member it hands over to.
     */
    fun navigateBack() = finishAll()

    fun startBuyFlowAt(purchasePage: PurchasePage) = showNotice(purchasePage)

    fun showModal(screen: Fragment, tag: String = screen::class.java.simpleName) = show(screen, tag)

    fun navigateToScreen(screen: Fragment, tag: String = screen::class.java.simpleName) = push(screen, tag)

    fun navigateToFragment(screen: Fragment, tag: String = screen::class.java.simpleName) = push(screen, tag)

    /**
     * No result channel is set up here; it is a plain push.
     */
    fun pushForResult(screen: Fragment, tag: String = screen::class.java.simpleName) = push(screen, tag)

    fun finishWithResult(statusCode: Int, returnIntent: Intent? = null) = finishCurrent(statusCode, returnIntent)
}
