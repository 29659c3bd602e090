/*
 * Declares an injectable class that keeps a StreamModelParser and a
 * ChannelMultiViewSelectableParser received through its constructor.
 */
package tv.twitch.android.shared.theatre.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.StreamModelParser

class MultiStreamModelParser @Inject constructor(
    private val streamModelParser: StreamModelParser,
    private val multiViewSelectableParser: ChannelMultiViewSelectableParser,
)
