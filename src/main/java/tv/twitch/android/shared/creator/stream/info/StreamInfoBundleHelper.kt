/*
 * Puts a stream info summary into a Bundle under one fixed key.
 */
package tv.twitch.android.shared.creator.stream.info

import android.os.Bundle
import androidx.core.os.bundleOf
import javax.inject.Inject

class StreamInfoBundleHelper @Inject constructor() {

    /**
     * Code that reads this bundle must use the same key string.
     */
    fun createStreamInfoSummaryResultBundle(streamInfoSummary: StreamInfoSummary): Bundle =
        bundleOf("StreamInfoSummaryBundleKey" to streamInfoSummary)
}
