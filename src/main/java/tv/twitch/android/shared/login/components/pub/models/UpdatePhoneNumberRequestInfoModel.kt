/*
 * Request data for a phone number update; the fields stay mutable, and clientId is read from
 * KrakenApi when the object is built.
 */
package tv.twitch.android.shared.login.components.pub.models

import androidx.annotation.Keep
import tv.twitch.android.network.KrakenApi

@Keep
data class UpdatePhoneNumberRequestInfoModel(
    var verificationCode: String? = null,
    var phoneNumber: String? = null,
    val clientId: String = KrakenApi.getClientId(),
    var shouldSyncPhoneNumber: Boolean? = false
)
