/*
 * Declares an injectable class that keeps an Android Context supplied through its constructor.
 */
package tv.twitch.android.shared.theatre.network

import android.content.Context
import javax.inject.Inject

class ChannelSquadMetadataGqlParser @Inject constructor(private val context: Context)
