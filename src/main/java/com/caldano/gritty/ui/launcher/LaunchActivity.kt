/*
 * Runs the launch screen. On creation it marks a one-time force-logout flag, gives the user
 * settings a UUID if none is stored, and starts a coroutine that fetches the tenant configuration,
 * the mandatory app version and the theme from TenantRepository. Each fetch collects a flow of
 * ApiState values and switches to the main dispatcher to update the binding's views. Any Error
 * shows the retry container, and its button restarts the whole sequence. The theme result decides
 * when the screen leaves: a dark logo is loaded through Picasso into PicassoLogoTarget, which
 * fades it in and then navigates, while a missing logo navigates at once.
 */
package com.caldano.gritty.ui.launcher

import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.MandatoryAppVersion
import com.caldano.gritty.repository.models.MobileAppTab
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.Theme
import com.caldano.gritty.repository.models.shouldShowMandatoryAppVersion
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.workmanager.ClassNotificationWorker
import com.caldano.gritty.workmanager.FeatureFlagWorker
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.core.AppPreferences
import app.core.ApplyMode
import app.core.DispatcherProvider
import app.core.KeyValueLog
import app.core.MixpanelTracker
import app.core.PicassoWrapper
import app.core.SharedPreferenceLog
import app.core.putValue
import app.valbenia.ClassNotificationHelper
import app.injection.Screen
import app.repository.TenantConfigStore
import app.repository.TenantRepository
import app.tabs.FifthTabStore
import app.tabs.SettingsHolder
import app.tracing.Logger
import app.ui.MaintenanceWindowHelper
import app.ui.binding2.LauncherActivityBinding
import app.ui.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import java.util.UUID
import javax.inject.Inject

/**
 * The launcher activity; it ends with finishAffinity as soon as it has chosen between HomeActivity
 * and MandatoryAppVersionActivity.
 */
class LaunchActivity : AppCompatActivity(), Screen {

    /**
     * These injected fields are lateinit and are read from onCreate onward, so they must be
     * assigned before onCreate runs; nothing in this class assigns them.
     */
    @Inject lateinit var tenantRepository: TenantRepository

    @Inject lateinit var dispatcher: DispatcherProvider

    @Inject lateinit var picassoWrapper: PicassoWrapper

    @Inject lateinit var marianaSettings: SettingsHolder

    @Inject lateinit var preferenceHelper: AppPreferences

    @Inject lateinit var mixpanelAPIWrapper: MixpanelTracker

    @Inject lateinit var roomDatabase: AppDatabase

    @Inject lateinit var fifthTabPersistence: FifthTabStore

    @Inject lateinit var sharedPrefsRepository: TenantConfigStore

    init {
        Logger.logStart()
    }

    /**
     * Set in onCreate and cleared in onDestroy; the Picasso callbacks and the animation step check
     * it for null before touching views, while the other paths dereference it with !!.
     */
    private var binding: LauncherActivityBinding? = null

    /**
     * Written only when the app-version fetch succeeds and reports a mandatory version; it stays
     * false after an error or a non-mandatory result, and navigateToNextScreen reads it.
     */
    private var mandatoryVersionRequired: Boolean = false

    /**
     * Kept in a field so the activity holds a strong reference to the target for its whole life;
     * Picasso holds targets weakly, so a local target could be collected before the bitmap
     * arrives.
     */
    private val imageTarget = PicassoLogoTarget()

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logVerbose()
        super.onCreate(savedInstanceState)

        binding = LauncherActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding!!.buttonRetry.setOnClickListener {
            Logger.logNotice { "CLICK: buttonRetry perform network operations" }
            runNetworkOperations()
        }

        // Runs synchronously, before the launched network coroutine can save a new brand name or
        // URL, so it sees only values stored by earlier launches.
        checkForceLogout()

        runNetworkOperations()

        checkUserSettingsUuid()

        // Sends the launch intent through onNewIntent so that a notification tap which cold-starts
        // the activity is handled the same way as one delivered to a running instance.
        onNewIntent(intent)
    }

    override fun onDestroy() {
        Logger.logVerbose()
        super.onDestroy()
        // Clearing the binding makes the later Picasso and animator callbacks return early instead
        // of touching the views of a destroyed activity.
        binding = null
    }

    override fun onNewIntent(intent: Intent) {
        Logger.logVerbose()
        super.onNewIntent(intent)

        val extras = intent.extras
        if (extras != null) {
            // Only the value "onPress" acts; a missing key falls back to "UNDEFINED", so an
            // ordinary launch with other extras does nothing here.
            val notificationAction = extras.getString("NOTIFICATION", "UNDEFINED")
            if (notificationAction == "onPress") {
                // The reservation id stays a string, and "0" is passed on when the extra is
                // absent.
                val reservationId = extras.getString("RESERVATION_ID", "0")
                val reservationLocation = extras.getString("RESERVATION_LOCATION", resources.getString(com.caldano.homelifestyleclub.R.string.the_studio))
                Logger.logNotice { "CLICK: on notification. the notification reservationId=$reservationId" }
                ClassNotificationHelper.onNotificationClick(reservationId, reservationLocation, roomDatabase, marianaSettings, mixpanelAPIWrapper)
            }
        }
    }

    /**
     * Copies each config field into the preferences file named by configPrefsName, one putValue
     * per key; it is called on the io dispatcher from the config fetch's success branch.
     */
    private fun saveTenantConfigToPrefs(config: TenantConfig) {
        Logger.logVerbose { "config=$config" }

        val prefs: SharedPreferences = preferenceHelper.openPreferences(preferenceHelper.configPrefsName)
        prefs.putValue(TenantConfigStore.schemaName, config.schemaName)
        prefs.putValue(TenantConfigStore.brandName, config.brandName)
        prefs.putValue(TenantConfigStore.brandUrl, config.brandUrl)
        prefs.putValue(TenantConfigStore.deferredOrdersTimeOffset, config.deferredOrdersTimeOffset)
        prefs.putValue(TenantConfigStore.termsOfService, config.termsOfService)
        prefs.putValue(TenantConfigStore.privacyPolicy, config.privacyPolicy)
        prefs.putValue(TenantConfigStore.californiaPrivacyPolicy, config.californiaPrivacyPolicy)
        prefs.putValue(TenantConfigStore.isNewsLetterSubscriptionEnabled, config.isNewsLetterSubscriptionEnabled)
        prefs.putValue(TenantConfigStore.isResearchOptInEnabled, config.isResearchOptInEnabled)
        prefs.putValue(TenantConfigStore.isTelviMexEnabled, config.isTelviMexEnabled)
        prefs.putValue(TenantConfigStore.isGuestEmailRequired, config.isGuestEmailRequired)
        prefs.putValue(TenantConfigStore.limitAccountBalanceByLocation, config.limitAccountBalanceByLocation)
        prefs.putValue(TenantConfigStore.arePronounsEnabled, config.arePronounsEnabled)
        prefs.putValue(TenantConfigStore.isCustomClientAuthEnabled, config.isCustomClientAuthEnabled)
        prefs.putValue(TenantConfigStore.isMobileCheckInReminderEnabled, config.isMobileCheckInReminderEnabled)
        prefs.putValue(TenantConfigStore.maintenanceBannerEnabled, config.maintenanceWindowBannerEnabled)
        prefs.putValue(TenantConfigStore.maintenanceBannerStartDateTime, config.maintenanceWindowBannerStartDateTime)
        prefs.putValue(TenantConfigStore.maintenanceBannerEndDateTime, config.maintenanceWindowBannerEndDateTime)

        // A null opt-in copy removes its key with a synchronous commit, so text from an earlier
        // config does not remain after the server stops sending it.
        if (config.emailMarketingOptInCopy == null) {
            prefs.edit().remove(TenantConfigStore.emailMarketingOptInCopy).commit()
        } else {
            prefs.putValue(TenantConfigStore.emailMarketingOptInCopy, config.emailMarketingOptInCopy)
        }

        if (config.smsMarketingOptInCopy == null) {
            prefs.edit().remove(TenantConfigStore.smsMarketingOptInCopy).commit()
        } else {
            prefs.putValue(TenantConfigStore.smsMarketingOptInCopy, config.smsMarketingOptInCopy)
        }

        prefs.putValue(TenantConfigStore.customClientAuthLogoutUrl, config.customClientAuthLogoutUrl)
        prefs.putValue(TenantConfigStore.customClientCreateAccountUrl, config.customClientCreateAccountUrl)
    }

    /**
     * Only records the isForceLogoutDone flag when shouldForceLogout is true; no session data is
     * cleared here.
     */
    private fun checkForceLogout() {
        Logger.logVerbose { "FORCE-LOGOUT: checking.." }
        val prefs = preferenceHelper.openPreferences(preferenceHelper.configPrefsName)
        if (shouldForceLogout(prefs)) {
            Logger.logNotice { "FORCE-LOGOUT: this is a new user that is logging in for the first time now." }
            // The mode is fixed to COMMIT, so the flag is written synchronously before onCreate
            // moves on; the when still handles APPLY as well.
            val applyMode = ApplyMode.COMMIT
            Logger.logVerbose(SharedPreferenceLog(applyMode))
            val editor = prefs.edit()
            Logger.logNotice { "FORCE-LOGOUT: set IS_FORCE_LOGOUT_DONE flag to 'true'" }
            editor.putBoolean(TenantConfigStore.isForceLogoutDone, true)
            when (applyMode) {
                ApplyMode.APPLY -> editor.apply()
                ApplyMode.COMMIT -> editor.commit()
                else -> {}
            }
        } else {
            Logger.logNotice { "FORCE-LOGOUT: this is an existing user." }
        }
    }

    private fun checkUserSettingsUuid() {
        Logger.logVerbose()
        // The UUID check runs on Dispatchers.IO, since reading and writing user settings can touch
        // storage.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                val previousUuid = marianaSettings.userSettings.userSettingsUuid

                // A new random UUID is created only when the stored value is empty, so an existing
                // UUID is never replaced.
                if (previousUuid.isEmpty()) {
                    val newUuid = UUID.randomUUID().toString()
                    Logger.logNotice { "Updating UserSettings UUID: previous->$previousUuid, new-> $newUuid" }
                    marianaSettings.userSettings.setUserSettingsUuid(newUuid)
                }
            }
        }
    }

    private suspend fun fetchAndCacheConfiguration() {
        Logger.logVerbose()
        withContext(dispatcher.ioDispatcher) {
            tenantRepository.getTenantConfig()
                .catch { ex ->
                    Logger.logException { "ex=$ex" }
                    withContext(Dispatchers.Main) {
                        showRetryView()
                    }
                }
                .collect { value: ApiState<TenantConfig> ->
                    withContext(dispatcher.mainDispatcher) {
                        when (value) {
                            is ApiState.Success -> {
                                Logger.logNotice { "ApiState.Success:" }
                                // The success branch goes back to io because comparing and writing
                                // preferences and storing tabs is disk work.
                                withContext(dispatcher.ioDispatcher) {
                                    val newTenantConfig = value.model

                                    // first clear banner flags if MAINTENANCE_BANNER_START_DATE_TIME changed
                                    val oldTenantConfig = sharedPrefsRepository.getTenantConfig()
                                    // The old start time must be read before
                                    // saveTenantConfigToPrefs overwrites it; read afterwards, it
                                    // would always equal the new value and the banner flags would
                                    // never be cleared.
                                    if (oldTenantConfig.maintenanceWindowBannerStartDateTime != newTenantConfig.maintenanceWindowBannerStartDateTime) {
                                        val prefs = preferenceHelper.openPreferences(preferenceHelper.configPrefsName)
                                        MaintenanceWindowHelper.clearBannerFlags(prefs)
                                    }

                                    // then save the new config
                                    saveTenantConfigToPrefs(newTenantConfig)
                                    // Stores the config's tab list in fifthTabPersistence, or
                                    // clears it when the list is null or empty.
                                    applyMobileAppTabs(newTenantConfig.mobileAppTabs)
                                }
                            }
                            is ApiState.Error -> {
                                Logger.logNotice { "ApiState.Error" }
                                showRetryView()
                            }
                            is ApiState.Loading -> {
                                Logger.logNotice { "ApiState.Loading" }
                                binding!!.loadingWheel.visibility = View.VISIBLE
                            }
                        }
                    }
                }
        }
    }

    private suspend fun fetchAndSyncTheme() {
        Logger.logVerbose()
        withContext(dispatcher.ioDispatcher) {
            tenantRepository.syncTheme()
                .collect { themeSyncState: ApiState<Theme> ->
                    withContext(dispatcher.mainDispatcher) {
                        when (themeSyncState) {
                            is ApiState.Success -> {
                                Logger.logNotice { "themeSyncState ApiState.Success = -> ${themeSyncState.model}" }
                                // Handle the Theme Sync's success result.
                                binding!!.apply {
                                    // On success the retry and loading views are hidden and the
                                    // logo view is shown, ready for PicassoLogoTarget to fill it.
                                    buttonContainer.visibility = View.GONE
                                    containerSyncError.visibility = View.GONE
                                    loadingWheel.visibility = View.GONE
                                    launcherLogo.visibility = View.VISIBLE
                                }

                                val darkLogo: String? = themeSyncState.model.darkLogo
                                // This becomes true only when Picasso builds a request; with a
                                // null darkLogo, or a load call that returns null, the screen
                                // navigates at once.
                                var hasLoadedLogo = false
                                if (darkLogo != null) {
                                    Logger.logNotice { "picassoWrapper.load($darkLogo)" }
                                    picassoWrapper.load(darkLogo)
                                        ?.resize(260.dpToPx(), 160.dpToPx())
                                        ?.onlyScaleDown()
                                        ?.centerInside()
                                        ?.let { picassoRequestCreator ->
                                            hasLoadedLogo = true
                                            // The load is asynchronous, so navigation moves to the
                                            // target's callbacks, either after the fade-in or on
                                            // failure.
                                            picassoRequestCreator.into(imageTarget)
                                        }
                                }

                                if (!hasLoadedLogo) {
                                    navigateToNextScreen()
                                }
                            }
                            is ApiState.Error -> {
                                Logger.logNotice { "themeSyncState ApiState.Error" }
                                // Handle the Theme Sync's error result.
                                showRetryView()
                            }
                            is ApiState.Loading -> {
                                Logger.logNotice { "themeSyncState ApiState.Loading" }
                                // Show the loading wheel.
                                binding!!.loadingWheel.visibility = View.VISIBLE
                            }
                        }
                    }
                }
        }
    }

    private suspend fun fetchMandatoryAppVersion() {
        Logger.logVerbose()
        withContext(dispatcher.ioDispatcher) {
            tenantRepository.fetchMandatoryAppVersion()
                .collect { value: ApiState<MandatoryAppVersion> ->
                    withContext(dispatcher.mainDispatcher) {
                        when (value) {
                            is ApiState.Success -> {
                                Logger.logNotice { "ApiState.Success -> MandatoryAppVersion:${value.model}, CurrentAppVersion=1.37.0" }

                                // The version model is checked against the hard-coded current
                                // version string; only a true result flags the mandatory-version
                                // screen.
                                if (value.model.shouldShowMandatoryAppVersion("1.37.0")) {
                                    Logger.logNotice { "mandatory app version" }
                                    mandatoryVersionRequired = true
                                }
                            }
                            is ApiState.Error -> {
                                Logger.logNotice { "ApiState.Error" }
                                // A failed version check shows the same retry view as the other
                                // two fetches, and the retry button reruns all three.
                                showRetryView()
                            }
                            is ApiState.Loading -> {
                                Logger.logNotice { "ApiState.Loading" }
                                binding!!.loadingWheel.visibility = View.VISIBLE
                            }
                        }
                    }
                }
        }
    }

    /**
     * Returns true only when brand name and brand URL are both empty or absent and the flag is
     * unset. For example, a fresh install returns true once; after that launch sets the flag, or
     * after any config save stores a brand, it returns false.
     */
    private fun shouldForceLogout(prefs: SharedPreferences): Boolean {
        Logger.logVerbose()

        // Null stored values become an empty string, so a missing key and an empty value count the
        // same.
        val brandName = prefs.getString(TenantConfigStore.brandName, null).also {
            Logger.logVerbose(KeyValueLog(TenantConfigStore.brandName, it))
        } ?: ""

        val brandUrl: String = prefs.getString(TenantConfigStore.brandUrl, null).also {
            Logger.logVerbose(KeyValueLog(TenantConfigStore.brandUrl, it))
        } ?: ""

        val isForceLogoutDone: Boolean = prefs.getBoolean(TenantConfigStore.isForceLogoutDone, false).also {
            Logger.logVerbose(KeyValueLog(TenantConfigStore.isForceLogoutDone, it))
        }

        return brandName.isEmpty() && brandUrl.isEmpty() && !isForceLogoutDone
    }

    private fun navigateToNextScreen() {
        Logger.logVerbose()
        // This depends on the app-version fetch having finished first, which runNetworkOperations
        // ensures by awaiting it before the theme step starts.
        if (mandatoryVersionRequired) {
            startActivity(Intent(this, MandatoryAppVersionActivity::class.java))
        } else {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        // finishAffinity also finishes the activities below this one in the task, so Back from the
        // next screen does not return to the launcher.
        finishAffinity()
    }

    private fun runNetworkOperations() {
        Logger.logVerbose()
        // launchWhenResumed suspends the block while the activity is not resumed. Each tap on the
        // retry button launches a fresh run of all three fetches.
        lifecycleScope.launchWhenResumed {
            // The config and app-version fetches run at once; the theme sync, whose logo path
            // calls navigateToNextScreen, starts only once the app version has decided
            // mandatoryVersionRequired and the config (with its web tabs) is stored.
            val configDeferred = async { fetchAndCacheConfiguration() }
            val mandatoryAppVersionDeferred = async { fetchMandatoryAppVersion() }
            mandatoryAppVersionDeferred.await()
            configDeferred.await()
            // The theme fetch starts only after both earlier awaits have returned, so its
            // navigation sees the final mandatoryVersionRequired value and the stored config.
            val themeDeferred = async { fetchAndSyncTheme() }

            // The two earlier Deferreds are already complete, so awaiting them again returns at
            // once; the workers start only after the theme flow has finished collecting.
            themeDeferred.await()
            configDeferred.await()
            mandatoryAppVersionDeferred.await()

            startBackgroundWorkers()
        }
    }

    /**
     * Swaps the loading wheel and logo for the error text and the retry button, which is the only
     * path back into runNetworkOperations.
     */
    private fun showRetryView() {
        Logger.logVerbose()
        binding!!.loadingWheel.visibility = View.GONE
        binding!!.launcherLogo.visibility = View.GONE

        binding!!.containerSyncError.visibility = View.VISIBLE
        binding!!.buttonContainer.visibility = View.VISIBLE
    }

    private fun startBackgroundWorkers() {
        Logger.logVerbose { "use WorkManager to load Feature Flags and Class Notifications in the background" }

        // Enqueuing happens on a new plain thread instead of the coroutine's thread.
        Thread {
            enqueueBackgroundWorkers()
        }.start()
    }

    private fun enqueueBackgroundWorkers() {
        Logger.logNotice { "Launch FeatureFlagWorker to load the Feature Flags!" }
        val getFeatureFlagsRequest = OneTimeWorkRequestBuilder<FeatureFlagWorker>().build()
        // Both requests are one-time and are enqueued through the application context, so they do
        // not depend on this activity staying alive.
        WorkManager.getInstance(GrittyApplication.appContext).enqueue(getFeatureFlagsRequest)

        Logger.logNotice { "Launch ClassNotificationWorker to sync the Class Notifications!" }
        val classNotificationWorkerRequest = OneTimeWorkRequestBuilder<ClassNotificationWorker>().build()
        WorkManager.getInstance(GrittyApplication.appContext).enqueue(classNotificationWorkerRequest)
    }

    private fun applyMobileAppTabs(mobileAppTabs: List<MobileAppTab>?) {
        Logger.logVerbose()

        // Null and empty lists are treated alike, and both clear any tabs stored earlier.
        if (mobileAppTabs.isNullOrEmpty()) {
            Logger.logNotice { "mobileAppTabs are empty!" }
            fifthTabPersistence.clear()
        } else {
            Logger.logNotice { "mobileAppTabs=$mobileAppTabs" }
            fifthTabPersistence.setTabs(mobileAppTabs)
        }
    }

    /**
     * An inner class, so its callbacks can read the activity's binding and resources and call
     * navigateToNextScreen.
     */
    inner class PicassoLogoTarget : Target {
        init {
            Logger.logStart()
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            Logger.logVerbose { "bitmap=$bitmap, from=$from" }
            // Once onDestroy has cleared the binding, a late bitmap does nothing: no view update
            // and no navigation.
            if (binding == null) return

            var hasLoadedLogo = false
            if (bitmap != null) {
                val bitmapDrawable = BitmapDrawable(resources, bitmap)
                binding!!.launcherLogo.setImageDrawable(bitmapDrawable)

                // Moves the logo guideline from 52% to 50% of the width over 250 ms; navigation
                // waits for the end of this animation rather than for the bitmap itself.
                val valueAnimator = ValueAnimator.ofFloat(0.52f, 0.5f).apply {
                    duration = 250
                    interpolator = AccelerateDecelerateInterpolator()
                }
                valueAnimator.addUpdateListener { updatedValue: ValueAnimator ->
                    updateLogoAnimation(this@LaunchActivity, updatedValue)
                }
                valueAnimator.start()

                hasLoadedLogo = true
            }

            // A null bitmap still moves on, so the screen cannot stall without a logo.
            if (!hasLoadedLogo) {
                navigateToNextScreen()
            }
        }

        /**
         * A failed logo download also moves on to the next screen, unless the activity is already
         * destroyed.
         */
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            Logger.logException { "errorDrawable=$errorDrawable, ex=$e" }
            if (binding == null) return

            navigateToNextScreen()
        }

        private fun updateLogoAnimation(activity: LaunchActivity, updatedValue: ValueAnimator) {
            Logger.logNotice {"valueAnimator updatedValue=$updatedValue" }
            val binding = activity.binding ?: return
            val params = binding.verticalGuidelineLogo.layoutParams as ConstraintLayout.LayoutParams
            val guidePercent: Float = updatedValue.animatedValue as Float
            // Maps the guide percent linearly to alpha: 0.52 gives 0 and 0.5 gives 1. For example,
            // 0.51 gives (0.51 - 0.52) / -0.02 = 0.5, half visible.
            val logoAlphaPercentage = (guidePercent - 0.52f) / -0.02f
            binding.launcherLogo.alpha = logoAlphaPercentage
            params.guidePercent = guidePercent
            binding.verticalGuidelineLogo.layoutParams = params

            // Navigation happens on the frame whose animated value equals 0.5f, the animator's end
            // value, so the logo is fully placed and opaque before the screen changes.
            if (guidePercent == 0.5f) {
                navigateToNextScreen()
            }
        }
    }
}
