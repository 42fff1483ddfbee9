/*
 * Keeps a set of boolean feature flags in a private SharedPreferences file and holds a copy of
 * each in a field, so every getter answers from memory. The constructor loads each flag from the
 * file once. Each setter stages the new value, persists it with apply on the main thread or commit
 * on other threads, and then updates the field. syncFlags asks pelriVanClient for fresh values,
 * some evaluated plainly and some against a user built by setSchemaName, and writes each result
 * back through its setter. setSchemaName therefore has to run before syncFlags or getUserFlag.
 */
package app.featureflags

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import app.core.AppPreferences
import app.core.ApplyLog
import app.core.EditorCommitLog
import app.core.ExceptionLog
import app.core.KeyValueLog
import app.core.ThreadLog
import app.tracing.Logger
import com.pelrivan.User
import com.pelrivan.PelriVanClient
import com.caldano.gritty.GrittyApplication
import java.util.HashMap
import javax.inject.Inject

/**
 * Built by injection. pelriVanClient supplies remote flag values, while preferenceHelper is only
 * read in init for the preferences file name and is not kept as a property.
 */
class FeatureFlagStore @Inject constructor(
    private val pelriVanClient: PelriVanClient,
    preferenceHelper: AppPreferences
) {
    /**
     * Each constant's string is used twice: as the SharedPreferences key and as the key passed to
     * pelriVanClient in syncFlags. Renaming a string therefore changes both the stored entry read
     * at startup and the remote flag that is looked up.
     */
    private enum class FlagKey(private val key: String) {
        MembershipCancellationPolicyValue("showMembershipCancellationPolicy"),
        AsyncPurchaseAgreementFlow("featureEnduringPurchaseAgreementSignatures"),
        EnableNewAccountCreationTCCopy("enableNewAccountCreationTCCopy"),
        EnableGooglePay("enableGooglePay"),
        ShowYIMDialog("showYIM"),
        IsCsatDialogEnabled("isCsatDialogEnabled"),
        ShowGamificationTile("showGamificationTile"),
        ShowPassesAvailable("showPassesAvailable"),
        ShowUnsignedWaiversCheckInDialog("showUnsignedWaiversCheckInDialog");

        fun getKey() = this.key
    }

    /**
     * Replaced as a whole on every setSchemaName call, so getUserFlag always evaluates against the
     * most recently built user.
     */
    private lateinit var pelriVanUser: User
    /**
     * Assigned exactly once, in init, before any getCachedPreference call there reads it.
     */
    private var preferences: SharedPreferences
    /**
     * These false initializers run before the init block because Kotlin runs property initializers
     * and init blocks in declaration order. The values loaded in init then overwrite them. Moving
     * the init block above these declarations would reset every flag to false after loading.
     */
    private var membershipCancellationPolicyValue = false
    private var enableNewAccountCreationTCCopy = false
    private var asyncPurchaseAgreementFlow = false
    private var enableGooglePay = false
    private var showYIMDialog = false
    private var isCsatDialogEnabled = false
    private var showGamificationTile = false
    private var showPassesAvailable = false
    private var showUnsignedWaiversCheckInDialog = false

    init {
        val logger = Logger.instance
        logger.logEntry()

        // Has to come first in the block, because getCachedPreference reads preferences and each
        // load below depends on it.
        preferences =
            GrittyApplication.context.getSharedPreferences(
                preferenceHelper.featurePrefsName,
                Context.MODE_PRIVATE
            )

        // Every load passes false as its default. For Boolean, getCachedPreference already gets
        // false from getBoolean when a key is absent, so a file without the key starts that flag
        // off.
        membershipCancellationPolicyValue =
            getCachedPreference(FlagKey.MembershipCancellationPolicyValue.getKey(), false)
        enableNewAccountCreationTCCopy =
            getCachedPreference(FlagKey.EnableNewAccountCreationTCCopy.getKey(), false)
        asyncPurchaseAgreementFlow =
            getCachedPreference(FlagKey.AsyncPurchaseAgreementFlow.getKey(), false)
        enableGooglePay = getCachedPreference(FlagKey.EnableGooglePay.getKey(), false)
        showYIMDialog = getCachedPreference(FlagKey.ShowYIMDialog.getKey(), false)
        isCsatDialogEnabled = getCachedPreference(FlagKey.IsCsatDialogEnabled.getKey(), false)
        showGamificationTile = getCachedPreference(FlagKey.ShowGamificationTile.getKey(), false)
        showPassesAvailable = getCachedPreference(FlagKey.ShowPassesAvailable.getKey(), false)
        showUnsignedWaiversCheckInDialog =
            getCachedPreference(FlagKey.ShowUnsignedWaiversCheckInDialog.getKey(), false)
    }

    fun setSchemaName(schemaName: String) {
        Logger.instance.logAccess { "schemaName=$schemaName" }
        val customAttributes = HashMap<String, String>()
        customAttributes["schema"] = schemaName
        // Builds a new user carrying a single custom attribute, "schema", and drops the previous
        // one. Flags read through getUserFlag then follow whatever schema was set last.
        this.pelriVanUser = User.newBuilder()
            .custom(customAttributes)
            .build("")
    }

    // Flag getters log the persisted value but return the in-memory one.
    fun getMembershipCancellationPolicyValue(): Boolean {
        // The field is also passed as the default, but that default never takes effect for a
        // Boolean read (see getCachedPreference). A missing key therefore logs false even when the
        // field is true.
        val value = getCachedPreference(
            FlagKey.MembershipCancellationPolicyValue.getKey(),
            membershipCancellationPolicyValue
        )
        Logger.instance.logDetail {
            "flagPrefs[${FlagKey.MembershipCancellationPolicyValue.getKey()}] = $value"
        }
        return membershipCancellationPolicyValue
    }

     fun getAsyncPurchaseAgreementFlow(): Boolean {
        val value =
            getCachedPreference(FlagKey.AsyncPurchaseAgreementFlow.getKey(), asyncPurchaseAgreementFlow)
        Logger.instance.logDetail {
            "flagPrefs[${FlagKey.AsyncPurchaseAgreementFlow.getKey()}] = $value"
        }
        return asyncPurchaseAgreementFlow
    }

    fun getEnableNewAccountCreationTCCopy(): Boolean {
        val value = getCachedPreference(
            FlagKey.EnableNewAccountCreationTCCopy.getKey(),
            enableNewAccountCreationTCCopy
        )
        Logger.instance.logDetail {
            "flagPrefs[${FlagKey.EnableNewAccountCreationTCCopy.getKey()}] = $value"
        }
        return enableNewAccountCreationTCCopy
    }

    fun getEnableGooglePay(): Boolean {
        val value =
            getCachedPreference(FlagKey.EnableGooglePay.getKey(), enableGooglePay)
        Logger.instance.logDetail {
            "flagPrefs[${FlagKey.EnableGooglePay.getKey()}] = $value"
        }
        return enableGooglePay
    }

    fun getShowYIMDialog(): Boolean {
        val value =
            getCachedPreference(FlagKey.ShowYIMDialog.getKey(), showYIMDialog)
        Logger.instance.logDetail {
            "flagPrefs[${FlagKey.ShowYIMDialog.getKey()}] = $value"
        }
        return showYIMDialog
    }

    fun getIsCsatDialogEnabled(): Boolean {
        val value =
            getCachedPreference(FlagKey.IsCsatDialogEnabled.getKey(), isCsatDialogEnabled)
        Logger.instance.logDetail {
            "flagPrefs[${FlagKey.IsCsatDialogEnabled.getKey()}] = $value"
        }
        return isCsatDialogEnabled
    }

    fun getShowGamificationTile(): Boolean {
        val value = getCachedPreference(
            FlagKey.ShowGamificationTile.getKey(),
            showGamificationTile
        )
        Logger.instance.logDetail {
            "flagPrefs[${FlagKey.ShowGamificationTile.getKey()}] = $value"
        }
        return showGamificationTile
    }

    fun setShowYIMDialog(showDialog: Boolean) {
        // Changes made through the Editor are only staged. Neither the file nor other readers of
        // preferences see them until apply or commit runs below.
        val editor = preferences.edit()

        Logger.instance.logAccess()
        editor.putBoolean(FlagKey.ShowYIMDialog.getKey(), showDialog)
        Logger.instance.logDetail {
            "ShowYIMDialog=$showDialog"
        }
        // apply updates the in-memory SharedPreferences at once and writes to disk in the
        // background, so the main thread does not wait on I/O. commit writes synchronously, so off
        // the main thread the value is on disk when the call returns. The else-if condition is the
        // exact complement of the if, so exactly one branch runs.
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.instance.logDetail(message = ThreadLog(isMainThread))
        if (isMainThread) {
            Logger.instance.logDetail(message = ApplyLog)
            editor.apply()
        } else if (!isMainThread) {
            Logger.instance.logDetail(message = EditorCommitLog)
            editor.commit()
        }

        // The field is set after the write is issued, so getShowYIMDialog returns the new value
        // immediately whichever branch ran.
        showYIMDialog = showDialog
    }

    /**
     * Same sequence as setShowYIMDialog: stage, persist by apply or commit depending on the
     * thread, then update the field that getIsCsatDialogEnabled returns.
     */
    fun setIsCsatDialogEnabled(showDialog: Boolean) {
        val editor = preferences.edit()

        Logger.instance.logAccess()
        editor.putBoolean(FlagKey.IsCsatDialogEnabled.getKey(), showDialog)
        Logger.instance.logDetail {
            "IsCsatDialogEnabled=$showDialog"
        }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.instance.logDetail(message = ThreadLog(isMainThread))
        if (isMainThread) {
            Logger.instance.logDetail(message = ApplyLog)
            editor.apply()
        } else if (!isMainThread) {
            Logger.instance.logDetail(message = EditorCommitLog)
            editor.commit()
        }

        isCsatDialogEnabled = showDialog
    }

    /**
     * Called by syncFlags as the first write of each sync, before any user-scoped flag is
     * evaluated.
     */
    fun setMembershipCancellationPolicyValue(value: Boolean) {
        val editor = preferences.edit()

        Logger.instance.logAccess()
        editor.putBoolean(FlagKey.MembershipCancellationPolicyValue.getKey(), value)
        Logger.instance.logDetail {
            "membershipCancellationPolicyValue=$value"
        }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.instance.logDetail(message = ThreadLog(isMainThread))
        if (isMainThread) {
            Logger.instance.logDetail(message = ApplyLog)
            editor.apply()
        } else if (!isMainThread) {
            Logger.instance.logDetail(message = EditorCommitLog)
            editor.commit()
        }

        membershipCancellationPolicyValue = value
    }

    /**
     * Same stage, persist, then field-update sequence. The field is what
     * getAsyncPurchaseAgreementFlow hands back.
     */
    fun setAsyncPurchaseAgreementFlow(value: Boolean) {
        val editor = preferences.edit()

        Logger.instance.logAccess()
        editor.putBoolean(FlagKey.AsyncPurchaseAgreementFlow.getKey(), value)
        Logger.instance.logDetail {
            "asyncPurchaseAgreementFlow=$value"
        }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.instance.logDetail(message = ThreadLog(isMainThread))
        if (isMainThread) {
            Logger.instance.logDetail(message = ApplyLog)
            editor.apply()
        } else if (!isMainThread) {
            Logger.instance.logDetail(message = EditorCommitLog)
            editor.commit()
        }

        asyncPurchaseAgreementFlow = value
    }

    fun setEnableNewAccountCreationTCCopy(value: Boolean) {
        val editor = preferences.edit()

        Logger.instance.logAccess()
        editor.putBoolean(FlagKey.EnableNewAccountCreationTCCopy.getKey(), value)
        Logger.instance.logDetail {
            "EnableNewAccountCreationTCCopy=$value"
        }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.instance.logDetail(message = ThreadLog(isMainThread))
        if (isMainThread) {
            Logger.instance.logDetail(message = ApplyLog)
            editor.apply()
        } else if (!isMainThread) {
            Logger.instance.logDetail(message = EditorCommitLog)
            editor.commit()
        }

        enableNewAccountCreationTCCopy = value
    }

    /**
     * Persists under the enableGooglePay key. The log label differs from that key, so search logs
     * by the label shown here.
     */
    fun setEnableGooglePay(value: Boolean) {
        val editor = preferences.edit()

        Logger.instance.logAccess()
        editor.putBoolean(FlagKey.EnableGooglePay.getKey(), value)
        Logger.instance.logDetail {
            "EnableGooglePayPayments=$value"
        }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.instance.logDetail(message = ThreadLog(isMainThread))
        if (isMainThread) {
            Logger.instance.logDetail(message = ApplyLog)
            editor.apply()
        } else if (!isMainThread) {
            Logger.instance.logDetail(message = EditorCommitLog)
            editor.commit()
        }

        enableGooglePay = value
    }

    /**
     * Called from syncFlags with a value from getUserFlag, so a schema must have been set before a
     * sync reaches this flag.
     */
    fun setShowGamificationTile(value: Boolean) {
        val editor = preferences.edit()

        Logger.instance.logAccess()
        editor.putBoolean(FlagKey.ShowGamificationTile.getKey(), value)
        Logger.instance.logDetail {
            "ShowGamificationTile=$value"
        }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.instance.logDetail(message = ThreadLog(isMainThread))
        if (isMainThread) {
            Logger.instance.logDetail(message = ApplyLog)
            editor.apply()
        } else if (!isMainThread) {
            Logger.instance.logDetail(message = EditorCommitLog)
            editor.commit()
        }

        showGamificationTile = value
    }

    /**
     * As with the other getters, the stored value is read only for the log line and the field is
     * returned.
     */
    fun getShowPassesAvailable(): Boolean {
        val value =
            getCachedPreference(FlagKey.ShowPassesAvailable.getKey(), showPassesAvailable)
        Logger.instance.logDetail {
            "flagPrefs[${FlagKey.ShowPassesAvailable.getKey()}] = $value"
        }
        return showPassesAvailable
    }

    fun setShowPassesAvailable(value: Boolean) {
        val editor = preferences.edit()

        Logger.instance.logAccess()
        editor.putBoolean(FlagKey.ShowPassesAvailable.getKey(), value)
        Logger.instance.logDetail {
            "ShowPassesAvailable=$value"
        }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.instance.logDetail(message = ThreadLog(isMainThread))
        if (isMainThread) {
            Logger.instance.logDetail(message = ApplyLog)
            editor.apply()
        } else if (!isMainThread) {
            Logger.instance.logDetail(message = EditorCommitLog)
            editor.commit()
        }

        showPassesAvailable = value
    }

    fun getShowUnsignedWaiversCheckInDialog(): Boolean {
        val value = getCachedPreference(
            FlagKey.ShowUnsignedWaiversCheckInDialog.getKey(),
            showUnsignedWaiversCheckInDialog
        )
        Logger.instance.logDetail {
            "flagPrefs[${FlagKey.ShowUnsignedWaiversCheckInDialog.getKey()}] = $value"
        }
        return showUnsignedWaiversCheckInDialog
    }

    /**
     * Last setter reached in syncFlags. Like the others, it rewrites the file even when the value
     * is unchanged.
     */
    fun setShowUnsignedWaiversCheckInDialog(value: Boolean) {
        val editor = preferences.edit()

        Logger.instance.logAccess()
        editor.putBoolean(FlagKey.ShowUnsignedWaiversCheckInDialog.getKey(), value)
        Logger.instance.logDetail {
            "ShowUnsignedWaiversCheckInDialog=$value"
        }
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Logger.instance.logDetail(message = ThreadLog(isMainThread))
        if (isMainThread) {
            Logger.instance.logDetail(message = ApplyLog)
            editor.apply()
        } else if (!isMainThread) {
            Logger.instance.logDetail(message = EditorCommitLog)
            editor.commit()
        }

        showUnsignedWaiversCheckInDialog = value
    }

    /**
     * For each flag, passes the current in-memory value as the default argument to the client
     * call. Whatever comes back is then persisted through the matching setter, which also
     * refreshes the field. Each call therefore writes all nine flags, one after another.
     */
    fun syncFlags() {
        Logger.instance.logAccess()
        this.setMembershipCancellationPolicyValue(
            getClientFlag(
                FlagKey.MembershipCancellationPolicyValue.getKey(),
                getMembershipCancellationPolicyValue()
            )
        )
        // Uses getUserFlag, which reads pelriVanUser; setSchemaName must have run first or the
        // lateinit access throws UninitializedPropertyAccessException. The same holds for
        // ShowGamificationTile and ShowUnsignedWaiversCheckInDialog below.
        this.setEnableNewAccountCreationTCCopy(
            getUserFlag(
                FlagKey.EnableNewAccountCreationTCCopy.getKey(),
                getEnableNewAccountCreationTCCopy()
            )
        )
        // If the getUserFlag call above throws, MembershipCancellationPolicyValue has already been
        // persisted. This flag and every later one keep their previous stored and in-memory
        // values.
        this.setAsyncPurchaseAgreementFlow(
            getClientFlag(
                FlagKey.AsyncPurchaseAgreementFlow.getKey(),
                getAsyncPurchaseAgreementFlow()
            )
        )
        this.setEnableGooglePay(
            getClientFlag(
                FlagKey.EnableGooglePay.getKey(),
                getEnableGooglePay()
            )
        )
        this.setShowYIMDialog(
            getClientFlag(
                FlagKey.ShowYIMDialog.getKey(),
                getShowYIMDialog()
            )
        )
        this.setIsCsatDialogEnabled(
            getClientFlag(
                FlagKey.IsCsatDialogEnabled.getKey(),
                getIsCsatDialogEnabled()
            )
        )
        // Evaluated against pelriVanUser like EnableNewAccountCreationTCCopy. Client-scoped and
        // user-scoped flags are interleaved, so a missing user stops the sync partway through.
        this.setShowGamificationTile(
            getUserFlag(
                FlagKey.ShowGamificationTile.getKey(),
                getShowGamificationTile()
            )
        )
        this.setShowPassesAvailable(
            getClientFlag(
                FlagKey.ShowPassesAvailable.getKey(),
                getShowPassesAvailable()
            )
        )
        this.setShowUnsignedWaiversCheckInDialog(
            getUserFlag(
                FlagKey.ShowUnsignedWaiversCheckInDialog.getKey(),
                getShowUnsignedWaiversCheckInDialog()
            )
        )
    }

    fun refreshConfig() {
        Logger.instance.logAccess()
        // Only asks the client to refresh. syncFlags is not called here, so this store's fields
        // and file are unchanged by refreshConfig alone.
        this.pelriVanClient.forceRefresh()
    }

    fun getClientFlag(key: String, default: Boolean): Boolean {
        Logger.instance.logAccess()
        // The result goes through a hard as Boolean cast. A null or non-Boolean return throws
        // instead of falling back to the default argument.
        return pelriVanClient.getValue(
            Boolean::class.java,
            key,
            default
        ) as Boolean
    }

    /**
     * Evaluates the flag against pelriVanUser, so targeting rules on the "schema" attribute
     * apply. Throws if setSchemaName has not been called.
     */
    fun getUserFlag(key: String, default: Boolean): Boolean {
        Logger.instance.logAccess()
        // Same hard cast as getClientFlag, with pelriVanUser passed in. A user without a schema
        // cannot be used, because the property stays uninitialized until setSchemaName runs.
        return pelriVanClient.getValue(
            Boolean::class.java,
            key,
            pelriVanUser,
            default
        ) as Boolean
    }

    /**
     * reified lets the body branch on the call site's type argument at runtime. It requires
     * inline, which is why this helper cannot be called through a reference.
     */
    private inline fun <reified T : Any> getCachedPreference(
        key: String,
        default: T
    ): T {

        // Only the five listed types are supported. For any other T, the also block logs the
        // exception and then it is thrown.
        val value =
            when (T::class) {
                // Missing keys give fixed fallbacks (false, -1, null, -1f, -1), not the caller's
                // default. SharedPreferences also throws ClassCastException if the key holds a
                // value of another type.
                Boolean::class -> preferences.getBoolean(key, false)
                Int::class -> preferences.getInt(key, -1)
                String::class -> preferences.getString(key, null)
                Float::class -> preferences.getFloat(key, -1f)
                Long::class -> preferences.getLong(key, -1)
                else ->
                    throw UnsupportedOperationException(
                        "ex_not_implemented"
                    )
                            .also {
                                Logger.instance.logWarn(message = ExceptionLog(it))
                            }
            }
        Logger.instance.logAccess(message = KeyValueLog(key, value))
        // Example with default true and no stored key. For Boolean, getBoolean gives false, "false
        // as? Boolean" is false, the elvis branch is skipped, and false is returned. For String,
        // getString gives null and default is returned. For Int, -1 is returned.
        return value as? T ?: default
    }
}
