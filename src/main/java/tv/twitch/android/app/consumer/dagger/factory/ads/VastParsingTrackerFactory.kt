/*
 * Chooses the VastParsingTracker for the fragment that hosts the ad. TheatreModeFragment gets
 * ClientVideoAdVastParsingTracker, and DiscoveryFeedPagerFragment gets InFeedAdVastParsingTracker.
 */
package tv.twitch.android.app.consumer.dagger.factory.ads

import androidx.fragment.app.Fragment
import javax.inject.Inject
import tv.twitch.android.feature.discovery.feed.pager.DiscoveryFeedPagerFragment
import tv.twitch.android.feature.theatre.TheatreModeFragment
import tv.twitch.android.shared.ads.tracking.ClientVideoAdVastParsingTracker
import tv.twitch.android.shared.ads.tracking.VastParsingTracker
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdVastParsingTracker

/**
 * Both trackers are held as dagger.Lazy, so only the one chosen in create() is instantiated.
 */
class VastParsingTrackerFactory @Inject constructor(
    private val fragment: Fragment,
    private val clientVideoAdVastParsingTracker: dagger.Lazy<ClientVideoAdVastParsingTracker>,
    private val inFeedTracker: dagger.Lazy<InFeedAdVastParsingTracker>
) {
    fun create(): VastParsingTracker {
        // Any other fragment throws IllegalArgumentException naming its class, so a new ad surface
        // needs its own branch here.
        return when (fragment) {
            is TheatreModeFragment -> clientVideoAdVastParsingTracker.get()
            is DiscoveryFeedPagerFragment -> inFeedTracker.get()
            else -> throw IllegalArgumentException("VastParsingTracker injection not supported in fragment ${fragment.javaClass}")
        }
    }
}
