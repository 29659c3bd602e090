package tv.twitch.android.feature.viewer.landing.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.ui.elements.viewerlanding.FollowingDrawerIngress

@Module
interface ViewerLandingAppBarModule {

    /**
     * Providers live in the companion so the module can stay an interface; each call returns a new
     * dispatcher.
     */
    companion object {
        @Provides
        fun provideAppBarEventDispatcher(): SharedEventDispatcher<FollowingDrawerIngress.Event> {
            return SharedEventDispatcher()
        }
    }
}
