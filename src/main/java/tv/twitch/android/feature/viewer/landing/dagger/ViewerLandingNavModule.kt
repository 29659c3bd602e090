/*
 * Registers four navigation resolvers in a Dagger map keyed by destination class, so the navigator
 * can look up how to open the viewer landing activity, the activity and profile fragments, and the
 * creator options picker. Each provider returns the companion object of the named class and casts
 * it to NavigationResolver<NavigationDestination>. Because of generic erasure that cast is
 * unchecked, which is what the class-level suppression covers. A companion that did not implement
 * NavigationResolver would fail with a ClassCastException when the provider runs, not at compile
 * time.
 */
package tv.twitch.android.feature.viewer.landing.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.feature.viewer.landing.ViewerLandingActivity
import tv.twitch.android.feature.viewer.landing.activity.ViewerActivityFragment
import tv.twitch.android.feature.viewer.landing.profile.ViewerProfileFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerDialogFragment

/**
 * This module serves to provide Navigations used by viewer experience
 */
@Module
@Suppress("UNCHECKED_CAST")
class ViewerLandingNavModule {

    /**
     * All four providers return the same type; each joins the navigator's map under the
     * destination class its resolver handles.
     */
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.ViewerLanding::class)
    fun provideViewerLandingNavigation(): NavigationResolver<NavigationDestination> = ViewerLandingActivity as NavigationResolver<NavigationDestination>

    /**
     * This puts ViewerActivityFragment's companion under the ViewerActivity key, so a
     * ViewerActivity destination routes to that fragment's resolver.
     */
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.ViewerActivity::class)
    fun provideViewerActivityNavigation(): NavigationResolver<NavigationDestination> = ViewerActivityFragment as NavigationResolver<NavigationDestination>

    /**
     * This puts ViewerProfileFragment's companion under the ViewerProfile key; Dagger rejects a
     * second binding for the same key in this map.
     */
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.ViewerProfile::class)
    fun provideViewerProfileNavigation(): NavigationResolver<NavigationDestination> = ViewerProfileFragment as NavigationResolver<NavigationDestination>

    /**
     * This puts the dialog fragment's companion under the CreatorOptionsPicker key, even though
     * the method is named for "create".
     */
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.CreatorOptionsPicker::class)
    fun provideViewerCreateNavigation(): NavigationResolver<NavigationDestination> = CreatorCreateOptionsPickerDialogFragment as NavigationResolver<NavigationDestination>
}
