/*
 * Supplies the shouldForceAdPodConverter flag for each fragment: true for
 * DiscoveryFeedPagerFragment and false for TheatreModeFragment.
 */
package tv.twitch.android.app.consumer.dagger.factory.ads

import androidx.fragment.app.Fragment
import javax.inject.Inject
import tv.twitch.android.feature.discovery.feed.pager.DiscoveryFeedPagerFragment
import tv.twitch.android.feature.theatre.TheatreModeFragment

class ShouldForceAdPodConverterFactory @Inject constructor(
    private val fragment: Fragment
) {
    fun create(): Boolean {
        // Other fragments throw IllegalStateException here, while the other ad factories throw
        // IllegalArgumentException for the same case.
        return when (fragment) {
            is DiscoveryFeedPagerFragment -> true
            is TheatreModeFragment -> false
            else -> throw IllegalStateException("shouldForceAdPodConverter not supported in fragment ${fragment.javaClass}")
        }
    }
}
