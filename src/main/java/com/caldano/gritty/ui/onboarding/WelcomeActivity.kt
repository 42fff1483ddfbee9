/*
 * Shows the tenant-branded welcome screen and runs an OpenID authorization-code login through
 * AppAuth. onCreate reads the tenant config and theme to lay out the buttons and logo. Login, or a
 * successful create-account result, goes to startAuthorization, which opens the browser with a
 * PendingIntent that brings the result back to this activity. onStart and onNewIntent pass that
 * intent to handleAuthorizationResponse, which exchanges the code for tokens, saves the auth state
 * and opens HomeActivity in a fresh task. The authorizationService field is shared by these steps,
 * so the token exchange uses whichever service the latest attempt created.
 */
package com.caldano.gritty.ui.onboarding

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout

import app.auth.AuthStateManager
import app.auth.BrowserNotFoundException
import app.auth.BrowserSelector
import button.ButtonColor
import app.core.PicassoWrapper
import app.ui.binding2.WelcomeBinding
import app.repository.TenantConfigStore
import app.injection.Screen
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.Counter
import app.ui.CustomTabsFactory
import app.ui.dpToPx
import app.ui.showMultiLineSnackbar

import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.homelifestyleclub.R

import javax.inject.Inject

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues

class WelcomeActivity : BaseActivity(), Screen {

    init {
        Logger.logTrace()
    }

    /**
     * Non-null from onCreate until onDestroy; every getBinding call relies on being inside that
     * window.
     */
    private var binding: WelcomeBinding? = null

    /**
     * Read once in onCreate and read again later by the create-account click handlers, so it must
     * be set before any click can happen.
     */
    private lateinit var tenantConfig: TenantConfig
    @Inject internal lateinit var authorizationServiceProvider: BrowserSelector
    @Inject internal lateinit var authManager: AuthStateManager
    @Inject internal lateinit var visibilityProxy: Counter
    @Inject internal lateinit var themePersistence: ThemeStore
    @Inject internal lateinit var sharedPrefsRepository: TenantConfigStore
    @Inject internal lateinit var picassoWrapper: PicassoWrapper

    /**
     * Holds at most one live service: each attempt disposes the old one before making a new one,
     * and onDestroy disposes the last.
     */
    private var authorizationService: AuthorizationService? = null
    /**
     * Set from the launching intent in onCreate and consumed by the first onResume.
     */
    private var accountDeleted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logStart { "savedInstanceState=$savedInstanceState" }
        super.onCreate(savedInstanceState)
        binding = WelcomeBinding.inflate(layoutInflater)
        val welcomeBinding = binding!!
        setContentView(welcomeBinding.root)

        // Only an explicit true extra counts; a missing extra or missing extras bundle leaves the
        // flag false.
        if (intent.extras?.getBoolean("ACCOUNT_DELETED") == true) {
            Logger.logStep { "Account deleted!" }
            accountDeleted = true
        }

        tenantConfig = sharedPrefsRepository.getTenantConfig()

        welcomeBinding.appNameLabel.text = tenantConfig.brandName

        // Custom-client tenants get a different layout and decide the create-account button in
        // setupCustomCreateAccount; other tenants always show it and open the in-app
        // CreateAccountActivity.
        if (tenantConfig.isCustomClientAuthEnabled) {
            // Reposition the top and bottom guides for the custom client layout
            val topParams = welcomeBinding.verticalGuidelineLogoTop.layoutParams as ConstraintLayout.LayoutParams
            // Guide percents are fractions of the parent, so 0.2f puts the logo guide at a fifth
            // of the way across; the params must be reassigned for the change to take effect.
            topParams.guidePercent = 0.2f
            welcomeBinding.verticalGuidelineLogoTop.layoutParams = topParams
            val bottomParams = welcomeBinding.verticalGuidelineButtonTop.layoutParams as ConstraintLayout.LayoutParams
            bottomParams.guidePercent = 0.8f
            welcomeBinding.verticalGuidelineButtonTop.layoutParams = bottomParams
            setupCustomCreateAccount()
        } else {
            welcomeBinding.createAccountButton.setButtonStyleOutlined(ButtonColor.DYNAMIC)
            welcomeBinding.createAccountButton.setOnClickListener { onCreateAccountClick() }
            welcomeBinding.createAccountButton.visibility = View.VISIBLE
        }

        welcomeBinding.loginButton.setOnClickListener { onLoginClick() }

        welcomeBinding.backgroundButton.setBackgroundColor(themePersistence.getPrimaryColor())
        welcomeBinding.backgroundTriangle.backgroundTintList =
            ColorStateList.valueOf(themePersistence.getPrimaryColor())
        welcomeBinding.marianaLogo.setColorFilter(themePersistence.getPrimaryForegroundColor())
        // With no mark URL nothing is loaded; if load returns null the rest of the safe-call chain
        // is skipped.
        themePersistence.getDarkMark()?.also { iconUrl ->
            Logger.logStep { "picassoWrapper.load(${themePersistence.getDarkMark()})" }
            // The image is resized to fit inside an 80dp square, keeping its aspect ratio, and
            // onlyScaleDown leaves smaller images at their own size.
            picassoWrapper.load(iconUrl)
                ?.resize(80.dpToPx(), 80.dpToPx())
                ?.onlyScaleDown()
                ?.centerInside()
                ?.into(welcomeBinding.welcomeLogo)
        }
    }

    override fun onDestroy() {
        Logger.logStart()
        // The service is disposed while the activity is still valid, before the superclass
        // teardown; the binding is cleared last.
        authorizationService?.dispose()
        super.onDestroy()
        binding = null
    }

    private fun getBinding(): WelcomeBinding {
        return binding!!
    }

    private fun setupCustomCreateAccount() {
        Logger.logStart()
        val customCreateAccountUrl = tenantConfig.customClientCreateAccountUrl
        // A null or blank URL leaves no way to create an account here, so the button is removed
        // and the login label changes to cover both actions.
        if (customCreateAccountUrl.isNullOrBlank()) {
            Logger.logStep { "Custom client create account URL is either null or empty. " +
                             "Hiding create account button and updating button text copy" }

            getBinding().createAccountButton.visibility = View.GONE
            getBinding().loginButton.text = resources.getString(R.string.log_in_or_create_account)
        } else {
            Logger.logStep { "IDP account has custom create account url=${tenantConfig.customClientCreateAccountUrl}" }

            getBinding().createAccountButton.setButtonStyleOutlined(ButtonColor.DYNAMIC)
            getBinding().createAccountButton.visibility = View.VISIBLE
            getBinding().createAccountButton.setOnClickListener {
                onCreateAccountUrlClick()
            }
        }
    }

    private fun onCreateAccountUrlClick() {
        Logger.logStep { "CLICK: createAccountButton navigate to Url=${tenantConfig.customClientCreateAccountUrl}" }
        // The URL opens in a themed custom tab; nothing comes back to this activity from it.
        val intent = CustomTabsFactory.buildCustomTabsIntent(themePersistence, this)
        intent.launchUrl(this, Uri.parse(tenantConfig.customClientCreateAccountUrl))
    }

    private fun onCreateAccountClick() {
        Logger.logStep { "CLICK: createAccountButton startActivityForResult CreateAccountActivity" }
        val intent = Intent(this, CreateAccountActivity::class.java)
        // The result is handled in onActivityResult by matching REQUEST_CODE_CREATE_ACCOUNT.
        startActivityForResult(intent, REQUEST_CODE_CREATE_ACCOUNT)
    }

    private fun onLoginClick() {
        Logger.logStep { "CLICK: loginButton - createAuthRequest" }
        // A null token makes startAuthorization force a fresh login prompt.
        startAuthorization(null)
    }

    override fun onStart() {
        Logger.logStart()
        super.onStart()
        // The spinner is reset on every start; handling the intent right after may turn it back on
        // if the intent carries an auth response.
        getBinding().loadingIndicator.visibility = View.GONE
        intent?.also {
            // For an intent without auth extras both parsed values are null and
            // handleAuthorizationResponse does nothing.
            handleAuthorizationResponse(AuthorizationResponse.fromIntent(it), AuthorizationException.fromIntent(it))
        }
    }

    override fun onNewIntent(intent: Intent) {
        Logger.logStart { "intent=$intent" }
        super.onNewIntent(intent)
        if (intent != null) {
            // The browser redirect returns here through the PendingIntent built in
            // startAuthorization when this activity is already running.
            handleAuthorizationResponse(AuthorizationResponse.fromIntent(intent), AuthorizationException.fromIntent(intent))
        }
    }

    override fun onResume() {
        Logger.logStart()
        super.onResume()

        if (accountDeleted) {
            // Clearing the flag first makes the snackbar show only once, not on every later
            // resume.
            accountDeleted = false
            showSnackbar(getString(R.string.account_deleted))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.logStart{"requestCode=$requestCode, resultCode=$resultCode, data=$data"}
        // Only a RESULT_OK from the create-account screen starts login; cancels and other request
        // codes are passed through unhandled.
        if (requestCode == REQUEST_CODE_CREATE_ACCOUNT && resultCode == Activity.RESULT_OK) {
            Logger.logStep{"Activity.RESULT_OK"}
            startAuthorization(data?.getStringExtra("ephemeral_token"))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun startAuthorization(ephemeralToken: String?) {
        // The token is logged only as a mask: "***" when present, "null" when absent.
        Logger.logStart { "ephemeralToken=${ephemeralToken?.let { "***" }}" }
        // Disposing first keeps repeated taps from leaving several services bound at once.
        authorizationService?.dispose()
        authorizationService = try {
            authorizationServiceProvider.createService()
        } catch (ex: BrowserNotFoundException) {
            Logger.logFailure { "AlertDialog - No Browser App Found, ex=$ex" }
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.no_browser_app_found))
                .setMessage(getString(R.string.required_browser_msg))
                .show()
            // No browser means no login is possible, so the dialog is the whole outcome of this
            // attempt.
            return
        }
        val authorityUri = getString(R.string.tenant_authority)

        val tokenEndpointUri = authorityUri + getString(R.string.token_endpoint)
        val authorizationEndpointUri = authorityUri + getString(R.string.auth_endpoint)
        // With token "abc" the endpoint gets "?ephemeral_token=abc" appended as a query parameter;
        // with no token the plain endpoint URI is used.
        val ephemeralAuthorizationEndpointURi = ephemeralToken?.let { token ->
            Uri.parse(authorizationEndpointUri).buildUpon().appendQueryParameter("ephemeral_token", token)
                .build()
        } ?: run { Uri.parse(authorizationEndpointUri) }
        val serviceConfiguration =
            AuthorizationServiceConfiguration(ephemeralAuthorizationEndpointURi, Uri.parse(tokenEndpointUri))
        val builder = AuthorizationRequest.Builder(
            serviceConfiguration,
            getString(R.string.client_id),
            ResponseTypeValues.CODE,
            Uri.parse(getString(R.string.auth_redirect_uri))
        )

        // Without a token, prompt=login and max_age=0 (OpenID Connect) ask the identity provider
        // to re-authenticate instead of reusing an existing session; after account creation the
        // token is sent instead and these are left out.
        if (ephemeralToken == null) {
            builder.setPrompt("login")
                .setAdditionalParameters(mapOf("max_age" to "0"))
        }

        builder.setScope(getString(R.string.scope))
        // Above API 30 a PendingIntent must state its mutability; mutable lets the response extras
        // be filled in when the intent is sent.
        val flags = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_MUTABLE else 0
        val authorizationRequest = builder.build()
        Logger.logTrace { "authorizationRequest=$authorizationRequest" }
        try {
            Logger.logStep { "authorizationService?.performAuthorizationRequest" }
            // The request's hashCode as request code keeps PendingIntents from separate attempts
            // from being treated as the same one.
            authorizationService?.performAuthorizationRequest(
                authorizationRequest,
                PendingIntent.getActivity(this, authorizationRequest.hashCode(),
                    Intent(this, WelcomeActivity::class.java), flags),
                CustomTabsIntent.Builder().setShowTitle(true)
                    .setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder()
                            .setNavigationBarColor(themePersistence.getPrimaryForegroundColor())
                            .setToolbarColor(themePersistence.getPrimaryColor())
                            .setSecondaryToolbarColor(themePersistence.getPrimaryForegroundColor())
                            .setNavigationBarDividerColor(themePersistence.getPrimaryColor())
                            .build()
                    )
                    .build()
            )
        } catch (ex: ActivityNotFoundException) {
            Logger.logFailure { "ex=$ex" }
            // Recreate the service and retry without the custom tab options
            try {
                Logger.logStep { "recover, then authorizationService?.performAuthorizationRequest(" }
                authorizationService?.dispose()
                // The new service replaces the one just disposed, so the later token exchange uses
                // this retry's service.
                authorizationService = authorizationServiceProvider.createService(true)
                authorizationService?.performAuthorizationRequest(
                    authorizationRequest,
                    PendingIntent.getActivity(
                        this, authorizationRequest.hashCode(),
                        Intent(this, WelcomeActivity::class.java), flags
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                Logger.logFailure { "AlertDialog - No Browser App Found, ex=$ex" }
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.no_browser_app_found))
                    .setMessage(getString(R.string.required_browser_msg))
                    .show()
                return
            }
        }

        // The spinner's visibility is taken from visibilityProxy.count, and this runs only once
        // one of the two launch attempts has not thrown.
        getBinding().loadingIndicator.visibility = visibilityProxy.count
    }

    private fun handleAuthorizationResponse(
        authResponse: AuthorizationResponse?,
        authException: AuthorizationException?
    ) {
        Logger.logStart { "response=$authResponse, exception=$authException" }
        when {
            // An exception wins over a response; both null falls through and does nothing.
            authException != null -> {
                getBinding().loadingIndicator.visibility = View.GONE
                when {
                    // A state mismatch is only logged, with no dialog, and the spinner stays
                    // hidden.
                    authException.code == AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.code ->
                        Logger.logNotice { "exception code 9 - AuthState mismatch happens when " +
                                           "logging out from IDP - external auth" }
                    else -> {
                        Logger.logError(authException) { "Authorization failed" }
                        Logger.logStep { "AlertDialog - Something went wrong" }
                        AlertDialog.Builder(this)
                            .setTitle(getString(R.string.ex_something_went_wrong))
                            .setMessage(getString(R.string.try_again_msg))
                            .show()
                    }
                }
            }
            authResponse != null -> {
                // The spinner stays visible until the token callback either navigates away or
                // hides it on failure.
                getBinding().loadingIndicator.visibility = View.VISIBLE
                Logger.logStep { "authorizationService?.performTokenRequest" }
                // If authorizationService is null the exchange is skipped by the safe call and no
                // callback runs.
                authorizationService?.performTokenRequest(
                    authResponse.createTokenExchangeRequest()
                ) { tokenResponse, exception ->
                    Logger.logStep { "tokenRespons=$tokenResponse" }
                    when {
                        exception != null -> {
                            Logger.logError(exception) { "Token Exchange failed" }
                            Logger.logStep { "AlertDialog - Something went wrong" }
                            getBinding().loadingIndicator.visibility = View.GONE
                            AlertDialog.Builder(this)
                                .setTitle(getString(R.string.ex_something_went_wrong))
                                .setMessage(getString(R.string.try_again_msg))
                                .show()
                        }
                        tokenResponse != null -> {
                            // The exception passed in is null on this branch because a non-null
                            // one was handled above.
                            val authState = AuthState(
                                authResponse,
                                tokenResponse,
                                exception
                            )
                            Logger.logStep { "authManager.saveAuthState($authState)" }
                            authManager.saveAuthState(authState)
                            // The ID token is stored apart from the full auth state.
                            authManager.setIdToken(tokenResponse.idToken)
                            Logger.logStep { "startActivity HomeActivity" }
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from Home
                            // can't return to this welcome screen.
                            startActivity(Intent(this, HomeActivity::class.java).apply {
                                this.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                        }
                        else -> {
                            Logger.logFailure { "Token Request Returned Null Token" }
                            // Reached when the callback supplies neither a token response nor an
                            // exception; the user gets the same retry dialog as a failed exchange.
                            getBinding().loadingIndicator.visibility = View.GONE
                            Logger.logStep { "AlertDialog - Something went wrong" }
                            AlertDialog.Builder(this)
                                .setTitle(getString(R.string.ex_something_went_wrong))
                                .setMessage(getString(R.string.try_again_msg))
                                .show()
                        }
                    }
                }
            }
        }
    }

    private fun showSnackbar(message: String) {
        Logger.logStart { "message=$message" }
        val snackbar = Snackbar.make(
            getBinding().constraintContainer,
            message,
            Snackbar.LENGTH_LONG
        )
        // The multi-line variant lets a long message wrap instead of being cut to one line.
        snackbar.showMultiLineSnackbar()
    }

    companion object {
        /**
         * Used only to recognise the create-account result in onActivityResult.
         */
        private const val REQUEST_CODE_CREATE_ACCOUNT = 47897
    }
}
