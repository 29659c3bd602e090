package tv.twitch.android.feature.viewer.landing.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.landing.activity.ViewerActivityFragment
import tv.twitch.android.feature.viewer.landing.profile.ViewerProfileFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerDialogFragment

/**
 * This module serves to provide Navigations used by viewer experience
 */
@Module
class ViewerLandingNavModule {

    /**
     * All four providers return the same type; without distinct qualifiers they would clash as
     * duplicate bindings, so callers must tell them apart some other way.
     */
    @Provides
    fun provideViewerLandingNavigation(): NavigationResolver<NavigationDestination> = ViewerLandingActivity

    @Provides
    fun provideViewerActivityNavigation(): NavigationResolver<NavigationDestination> = ViewerActivityFragment

    @Provides
    fun provideViewerProfileNavigation(): NavigationResolver<NavigationDestination> = ViewerProfileFragment

    @Provides
    fun provideViewerCreateNavigation(): NavigationResolver<NavigationDestination> = CreatorCreateOptionsPickerDialogFragment
}
