/*
 * Supplies the event dispatchers that the reactions overlay presenters share. Each provider builds
 * a fresh SharedEventDispatcher, and @FragmentScoped makes Dagger hand that one instance to every
 * injection point in the scope. Four dispatchers are told apart by a @Named qualifier and one by
 * its type alone.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Named
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.creator.briefs.player.overlay.reactions.touchHandler.CreatorBriefsPlayerOverlayReactionsTouchPresenter
import tv.twitch.android.shared.creator.reactions.network.ReactionModel
import tv.twitch.android.shared.creator.reactions.network.ReactionsListEvent

/**
 * One dispatcher of each kind per story page (the page's fragment scope), so the presenters that
 * push an event and those that observe it meet on the same instance.
 */
@Module
class CreatorBriefsPlayerOverlayModule {
    @Provides
    @FragmentScoped
    @Named("reactions_animation")
    fun provideReactionsAnimationRequestEventDispatcher(): SharedEventDispatcher<Pair<ReactionModel, Boolean>> {
        return SharedEventDispatcher()
    }

    @Provides
    @FragmentScoped
    @Named("reactions_ftue")
    fun providesReactionsFtueRequestEventDispatcher(): SharedEventDispatcher<Pair<ReactionModel, Boolean>> {
        return SharedEventDispatcher()
    }

    @Provides
    @FragmentScoped
    @Named("reactions_button_state")
    fun provideReactionsButtonStateEventDispatcher(): SharedEventDispatcher<CreatorBriefsPlayerOverlayReactionsTouchPresenter.ReactionsPanelState> {
        return SharedEventDispatcher()
    }

    /**
     * This one has no qualifier because it is the only dispatcher of ReactionsListEvent here, so
     * sites inject it by type.
     */
    @Provides
    @FragmentScoped
    fun provideReactionsListEventDispatcher(): SharedEventDispatcher<ReactionsListEvent> {
        return SharedEventDispatcher()
    }

    @Provides
    @FragmentScoped
    @Named("cancel_reactions")
    fun provideReactionsOverlayHideRequestEventDispatcher(): SharedEventDispatcher<Boolean> {
        return SharedEventDispatcher()
    }

    companion object {}
}
