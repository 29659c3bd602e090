package tv.twitch.android.shared.creator.briefs.player.overlay.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.touchHandler.CreatorBriefsPlayerOverlayReactionsTouchPresenter
import tv.twitch.android.shared.creator.reactions.network.ReactionModel
import tv.twitch.android.shared.creator.reactions.network.ReactionsListEvent

/**
 * Each provider returns a new dispatcher with no scope annotation, so every injection point gets
 * its own instance unless a scope is applied where the module is installed.
 */
@Module
class CreatorBriefsPlayerOverlayModule {
    @Provides
    @Named("reactions_animation")
    fun provideReactionsAnimationRequestEventDispatcher(): SharedEventDispatcher<Pair<ReactionModel, Boolean>> {
        return SharedEventDispatcher()
    }

    @Provides
    @Named("reactions_ftue")
    fun providesReactionsFtueRequestEventDispatcher(): SharedEventDispatcher<Pair<ReactionModel, Boolean>> {
        return SharedEventDispatcher()
    }

    @Provides
    @Named("reactions_button_state")
    fun provideReactionsButtonStateEventDispatcher(): SharedEventDispatcher<CreatorBriefsPlayerOverlayReactionsTouchPresenter.ReactionsPanelState> {
        return SharedEventDispatcher()
    }

    @Provides
    fun provideReactionsListEventDispatcher(): SharedEventDispatcher<ReactionsListEvent> {
        return SharedEventDispatcher()
    }

    @Provides
    @Named("cancel_reactions")
    fun provideReactionsOverlayHideRequestEventDispatcher(): SharedEventDispatcher<Boolean> {
        return SharedEventDispatcher()
    }

    companion object {}
}
