/*
 * Dagger module that builds the category screen's dependencies from the hosting CategoryFragment's
 * argument bundle. provideArgs supplies that Bundle, and the game name, id, model and filter setup
 * providers each read their own key from it. The remaining providers return fixed constants or
 * bind category-specific classes to the shared interfaces that the filterable content and clips
 * code request. Graph construction fails when the bundle has no "game" string, so every caller
 * that opens this fragment must put one in.
 */
package tv.twitch.android.feature.category.dagger

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.adapters.PresenterPagerAdapter
import tv.twitch.android.feature.category.CategoryFragment
import tv.twitch.android.feature.category.CategoryHeaderDimenProvider
import tv.twitch.android.feature.category.CategoryVideosContentProvider
import tv.twitch.android.feature.category.GameClipsFeedListTracker
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.shared.chromecast.ChromecastMiniControllerProvider
import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter
import tv.twitch.android.shared.clips.list.ClipsFeedListTracker
import tv.twitch.android.shared.clips.list.ClipsFeedPresenter
import tv.twitch.android.shared.filterable.content.FilterableContentPageProvider
import tv.twitch.android.shared.filterable.content.FilterableHeaderDimenProvider
import tv.twitch.android.shared.filterable.content.FiltersConfig
import tv.twitch.android.shared.filterable.content.TagFilterContext
import tv.twitch.android.shared.streams.list.StreamsListPresenter
import tv.twitch.android.shared.videos.list.VideoContentType
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

@Module
class CategoryFragmentModule {

    @Provides
    @Named("itemsPerRequest")
    fun provideItemsPerRequest(): Int {
        return 5
    }

    @Provides
    fun provideArgs(fragment: CategoryFragment): Bundle {
        // A fragment opened without arguments gets an empty Bundle, so the key lookups below
        // return null instead of failing on the bundle itself.
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun provideGameModel(args: Bundle): GameModel? {
        // Null when the "selectedCategory" key is absent.
        return args.getParcelable("selectedCategory")
    }

    @Provides
    @Named("gameName")
    fun provideGameName(args: Bundle): String {
        // The only required argument: without a "game" string this throws, so nothing that depends
        // on the game name can be created.
        return args.getString("game")
                ?: throw IllegalStateException("Trying to show a CategoryFragment without an associated game name")
    }

    @Provides
    @Named("gameId")
    fun provideGameId(args: Bundle): String? {
        // Optional; CategoryHeaderPresenter uses it to decide between looking the game up by id or
        // by name.
        return args.getString("categoryId")
    }

    @Provides
    @Named("screenName")
    fun provideScreenName(): String {
        return "category"
    }

    @Provides
    fun provideChannelInfo(): ChannelInfo? {
        // Satisfies dependencies that take a ChannelInfo? with null on this screen.
        return null
    }

    @Provides
    fun providePresenterPagerAdapter(categoryPageProvider: FilterableContentPageProvider): PresenterPagerAdapter {
        return PresenterPagerAdapter(categoryPageProvider)
    }

    /**
     * Binds the game-specific tracker wherever the shared clips feed asks for a
     * ClipsFeedListTracker.
     */
    @Provides
    fun provideClipsFeedListTracker(gameClipsFeedListTracker: GameClipsFeedListTracker):
        ClipsFeedListTracker = gameClipsFeedListTracker

    @Provides
    @Named("screenNameForFilterableContent")
    fun provideScreenNameForFilterableContent(): String {
        return "category"
    }

    /**
     * Video tabs offered for a category, listed in this order.
     */
    @Provides
    fun provideContentTypes(): List<VideoContentType> = arrayListOf(
        VideoContentType.COLLECTIONS,
        VideoContentType.PAST_BROADCASTS,
        VideoContentType.PAST_PREMIERES,
        VideoContentType.UPLOADS,
        VideoContentType.HIGHLIGHTS
    )

    @Provides
    fun provideFiltersConfig(
        streamsListPresenter: StreamsListPresenter,
        videoListPresenter: CategoryVideosContentProvider,
        clipsFeedPresenter: ClipsFeedPresenter,
        args: Bundle
    ): FiltersConfig {
        // sortedMapOf keeps the keys in their natural comparison order, not the order written
        // here, and defaultContentPosition below is an index into that sorted order.
        val contentTypes = sortedMapOf(
            FilterableContentType.Streams to streamsListPresenter,
            FilterableContentType.Videos to videoListPresenter,
            FilterableContentType.Clips to clipsFeedPresenter
        )

        // Falls back to streams when the requested content type is missing or not offered here
        val startingContentType = (args.getSerializable("contentType") as? FilterableContentType)
            ?.takeIf { contentTypes.containsKey(it) }
            ?: FilterableContentType.Streams

        // startingContentType is always a key of contentTypes, so indexOf never returns -1. For
        // example, a "contentType" argument of Clips selects the index of Clips among the sorted
        // keys, while an absent argument selects the index of Streams.
        return FiltersConfig(
            contentTypeProvidersMap = contentTypes,
            defaultContentPosition = contentTypes.keys.indexOf(startingContentType),
            tagFilterContext = TagFilterContext.Category,
            preSelectedTag = args.getParcelable<CuratedTag>("tagModel"),
            navTag = args.getParcelable<NavTag>("parcelableNavTag"),
            deeplinkTagId = args.getString("tagId", null)
        )
    }

    @Provides
    fun provideFilterableHeaderDimenProvider(categoryHeaderDimenProvider: CategoryHeaderDimenProvider):
            FilterableHeaderDimenProvider = categoryHeaderDimenProvider

    @Provides
    fun provideTwitchMiniControllerPresenter(activity: FragmentActivity): Optional<TwitchMiniControllerPresenter> {
        // A mini controller presenter is created only when the activity implements
        // ChromecastMiniControllerProvider; otherwise the result is an empty Optional.
        return when (activity) {
            is ChromecastMiniControllerProvider -> TwitchMiniControllerPresenter.create(activity)
            else -> null
        }.toOptional()
    }
}
