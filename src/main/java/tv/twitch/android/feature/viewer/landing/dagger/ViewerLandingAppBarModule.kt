package tv.twitch.android.feature.viewer.landing.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ActivityScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.ui.elements.viewerlanding.FollowingDrawerIngress

@Module
interface ViewerLandingAppBarModule {

    @Binds
    fun bindAppBarEventProvider(dispatcher: SharedEventDispatcher<FollowingDrawerIngress.Event>): DataProvider<FollowingDrawerIngress.Event>

    @Binds
    fun bindAppBarEventUpdater(dispatcher: SharedEventDispatcher<FollowingDrawerIngress.Event>): DataUpdater<FollowingDrawerIngress.Event>

    /**
     * Providers live in the companion so the module can stay an interface; the dispatcher is one
     * per activity, shared by the app bar ingress that pushes and the activity that listens.
     */
    companion object {
        @Provides
        @ActivityScoped
        fun provideAppBarEventDispatcher(): SharedEventDispatcher<FollowingDrawerIngress.Event> {
            return SharedEventDispatcher()
        }
    }
}
