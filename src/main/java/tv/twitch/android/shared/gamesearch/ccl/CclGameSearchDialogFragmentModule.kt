package tv.twitch.android.shared.gamesearch.ccl

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fetchers.RefreshPolicy

@Module
class CclGameSearchDialogFragmentModule {

    /** The dialog's category search refreshes on its own schedule. */
    @Provides
    fun provideRefreshPolicy(): RefreshPolicy = RefreshPolicy.createDefault()
}
