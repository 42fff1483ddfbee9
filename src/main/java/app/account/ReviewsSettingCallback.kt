/*
 * Callback contract that receives a selected maintenance banner state.
 */
package app.account

interface ReviewsSettingCallback {
    fun onSettingSelected(bannerState: MaintenanceBannerState)
}
