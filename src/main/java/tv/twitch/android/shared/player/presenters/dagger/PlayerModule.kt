package tv.twitch.android.shared.player.presenters.dagger

import dagger.Module
import dagger.Provides
import io.reactivex.Flowable
import java.util.Random
import javax.inject.Named
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.ads.models.AdEvent

@Module
interface PlayerModule {
    companion object {
        @Provides
        @Named("adEventsFlowable")
        fun provideAdsEventFlowable(
            @Named("adEventDispatcher") adEventDispatcher: EventDispatcher<AdEvent>,
        ): Flowable<AdEvent> {
            // The injected dispatcher's event stream is exposed directly as the ads Flowable, so
            // subscribers receive whatever the dispatcher emits.
            return adEventDispatcher.eventObserver()
        }

        /**
         * A fresh Random is provided for each injection since there is no scope annotation.
         */
        @Provides
        fun provideRandom(): Random = Random()
    }

}
