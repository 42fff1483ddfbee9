/*
 * Declares the Retrofit contract for the account, location, country, config, class and reservation
 * endpoints, with each call returning a Flow of the parsed response, which needs a Flow call
 * adapter registered on the Retrofit instance. Paths are relative, so Retrofit resolves them
 * against its base URL. Cart operations come in two parallel sets, one keyed by a location id and
 * one by a reservation id, taking the same forms and returning the same types. Nullable query
 * arguments are left out of the URL when null, so a null default means that filter is not sent.
 */
package api.interceptor

import com.google.gson.JsonObject
import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.AchievementsResponse
import com.caldano.gritty.api.models.CancellationPenaltyResponse
import com.caldano.gritty.api.models.CartResponse
import com.caldano.gritty.api.models.ChangeSpotForm
import com.caldano.gritty.api.models.ClassResponse
import com.caldano.gritty.api.models.ClassResultResponse
import com.caldano.gritty.api.models.CountriesResponse
import com.caldano.gritty.api.models.CountryResponse
import com.caldano.gritty.api.models.CreditCardEditForm
import com.caldano.gritty.api.models.CreditCardForm
import com.caldano.gritty.api.models.CreditCardResponse
import com.caldano.gritty.api.models.CreditsResponse
import com.caldano.gritty.api.models.DataMarketingPreferenceForm
import com.caldano.gritty.api.models.DateQueryParam
import com.caldano.gritty.api.models.DateTimeQueryParam
import com.caldano.gritty.api.models.DeleteAccountForm
import com.caldano.gritty.api.models.DiscountCodeForm
import com.caldano.gritty.api.models.GiftCardForm
import com.caldano.gritty.api.models.LocationsResponse
import com.caldano.gritty.api.models.MarianaQueryParam
import com.caldano.gritty.api.models.MembershipResponse
import com.caldano.gritty.api.models.MembershipsResponse
import com.caldano.gritty.api.models.OrdersResponse
import com.caldano.gritty.api.models.PaymentOptionsResponse
import com.caldano.gritty.api.models.PaymentsForm
import com.caldano.gritty.api.models.PersonalInformationForm
import com.caldano.gritty.api.models.ProductCartForm
import com.caldano.gritty.api.models.ProductsResponse
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.api.models.ReservationsResponse
import com.caldano.gritty.api.models.ReserveForm
import com.caldano.gritty.api.models.ScheduleFilterOptionsResponse
import com.caldano.gritty.api.models.TenantConfigResponse
import com.caldano.gritty.api.models.UpdateLineItemForm
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds a proxy from this interface, and each method's annotations alone define its
 * request; Kotlin default arguments are filled in at the call site before Retrofit sees the
 * values.
 */
@Suppress("TooManyFunctions")
interface ApiService {

    /**
     * Account Endpoints
     */

    @GET("me/account")
    fun getAccount(): Flow<AccountResponse>

    @GET("me/achievements")
    fun getAchievements(): Flow<AchievementsResponse>

    /**
     * Retrofit URL-encodes creditCardId before substituting it, so a value containing a slash
     * stays inside one path segment.
     */
    @GET("me/credit_cards/{creditCardId}")
    fun getCreditCard(@Path("creditCardId") creditCardId: String): Flow<CreditCardResponse>

    /**
     * Defaults send is_active=true and page_size=300, so a caller that omits them gets only active
     * entries, at most 300 of them.
     */
    @GET("me/memberships")
    fun getCurrentUserMemberships(
        @Query("is_active") isActive: Boolean = true,
        @Query("page_size") pageSize: Int = 300,
    ): Flow<MembershipsResponse>

    /**
     * There is no page argument, so only the server's default page is requested, holding up to
     * page_size entries.
     */
    @GET("me/credits")
    fun getCurrentUserCredits(
        @Query("is_active") isActive: Boolean = true,
        @Query("page_size") pageSize: Int = 300,
    ): Flow<CreditsResponse>

    @GET("me/memberships/{membershipId}")
    fun getMembership(@Path("membershipId") membershipId: String): Flow<MembershipResponse>

    /**
     * All four query values are required and non-null, so each is always sent; a caller cannot
     * drop the status or reservation filter by omitting it.
     */
    @GET("me/orders")
    fun getOrders(
        @Query("page_size") page_size: Int,
        @Query("page") page: Int,
        @Query("status") status: String,
        @Query("reservation") reservation: String,
    ): Flow<OrdersResponse>

    @GET("me/reservations/{reservationId}")
    fun getReservation(@Path("reservationId") reservationId: String): Flow<ReservationResponse>

    /**
     * ordering is the only argument without a default; the boolean filters, location and status
     * are sent only when non-null, while page_size 10 and page 1 are always sent. Example: passing
     * only isUpcoming = true and ordering yields
     * is_upcoming=true&ordering=<value>&page_size=10&page=1.
     */
    @GET("me/reservations")
    fun getCurrentUserReservations(
        @Query("is_upcoming_or_is_within_check_in_window") isUpcomingOrIsWithinCheckInWindow: Boolean? = null,
        @Query("is_upcoming") isUpcoming: Boolean? = null,
        @Query("is_past") isPast: Boolean? = null,
        @Query("location") locationId: String? = null,
        @Query("ordering") ordering: String,
        @Query("page_size") pageSize: Int = 10,
        @Query("page") page: Int = 1,
        @Query("status") status: String? = null
    ): Flow<ReservationsResponse>

    @Multipart
    @POST("me/account/upload_profile_image")
    fun uploadProfileImage(@Part files: MultipartBody.Part): Flow<AccountResponse>

    @HTTP(method = "DELETE", path = "me/account", hasBody = true)
    fun deleteAccount(@Body deleteAccountForm: DeleteAccountForm): Flow<Completion>

    @POST("me/account/redeem_giftcard")
    fun redeemGiftCard(@Body giftCardForm: GiftCardForm): Flow<Completion>

    /**
     * Locations Endpoints
     */

    @Headers("Cache-Control: no-cache")
    @GET("locations/{locationId}/buy-page")
    fun getProducts(
        @Path("locationId") locationId: String,
        @Query("tags") tags: String?,
        @Query("guest_usage") guest_usage: Boolean?
    ): Flow<ProductsResponse>

    /**
     * Reads the location cart; add, apply and clear below return only a Completion, so a fresh
     * read is how their effect becomes visible.
     */
    @GET("locations/{locationId}/cart")
    fun getLocationCart(@Path("locationId") locationId: String): Flow<CartResponse>

    /**
     * Answers with the whole updated cart, not just the adjusted line item.
     */
    @POST("locations/{locationId}/cart/adjust_quantity")
    fun adjustLocationQuantity(
        @Path("locationId") locationId: String,
        @Body updateLineItemForm: UpdateLineItemForm,
    ): Flow<CartResponse>

    /**
     * Body comes before path here, which Retrofit ignores because each argument is bound by its
     * annotation, not its position.
     */
    @POST("locations/{locationId}/cart/add_product_listing")
    fun addLocationProductListing(
        @Body productCartForm: ProductCartForm,
        @Path("locationId") locationId: String,
    ): Flow<Completion>

    /**
     * Applies a code to the server-held location cart; the result is a Completion, not the
     * repriced cart.
     */
    @POST("locations/{locationId}/cart/apply_discount_code")
    fun applyLocationDiscountCode(
        @Path("locationId") locationId: String,
        @Body discountCodeForm: DiscountCodeForm
    ): Flow<Completion>

    /**
     * No body is declared, so Retrofit sends the POST with an empty request body.
     */
    @POST("locations/{locationId}/cart/clear_discount_codes")
    fun clearLocationDiscountCodes(
        @Path("locationId") locationId: String,
    ): Flow<Completion>

    /**
     * Last step of the location cart flow: the PaymentsForm goes in the body and the location id
     * in the path.
     */
    @POST("locations/{locationId}/cart/checkout")
    fun checkoutLocationCart(
        @Body paymentsForm: PaymentsForm,
        @Path("locationId") locationId: String
    ): Flow<Completion>

    /**
     * page has no default and must be given; page_size defaults to 100, so a caller needing every
     * location must request successive page values.
     */
    @GET("locations")
    fun fetchLocations(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 100,
    ): Flow<LocationsResponse>

    /**
     * Countries Endpoints
     */

    @GET("countries")
    fun fetchCountries(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 100,
    ): Flow<CountriesResponse>

    /**
     * The path segment is the two-letter ISO 3166-1 country code.
     */
    @GET("countries/{iso_3166_1_a2}")
    fun getCountry(
        @Path("iso_3166_1_a2") iso31661a2: String
    ): Flow<CountryResponse>

    /**
     * Config Endpoints
     */

    @Headers("Cache-Control: no-cache")
    @GET("config")
    fun getTenantConfig(): Flow<TenantConfigResponse>

    /**
     * Class Endpoints
     */

    @Headers("Cache-Control: no-cache")
    @GET("classes")
    fun fetchClasses(
        @Query("min_start_date") minStartDate: DateQueryParam? = null,
        @Query("max_start_date") maxStartDate: DateQueryParam? = null,
        @Query("min_datetime") minDatetime: DateTimeQueryParam? = null,
        @Query("max_datetime") maxDatetime: DateTimeQueryParam? = null,
        @Query("instructor") instructor: MarianaQueryParam<Instructor>? = null,
        @Query("classroom") classroom: MarianaQueryParam<ClassRoom>? = null,
        @Query("class_type") classType: MarianaQueryParam<ClassType>? = null,
        @Query("location") location: MarianaQueryParam<Location>? = null,
        @Query("region") region: MarianaQueryParam<Region>? = null,
        @Query("page_size") pageSize: Int = 30,
        @Query("page") page: Int = 1
    ): Flow<ClassResultResponse>

    /**
     * no-cache makes an HTTP cache revalidate with the server before reusing a stored response, so
     * class details are not served unchecked.
     */
    @Headers("Cache-Control: no-cache")
    @GET("classes/{classId}")
    fun getClassById(@Path("classId") classId: String): Flow<ClassResponse>

    /**
     * Annotation order does not matter; as with class details, payment options are never reused
     * from cache without revalidation.
     */
    @GET("classes/{classId}/payment_options")
    @Headers("Cache-Control: no-cache")
    fun getClassPaymentOptions(@Path("classId") classId: String): Flow<PaymentOptionsResponse>

    /**
     * Answers with the updated account, so the caller can replace its copy without another GET.
     */
    @POST("me/account/update_communications_preferences")
    fun updateCommunicationsPreferences(@Body dataMarketingPreferenceForm: DataMarketingPreferenceForm): Flow<AccountResponse>

    /**
     * Filters are scoped by region id, matching the region filter that fetchClasses accepts.
     */
    @GET("regions/{regionId}/schedule_filters")
    fun getScheduleFilterOptions(@Path("regionId") regionId: String): Flow<ScheduleFilterOptionsResponse>

    /**
     * The returned reservation's id is what the reservation-scoped cart, check-in, cancel and swap
     * calls below take in their paths.
     */
    @POST("me/reservations")
    fun createReservation(@Body reserveForm: ReserveForm): Flow<ReservationResponse>

    /**
     * Same PATCH endpoint as updateAccountJson; here the fields sent are whatever the typed form
     * serializes to.
     */
    @PATCH("me/account")
    fun updatePersonalInformation(@Body personalInformationForm: PersonalInformationForm): Flow<AccountResponse>

    /**
     * Sends a raw Gson JsonObject as the PATCH body, so the request carries exactly the properties
     * the caller put into it.
     */
    @PATCH("me/account")
    fun updateAccountJson(@Body body: JsonObject): Flow<AccountResponse>

    /**
     * Returns only a Completion, not the created card, so a caller that needs the card must read
     * it back.
     */
    @POST("me/credit_cards")
    fun createCreditCard(@Body creditCardForm: CreditCardForm): Flow<Completion>

    /**
     * Answers with the reservation after check-in.
     */
    @POST("me/reservations/{reservationId}/check_in")
    @Headers("Cache-Control: no-cache")
    fun checkInReservation(@Path("reservationId") reservationId: String): Flow<ReservationResponse>

    /**
     * Returns only a Completion.
     */
    @DELETE("me/credit_cards/{creditCardId}")
    fun deleteCreditCard(@Path("creditCardId") creditCardId: String): Flow<Completion>

    /**
     * Partial update of one card, answered with the updated card.
     */
    @PATCH("me/credit_cards/{creditCardId}")
    fun updateCreditCard(
        @Path("creditCardId") creditCardId: String,
        @Body creditCardEditForm: CreditCardEditForm
    ): Flow<CreditCardResponse>

    /**
     * Reads the penalty for a reservation, so it can be shown before cancelReservation is called.
     */
    @GET("me/reservations/{reservationId}/cancel_penalty")
    fun getCancellationPenalty(
        @Path("reservationId") reservationId: String,
    ): Flow<CancellationPenaltyResponse>

    /**
     * No body is declared, so Retrofit sends an empty request body.
     */
    @POST("me/reservations/{reservationId}/cancel")
    fun cancelReservation(
        @Path("reservationId") reservationId: String,
    ): Flow<Completion>

    /**
     * Answers with the updated reservation; as with other calls, argument order does not affect
     * binding.
     */
    @POST("me/reservations/{reservationId}/swap_spots")
    fun swapReservationSpots(
        @Body changeSpotForm: ChangeSpotForm,
        @Path("reservationId") reservationId: String
    ): Flow<ReservationResponse>

    /**
     * Reservation-scoped twin of adjustLocationQuantity, with the same form and the full
     * CartResponse in return.
     */
    @POST("me/reservations/{reservationId}/cart/adjust_quantity")
    fun adjustReservationQuantity(
        @Path("reservationId") reservationId: String,
        @Body updateLineItemForm: UpdateLineItemForm,
    ): Flow<CartResponse>

    /**
     * Reservation-scoped twin of addLocationProductListing, returning only a Completion.
     */
    @POST("me/reservations/{reservationId}/cart/add_product_listing")
    fun addReservationProductListing(
        @Body productCartForm: ProductCartForm,
        @Path("reservationId") reservationId: String,
    ): Flow<Completion>

    /**
     * Reservation-scoped twin of applyLocationDiscountCode.
     */
    @POST("me/reservations/{reservationId}/cart/apply_discount_code")
    fun applyReservationDiscountCode(
        @Path("reservationId") reservationId: String,
        @Body discountCodeForm: DiscountCodeForm,
    ): Flow<Completion>

    /**
     * Sends an empty POST body, like its location counterpart.
     */
    @POST("me/reservations/{reservationId}/cart/clear_discount_codes")
    fun clearReservationDiscountCodes(
        @Path("reservationId") reservationId: String,
    ): Flow<Completion>

    /**
     * Cancels an order by id and returns only a Completion.
     */
    @POST("me/orders/{orderId}/cancel")
    fun cancelOrder(@Path("orderId") orderId: String): Flow<Completion>

    /**
     * Reads the reservation cart; after the Completion-only calls above, this is how their effect
     * becomes visible.
     */
    @GET("me/reservations/{reservationId}/cart")
    fun getReservationCart(@Path("reservationId") reservationId: String): Flow<CartResponse>

    /**
     * Last step of the reservation cart flow, mirroring checkoutLocationCart.
     */
    @POST("me/reservations/{reservationId}/cart/checkout")
    fun checkoutReservationCart(
        @Body paymentsForm: PaymentsForm,
        @Path("reservationId") reservationId: String,
    ): Flow<Completion>

}
