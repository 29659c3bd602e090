package tv.twitch.android.shared.portal

import com.getcapacitor.JSObject

/**
 * What a synchronous plugin method answers: performSyncPluginMethod rejects the call with the message,
 * resolves it with the data, or resolves it with no payload.
 */
sealed class PluginCallResolution {
    data class Rejection(val message: String) : PluginCallResolution()

    data class Return(val data: JSObject) : PluginCallResolution()

    object Resolved : PluginCallResolution()
}
