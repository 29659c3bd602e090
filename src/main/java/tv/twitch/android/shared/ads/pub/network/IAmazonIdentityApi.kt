/*
 * Declares sending one identity update built from user, device, ad-tracking, country, platform,
 * client version and session values, completing with Unit.
 */
package tv.twitch.android.shared.ads.pub.network

import io.reactivex.Single

interface IAmazonIdentityApi {
    fun sendIdentityUpdate(
        userId: String,
        obeysUserRequest: Boolean,
        amazonDeviceId: String,
        isLimitAdTracking: Boolean,
        countryCode: String,
        devicePlatform: String,
        clientVersion: String,
        sessionId: String
    ): Single<Unit>
}
