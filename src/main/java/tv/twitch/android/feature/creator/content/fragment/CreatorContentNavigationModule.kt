package tv.twitch.android.feature.creator.content.fragment

import tv.twitch.android.feature.creator.content.clipmanager.CreatorContentClipManagerFragment
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

class CreatorContentNavigationModule {
    /**
     * Each companion resolves one concrete destination type; the cast widens it to the base type
     * the navigator collection expects and is unchecked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun provideAllClipsNavigation(): NavigationResolver<NavigationDestination> =
        CreatorContentClipsFragment.Companion as NavigationResolver<NavigationDestination>

    @Suppress("UNCHECKED_CAST")
    fun provideClipsManagerNavigation(): NavigationResolver<NavigationDestination> =
        CreatorContentClipManagerFragment.Companion as NavigationResolver<NavigationDestination>

    @Suppress("UNCHECKED_CAST")
    fun provideMainScreenNavigation(): NavigationResolver<NavigationDestination> =
        CreatorContentFragment.Companion as NavigationResolver<NavigationDestination>
}
