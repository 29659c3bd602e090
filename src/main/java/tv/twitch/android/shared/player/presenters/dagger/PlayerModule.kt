/*
 * Wires the player screen's shared event channels into Dagger. One fragment-scoped
 * SharedEventDispatcher for audio focus is bound as both the DataProvider and the DataUpdater, so
 * what one side pushes, the other side reads. A fragment-scoped EventDispatcher carries ad events,
 * and its observer is offered as a named Flowable. A new Random is provided on each injection.
 */
package tv.twitch.android.shared.player.presenters.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import java.util.Random
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.player.AudioFocusEvent
import tv.twitch.android.shared.ads.models.AdEvent

@Module
interface PlayerModule {
    /**
     * Audio focus changes that the player's ad presenters push and the ad players follow.
     */
    @Binds
    fun bindAudioFocusEventProvider(dispatcher: SharedEventDispatcher<AudioFocusEvent>): DataProvider<AudioFocusEvent>

    /**
     * Resolves to the same scoped dispatcher as the provider binding above, so updates pushed here
     * reach the readers of that provider.
     */
    @Binds
    fun bindAudioFocusEventUpdater(dispatcher: SharedEventDispatcher<AudioFocusEvent>): DataUpdater<AudioFocusEvent>

    companion object {
        /**
         * The ad events of the player's screen, one dispatcher for all of its ad presenters.
         */
        @Provides
        @FragmentScoped
        @Named("adEventDispatcher")
        fun provideAdEventDispatcher(): EventDispatcher<AdEvent> = EventDispatcher()

        // Fragment scoping makes both bindings above share this one instance within a fragment's
        // component.
        @Provides
        @FragmentScoped
        fun provideAudioFocusEventDispatcher(): SharedEventDispatcher<AudioFocusEvent> = SharedEventDispatcher()

        // Unscoped, but it always reads from the fragment-scoped dispatcher, so every Flowable
        // injected within one fragment comes from the same source.
        @Provides
        @Named("adEventsFlowable")
        fun provideAdsEventFlowable(
            @Named("adEventDispatcher") adEventDispatcher: EventDispatcher<AdEvent>,
        ): Flowable<AdEvent> {
            return adEventDispatcher.eventObserver()
        }

        // Unscoped, so each injection point gets its own Random.
        @Provides
        fun provideRandom(): Random = Random()
    }

}
