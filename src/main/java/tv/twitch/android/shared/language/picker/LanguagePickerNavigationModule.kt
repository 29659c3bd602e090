package tv.twitch.android.shared.language.picker

import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.language.picker.search.StreamLanguageSearchDialogFragment

class LanguagePickerNavigationModule {
    @Suppress("UNCHECKED_CAST")
    fun provideViewerLandingNavigation(): NavigationResolver<NavigationDestination> {
        // The companion object is the resolver; the unchecked cast widens it from the
        // LanguagePicker destination to any destination, so callers must only route LanguagePicker
        // destinations here.
        return StreamLanguageSearchDialogFragment as NavigationResolver<NavigationDestination>
    }
}
