/*
 * Picks a browser for the AppAuth login flow and builds the AuthorizationService that uses it.
 * findCustomTabsBrowser tries the Chrome package first and falls back to the first launchable
 * handler of a plain http VIEW intent. It then records whether that package offers a Custom Tabs
 * service, treating support as a flag in the result rather than a requirement. createService
 * requires some browser to be found. If the stored state is already authorized or dispController
 * is true, it returns a service with the default configuration; otherwise it pins the service to
 * exactly the chosen browser.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService
import app.core.PackageInfoHelper
import app.tracing.Logger
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.ExactBrowserMatcher
import javax.inject.Inject

/**
 * 認証ブラウザーの解決
 */
class BrowserSelector @Inject constructor(
    private val context: Context,
    private val authManager: AuthStateManager,
) {
    companion object {}

    init { Logger.filters() }


    /**
     * Determines the default browser by querying which application
     * responds to an intent for the VIEW action on HTTP URIs.
     *
     * @param pm the package manager
     * @return information on the user's default browser
     */
    private fun findDefaultBrowser(pm: PackageManager): PackageInfo? {
        Logger.logTrace()
        // ウェブページを開くための意図
        val viewIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("http://"))

        // デフォルトのウェブブラウザーとみなされる ResolveInfo オブジェクトが見つかります
        val defaultResolveInfos =
            PackageInfoHelper.queryActivities(pm, viewIntent, 0)

        // Handlers are checked in query order; a null result counts as no handlers, and entries
        // without activity info or a package name are skipped.
        for (defaultResolveInfo in defaultResolveInfos.orEmpty()) {
            val activityInfo = defaultResolveInfo.activityInfo ?: continue
            val packageName = activityInfo.packageName ?: continue

            // 起動可能なブラウザーのみを対象とします
            val launchIntent = pm.getLaunchIntentForPackage(packageName)
            // Only a package whose launch intent resolves to an activity is accepted, so handlers
            // without a launcher entry are passed over.
            if (launchIntent?.resolveActivity(pm) != null) {
                try {
                    // Returns the first qualifying package with its signatures; on
                    // NameNotFoundException the loop moves on to the next handler.
                    return PackageInfoHelper.getPackageInfo(
                        pm,
                        defaultResolveInfo.activityInfo.packageName,
                        PackageManager.GET_SIGNATURES
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // デフォルトブラウザ解消不可能
                    Logger.logWarn(e)
                    // ブラウザ未検出
                }
            }
        }
        // Null when no handler is launchable or every package lookup failed.
        return null
    }

    /**
     * クライント選定
     */
    @Throws(BrowserNotFoundException::class)
    fun createService(dispController: Boolean = false): AuthorizationService {
        Logger.logTrace()
        // 選定
        val browserInfo = findCustomTabsBrowser()
                ?: throw BrowserNotFoundException("ex_browser_not_found")

        // The browser check above runs first, so a missing browser throws even for an already
        // authorized user.
        val authState = authManager.getAuthState()
        val authService =
            when {
                // 既にログイン済の場合：でフォルトコンフィグ値
                authState?.isAuthorized == true || dispController -> {
                    // Without an exact matcher, AppAuth chooses the browser itself.
                    AuthorizationService(
                        context,
                        AppAuthConfiguration.DEFAULT,
                    )
                }
                // 未ログインの場合
                else -> {
                    // Custom Tabsを使用するためにブラウザを指定
                    val configuration =
                        AppAuthConfiguration.Builder()
                            .setBrowserMatcher(ExactBrowserMatcher(browserInfo))
                            .build()
                    // ExactBrowserMatcher accepts only the descriptor found above, so an
                    // unauthorized login is tied to that package.
                    AuthorizationService(
                        context,
                        configuration,
                    )
                }
            }
        return authService
    }

    /**
     * カスタムTabsを持つブラウザーの検索
     *
     * Chrome を優先し、見つからない場合は HTTP の URI を開ける起動可能なブラウザーを使用します。
     * カスタム タブに対応しているかどうかは結果に含めます。
     */
    fun findCustomTabsBrowser(): BrowserDescriptor? {
        Logger.logTrace()
        val packageManager = context.packageManager

        // Chrome のブラウザ パッケージが見つかった場合は優先順位を与えます
        var browserPackageInfo: PackageInfo? = null

        // Chrome is looked up by package name; if the lookup throws NameNotFoundException, the
        // default-browser search takes over.
        try {
            val pkgInfo =
                PackageInfoHelper.getApplicationInfo(
                    packageManager,
                    "com.android.chrome",
                    0
                )
            // The ApplicationInfo only confirms the package; the PackageInfo with signatures is
            // what the descriptor is built from.
            browserPackageInfo =
                PackageInfoHelper.getPackageInfo(
                    packageManager,
                    pkgInfo.packageName,
                    PackageManager.GET_SIGNATURES
                )
        } catch (ex: PackageManager.NameNotFoundException) {
            // 無効なら
            Logger.logWarn{ "Browser Selection: Chrome not installed or disabled. Trying default browser, ex=$ex" }

            browserPackageInfo = findDefaultBrowser(packageManager)
        }

        // Example: Chrome is installed but has no launcher activity, so launchIntent is null and
        // the default browser is searched. If that also yields nothing, the result is null rather
        // than a Chrome descriptor.
        if (browserPackageInfo != null) {
            // 起動できない場合はデフォルトのブラウザーを探します

            val launchIntent =
                packageManager.getLaunchIntentForPackage(browserPackageInfo.packageName)
            if (launchIntent == null ||
                launchIntent.resolveActivity(packageManager) == null
            ) {
                // A fallback browser found in the catch block already passed this launch check, so
                // only a non-launchable Chrome reaches this search.
                val defaultPackageInfo = findDefaultBrowser(packageManager)
                if (defaultPackageInfo != null) {
                    browserPackageInfo = defaultPackageInfo
                } else {
                    return null
                }
            }

            // カスタム タブ対応の確認
            val serviceIntent = Intent()
            // A package that declares a service for the Custom Tabs connection action resolves
            // here.
            serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(browserPackageInfo.packageName)
            val resolveInfo =
                PackageInfoHelper.resolveService(
                    packageManager,
                    serviceIntent,
                    0
                )
            // The flag is true only when that service resolved; the descriptor is returned either
            // way.
            return BrowserDescriptor(
                browserPackageInfo,
                resolveInfo != null,
            )
        }

        // Reached when neither Chrome nor any launchable default handler was found.
        return null
    }
}
