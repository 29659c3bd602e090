/*
 * Declares no members, so every CronetTracker method it exposes comes from the interface's own
 * default implementations.
 */
package tv.twitch.android.api.graphql

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.network.graphql.cronet.CronetTracker

class TwitchCronetTracker @Inject constructor(
    private val context: Context,
    private val analyticsTracker: AnalyticsTracker
) : CronetTracker
