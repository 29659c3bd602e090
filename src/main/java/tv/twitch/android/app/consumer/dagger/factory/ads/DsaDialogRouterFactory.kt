/*
 * Resolves which DSADialogRouter a fragment receives. FollowingFragment and
 * DiscoveryFeedPagerFragment share DSADialogRouterImpl, and TheatreModeFragment gets
 * DSADialogPlayerRouter. Both are held as dagger.Lazy, so only the matched router is ever created.
 */
package tv.twitch.android.app.consumer.dagger.factory.ads

import androidx.fragment.app.Fragment
import javax.inject.Inject
import tv.twitch.android.feature.discovery.feed.pager.DiscoveryFeedPagerFragment
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.theatre.TheatreModeFragment
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogPlayerRouter
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouter
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouterImpl

class DsaDialogRouterFactory @Inject constructor(
    private val fragment: Fragment,
    private val dsaDialogRouterImpl: dagger.Lazy<DSADialogRouterImpl>,
    private val dsaDialogPlayerRouter: dagger.Lazy<DSADialogPlayerRouter>
) {
    fun create(): DSADialogRouter {
        // Any other fragment makes create() throw IllegalArgumentException naming its class, so
        // injecting a DSADialogRouter anywhere else fails at runtime until a branch is added here.
        return when (fragment) {
            is FollowingFragment,
            is DiscoveryFeedPagerFragment -> dsaDialogRouterImpl.get()
            is TheatreModeFragment -> dsaDialogPlayerRouter.get()
            else -> throw IllegalArgumentException("DSADialogRouter injection not supported in fragment ${fragment.javaClass}")

        }
    }
}
