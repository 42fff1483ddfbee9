/*
 * Hosts ClassesCompletedFragment in the container whose id is held in count, without a tab bar. It
 * keeps a reference to that fragment in permissionHelper and forwards storage permission results
 * and window focus changes to it. A granted permission shows a message and prepares achievement
 * sharing, a denied one only shows a message. Back presses are delegated to the injected
 * BackHandler.
 */
package com.caldano.gritty.ui.navigation

import android.content.pm.PackageManager
import android.os.Bundle

import app.account.ClassesCompletedFragment
import app.navigation.BackHandler
import app.tracing.Logger

import com.caldano.homelifestyleclub.R

import javax.inject.Inject

class ClassesCompletedActivity : NoTabBarActivity() {
    init {
        Logger.verbose()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var backHandler: BackHandler

    override val count = R.id.classes_completed_container

    /**
     * Created along with the activity, so it is never null. It is pushed on a fresh start and
     * replaced by the restored fragment after recreation.
     */
    private var permissionHelper = ClassesCompletedFragment()

    override fun onBackPressed() {
        Logger.debug()
        backHandler.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        // The layout is set first so that the container for the pushed fragment exists.
        setContentView(R.layout.activity_classes_completed)
        if (savedInstanceState == null) {
            Logger.info { "navigator.push(ClassesCompletedFragment())" }
            // After recreation this field is pointed at the restored fragment instead.
            navigator.push(permissionHelper)
        } else {
            (supportFragmentManager.findFragmentById(count) as? ClassesCompletedFragment)?.let {
                permissionHelper = it
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Logger.debug { "requestCode=$requestCode, permissions=$permissions, grantResults=$grantResults" }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results whose code matches the fragment's storagePermissionRequestCode are handled
        // here; any other code only reaches super.
        if (requestCode == permissionHelper.storagePermissionRequestCode) {
            // An empty result array counts as denied. Only the first entry is checked, so with
            // several permissions requested, the first one alone decides.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Logger.info { "permission granted." }
                permissionHelper.showMessage(resources.getString(R.string.permission_granted))
                permissionHelper.prepareAchievementSharing()
            } else {
                Logger.info { "permission denied." }
                permissionHelper.showMessage(resources.getString(R.string.permission_denied))
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Logger.debug()
        super.onWindowFocusChanged(hasFocus)
        // Runs whenever focus is gained or lost, because hasFocus is not checked.
        permissionHelper.alignShareButtons()
        permissionHelper.hideShareButton()
    }

    override fun handleBackPress() : Boolean {
        Logger.debug()
        return backHandler.handleBackPress()
    }

    companion object
}
