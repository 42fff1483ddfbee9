package com.caldano.gritty.ui.launcher

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle

import app.core.PicassoWrapper
import app.ui.binding2.MandatoryAppVersionBinding
import app.repository.TenantConfigStore
import app.injection.Screen
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.dpToPx
import app.ui.setOnClickThrottled

import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.homelifestyleclub.R

import javax.inject.Inject

class MandatoryAppVersionActivity : BaseActivity(), Screen {
    @Inject
    lateinit var picassoWrapper: PicassoWrapper

    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
    lateinit var sharedPrefsRepository: TenantConfigStore

    private var _binding: MandatoryAppVersionBinding? = null
    /**
     * Throws if read before onCreate inflates the binding or after onDestroy clears it, so it is
     * only valid between those two calls.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        _binding = MandatoryAppVersionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Fills the format argument of new_version_body_copy below, so the body text names the
        // tenant's brand.
        val brandName = sharedPrefsRepository.getTenantConfig().brandName
        binding.backgroundButton.setBackgroundColor(themePersistence.primaryColor)
        binding.backgroundTriangle.backgroundTintList = ColorStateList.valueOf(themePersistence.primaryColor)
        binding.titleCopy.setTextColor(themePersistence.secondaryColor)
        binding.bodyCopy.setTextColor(themePersistence.secondaryColor)
        binding.bodyCopy.text = resources.getString(R.string.new_version_body_copy, brandName)
        // The button reverses the screen's colours: primary text on a secondary background, while
        // backgroundButton and backgroundTriangle use the primary colour.
        binding.newVersionButton.setTextColor(themePersistence.primaryColor)
        binding.newVersionButton.setBackgroundColor(themePersistence.secondaryColor)

        // With no dark logo the image view is left as the layout defines it. The target is 300 x
        // 185 dp converted to pixels; onlyScaleDown keeps smaller images at their own size, and
        // centerInside fits larger ones within the bounds without cropping.
        themePersistence.darkLogo?.let {
            picassoWrapper.load(it)
                ?.resize(300.dpToPx(), 185.dpToPx())
                ?.onlyScaleDown()
                ?.centerInside()
                ?.into(binding.mainLogo)
        }

        binding.newVersionButton.setOnClickThrottled {
            // Uses the running app's own package name, so the listing opened is always for this
            // app.
            val appPackageName = packageName
            Logger.info {
                "CLICK: newVersionButton Opening play store to view app -> $appPackageName"
            }
            // The market scheme is tried first; the catch below handles only
            // ActivityNotFoundException.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                // No store app installed: open the store page in a browser instead
                Logger.error { "ex=$ex" }
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        Logger.debug()
        super.onDestroy()
        // Cleared after super.onDestroy so nothing holds on to the destroyed view hierarchy.
        _binding = null
    }
}
