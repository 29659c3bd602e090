package tv.twitch.android.shared.callouts.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.callouts.event.PrivateCalloutsUpdateRequest
import tv.twitch.android.shared.callouts.model.PrivateCalloutsUpdate

/**
 * Interface module so dispatchers are static companion providers.
 */
@Module
interface PrivateCalloutsUpdateModule {
    @Binds
    fun bindPrivateCalloutsUpdateProvider(source: SharedEventDispatcher<PrivateCalloutsUpdate>): DataProvider<PrivateCalloutsUpdate>

    @Binds
    fun bindPrivateCalloutsUpdateUpdater(source: SharedEventDispatcher<PrivateCalloutsUpdate>): DataUpdater<PrivateCalloutsUpdate>

    @Binds
    fun bindPrivateCalloutsUpdateRequestProvider(source: SharedEventDispatcher<PrivateCalloutsUpdateRequest>): DataProvider<PrivateCalloutsUpdateRequest>

    @Binds
    fun bindPrivateCalloutsUpdateRequestUpdater(source: SharedEventDispatcher<PrivateCalloutsUpdateRequest>): DataUpdater<PrivateCalloutsUpdateRequest>

    companion object {
        /**
         * One dispatcher per fragment, shared by the update's publisher and listener.
         */
        @Provides
        @FragmentScoped
        fun providePrivateCalloutsUpdateEventDispatcher(): SharedEventDispatcher<PrivateCalloutsUpdate> =
            SharedEventDispatcher()

        @Provides
        @FragmentScoped
        fun providePrivateCalloutsUpdateRequestEventDispatcher(): SharedEventDispatcher<PrivateCalloutsUpdateRequest> =
            SharedEventDispatcher()
    }
}
