/*
 * Keeps a list of MobileAppTab entries in private shared preferences, along with a separate
 * failure-fallback flag. Each tab is stored as its own JSON string inside an outer JSON array. The
 * raw array text, the tab count and the selected index live in the static FifthTabStore companion,
 * so every instance shares one cache, and preferences are read only while the cached text is null.
 * setTabs and clear refresh that cache before writing. The icon, name, URL and active getters each
 * re-parse the cached text and pick the tab at activeTabIndex, or the first tab when no index is
 * set.
 */
package app.tabs

import android.content.Context
import android.content.SharedPreferences
import app.tracing.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldano.gritty.repository.models.MobileAppTab

/**
 * Name of the preferences file; the other two constants are keys inside it.
 */
private const val ref_key = "FifthTabPersistence_REFERENCES_KEY"
private const val serializer_key = "FifthTabPersistence_SERIALIZER_KEY"
private const val failure_fallback_key = "FifthTabPersistence_Failure_Fallback_KEY"

// Stores the fifth tab configuration as a JSON array of serialized MobileAppTab strings in shared preferences.
class FifthTabPersistence(
    private val context: Context,
    private val gson: Gson
) : FifthTabStore {

    init {
        Logger.logCreate()
    }

    /**
     * Decodes the outer array into strings, takes the one at activeTabIndex (0 when unset) and
     * decodes it as a MobileAppTab. It also overwrites the shared tabsJson cache with its input. A
     * null array, or an index outside the list (for example index 3 with two tabs), logs a warning
     * and yields null.
     */
    private fun parseActiveTab(fifthTabStrings: String) : MobileAppTab? {
        Logger.logDebug {"fifthTabStrings=$fifthTabStrings"}

        var mobileAppTab: MobileAppTab? = null
        fifthTabStrings.let {
            FifthTabStore.tabsJson = it
            val tabStrings: List<String>? = gson.fromJson(it, object : TypeToken<List<String?>?>() {}.type)
            if (tabStrings != null) {
                try {
                    val activeTab = tabStrings[FifthTabStore.activeTabIndex ?: 0]
                    Logger.logInfo { "FIFTHTAB ---> ActiveTabIntegrationIndex cachedActiveTabIntegrationIndex=${FifthTabStore.activeTabIndex}, activeTabString=$activeTab" }
                    mobileAppTab = gson.fromJson(activeTab, MobileAppTab::class.java)
                    Logger.logInfo { "FIFTHTAB ---> mobileAppTab=$mobileAppTab" }
                } catch (e: Exception) {
                    Logger.logWarn { "problem indexing MobileAppTab, msg=${e.message}" }
                }
            }
        }
        return mobileAppTab
    }

    /**
     * Opened lazily, so the Context is not used until the first read or write.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(ref_key, Context.MODE_PRIVATE)
    }

    /**
     * Falls back to preferences only while the shared cache is null, then caches whatever was
     * read. Because a null result is cached as null, a missing value is looked up again on the
     * next access.
     */
    private val stringValue: String?
        get() {
            Logger.logDebug()
            if (FifthTabStore.tabsJson == null) {
                val value = preferences.getString(serializer_key, null)
                Logger.logDebug { (serializer_key to value).toString() }
                FifthTabStore.tabsJson = value
            }

            return FifthTabStore.tabsJson
        }

    /**
     * Reads preferences directly rather than stringValue, because setTabs has already replaced the
     * cache with the new text before calling this.
     */
    private fun isStoredValueEqual(fifthTabStrings: String): Boolean {
        Logger.logDebug()
        val previous = preferences.getString(serializer_key, null)
        Logger.logDebug { (serializer_key to previous).toString() }
        Logger.logInfo { "previous = $previous, current = $fifthTabStrings" }
        return previous == fifthTabStrings
    }

    override fun getIcon(): String? {
        Logger.logDebug()
        val mobileAppTab = stringValue?.let { parseActiveTab(it) }
        Logger.logInfo { "mobileAppTab.icon=${mobileAppTab?.icon}" }
        return mobileAppTab?.icon
    }

    override fun setActiveTabIndex(tabIndex: Int) {
        Logger.logDebug { "FIFTHTAB ---> ActiveTabIntegrationIndex newMobileActiveTabIndex=$tabIndex" }
        // update cached active tab
        FifthTabStore.activeTabIndex = tabIndex
    }

    override fun getTabName(): String? {
        Logger.logDebug()
        val mobileAppTab = stringValue?.let { parseActiveTab(it) }
        Logger.logInfo { "mobileAppTab.tabName=${mobileAppTab?.tabName}" }
        return mobileAppTab?.tabName
    }

    override fun getPageUrl(): String? {
        Logger.logDebug()
        val mobileAppTab = stringValue?.let { parseActiveTab(it) }
        Logger.logInfo { "mobileAppTab.pageUrl=${mobileAppTab?.pageUrl}" }
        return mobileAppTab?.pageUrl
    }

    override fun isActive(): Boolean {
        Logger.logDebug()
        // The inner return exits isActive itself; false covers both a missing stored text and a
        // tab that cannot be resolved.
        return stringValue?.let {
            val mobileAppTab = parseActiveTab(it)
            Logger.logInfo { "mobileAppTab.isActive=${mobileAppTab?.isActive}" }
            return mobileAppTab?.isActive ?: false
        } ?: false
    }

    /**
     * Wipes every stored tab together with any earlier flag, then synchronously persists only the
     * flag. The in-memory caches are left as they are, and the result is always true.
     */
    override fun enableFailureFallback(): Boolean {
        Logger.logDebug()
        val editor = preferences.edit()
        editor.clear()
        editor.putBoolean(failure_fallback_key, true)
        editor.commit()
        Logger.logFailure { "Fifth Tab failure" }
        return true
    }

    override fun isFailureFallback(): Boolean {
        Logger.logDebug()
        return preferences.getBoolean(failure_fallback_key, false)
    }

    override fun getTabs(): List<MobileAppTab> {
        Logger.logDebug()
        val mobileAppTabs = ArrayList<MobileAppTab>()
        // Gson yields null for null text, so a missing value gives an empty list. Every element is
        // decoded here, unlike the getters, which decode only the active one.
        val mobileAppTabStrings: List<String>? = gson.fromJson(stringValue, object : TypeToken<List<String?>?>() {}.type)
        for (mobileAppTabString in mobileAppTabStrings.orEmpty()) {
            val mobileAppTab: MobileAppTab = gson.fromJson(mobileAppTabString, MobileAppTab::class.java)
            mobileAppTabs.add(mobileAppTab)
        }
        return mobileAppTabs
    }

    /**
     * Resets all three shared caches so the next read goes back to preferences, which are empty
     * after the commit.
     */
    override fun clear() {
        Logger.logDebug { "FIFTHTAB ---> emptying fifthTabPreferences" }
        FifthTabStore.tabCount = null
        FifthTabStore.tabsJson = null
        FifthTabStore.activeTabIndex = null
        val editor = preferences.edit()
        editor.clear()
        editor.putString(serializer_key, null)
        editor.commit()
    }

    override fun setTabs(mobileAppTabs: List<MobileAppTab>) {
        Logger.logDebug()
        // An empty list is handled by clearing the store.
        if (mobileAppTabs.size > 0) {
            val quotedTabs = ArrayList<String>()
            for (tab in mobileAppTabs) {
                val tabJson: String = gson.toJson(tab, MobileAppTab::class.java)
                // Turns the tab's JSON into a JSON string literal. Backslashes are doubled first
                // so that the ones added before quotes are not doubled again; for example, {"a":1}
                // becomes "{\"a\":1}".
                val s = "\"" + tabJson.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
                quotedTabs.add(s)
            }
            // List.toString joins the literals as [x, y], which is a valid JSON array of strings
            // that parseActiveTab and getTabs can decode.
            val tabStrings = quotedTabs.toString()
            Logger.logInfo { "FIFTHTAB ---> Updating fifthTabPreference: $tabStrings" }
            // The cache and count are refreshed even when the write below is skipped.
            FifthTabStore.tabsJson = tabStrings
            FifthTabStore.tabCount = mobileAppTabs.size

            if (isStoredValueEqual(tabStrings)) {
                Logger.logInfo { "FIFTHTAB ---> skip fifthTabConfig shared prefs update. Current equals Previous" }
                return // do nothing, skip storing
            }

            val editor = preferences.edit()
            // Clearing first also drops any stored failure-fallback flag.
            editor.clear()
            editor.putString(serializer_key, tabStrings)
            editor.commit()
        } else {
            clear()
        }
    }

    override fun getTabCount(): Int {
        Logger.logDebug()
        // cached count avoids parsing the stored JSON again
        if (FifthTabStore.tabCount != null) {
            return FifthTabStore.tabCount!!
        }
        // The inner returns leave getTabCount directly. An array that parses to null caches 0,
        // while a missing stored value returns 0 without caching it, so later calls parse again.
        return stringValue?.let { value ->
            val mobileAppTabStrings: List<String>? = gson.fromJson(value, object : TypeToken<List<String?>?>() {}.type)
            if (mobileAppTabStrings == null) {
                FifthTabStore.tabCount = 0
                return 0
            }
            FifthTabStore.tabCount = mobileAppTabStrings.size
            return mobileAppTabStrings.size
        } ?: 0
    }
}
