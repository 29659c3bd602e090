/*
 * Exposes the general, live, VOD and clip theatre navigation resolvers, each as
 * NavigationResolver<NavigationDestination>. Each method casts its resolver to that type
 * unchecked; generic type arguments are erased at runtime, so the cast is not verified there.
 * @JvmName pins each internal method's JVM name to the module-suffixed form that Kotlin uses for
 * internal members.
 */
package tv.twitch.android.feature.theatre.dagger.module

import dagger.Module
import dagger.Provides

import tv.twitch.android.feature.theatre.TheatreModeFragment
import tv.twitch.android.feature.theatre.TheatreNavigationResolver
import tv.twitch.android.feature.theatre.live.LiveTheatreNavigationResolver
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

@Module
class TheatreNavigationModule {

    @Provides
    @JvmName("provideTheatreNavigation\$feature_theatre_release")
    internal fun provideTheatreNavigation(resolver: TheatreNavigationResolver): NavigationResolver<NavigationDestination> =
        resolver as NavigationResolver<NavigationDestination>

    @Provides
    @JvmName("provideLiveTheatreNavigation\$feature_theatre_release")
    internal fun provideLiveTheatreNavigation(resolver: LiveTheatreNavigationResolver): NavigationResolver<NavigationDestination> =
        resolver as NavigationResolver<NavigationDestination>

    @Provides
    @JvmName("provideVodTheatreNavigation\$feature_theatre_release")
    internal fun provideVodTheatreNavigation(resolver: TheatreModeFragment.Vod.NavResolver): NavigationResolver<NavigationDestination> =
        resolver as NavigationResolver<NavigationDestination>

    @Provides
    @JvmName("provideClipTheatreNavigation\$feature_theatre_release")
    internal fun provideClipTheatreNavigation(resolver: TheatreModeFragment.Clip.NavResolver): NavigationResolver<NavigationDestination> =
        resolver as NavigationResolver<NavigationDestination>
}
