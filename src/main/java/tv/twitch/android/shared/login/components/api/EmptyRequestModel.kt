/*
 * Request body holding just the client id; @Keep stops code shrinking from removing or renaming
 * it.
 */
package tv.twitch.android.shared.login.components.api

import androidx.annotation.Keep
import tv.twitch.android.network.KrakenApi

@Keep
data class EmptyRequestModel(val clientId: String = KrakenApi.getClientId())
