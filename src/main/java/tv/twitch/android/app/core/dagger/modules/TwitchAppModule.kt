/*
 * Dagger module that binds SpanHelper as the ISpanHelper implementation, hands out the shared
 * Experience instance, and chooses player factories from the player pool experiment. Both factory
 * providers read the same experiment flag. When it is on, PlayerFactory and the nullable
 * ReleasablePlayerFactory both come from the pooled factory. When it is off, PlayerFactory is the
 * simple factory and null is passed to NullableUtils.ifNotNull.
 */
package tv.twitch.android.app.core.dagger.modules

import dagger.Module
import dagger.Provides
import javax.inject.Provider
import tv.twitch.android.app.core.Experience
import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.factory.PooledPlayerFactory
import tv.twitch.android.shared.player.factory.ReleasablePlayerFactory
import tv.twitch.android.shared.player.factory.SimplePlayerFactory
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.androidUI.SpanHelper

@Module
class TwitchAppModule {
    @Provides
    fun provideITwitchSpanHelper(twitchUrlSpanHelper: SpanHelper): ISpanHelper {
        return twitchUrlSpanHelper
    }

    /**
     * The process-wide orientation helper is one shared instance, not built by the graph.
     */
    @Provides
    fun provideExperience(): Experience = Experience.getInstance()

    /**
     * Factories arrive as Provider, so only the one chosen by the experiment is requested from the
     * graph.
     */
    @Provides
    fun providePlayerFactory(
        playerPoolExperiment: PlayerPoolExperiment,
        pooledPlayerFactory: Provider<PooledPlayerFactory>,
        simplePlayerFactory: Provider<SimplePlayerFactory>
    ): PlayerFactory = if (!playerPoolExperiment.isExperimentEnabled()) {
        simplePlayerFactory.get()
    } else {
        pooledPlayerFactory.get()
    }

    @Provides
    fun providePooledPlayerFactory(
        playerPoolExperiment: PlayerPoolExperiment,
        pooledPlayerFactory: Provider<PooledPlayerFactory>
    ): ReleasablePlayerFactory? = NullableUtils.ifNotNull(
        if (!playerPoolExperiment.isExperimentEnabled()) null else pooledPlayerFactory.get()
    ) { it }
}
