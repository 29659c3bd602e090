/*
 * Request body that pairs a token with the client ID read at construction.
 */
package tv.twitch.android.shared.login.components.models

import androidx.annotation.Keep
import tv.twitch.android.network.KrakenApi

@Keep
data class SpareKeyCookieRequestModel(
    val token: String,
    val clientId: String = KrakenApi.getClientId(),
)
