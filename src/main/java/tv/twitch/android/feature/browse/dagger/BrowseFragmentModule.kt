/*
 * Dagger bindings for BrowseFragment. They read the fragment's argument bundle, name the screen
 * "browse", bind the header dimension provider and an optional Chromecast mini controller
 * presenter, and build the FiltersConfig. The config maps the two content types to their list
 * presenters and picks the starting tab from the arguments.
 */
package tv.twitch.android.feature.browse.dagger

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.adapters.PresenterPagerAdapter
import tv.twitch.android.feature.browse.BrowseFragment
import tv.twitch.android.feature.browse.BrowseHeaderDimenProvider
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.chromecast.ChromecastMiniControllerProvider
import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter
import tv.twitch.android.shared.filterable.content.FilterableContentPageProvider
import tv.twitch.android.shared.filterable.content.FilterableHeaderDimenProvider
import tv.twitch.android.shared.filterable.content.FiltersConfig
import tv.twitch.android.shared.filterable.content.TagFilterContext
import tv.twitch.android.shared.games.list.GamesListPresenter
import tv.twitch.android.shared.streams.list.StreamsListPresenter
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

@Module
class BrowseFragmentModule {

    @Provides
    fun provideArgs(fragment: BrowseFragment): Bundle = fragment.arguments ?: Bundle()

    @Provides
    @Named("screenName")
    fun provideScreenName(): String = "browse"

    @Provides
    @Named("screenNameForFilterableContent")
    fun provideScreenNameForFilterableContent(): String = "browse"

    @Provides
    fun providePresenterPagerAdapter(categoryPageProvider: FilterableContentPageProvider) =
            PresenterPagerAdapter(categoryPageProvider)

    @Provides
    fun provideFiltersConfig(
            gamesListPresenterFactory: GamesListPresenter.Factory,
            streamsListPresenter: StreamsListPresenter,
            args: Bundle
    ): FiltersConfig {
        // A sorted map iterates by key order, not by insertion order, so tab positions follow how
        // FilterableContentType values compare.
        val contents = sortedMapOf(
                FilterableContentType.Categories to gamesListPresenterFactory.create(false),
                FilterableContentType.Streams to streamsListPresenter)

        // A missing contentType, one of another type, or one that is not a key of contents all
        // fall back to Categories.
        val contentType = (args.getSerializable("contentType") as? FilterableContentType)
                ?.takeIf(contents::containsKey) ?: FilterableContentType.Categories
        // If Categories sorts before Streams, asking for Streams gives index 1 and the fallback
        // gives 0.
        val defaultIndex = contents.keys.indexOf(contentType)
        val tag = args.getParcelable<Tag>("tagModel")
        val navTag = args.getParcelable<NavTag>("parcelableNavTag")
        // Null is passed as the default, so a missing tagId stays null instead of failing.
        val tagId = args.getString("tagId", null)
        return FiltersConfig(contents, defaultIndex, TagFilterContext.Browse, tag,
                navTag, tagId)
    }

    @Provides
    fun provideTwitchMiniControllerPresenter(activity: FragmentActivity): Optional<TwitchMiniControllerPresenter> =
            (activity as? ChromecastMiniControllerProvider)?.let { provider ->
                TwitchMiniControllerPresenter.create(provider)
            }.toOptional()

    @Provides
    fun provideFilterableHeaderDimenProvider(browseHeaderDimenProvider: BrowseHeaderDimenProvider): FilterableHeaderDimenProvider {
        return browseHeaderDimenProvider
    }

    @Provides
    fun provideGameModel(): GameModel? {
        return null
    }
}
