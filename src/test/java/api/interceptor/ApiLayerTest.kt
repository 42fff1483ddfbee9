/*
 * Tests the API layer under Robolectric against a local TenantServer, with ApiService built
 * through Host.api plus an interceptor that records each outgoing request in sent. Each test
 * resets the server, signs in with a saved AuthState holding "token-1", and sets a failure status
 * with failWith before calling, so the calls end in errors. The tests check request headers, how
 * status codes become ApiError, maintenance or FormException failures, how FormErrorsParser picks
 * an error model from the request path, and the order of precedence in ApiStates.mergeApiStates.
 */
package api.interceptor

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStateManager
import app.core.AppPreferences
import app.core.ErrorStrings
import app.di2.NetworkModule
import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.EmptyFormErrors
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.ReserveFormErrors
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Host
import stubs.tenant.TenantServer
import java.util.Collections
import java.util.Locale

/** The API layer as the app's modules join it: headers, status mapping, form errors, state merging. */
@RunWith(RobolectricTestRunner::class)
class ApiLayerTest {
    private val server = TenantServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val gson = NetworkModule().provideGson()
    private val parser = FormErrorsParser(gson)
    /**
     * Synchronized because the interceptor may append from whichever thread runs the call while
     * the test thread reads the list.
     */
    private val sent: MutableList<Request> = Collections.synchronizedList(mutableListOf())

    /**
     * Runs before every test, so a failWith status set by one test does not carry into the next.
     */
    @Before
    fun seed() = server.reset()

    /** ApiService as the app's modules build it, signed in with "token-1", recording what goes out. */
    private fun apiService(): ApiService {
        // The auth state is saved before the service is built, so requests carry "Bearer token-1".
        AuthStateManager(AppPreferences(context), context).saveAuthState(signedIn("token-1"))
        // The interceptor records the request and then passes it on unchanged.
        return Host.api { chain -> sent += chain.request(); chain.proceed(chain.request()) }
    }

    /**
     * Updating with the token response makes the state authorized with the given access token,
     * expiring after 3600 seconds.
     */
    private fun signedIn(accessToken: String) = AuthState().apply {
        val config = AuthorizationServiceConfiguration(Uri.parse("http://127.0.0.1/auth"), Uri.parse("http://127.0.0.1/token"))
        val request = TokenRequest.Builder(config, "app").setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("r").build()
        update(TokenResponse.Builder(request).setAccessToken(accessToken).setAccessTokenExpiresIn(3600L).build(), null)
    }

    /**
     * Runs the suspend call to completion and returns what it threw. A call that succeeds raises
     * AssertionError, so every use also asserts failure.
     */
    private fun failure(call: suspend () -> Unit): Throwable =
        runCatching { runBlocking { call() } }.exceptionOrNull() ?: throw AssertionError("the call did not fail")

    @Test
    fun requestsCarryBearerTokenAndLanguage() {
        val api = apiService()
        // A 401 makes the call fail. Only the request that went out is checked, and single() also
        // asserts that exactly one was sent.
        server.failWith(401)
        failure { api.getAccount().first() }
        val request = sent.single()
        assertEquals("/api/customer/me/account", request.url.encodedPath)
        assertEquals(listOf("Bearer token-1"), request.headers("Authorization"))
        assertEquals(Locale.getDefault().language, request.header("Accept-Language"))
    }

    @Test
    fun statusCodesMapToTheAppsErrors() {
        val api = apiService()
        server.failWith(401)
        assertTrue(failure { api.getAccount().first() } is ApiError)

        // A 503 failure's message carries the parser's maintenance-mode code.
        server.failWith(503)
        val maintenance = failure { api.getAccount().first() }
        assertTrue(maintenance.message!!.contains(FormErrorsParser.getMaintenanceModeCode()))

        // A 422 on an update surfaces as FormException.
        server.failWith(422)
        val form = failure { api.updateAccountJson(com.google.gson.JsonObject()).first() }
        assertTrue(form is FormException)

        // no content where a body is expected fails the call too, and an error without a message reads as the general one
        val noContent = Host.api { chain -> chain.proceed(chain.request()).also { it.close() }.newBuilder().code(204).body("".toResponseBody(null)).build() }
        // The interceptor closes the real response and swaps in a 204 with an empty body. Reading
        // an AccountResponse from it fails as ApiError, and hashCode makes the value get used.
        assertTrue(failure { val account: AccountResponse = noContent.getAccount().first(); account.hashCode() } is ApiError)
        assertEquals(context.getString(R.string.ex_an_unexpected_error_has_occurred), ErrorStrings.getExceptionMessage(RuntimeException()))
    }

    /**
     * Builds a 422 response for a path under /api/customer/. With a null body no body is set,
     * which exercises the missing-body case.
     */
    private fun errorResponse(path: String, body: String?) = Response.Builder()
        .request(Request.Builder().url("http://127.0.0.1/api/customer/$path").build())
        .protocol(Protocol.HTTP_1_1).code(422).message("Unprocessable")
        .apply { if (body != null) body(body.toResponseBody("application/json".toMediaType())) }
        .build()

    @Test
    fun formErrorsParseIntoTheModelOfTheRequestPath() {
        // The "me/reservations" path selects ReserveFormErrors, with "spot" filling
        // spotFormErrors.
        val errors = parser.toFormException(errorResponse("me/reservations", """{"spot":["Taken"],"non_field_errors":["Full"]}""")).formErrors
        assertEquals(ReserveFormErrors(non_field_errors = listOf("Full"), spotFormErrors = listOf("Taken")), errors)
        // malformed JSON and a missing body both fall back to empty errors
        assertEquals(EmptyFormErrors::class, parser.toFormException(errorResponse("me/reservations", "{oops")).formErrors::class)
        assertEquals(EmptyFormErrors::class, parser.toFormException(errorResponse("me/reservations", null)).formErrors::class)
    }

    @Test
    fun mergedStateIsLoadingFirstThenFirstErrorThenSuccess() {
        // Loading wins even when an Error comes before it. Among errors the first one listed is
        // kept, and only an all-Success list yields Success.
        val first = IllegalStateException("first")
        val error = ApiState.Error(null, first)
        assertTrue(ApiStates.mergeApiStates(listOf(error, ApiState.Loading(null))) is ApiState.Loading)
        assertEquals(first, (ApiStates.mergeApiStates(listOf(ApiState.Success(1), error, ApiState.Error(null, Exception()))) as ApiState.Error).throwable)
        assertTrue(ApiStates.mergeApiStates(listOf(ApiState.Success(1), ApiState.Success(2))) is ApiState.Success)
    }
}
