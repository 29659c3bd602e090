/*
 * Registers the language picker's dialog resolver in a Dagger map, keyed by the LanguagePicker
 * navigation destination.
 */
package tv.twitch.android.shared.language.picker

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.language.picker.search.StreamLanguageSearchDialogFragment

@Module
class LanguagePickerNavigationModule {
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.LanguagePicker::class)
    @Suppress("UNCHECKED_CAST")
    fun provideViewerLandingNavigation(): NavigationResolver<NavigationDestination> {
        // The fragment's companion object is the resolver, and the unchecked cast widens its
        // destination type to fit the map's value type.
        return StreamLanguageSearchDialogFragment as NavigationResolver<NavigationDestination>
    }
}
