/*
 * Declares the account operations the login code calls: username and email checks, email updates,
 * phone number add, verify, resend and removal, and push device token registration. Each returns
 * an RxJava Single that emits one result or an error. The three phone-number calls share one
 * UpdatePhoneNumberRequestInfoModel type, so one request object can be passed through the update,
 * verify and resend steps.
 */
package tv.twitch.android.shared.login.components.pub

import io.reactivex.Single
import tv.twitch.android.shared.login.components.pub.models.RemovePhoneNumberResponse
import tv.twitch.android.shared.login.components.pub.models.ResendPhoneNumberVerificationCodeResponse
import tv.twitch.android.shared.login.components.pub.models.UpdateEmailResult
import tv.twitch.android.shared.login.components.pub.models.UpdateOrAddPhoneNumberResponse
import tv.twitch.android.shared.login.components.pub.models.UpdatePhoneNumberRequestInfoModel
import tv.twitch.android.shared.login.components.pub.models.VerifyPhoneNumberResponse

interface GqlAccountApi {
    fun checkUsernameTaken(username: String): Single<Boolean>
    fun getIsOmnibusEligible(): Single<Boolean>
    fun setIsEmailReusable(isEmailReusable: Boolean, email: String): Single<Boolean>
    fun getCanUpdateEmail(): Single<Boolean>
    /**
     * authToken is nullable, so an email update can be requested without passing a token.
     */
    fun updateUserEmail(email: String, authToken: String?): Single<UpdateEmailResult>
    fun updateOrAddPhoneNumber(requestInfo: UpdatePhoneNumberRequestInfoModel): Single<UpdateOrAddPhoneNumberResponse>
    fun verifyPhoneNumberWithVerificationCode(requestInfo: UpdatePhoneNumberRequestInfoModel): Single<VerifyPhoneNumberResponse>
    fun resendPhoneNumberVerificationCode(requestInfo: UpdatePhoneNumberRequestInfoModel): Single<ResendPhoneNumberVerificationCodeResponse>
    fun removePhoneNumber(): Single<RemovePhoneNumberResponse>
    /**
     * deviceName is the only optional argument here; the Single<Unit> reports only completion or
     * failure and carries no data.
     */
    fun addDeviceToken(
        clientID: String,
        deviceToken: String,
        eventIDs: List<String>,
        platformVersion: String,
        deviceOSVersion: String,
        deviceName: String?
    ): Single<Unit>
    fun deleteDeviceToken(
        clientID: String,
        deviceToken: String
    ): Single<Unit>
}
