/*
 * A sealed result with exactly two cases for callers to match: Success holding the config, or
 * Error holding the throwable.
 */
package tv.twitch.android.shared.api.pub.bits

import tv.twitch.android.models.bits.GlobalCheerConfig

sealed class GlobalCheerConfigResponse {

    data class Success(val globalCheerConfig: GlobalCheerConfig) : GlobalCheerConfigResponse()

    data class Error(val throwable: Throwable) : GlobalCheerConfigResponse()
}
