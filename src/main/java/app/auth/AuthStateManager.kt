/*
 * Persists AppAuth authorization state and a separate ID token as strings in a lazily opened
 * preference store named AuthPreferences, and refreshes tokens synchronously. getAuthState parses
 * the stored JSON on every call and saveAuthState writes the state back in the same form.
 * refreshTokens reads the state, asks AppAuth for fresh tokens when it needs them, and blocks on a
 * semaphore until the callback has saved the updated state and ID token. A missing stored state
 * makes refreshTokens throw an IOException wrapping an IllegalStateException.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import app.core.AppPreferences
import app.core.ApplyMode
import app.core.edit
import app.core.get
import app.tracing.Logger
import java.io.IOException
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import javax.inject.Inject

/**
 * 認証情報ストア
 */
class AuthStateManager @Inject constructor(
    private val preferenceHelper: AppPreferences,
    private val context: Context,
) {
    companion object {}
    init { Logger.filters() }

    private val authStateKey = "auth_state_key"
    private val idTokenKey = "auth_id_token_id"

    /**
     * Opened on first use, so constructing the manager does not touch storage; every accessor goes
     * through getPreferences.
     */
    private val preferences: Lazy<SharedPreferences> =
        lazy {
            preferenceHelper.openPreferences("AuthPreferences")
        }

    private fun getPreferences(): SharedPreferences {
        return preferences.value
    }

    /**
     * 同期トークンリフレッシュ
     *
     * @throws java.io.IOException
     */
    @Synchronized
    @Throws(Exception::class)
    fun refreshTokens() {
        // A null state skips the refresh block entirely and falls through to the not-logged-in
        // check below.
        val authState = getAuthState()
        // リフレッシュが必要なトークンを更新します
        if (authState?.needsTokenRefresh == true) {
            // Starts with zero permits so the wait below blocks until the callback releases one.
            val success = Semaphore(0)
            val authService =
                AuthorizationService(
                    context,
                    AppAuthConfiguration.DEFAULT,
                )
            // The callback saves the mutated state only when an access token arrived, and stores
            // the ID token independently of that outcome.
            authState.performActionWithFreshTokens(authService) { accessToken, idToken, ex ->
                if (accessToken != null) {
                    saveAuthState(authState)
                } else {
                    // perform some loggging
                    Logger.logWarn { "Token Refresh Failed with accessToken=$accessToken, idToken=${idToken?.let { "***" }}, ex=$ex" }
                }
                if (idToken != null) {
                    setIdToken(idToken)
                }
                // Released on both success and failure, so the waiting thread is not held for the
                // full timeout after a failed refresh.
                success.release()
            }
            // The service is disposed in finally whether the wait succeeded, timed out or was
            // interrupted.
            try {
                // 10 秒間待機
                success.tryAcquire(10, TimeUnit.SECONDS)
            } catch (ex: InterruptedException) {
                Logger.logWarn { "Timeout for token refresh occurred. ex=$ex" }
            } finally {
                authService.dispose()
            }
        }
        // ログイン未実施
        if (authState == null) {
            // Checked after the refresh block, so only a missing stored state reaches this;
            // callers see an IOException with the IllegalStateException as its cause.
            val ex = IllegalStateException("ex_user_not_logged_in")
            Logger.logWarn { "ex=$ex" }
            throw IOException(ex)
        }
    }

    fun clearAuthState() {
        getPreferences().edit(ApplyMode.COMMIT) { remove(authStateKey) }
    }

    fun getIdToken(): String? {
        return getPreferences().get<String>(idTokenKey)
    }

    fun clearIdToken() {
        getPreferences().edit(ApplyMode.COMMIT) { remove(idTokenKey) }
    }

    /**
     * 認証情報を取得します
     *
     * @return AuthState 未保存の場合は null
     */
    fun getAuthState(): AuthState? {
        val authStateSerialized = getPreferences().get<String>(authStateKey)
        // A missing key yields null; a stored value is parsed from the JSON form written by
        // saveAuthState.
        return authStateSerialized?.let { AuthState.jsonDeserialize(it) }
    }

    fun setIdToken(idToken: String?) {
        // Passing null to putString removes the key, so setIdToken(null) has the same effect as
        // clearIdToken.
        getPreferences().edit(ApplyMode.COMMIT) { putString(idTokenKey, idToken) }
    }

    /**
     * 認証情報を保存します
     */
    fun saveAuthState(authState: AuthState) {
        // Stores the whole state as one JSON string under a single key, replacing any earlier
        // value.
        getPreferences().edit(ApplyMode.COMMIT) {
            putString(
                authStateKey,
                authState.jsonSerializeString(),
            )
        }
    }


}
