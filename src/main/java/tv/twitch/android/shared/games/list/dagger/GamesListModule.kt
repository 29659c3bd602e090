package tv.twitch.android.shared.games.list.dagger

import dagger.Binds
import dagger.Module
import tv.twitch.android.shared.games.list.GamesListAdapterBinder
import tv.twitch.android.shared.games.list.GamesListFetcher
import tv.twitch.android.shared.games.list.IGamesListAdapterBinder
import tv.twitch.android.shared.games.list.IGamesListFetcher

/**
 * The categories list's fetcher and adapter binder, for the screen that shows the list.
 */
@Module
internal abstract class GamesListModule {
    @Binds
    abstract fun bindGamesListFetcher(fetcher: GamesListFetcher): IGamesListFetcher

    @Binds
    abstract fun bindGamesListAdapterBinder(adapterBinder: GamesListAdapterBinder): IGamesListAdapterBinder
}
