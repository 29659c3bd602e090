package tv.twitch.android.shared.callouts.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.callouts.event.PrivateCalloutsUpdateRequest
import tv.twitch.android.shared.callouts.model.PrivateCalloutsUpdate

/**
 * Interface module so dispatchers are static companion providers.
 */
@Module
interface PrivateCalloutsUpdateModule {
    companion object {
        /**
         * No scope annotation: sharing one instance between publisher and listener depends on how
         * the including component binds it.
         */
        @Provides
        fun providePrivateCalloutsUpdateEventDispatcher(): SharedEventDispatcher<PrivateCalloutsUpdate> =
            SharedEventDispatcher()

        @Provides
        fun providePrivateCalloutsUpdateRequestEventDispatcher(): SharedEventDispatcher<PrivateCalloutsUpdateRequest> =
            SharedEventDispatcher()
    }
}
