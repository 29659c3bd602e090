package tv.twitch.android.shared.headliner.ads.dagger

import dagger.Binds
import dagger.Module
import tv.twitch.android.shared.ads.pub.BlockedCreativeIdProvider

/**
 * The headliner ad's bindings, for the screen that shows it: its ad requests block no creative.
 */
@Module
internal abstract class HeadlinerAdsModule {
    @Binds
    abstract fun bindBlockedCreativeIdProvider(provider: EmptyBlockedCreativeProvider): BlockedCreativeIdProvider
}
