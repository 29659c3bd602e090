/*
 * Gathers the account operations behind one injectable class: REST calls through the Retrofit
 * interface AccountService, GraphQL calls through GqlAccountApi, push-token registration with
 * Firebase, and password storage through Credential Manager and the Play services Credentials
 * client. Most REST results go through toTwitchResponse, so callers get a Single of TwitchResponse
 * instead of a raw Retrofit Response. Login and registration take two steps: first they fetch an
 * integrity token, then they send it inside the protected request. Credential and device-token
 * work checks arePlayServicesAvailable first. The fire-and-forget methods subscribe or enqueue on
 * their own and return nothing to the caller.
 */
package tv.twitch.android.shared.login.components.api

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.common.api.ResolvableApiException
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url
import tv.twitch.android.app.core.GooglePlayServicesHelper
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.models.login.AuthyRequestModel
import tv.twitch.android.models.login.ChangePasswordResponse
import tv.twitch.android.models.login.LoginResponse
import tv.twitch.android.models.login.PassportIntegrityToken
import tv.twitch.android.models.login.PasswordResetPhoneResponse
import tv.twitch.android.models.login.PhoneNumberValidationRequestInfoModel
import tv.twitch.android.models.security.PasswordStrengthRequestInfoModel
import tv.twitch.android.models.security.PasswordStrengthResponse
import tv.twitch.android.network.KrakenApi
import tv.twitch.android.network.NorvoMexTracker
import tv.twitch.android.network.retrofit.EmptyContentResponse
import tv.twitch.android.network.retrofit.NorvoMexInterceptionSource
import tv.twitch.android.network.retrofit.NoOpCallback
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.network.retrofit.flatMapTwitchResponse
import tv.twitch.android.network.retrofit.toTwitchResponse
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.login.components.models.ChangePasswordRequestInfoModel
import tv.twitch.android.shared.login.components.models.ForgotPasswordRequestInfoModel
import tv.twitch.android.shared.login.components.models.ForgotUsernameRequestInfoModel
import tv.twitch.android.shared.login.components.models.LoginRequestInfoModel
import tv.twitch.android.shared.login.components.models.PasswordResetCompletionRequestInfoModel
import tv.twitch.android.shared.login.components.models.PasswordResetPhoneRequestInfoModel
import tv.twitch.android.shared.login.components.models.ProtectedLoginRequestInfoModel
import tv.twitch.android.shared.login.components.models.ProtectedSignupReqeustInfoModel
import tv.twitch.android.shared.login.components.models.SignUpRequestInfoModel
import tv.twitch.android.shared.login.components.models.SpareKeyCookieRequestModel
import tv.twitch.android.shared.login.components.pub.GqlAccountApi
import tv.twitch.android.shared.login.components.pub.models.RemovePhoneNumberResponse
import tv.twitch.android.shared.login.components.pub.models.ResendPhoneNumberVerificationCodeResponse
import tv.twitch.android.shared.login.components.pub.models.UpdateEmailResult
import tv.twitch.android.shared.login.components.pub.models.UpdateOrAddPhoneNumberResponse
import tv.twitch.android.shared.login.components.pub.models.UpdatePhoneNumberRequestInfoModel
import tv.twitch.android.shared.login.components.pub.models.VerifyPhoneNumberResponse
import tv.twitch.android.shared.notification.center.data.NotificationDestination
import tv.twitch.android.shared.notification.center.data.PushNotificationType
import tv.twitch.android.shared.preferences.DeviceTokenPreferencesFile
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.UiTestUtil
import tv.twitch.android.util.UniqueDeviceIdentifier
import tv.twitch.android.util.async

/**
 * Every dependency arrives through the injected constructor, and the class holds no mutable fields
 * of its own. The only state it writes is the device-token refresh time kept in
 * deviceTokenPreferencesFile.
 */
class AccountApi @Inject constructor(
    private val accountService: AccountService,
    private val uniqueDeviceIdentifier: UniqueDeviceIdentifier,
    private val firebaseInstanceId: FirebaseInstanceId,
    private val googlePlayServicesHelper: GooglePlayServicesHelper,
    private val gqlAccountApi: GqlAccountApi,
    internal val coreDateUtil: CoreDateUtil,
    internal val deviceTokenPreferencesFile: DeviceTokenPreferencesFile,
    private val norvoMexTracker: NorvoMexTracker,
) {
    companion object {
        private val IS_TRUSTED_REQUEST = if (BuildConfigUtil.isDebugConfigEnabled) true else null
    }
    fun getCanUpdateEmail(): Single<Boolean> = gqlAccountApi.getCanUpdateEmail()
    fun getIsOmnibusEligible(): Single<Boolean> = gqlAccountApi.getIsOmnibusEligible()
    fun getPlayServicesVersion(): Long? = googlePlayServicesHelper.getPlayServicesVersion()

    /**
     * Shared by the callback-based and the suspending Credential Manager save paths, so both treat
     * failures the same way.
     */
    private fun handleCreateCredentialException(e: CreateCredentialException) {
        // A cancellation or an unknown error is dropped without any report. Every other
        // CreateCredentialException subtype goes to the crash reporter.
        when (e) {
            is CreateCredentialCancellationException,
            is CreateCredentialUnknownException,
            -> {
                // no-op
                return
            }
            else -> {
                CrashReporterUtil.throwDebugAndLogProd(e, R.string.failed_to_save_credentials_credential_manager)
            }
        }
    }

    /**
     * This returns at once. All the real work happens later in the Firebase success listener, and
     * any failure there is never surfaced to the caller.
     */
    fun addDeviceToken(context: Context, userId: Int, isLogin: Boolean) {
        // The token is not registered when Play services are missing or when UI tests are running.
        if (arePlayServicesAvailable() && !UiTestUtil.isRunningUiTests(context)) {
            firebaseInstanceId.getInstanceId().addOnSuccessListener { instanceIdResult: InstanceIdResult ->
                val token = instanceIdResult.getToken()
                // The capability list holds one entry per PushNotificationType value, followed by
                // one entry per NotificationDestination value with the prefix "destination:".
                val capabilities = PushNotificationType.values().map { it.capabilityStringVal }.toMutableList()
                NotificationDestination.values().forEach { capabilities.add("destination:" + it.capabilityStringVal) }
                // The upload is throttled to once every seven days unless isLogin forces it. For
                // example, if the last refresh was eight days ago, the elapsed time exceeds
                // 604800000 ms and the token is sent. If it was two days ago and isLogin is false,
                // nothing happens.
                if (coreDateUtil.currentTimeInMillis - deviceTokenPreferencesFile.deviceTokenLastRefreshedTimeMillis > TimeUnit.DAYS.toMillis(
                        7L
                    ) || isLogin
                ) {
                    val uuid = uniqueDeviceIdentifier.getUniqueID(context)
                    val model = Build.MODEL
                    // A userId of zero or below is sent as null rather than as "0".
                    val string = if (userId > 0) userId.toString() else null
                    // The error handler in subscribe is empty, so a failed upload is ignored.
                    // Because the timestamp is left unchanged, the next call tries again.
                    gqlAccountApi.addDeviceToken(uuid, token, capabilities, "android", model, string)
                        .async().doOnSuccess {
                            // The refresh time is stored only after a successful upload. That is
                            // what makes the seven-day check above measure time since the last
                            // confirmed registration.
                            deviceTokenPreferencesFile.deviceTokenLastRefreshedTimeMillis =
                                coreDateUtil.currentTimeInMillis
                        }.subscribe({ }, { })
                }
            }
        }
    }

    fun arePlayServicesAvailable(): Boolean = googlePlayServicesHelper.arePlayServicesAvailable()

    fun changePassword(requestModel: ChangePasswordRequestInfoModel): Single<TwitchResponse<ChangePasswordResponse>> {
        return accountService.changePassword(requestModel).toTwitchResponse()
    }

    fun checkUsernameTaken(username: String): Single<Boolean> = gqlAccountApi.checkUsernameTaken(username)

    /**
     * This is fire-and-forget. A clear failure goes only to the crash reporter, and success does
     * nothing.
     */
    fun clearCredentialsFromCredentialManager(context: Context) {
        // Using the main executor means the callback below runs on the main thread.
        val executor = ContextCompat.getMainExecutor(context)
        val credentialManager = CredentialManager.create(context)

        // The cancellation signal is null, so the clear request cannot be cancelled once it is
        // started.
        credentialManager.clearCredentialStateAsync(
            ClearCredentialStateRequest(),
            null,
            executor,
            object : CredentialManagerCallback<Void?, ClearCredentialException> {
                override fun onResult(result: Void?) {
                    // no-op
                }

                override fun onError(e: ClearCredentialException) {
                    CrashReporterUtil.throwDebugAndLogProd(e, R.string.failed_to_clear_credentials_credential_manager)
                }
            }
        )
    }

    fun completePasswordResetPhone(model: PasswordResetCompletionRequestInfoModel): Single<TwitchResponse<EmptyContentResponse>> =
        accountService.completePasswordResetPhone(model).toTwitchResponse()

    /**
     * If Play services are missing, the Completable fails at once, before any credential client is
     * created.
     */
    fun deleteCredentialsFromSmartLock(username: String, password: String, activity: Activity): Completable {
        if (!arePlayServicesAvailable()) {
            return Completable.error(Throwable("Play services unavailable"))
        }
        // Completable.create defers the work until subscription, so each subscriber builds its own
        // credential and issues its own delete request.
        return Completable.create { emitter ->
            val credential =
                Credential.Builder(username).setPassword(password).build()
            val credentialClient = Credentials.getClient(activity)
            val deleteTask = credentialClient.delete(credential)
            // A cancelled task becomes an error, so the Completable completes only when the delete
            // succeeds.
            deleteTask
                .addOnSuccessListener { emitter.onComplete() }
                .addOnCanceledListener { emitter.onError(Throwable("Operation cancelled")) }
                .addOnFailureListener { emitter.onError(it) }
        }
    }

    /**
     * The fetched token is checked before any network call. A null token, missing Play services,
     * or the literal strings "null" and "BLACKLISTED" all skip deletion. In those cases the method
     * emits Unit, so callers that chain on it still continue.
     */
    fun deleteDeviceToken(userId: String): Single<Unit> {
        val deviceToken = firebaseInstanceId.getToken()
        return if (deviceToken != null && arePlayServicesAvailable() && deviceToken != "null" && deviceToken != "BLACKLISTED") {
            gqlAccountApi.deleteDeviceToken(deviceToken, userId)
        } else {
            Single.just(Unit)
        }
    }

    /**
     * fromCallable waits until subscription to run the blocking deleteInstanceId. The subscriber's
     * scheduler therefore decides which thread performs it.
     */
    fun deleteFirebaseInstanceId(): Single<Unit> {
        return Single.fromCallable { firebaseInstanceId.deleteInstanceId() }
    }

    fun getPasswordStrength(passwordStrengthRequestInfoModel: PasswordStrengthRequestInfoModel): Single<TwitchResponse<PasswordStrengthResponse>> {
        return accountService.getPasswordStrength(passwordStrengthRequestInfoModel).toTwitchResponse()
    }

    fun isPhoneNumberValid(phoneNumber: String): Single<TwitchResponse<EmptyContentResponse>> {
        return accountService.getPhoneNumberValidity(PhoneNumberValidationRequestInfoModel(phoneNumber))
            .toTwitchResponse()
    }

    /**
     * The integrity token is requested with the action "login" and tagged with the LOGIN source.
     * The tracker fires when this chain is subscribed. The integrity token that the first call
     * returns is then folded into the protected login model and sent to protected_login.
     */
    fun login(requestInfoModel: LoginRequestInfoModel): Single<TwitchResponse<LoginResponse>> {
        return accountService.getIntegrityToken("login", NorvoMexInterceptionSource.LOGIN)
            .toTwitchResponse()
            .doOnSubscribe { norvoMexTracker.trackLoginAttemptGetHeader() }
            .flatMapTwitchResponse { integrityToken ->
                accountService.protectedLogin(requestInfoModel.toProtectedModel(integrityToken)).toTwitchResponse()
            }
    }

    /**
     * This follows the same two-step path as login. Here the action is "register" with the SIGNUP
     * source, and the token goes into the protected signup model. The tracker call is the same
     * login-attempt one used by login.
     */
    fun register(requestInfoModel: SignUpRequestInfoModel): Single<TwitchResponse<LoginResponse>> {
        return accountService.getIntegrityToken("register", NorvoMexInterceptionSource.SIGNUP)
            .toTwitchResponse()
            .doOnSubscribe { norvoMexTracker.trackLoginAttemptGetHeader() }
            .flatMapTwitchResponse { integrityToken ->
                accountService.protectedRegister(requestInfoModel.toProtectedModel(integrityToken)).toTwitchResponse()
            }
    }

    fun removePhoneNumber(): Single<RemovePhoneNumberResponse> = gqlAccountApi.removePhoneNumber()

    fun requestForgotPassword(requestinfoModel: ForgotPasswordRequestInfoModel): Single<TwitchResponse<EmptyContentResponse>> {
        return accountService.forgotPassword(requestinfoModel).toTwitchResponse()
    }

    fun requestForgotUsername(requestInfoModel: ForgotUsernameRequestInfoModel): Single<TwitchResponse<EmptyContentResponse>> {
        return accountService.forgotUsername(requestInfoModel).toTwitchResponse()
    }

    fun requestPasswordResetPhoneV2(model: PasswordResetPhoneRequestInfoModel): Single<TwitchResponse<PasswordResetPhoneResponse>> =
        accountService.requestPasswordResetPhoneV2(model).toTwitchResponse()

    fun requestSms(requestModel: AuthyRequestModel): Completable {
        return accountService.requestSms(requestModel)
    }

    /**
     * The request is enqueued with a NoOpCallback, so neither the response nor a failure reaches
     * the caller.
     */
    fun requestSpareKey(authToken: String) {
        accountService.getSpareKeyCookie(SpareKeyCookieRequestModel(authToken)).enqueue(NoOpCallback())
    }

    fun resendPhoneNumberVerificationCode(updatePhoneNumberRequestInfoModel: UpdatePhoneNumberRequestInfoModel): Single<ResendPhoneNumberVerificationCodeResponse> {
        return gqlAccountApi.resendPhoneNumberVerificationCode(updatePhoneNumberRequestInfoModel)
    }

    /**
     * The auth token is sent as the "login" query parameter of the resend request.
     */
    fun resendTwitchGuardCode(authToken: String): Single<TwitchResponse<EmptyContentResponse>> {
        return accountService.resendLoginVerificationEmail(authToken).toTwitchResponse()
    }

    fun revokeAuthToken(authToken: String): Single<TwitchResponse<EmptyContentResponse>> {
        return accountService.revokeAuthToken("https://auth.example/oauth2/revoke", KrakenApi.getClientId(), authToken).toTwitchResponse()
    }

    /**
     * This fire-and-forget variant reports failures through handleCreateCredentialException. It
     * returns silently when Play services are missing.
     */
    fun saveCredentialsToCredentialManager(username: String, password: String, context: Context) {
        if (!arePlayServicesAvailable()) {
            return
        }

        // Using the main executor means the result and error callbacks run on the main thread.
        val executor = ContextCompat.getMainExecutor(context)
        val credentialManager = CredentialManager.create(context)

        credentialManager.createCredentialAsync(
            context = context,
            request = CreatePasswordRequest(
                id = username,
                password = password,
            ),
            cancellationSignal = null,
            executor = executor,
            callback = object : CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> {
                override fun onResult(result: CreateCredentialResponse) {
                    // no-op
                }

                override fun onError(e: CreateCredentialException) {
                    handleCreateCredentialException(e)
                }
            }
        )
    }

    /**
     * This suspends until Credential Manager finishes. Unlike the callback variant above, the
     * caller therefore knows when the save attempt has ended.
     */
    suspend fun saveCredentialsToCredentialManagerSync(username: String, password: String, context: Context) {
        if (!arePlayServicesAvailable()) {
            return
        }
        val credentialManager = CredentialManager.create(context)
        // Only CreateCredentialException is caught here, and it gets the same filtering as the
        // callback path. Any other exception reaches the caller.
        try {
            credentialManager.createCredential(
                context = context,
                request = CreatePasswordRequest(
                    id = username,
                    password = password,
                ),
            )
        } catch (e: CreateCredentialException) {
            handleCreateCredentialException(e)
        }
    }

    /**
     * This saves through the Play services Credentials client and returns before the save
     * finishes. A successful save and a failure that cannot be resolved both end with nothing
     * reported.
     */
    fun saveCredentialsToSmartlock(username: String, password: String, activity: Activity) {
        if (!arePlayServicesAvailable()) {
            return
        }

        val credential = Credential.Builder(username)
            .setPassword(password)
            .build()
        // forceEnableSaveDialog asks the client to show its save prompt even where it might
        // otherwise skip it.
        val credentialsOptions = CredentialsOptions.Builder()
            .forceEnableSaveDialog()
            .build()

        val credentialsClient = Credentials.getClient(activity, credentialsOptions)
        val task = credentialsClient.save(credential)
        // Only a failed task is examined. A successful save needs no further action.
        task.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                val e = task.exception
                // A resolvable failure carries an intent that needs user interaction. Starting it
                // hands the outcome to the activity's onActivityResult with request code 100.
                if (e is ResolvableApiException) {
                    try {
                        // If the resolution intent cannot be sent, the failure is reported to the
                        // crash reporter rather than thrown.
                        e.startResolutionForResult(activity, 100)
                    } catch (sendIntentException: IntentSender.SendIntentException) {
                        CrashReporterUtil.throwDebugAndLogProd(e, R.string.failed_to_send_credentials_save_intent)
                    }
                }
            }
        }
    }

    fun setIsEmailReusable(isReusable: Boolean, userId: String): Single<Boolean> {
        return gqlAccountApi.setIsEmailReusable(isReusable, userId)
    }

    fun updateOrAddPhoneNumber(updatePhoneNumberRequestInfoModel: UpdatePhoneNumberRequestInfoModel): Single<UpdateOrAddPhoneNumberResponse> {
        return gqlAccountApi.updateOrAddPhoneNumber(updatePhoneNumberRequestInfoModel)
    }

    fun updateUserEmail(userId: String, email: String): Single<UpdateEmailResult> {
        return gqlAccountApi.updateUserEmail(userId, email)
    }

    fun verifyPhoneNumberWithVerificationCode(updatePhoneNumberRequestInfoModel: UpdatePhoneNumberRequestInfoModel): Single<VerifyPhoneNumberResponse> =
        gqlAccountApi.verifyPhoneNumberWithVerificationCode(updatePhoneNumberRequestInfoModel)

    /**
     * Retrofit builds the implementation of this interface. Most methods return
     * Single<Response<T>>, so an HTTP error status arrives as a Response value instead of an
     * error, and toTwitchResponse then interprets it. Callers in this class never pass trusted, so
     * the default IS_TRUSTED_REQUEST always applies.
     */
    interface AccountService {
        @POST("api/v1/password_strength")
        fun getPasswordStrength(
            @Body model: PasswordStrengthRequestInfoModel,
            @Query("trusted_request") trusted: Boolean? = IS_TRUSTED_REQUEST
        ): Single<Response<PasswordStrengthResponse>>

        @POST("api/v1/passwords/reset/request")
        fun forgotPassword(
            @Body model: ForgotPasswordRequestInfoModel,
            @Query("trusted_request") trusted: Boolean? = IS_TRUSTED_REQUEST
        ): Single<Response<EmptyContentResponse>>

        // A leading slash makes Retrofit resolve the path from the host root, not relative to the
        // base URL's path.
        @POST("/api/v1/passwords/reset/completion")
        fun completePasswordResetPhone(@Body model: PasswordResetCompletionRequestInfoModel): Single<Response<EmptyContentResponse>>

        @POST("/api/v2/passwords/reset/phone/request")
        fun requestPasswordResetPhoneV2(
            @Body model: PasswordResetPhoneRequestInfoModel,
            @Query("trusted_request") trusted: Boolean? = IS_TRUSTED_REQUEST,
        ): Single<Response<PasswordResetPhoneResponse>>

        @POST("api/v1/passwords/change")
        fun changePassword(
            @Body model: ChangePasswordRequestInfoModel,
            @Query("trusted_request") trusted: Boolean? = IS_TRUSTED_REQUEST
        ): Single<Response<ChangePasswordResponse>>

        @POST("api/v1/usernames/forgot")
        fun forgotUsername(
            @Body model: ForgotUsernameRequestInfoModel,
            @Query("trusted_request") trusted: Boolean? = IS_TRUSTED_REQUEST
        ): Single<Response<EmptyContentResponse>>

        // This returns a Completable, so the SMS request only signals completion or error and
        // yields no response body.
        @POST("api/v1/multifactors/authy/request")
        fun requestSms(@Body model: AuthyRequestModel): Completable

        // A raw Call<Void> means the response body is ignored and the caller chooses how to
        // execute it. Here it is enqueued with a no-op callback.
        @POST("/api/v1/spare_key/exchange")
        fun getSpareKeyCookie(@Body model: SpareKeyCookieRequestModel): Call<Void>

        @POST("api/v1/phonenumber/validation")
        fun getPhoneNumberValidity(
            @Body model: PhoneNumberValidationRequestInfoModel,
            @Query("trusted_request") trusted: Boolean? = IS_TRUSTED_REQUEST
        ): Single<Response<EmptyContentResponse>>

        // This path also starts at the host root because of its leading slash.
        @POST("/resend_login_verification_email")
        fun resendLoginVerificationEmail(
            @Query("login") authToken: String,
            @Query("trusted_request") trusted: Boolean? = IS_TRUSTED_REQUEST
        ): Single<Response<EmptyContentResponse>>

        // @POST with no path requires every caller to supply the full target through @Url.
        @POST
        fun revokeAuthToken(
            @Url url: String,
            @Query("client_id") clientId: String,
            @Query("token") authToken: String
        ): Single<Response<EmptyContentResponse>>

        // The body already carries the integrity token obtained from getIntegrityToken. Calling
        // this directly without that token skips the first step of the login flow.
        @POST("protected_login")
        fun protectedLogin(
            @Body model: ProtectedLoginRequestInfoModel,
            @Query("trusted_request") trusted: Boolean? = IS_TRUSTED_REQUEST
        ): Single<Response<LoginResponse>>

        @POST("protected_register")
        fun protectedRegister(
            @Body model: ProtectedSignupReqeustInfoModel,
            @Query("trusted_request") trusted: Boolean? = IS_TRUSTED_REQUEST
        ): Single<Response<LoginResponse>>

        // The action string is sent as the X-Auth-Action header. The @Tag source is attached to
        // the OkHttp request object for interceptors to read and is not sent to the server.
        @POST("integrity")
        fun getIntegrityToken(
            @Header("X-Auth-Action") action: String,
            @Tag source: NorvoMexInterceptionSource
        ):
            Single<Response<PassportIntegrityToken>>
    }
}
