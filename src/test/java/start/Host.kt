package start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import api.interceptor.ApiService
import api.interceptor.FormErrorsParser
import app.auth.AuthStateManager
import app.core.AppPreferences
import app.di2.ApiServiceProvider
import app.di2.NetworkModule
import com.caldano.gritty.api.AuthInterceptor
import com.caldano.gritty.api.ErrorInterceptor
import com.caldano.gritty.api.LanguageInterceptor
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.homelifestyleclub.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.squareup.picasso.PicassoProvider
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import okhttp3.Interceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.tenant.TenantServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The device's part, where the app runs on one: the main looper (with real pauses, since the
 * network runs on real threads), the activities the system starts, and a browser. The browser
 * only does what a browser does with the sign-in page that AppAuth opens: it submits the member's
 * e-mail and password as the stand-in's login page asks and hands the redirect back to AppAuth's
 * redirect activity. Everything after that is the app's and AppAuth's own code.
 */
object Host {
    private const val BROWSER = "com.android.chrome"

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * A fresh stand-in server, Picasso's provider, which Robolectric does not start, and WorkManager
     * on this test's application (its instance would otherwise outlive the first test's) with the
     * app's own configuration.
     */
    fun start(): TenantServer = TenantServer.start().also {
        it.reset()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, (app as Configuration.Provider).workManagerConfiguration)
    }

    /** Runs the main looper until [done] holds, for about 20 s at most; a check that reads the stand-in's data while its thread changes it is tried again. */
    fun pumpUntil(done: () -> Boolean) {
        var rounds = 0
        while (!try { done() } catch (changing: ConcurrentModificationException) { false }) {
            check(rounds++ < 2_000) { "timed out; server saw ${TenantServer.start().requests()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            TimeUnit.MILLISECONDS.sleep(10)
        }
    }

    /** Waits until [find] gives something, and returns it. */
    fun <T : Any> awaited(find: () -> T?): T {
        var found: T? = null
        pumpUntil { found = find(); found != null }
        return found!!
    }

    /** Waits for the shown view [id] of [screen] and taps it. */
    fun tap(screen: Activity, id: Int) =
        awaited { screen.findViewById<TextView>(id)?.takeIf { it.isShown && it.text.isNotEmpty() } }.performClick()

    /** Waits for the shown words [text] under [view] and taps the row they are in, as a finger would: it must have been laid out with a size. */
    fun tap(view: View, text: String) = touch(row(awaited { found(view, text)?.takeIf { it.isShown } }))

    /** Taps [view] as a finger would, once it is laid out: it must have a size. */
    fun touch(view: View) {
        pumpUntil { !view.isLayoutRequested }
        check(view.width > 0 && view.height > 0) { "$view has no size to tap" }
        view.performClick()
    }

    /** A view and all its descendants. */
    fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The fragments of [manager] and, in turn, of their own child managers. */
    fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** A shown view [id] of [screen] or of one of its fragments, dialogs included. */
    fun shown(screen: FragmentActivity, id: Int): View? =
        (listOf(screen.window.decorView) + fragments(screen.supportFragmentManager).mapNotNull { it.view })
            .firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { view -> view.isShown } }

    /** In the location dialog tagged [tag] (on the screen or one of its fragments), taps the rows that show [rows] in turn, then OK. */
    fun choose(screen: FragmentActivity, tag: String, vararg rows: String) {
        var dialog: View? = null
        for (row in rows) {
            var text: View? = null
            pumpUntil {
                dialog = fragments(screen.supportFragmentManager).firstOrNull { it.tag == tag }?.view
                text = dialog?.let { found(it, row) }
                text != null
            }
            row(text!!).performClick()
            // a location's choice shows checked before OK is pressed (a region row only opens)
            if (compound(row(text!!)) != null) pumpUntil { found(dialog!!, row)?.let { compound(row(it)) }?.isChecked == true }
        }
        dialog!!.findViewById<View>(R.id.text_dialog_ok).performClick()
    }

    /** The clickable row a text is in. */
    fun row(text: View) = generateSequence(text) { it.parent as? View }.first { it.isClickable }

    private fun compound(view: View): CompoundButton? = view as? CompoundButton
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compound(group.getChildAt(it)) } }

    /** The text view under [view] that shows [text]. */
    fun found(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { found(view.getChildAt(it), text) }
        else -> null
    }

    /** The texts a view and its children show, in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The next activity the app asked the system to start. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        pumpUntil { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /** Starts the activity [intent] names, as the system would. */
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /** [screen] as the system recreates it after a rotation: a new activity of its intent, from the state it saved. */
    fun recreated(screen: Activity): Activity = Bundle().let { state ->
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, state)
        Robolectric.buildActivity(screen.javaClass, screen.intent).setup(state).get()
    }

    /** Launches the app and returns the screen it opens after the start (Home, normally). */
    fun launch(): Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get().let { open(nextStarted()) }

    /**
     * The app's API client as its modules build it: ApiServiceProvider on NetworkModule's
     * authenticated client with the stored AuthState's token, [watch] seeing what goes out.
     */
    fun api(watch: Interceptor = Interceptor { it.proceed(it.request()) }): ApiService {
        val network = NetworkModule()
        val gson = network.provideGson()
        val client = network.provideOkHttpClientBuilder(
            network.provideHttpCache(network.provideHttpCacheDirectory(app)),
            network.provideLoggingInterceptor(),
            ErrorInterceptor(FormErrorsParser(gson)),
        ).addNetworkInterceptor(watch)
        val provider = ApiServiceProvider()
        return provider.provideMarianaApi(
            provider.provideRetrofitBuilder(gson),
            network.provideAuthenticatedClientBuilder(client, AuthInterceptor(AuthStateManager(AppPreferences(app), app))),
            LanguageInterceptor(app.resources),
            app.resources,
        )
    }

    /** From the start to the Welcome screen, as a visitor gets there: the Account tab's login check. */
    fun welcome(): ActivityController<WelcomeActivity> {
        installBrowser()
        val home = launch()
        home.findViewById<BottomNavigationView>(R.id.tabBar).selectedItemId = R.id.navigation_account
        open(nextStarted())
        val intent = nextStarted()
        check(intent.component!!.className == WelcomeActivity::class.java.name) { "opened $intent" }
        return Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup()
    }

    /** Taps [button] on Welcome, lets the browser do its part, and hands AppAuth's answer back to Welcome. */
    fun tap(welcome: ActivityController<WelcomeActivity>, button: Int, email: String?, password: String = "") {
        welcome.get().findViewById<View>(button).performClick()
        welcome.pause().stop()
        browse(email, password)?.let { welcome.newIntent(it) }
        welcome.restart().start().resume()
    }

    /** Signs in from the start as a member of the stand-in's data; returns the screen the app opens then. */
    fun signedIn(email: String = "alex@example.com", password: String = "correct-horse"): Activity {
        tap(welcome(), R.id.login_button, email, password)
        return open(nextStarted())
    }

    /** Member 101 (alex@example.com) in the stand-in's data. */
    fun member(): JsonObject = TenantServer.start().data().getAsJsonArray("members")[0].asJsonObject

    /** Signed in, the tab or screen [activity] as its menu opens it. */
    fun signedInAt(activity: Class<out Activity>): Activity {
        signedIn()
        return open(Intent(app, activity))
    }

    /** Installs a browser that handles web pages, as a device has. */
    fun installBrowser() {
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = BROWSER
            versionName = "1.0"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0b0e"))
            applicationInfo = ApplicationInfo().apply { packageName = BROWSER }
        })
        val main = ComponentName(BROWSER, "$BROWSER.Main")
        packages.addActivityIfNotPresent(main)
        packages.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        packages.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
        // its Custom Tabs service, which the app binds to before it opens a page in a tab
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(BROWSER),
            ComponentName(BROWSER, "$BROWSER.Tabs"), Tabs().onBind(Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)))
    }

    /** The browser's Custom Tabs service: it takes the app's session and its hint of the page to come; the page opens as the activity it is started with. */
    private class Tabs : CustomTabsService() {
        override fun warmup(flags: Long) = true
        override fun newSession(sessionToken: CustomTabsSessionToken) = true
        override fun mayLaunchUrl(sessionToken: CustomTabsSessionToken, url: Uri?, extras: Bundle?, otherLikelyBundles: MutableList<Bundle>?) = true
        override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?) = false
        override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri) = false
        override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?) = RESULT_FAILURE_DISALLOWED
        override fun validateRelationship(sessionToken: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = false
        override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = false
    }

    /**
     * After the app asked AppAuth to open [page]'s flow: AppAuth's activity opens the browser,
     * the browser signs in (or the user backs out when [email] is null), and AppAuth's answer to
     * the app comes back; returns the intent AppAuth starts the app's screen with, if any.
     */
    fun browse(email: String?, password: String = ""): Intent? {
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, nextStarted()).setup()
        val page = nextStarted().data!!
        management.pause().stop()
        if (email == null) {
            management.restart().resume()
            return shadowOf(app).nextStartedActivity
        }
        val redirect = signIn(page, email, password)
        Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)).setup()
        management.newIntent(nextStarted()).restart().resume()
        return nextStarted()
    }

    /** What the browser does on the stand-in's sign-in page: returns where it is redirected. */
    private fun signIn(page: Uri, email: String, password: String): Uri {
        val get = URL(page.toString()).openConnection() as HttpURLConnection
        get.instanceFollowRedirects = false
        get.getHeaderField("Location")?.let { return Uri.parse(it) } // an ephemeral token signs in at once
        val html = get.inputStream.readBytes().toString(Charsets.UTF_8)
        val fields = Regex("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").findAll(html)
            .map { unescape(it.groupValues[1]) to unescape(it.groupValues[2]) } + sequenceOf("email" to email, "password" to password)
        val action = Regex("<form method=\"post\" action=\"([^\"]*)\">").find(html)!!.groupValues[1]
        val post = URL(URL(page.toString()), action).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { out ->
            out.write(fields.joinToString("&") { (k, v) -> enc(k) + "=" + enc(v) }.toByteArray())
        }
        return Uri.parse(post.getHeaderField("Location"))
    }

    private fun enc(text: String) = URLEncoder.encode(text, "UTF-8")

    private fun unescape(text: String) =
        text.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
}
