/*
 * Maps each broadcast overlay error case to the string resource shown for it, and Default uses the
 * broadcast-ended text.
 */
package tv.twitch.android.shared.broadcast.models

import androidx.annotation.StringRes
import tv.twitch.android.core.strings.R

enum class BroadcastOverlayErrorAlert(@StringRes val errorStringRes: Int) {
    Default(R.string.broadcast_ended),
    LostConnection(R.string.stream_lost_connection_error_message),
    BadNetworkConnection(R.string.stream_bad_network_connection_error_message),
    StartStreamFailedAndMustWait(R.string.stream_cannot_start_stream_error_message),
    StartStreamFailedAndCanRetry(R.string.stream_failed_to_start_error),
}
