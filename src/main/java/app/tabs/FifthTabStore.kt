/*
 * Declares the fifth-tab storage contract. Its companion holds process-wide volatile caches of the
 * tab JSON, tab count and active index, which every implementation instance shares.
 */
package app.tabs

import com.caldano.gritty.repository.models.MobileAppTab

interface FifthTabStore {
    companion object {
        @Volatile
        var tabsJson: String? = null

        @Volatile
        var tabCount: Int? = null

        @Volatile
        var activeTabIndex: Int? = null
    }

    public fun isFailureFallback(): Boolean
    public fun enableFailureFallback(): Boolean
    public fun getTabCount(): Int
    fun setTabs(mobileAppTabs: List<MobileAppTab>)
    fun getTabs(): List<MobileAppTab>
    fun clear()
    fun getIcon(): String?
    fun setActiveTabIndex(tabIndex: Int)
    fun getTabName(): String?
    fun getPageUrl(): String?
    fun isActive(): Boolean
}
