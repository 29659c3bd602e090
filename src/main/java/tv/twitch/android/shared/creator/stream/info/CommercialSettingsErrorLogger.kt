/*
 * Logs a failed commercial settings fetch as an error with its throwable under the stream info
 * tag, without rethrowing.
 */
package tv.twitch.android.shared.creator.stream.info

import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

internal object CommercialSettingsErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Logger.e(LogTag.STREAM_INFO_FRAGMENT, "Unable to fetch commercial settings.", it)
    }
}
