/*
 * Builds the Following screen's sectioned list and turns content collections into recycler items
 * in the right rows and sections. The init block registers every header, content section and
 * horizontal row on the wrapped section adapter in display order, and gives each row its own
 * TwitchAdapter. bindCollections sends each collection to a private bind method that builds items
 * and either appends them to a row adapter or adds them to a keyed content section. Item callbacks
 * go through the listener objects into one private dispatcher, and observeAdapterEvents merges
 * that stream with the games and upcoming-streams dispatchers after mapping their events to Event.
 * showingTabletUI is refreshed while streams and resume-watching VODs are bound, and
 * isHeaderAtIndex reads it to decide which positions span the full width.
 */
package tv.twitch.android.feature.followed

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.adapters.ChannelIdProvider
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.HorizontalListRecyclerItem
import tv.twitch.android.core.adapters.HorizontalListRecyclerView
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.SectionHeaderStyle
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.adapters.UniqueArrayList
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.followed.model.FollowingContentItemCollection
import tv.twitch.android.models.ContentType
import tv.twitch.android.models.FollowedUserModel
import tv.twitch.android.models.Following
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.base.OfflineChannelModelBase
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.clips.ClipItem
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.models.streams.StreamModelContainer
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.provider.experiments.helpers.NewGamePillExperiment
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.clips.list.ClipRecyclerItem
import tv.twitch.android.shared.clips.list.ClipRecyclerItemFactory
import tv.twitch.android.shared.clips.list.ClipsAdapterUtil
import tv.twitch.android.shared.preferences.RecentlyWatchedPreferencesFile
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.recommendations.RecommendationInfoFactory
import tv.twitch.android.shared.schedule.pub.ScheduleDetailResponse
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardModel
import tv.twitch.android.shared.stories.cards.StoriesCardSizeUtil
import tv.twitch.android.shared.stories.cards.avatar.StoriesMyActiveStoryAvatarRecyclerItem
import tv.twitch.android.shared.stories.cards.avatar.StoriesViewerAvatarRecyclerItem
import tv.twitch.android.shared.stories.cards.emptyshelfcard.StoriesEmptyShelfCardRecyclerItem
import tv.twitch.android.shared.stories.cards.myactivestorycard.StoriesMyActiveStoryCardRecyclerItem
import tv.twitch.android.shared.stories.cards.viewercard.StoriesViewerCardRecyclerItem
import tv.twitch.android.shared.streams.list.StreamRecyclerItemFactory
import tv.twitch.android.shared.ui.cards.channel.CompactChannelRecyclerItem
import tv.twitch.android.shared.ui.cards.channel.OfflineChannelClickedListener
import tv.twitch.android.shared.ui.cards.game.GameViewModel
import tv.twitch.android.shared.ui.cards.game.GamesListItemEvent
import tv.twitch.android.shared.ui.cards.game.LiveGameRecyclerItem
import tv.twitch.android.shared.ui.cards.live.CompactLiveStreamRecyclerItem
import tv.twitch.android.shared.ui.cards.live.CompactStreamMoreOptionsClickListener
import tv.twitch.android.shared.ui.cards.live.StreamAndTrackingInfoProvider
import tv.twitch.android.shared.ui.cards.live.StreamClickedListener
import tv.twitch.android.shared.ui.cards.live.StreamMoreOptionsClickListener
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItemViewModel
import tv.twitch.android.shared.ui.cards.vod.CompactVodRecyclerItem
import tv.twitch.android.shared.ui.cards.vod.VodClickedListener
import tv.twitch.android.shared.ui.cards.vod.VodRecyclerItem
import tv.twitch.android.shared.ui.elements.list.IsHeaderDelegate
import tv.twitch.android.shared.upcoming.streams.UpcomingStreamRecyclerItem
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher

/**
 * Receives one TwitchAdapter per horizontal row plus the section adapter wrapper.
 * storiesCardSizeUtil is only read while the property initializers run and is not kept.
 * recommendationInfoFactory is internal rather than private, and the more-options listeners built
 * below are handed this binder.
 */
class FollowedListAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val gamesAdapter: TwitchAdapter,
    private val upcomingStreamsAdapter: TwitchAdapter,
    private val featuredClipsAdapter: TwitchAdapter,
    private val adapterWrapper: TwitchSectionAdapterWrapper,
    private val recentlyWatchedPreferenceFile: RecentlyWatchedPreferencesFile,
    private val experience: Experience,
    private val streamRecyclerItemFactory: StreamRecyclerItemFactory,
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
    internal val recommendationInfoFactory: RecommendationInfoFactory,
    private val gameEventDispatcher: EventDispatcher<GamesListItemEvent>,
    private val newGamePillExperiment: NewGamePillExperiment,
    private val upcomingStreamsEventDispatcher: EventDispatcher<UpcomingStreamRecyclerItem.UpcomingStreamEvent>,
    private val creatorBriefsAdapter: TwitchAdapter,
    private val clipRecyclerItemFactory: ClipRecyclerItemFactory,
    private val previewBlurHelper: IPreviewBlurHelper,
    private val storiesExperiment: StoriesExperiment,
    storiesCardSizeUtil: StoriesCardSizeUtil
) : IsHeaderDelegate {

    /**
     * Receives Event objects from the stream, VOD, offline-channel and clip listeners defined in
     * this class; callers only see them through observeAdapterEvents.
     */
    private val eventDispatcher = EventDispatcher<Event>()
    /**
     * Slugs of the featured clips bound so far; getFollowingClipIds reads them to find the clips
     * after a given one.
     */
    private val featuredClipIds = UniqueArrayList<String>()
    /**
     * The first argument is the negation of the tablet check made once at construction, so later
     * layout changes do not affect this row.
     */
    private val followedCategoriesRecyclerItem =
        HorizontalListRecyclerItem(!experience.shouldShowTabletUI(activity))
    /**
     * The two fractions sit in the positions where the briefs row passes its portrait and
     * landscape screen-width percentages, and the dimen resource supplies the minimum item width.
     */
    private val upcomingStreamsHorizontalListRecyclerItem =
        HorizontalListRecyclerItem(
            !experience.shouldShowTabletUI(activity),
            itemWidthProvider = HorizontalListRecyclerView.ItemWidthProvider(
                0.8f,
                0.26f,
                experience,
                tv.twitch.android.shared.upcoming.streams.R.dimen.upcoming_stream_min_width
            )
        )
    /**
     * Shown as the briefs section only when the stories avatar flag is off; it shares
     * creatorBriefsAdapter with the avatar row.
     */
    private val creatorBriefsRecyclerItem =
        HorizontalListRecyclerItem(
            padEnds = false,
            itemWidthProvider = HorizontalListRecyclerView.ItemWidthProvider(
                storiesCardSizeUtil.getPortraitCardScreenWidthPercent(),
                storiesCardSizeUtil.getLandscapeCardScreenWidthPercent(),
                experience,
                tv.twitch.android.shared.stories.cards.R.dimen.stories_card_min_width
            )
        )
    /**
     * Avatar version of the briefs row, chosen instead of creatorBriefsRecyclerItem when
     * shouldShowAvatarsForStoriesEntry is true.
     */
    private val storiesAvatarRecyclerItem =
        HorizontalListRecyclerItem(padEnds = false)
    /**
     * Same setup as the upcoming streams row, but the first fraction is 0.6f instead of 0.8f, with
     * a clip-specific minimum width.
     */
    private val featuredClipsRecyclerItem =
        HorizontalListRecyclerItem(
            !experience.shouldShowTabletUI(activity),
            itemWidthProvider = HorizontalListRecyclerView.ItemWidthProvider(
                0.6f,
                0.26f,
                experience,
                tv.twitch.android.shared.featured.clips.R.dimen.featured_clip_min_width
            )
        )
    /**
     * Stores the last listener given to setImpressionTrackerListener, including null.
     */
    private var impressionTrackerListener: ImpressionTracker.Listener? = null

    /**
     * Starts false and is recomputed in bindStreams and bindResumeWatching. Before either runs,
     * isItemAtPositionFullWidth treats every position as full width.
     */
    var showingTabletUI = false
        private set

    /**
     * The one event type that observeAdapterEvents emits. Game and upcoming-stream events are
     * converted into these cases, and the other cases come straight from this class's listeners.
     */
    sealed class Event {
        data class VodClicked(
            val model: VodModelBase,
            val adapterPosition: Int,
            val transitionView: View?,
            val displayedTags: List<CuratedTag>
        ) : Event()

        /**
         * transitionView is nullable here, but streamClickedListener always fills it from a
         * non-null parameter.
         */
        data class StreamClicked(
            val stream: StreamAndTrackingInfoProvider,
            val adapterPosition: Int,
            val transitionView: View?,
            val displayedTags: List<Tag>
        ) : Event()

        data class VodChannelAvatarClicked(
            val channelName: String,
            val channelModel: ChannelModel?
        ) : Event()

        data class StreamChannelAvatarClicked(
            val stream: StreamAndTrackingInfoProvider,
            val channelModel: ChannelModel?,
            val adapterPosition: Int
        ) : Event()

        data class OfflineChannelClicked(
            val channel: OfflineChannelModelBase,
            val adapterPosition: Int
        ) : Event()

        data class CategoryClicked(
            val game: GameViewModel,
            val adapterPosition: Int
        ) : Event()

        /**
         * Unlike StreamTagClicked, this carries no adapter position because
         * VodClickedListener.onTagClicked does not supply one.
         */
        data class VodTagClicked(val tagModel: CuratedTag) : Event()

        data class StreamTagClicked(
            val stream: StreamAndTrackingInfoProvider,
            val tag: Tag,
            val adapterPosition: Int
        ) : Event()

        /**
         * Built in observeAdapterEvents from GamesListItemEvent.TagClicked, keeping the game and
         * the position it reported.
         */
        data class CategoryTagClicked(
            val game: GameViewModel,
            val tagModel: CuratedTag,
            val adapterPosition: Int
        ) : Event()

        data class UpcomingStreamClicked(
            val upcomingStreamModel: ScheduleDetailResponse,
            val adapterPosition: Int
        ) : Event()

        /**
         * trackingInfo is the one built in bindFeaturedClips for this clip, so itemPosition is the
         * clip's index in the bound list.
         */
        data class FeaturedClipClicked(
            val clip: ClipModel,
            val transitionView: View?,
            val adapterPosition: Int,
            val trackingInfo: ItemImpressionTrackingInfo
        ) : Event()

        /**
         * Pushed only when the clip's broadcasterName is non-null.
         */
        data class FeaturedClipTitleClicked(val channelName: String) : Event()

        /**
         * Only the model survives; the subscribed state and tracking metadata passed to the
         * listener are not forwarded.
         */
        data class VodSubscribeButtonClicked(private val model: VodModelBase) : Event()

        /**
         * Built in observeAdapterEvents from UpcomingStreamEvent.RemindClicked.
         */
        data class UpcomingStreamReminderClicked(
            val upcomingStreamModel: ScheduleDetailResponse,
            val adapterPosition: Int
        ) : Event()
    }

    /**
     * One instance is shared by every stream item in both the LiveChannels and
     * RecommendedLiveChannels sections. Each callback copies its arguments into the matching Event
     * and pushes it.
     */
    private val streamClickedListener = object : StreamClickedListener {
        override fun onChannelAvatarClicked(
            streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
            channelModel: ChannelModel?,
            adapterPosition: Int
        ) {
            eventDispatcher.pushEvent(
                Event.StreamChannelAvatarClicked(
                    stream = streamAndTrackingInfoProvider,
                    channelModel = channelModel,
                    adapterPosition = adapterPosition
                )
            )
        }

        override fun onStreamClicked(
            streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
            adapterPosition: Int,
            transitionView: View,
            displayedTags: List<Tag>
        ) {
            eventDispatcher.pushEvent(
                Event.StreamClicked(
                    stream = streamAndTrackingInfoProvider,
                    adapterPosition = adapterPosition,
                    transitionView = transitionView,
                    displayedTags = displayedTags
                )
            )
        }

        // The listener names its last parameter position, and it is stored as adapterPosition in
        // the event.
        override fun onTagClicked(
            streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
            tag: Tag,
            position: Int
        ) {
            eventDispatcher.pushEvent(
                Event.StreamTagClicked(
                    stream = streamAndTrackingInfoProvider,
                    tag = tag,
                    adapterPosition = position
                )
            )
        }
    }

    /**
     * Given to every resume-watching item built in bindResumeWatching through bindCollections.
     */
    private val vodClickedListener = object : VodClickedListener {
        override fun onChannelAvatarClicked(channelName: String, channelModel: ChannelModel?) {
            eventDispatcher.pushEvent(
                Event.VodChannelAvatarClicked(
                    channelName = channelName,
                    channelModel = channelModel
                )
            )
        }

        // isAlreadySubscribed and subscribeButtonTrackingMetadata are dropped here.
        override fun onSubscribeButtonClicked(
            model: VodModelBase,
            isAlreadySubscribed: Boolean,
            subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata
        ) {
            eventDispatcher.pushEvent(
                Event.VodSubscribeButtonClicked(model)
            )
        }

        override fun onTagClicked(tagModel: CuratedTag) {
            eventDispatcher.pushEvent(
                Event.VodTagClicked(tagModel)
            )
        }

        override fun onVodClicked(
            model: VodModelBase,
            adapterPosition: Int,
            transitionView: View?,
            displayedTags: List<CuratedTag>
        ) {
            eventDispatcher.pushEvent(
                Event.VodClicked(
                    model = model,
                    adapterPosition = adapterPosition,
                    transitionView = transitionView,
                    displayedTags = displayedTags
                )
            )
        }
    }

    /**
     * The third lambda parameter is ignored; only the channel and its adapter position go into the
     * event.
     */
    private val offlineChannelClickedListener = OfflineChannelClickedListener { channelModel, adapterPosition, _ ->
        eventDispatcher.pushEvent(
            Event.OfflineChannelClicked(
                channel = channelModel,
                adapterPosition = adapterPosition
            )
        )
    }

    /**
     * The enum names are the keys of the keyed content sections, and hasContent checks all five.
     * AnnualRecap is registered with a header that is never shown, and no bind method in this
     * class adds items to it.
     */
    enum class Section {
        AnnualRecap,
        LiveChannels,
        RecommendedLiveChannels,
        ResumeWatching,
        OfflineChannels
    }

    /***** Configure Recycler Views/Adapters *****/

    init {
        // Each row gets its adapter before any section is registered, so the rows added below
        // already have their content source.
        followedCategoriesRecyclerItem.adapter = gamesAdapter
        upcomingStreamsHorizontalListRecyclerItem.adapter = upcomingStreamsAdapter
        creatorBriefsRecyclerItem.adapter = creatorBriefsAdapter
        // Both briefs rows share creatorBriefsAdapter, so bindBriefCards fills whichever one was
        // registered.
        storiesAvatarRecyclerItem.adapter = creatorBriefsAdapter
        featuredClipsRecyclerItem.adapter = featuredClipsAdapter

        // add headers and content sections in order that they should be displayed
        with (adapter) {
            // AnnualRecap comes first and has no visible header.
            addContentSection(Section.AnnualRecap.name, config = HeaderConfig(SectionHeaderDisplayConfig.NEVER_SHOW))

            // The stories flag is read here once to pick which briefs row is registered.
            // bindBriefCards and getCreatorBriefsRecyclerItem read the same flag again later.
            val horizontalListRecyclerItem = if (shouldShowAvatarsForStoriesEntry()) storiesAvatarRecyclerItem else creatorBriefsRecyclerItem
            addHorizontalSection(
                activity.getString(R.string.followed_recent_briefs_title),
                horizontalListRecyclerItem,
                headerStyle = SectionHeaderStyle.NEW
            )

            // The header appears only when the section has items (IF_CONTENT), so an empty live
            // section shows nothing.
            addContentSection(
                key = Section.LiveChannels.name,
                config = HeaderConfig(
                    headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                    titleText = activity.getString(R.string.following_live_channels),
                    headerStyle = SectionHeaderStyle.NEW
                )

            )

            // Featured clips come right after live channels and before followed categories.
            addHorizontalSection(
                activity.getString(R.string.followed_featured_clips),
                featuredClipsRecyclerItem,
                headerStyle = SectionHeaderStyle.NEW
            )

            addHorizontalSection(
                activity.getString(R.string.followed_games),
                followedCategoriesRecyclerItem,
                headerStyle = SectionHeaderStyle.NEW
            )

            // mapOf keeps insertion order, so RecommendedLiveChannels is registered before
            // ResumeWatching.
            addContentSections(
                mapOf(
                    Section.RecommendedLiveChannels.name to activity.getString(R.string.following_recommended_channels),
                    Section.ResumeWatching.name to activity.getString(R.string.continue_watching)
                ),
                headerStyle = SectionHeaderStyle.NEW
            )

            // Upcoming streams sit between resume watching and the offline channels section, which
            // is last.
            addHorizontalSection(
                activity.getString(R.string.followed_upcoming_streams),
                upcomingStreamsHorizontalListRecyclerItem,
                headerStyle = SectionHeaderStyle.NEW
            )

            // Like LiveChannels, this header shows only when the section has content.
            addContentSection(
                key = Section.OfflineChannels.name,
                config = HeaderConfig(
                    headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                    titleText = activity.getString(R.string.following_offline_channels),
                    headerStyle = SectionHeaderStyle.NEW
                )
            )
        }
    }

    /**
     * Drops CreatorCard models, turns every other card into an avatar item or a card item
     * depending on the stories flag, and passes the whole result to setAdapterItems. The other
     * binders append with addItems instead. For example, [CreatorCard, ViewerCard, EmptyShelfCard]
     * produces two items.
     */
    private fun bindBriefCards(briefs: List<StoriesCardModel>, storiesEventDispatcher: EventDispatcher<StoriesCardEvent>) {
        briefs.mapNotNull { model ->
            when (model) {
                is StoriesCardModel.CreatorCard -> null
                is StoriesCardModel.ViewerCard -> {
                    // The flag is checked again for each card, so the item type matches the row
                    // chosen in init while the flag stays the same.
                    if (shouldShowAvatarsForStoriesEntry()) {
                        StoriesViewerAvatarRecyclerItem(
                            activity,
                            model,
                            storiesExperiment.storiesRemoveCardActiveVariant(),
                            cardEventDispatcher = storiesEventDispatcher
                        )
                    } else {
                        StoriesViewerCardRecyclerItem(
                            activity,
                            model,
                            storiesEventDispatcher
                        )
                    }
                }

                is StoriesCardModel.MyActiveStory -> {
                    if (shouldShowAvatarsForStoriesEntry()) {
                        // The avatar variant also needs the signed-in user's logo URL and the
                        // experiment variant, which the card variant does not take.
                        StoriesMyActiveStoryAvatarRecyclerItem(
                            activity,
                            model,
                            storiesEventDispatcher,
                            accountManager.getUserId(),
                            avatarStoriesVariant = storiesExperiment.storiesRemoveCardActiveVariant(),
                            profileUrl = accountManager.userModel.logoURL
                        )
                    } else {
                        StoriesMyActiveStoryCardRecyclerItem(
                            activity,
                            model,
                            storiesEventDispatcher,
                            accountManager.getUserId()
                        )
                    }
                }

                is StoriesCardModel.EmptyShelfCard -> {
                    // Empty-shelf cards use the same item type whatever the flag, and also receive
                    // experience.
                    StoriesEmptyShelfCardRecyclerItem(
                        activity,
                        model,
                        cardEventDispatcher = storiesEventDispatcher,
                        experience = experience
                    )
                }
            }
        }.also {
            // The mapped list, without the dropped CreatorCard entries, goes to the shared briefs
            // adapter.
            creatorBriefsAdapter.setAdapterItems(it)
        }
    }

    /**
     * Clears the clips row first, so each call replaces the row instead of appending. An empty
     * list returns right after clearing and leaves the row empty.
     */
    private fun bindFeaturedClips(featuredClips: List<ClipModel>) {
        featuredClipsAdapter.clear()
        if (featuredClips.isEmpty()) return

        featuredClips.forEach {
            // The slug is passed as both arguments; these slugs are what getFollowingClipIds
            // searches.
            featuredClipIds.add(it.clipSlugId, it.clipSlugId)
        }

        // Each clip's tracking info records its index in this list, so the third clip gets
        // itemPosition 2, with page FOLLOWING_ROUTE and the FeaturedClips nav tag.
        featuredClips
            .mapIndexed { index, clipModel ->
                val clipItem = ClipItem(
                    clipModel = clipModel,
                    trackingInfo = ItemImpressionTrackingInfo(
                        itemTrackingId = clipModel.clipTrackingId,
                        section = "featured_clips",
                        contentType = ContentType.CLIP,
                        itemSubsection = "FeaturedClips",
                        itemPage = FOLLOWING_ROUTE,
                        navTag = Following.Channels.FeaturedClips,
                        itemPosition = index,
                        isClipFeatured = clipModel.isFeatured
                    )
                )
                // The listener captures this clipItem, so a click reports the tracking info built
                // for this clip.
                clipRecyclerItemFactory.createItem(
                    clipItem.clipModel,
                    createOnClipClickedListener(clipItem),
                    trackingInfo = clipItem.trackingInfo,
                    previewBlurHelper = previewBlurHelper
                )
            }.also {
                featuredClipsAdapter.addItems(it)
            }
    }

    /**
     * An empty list returns without touching the adapter. Otherwise the ids already in the games
     * row are collected, the new games are sorted, and only games with unseen ids are appended.
     * For example, with ids {1, 2} shown and incoming games 3, 2 and 4, items for 3 and 4 are
     * added in sorted order.
     */
    private fun bindFollowedGames(followedGames: List<GameModel>) {
        if (followedGames.isEmpty()) return

        // Maps game id strings to stored values, which the comparator uses to order recently
        // watched games.
        val recentlyWatchedGames = recentlyWatchedPreferenceFile.getRecentlyWatchedGames()
        // The cast assumes every item in gamesAdapter is a LiveGameRecyclerItem, which holds for
        // the items this class adds.
        gamesAdapter.getItemsCopy()
            .map { (it as LiveGameRecyclerItem).model.gameModel.id }
            .toMutableSet()
            .let { gameSet ->
                deDuplicate(gameSet, followedGames.getSortedFollowedGames(recentlyWatchedGames)) { it.id }
            }
            .map { gameModel ->
                GameViewModel.createFlaggedGameViewModel(
                    experiment = newGamePillExperiment,
                    gameModel = gameModel
                )
            }.map {
                // Each flagged view model is wrapped with the shared gameEventDispatcher, whose
                // events observeAdapterEvents turns into category events.
                LiveGameRecyclerItem(it, null, experience, true, gameEventDispatcher)
            }.also {
                gamesAdapter.addItems(it)
            }
    }

    /**
     * Appends one compact channel item per model to the OfflineChannels section; an empty list
     * adds nothing.
     */
    private fun bindOfflineChannels(offlineChannels: List<FollowedUserModel>, listener: OfflineChannelClickedListener) {
        offlineChannels
            .map { CompactChannelRecyclerItem(activity, it, listener) }
            .also { adapter.addItemsToSectionWithKey(Section.OfflineChannels.name, it) }
    }

    /**
     * The tablet check runs once per VOD and updates showingTabletUI; an empty list leaves the
     * field unchanged. Tablet layouts get VodRecyclerItem with the blur helper, and other layouts
     * get CompactVodRecyclerItem.
     */
    private fun bindResumeWatching(resumeWatchingVodList: List<VodModel>, listener:VodClickedListener) {
        resumeWatchingVodList
            .map { vod ->
                showingTabletUI = experience.shouldShowTabletUI(activity)
                when (showingTabletUI) {
                    true -> VodRecyclerItem(activity, vod, false, listener,
                            resumeWatchingFetcher, previewBlurHelper = previewBlurHelper)
                    false -> CompactVodRecyclerItem(activity, vod, listener, true, resumeWatchingFetcher)
                }
            }.also {
                adapter.addItemsToSectionWithKey(Section.ResumeWatching.name, it)
            }
    }

    /**
     * Skips any stream whose channel id is already in either live section. The section is chosen
     * from the container's subtype, while isRecommendation only sets autoPlay or the compact
     * item's flag. So a channel bound under LiveChannels first is not added again when
     * recommendations arrive later.
     */
    private fun bindStreams(streams: List<StreamModelContainer>,
                            onMoreOptionsClicked: (RecommendationInfo) -> Unit,
                            isRecommendation: Boolean = false) {
        // Refreshed before building, so the layout choice and the later full-width checks agree.
        showingTabletUI = experience.shouldShowTabletUI(activity)
        // Items that do not implement ChannelIdProvider add no id and so never block a stream.
        val existingStreamIds =
            (adapter.getSectionWithKey(Section.LiveChannels.name)?.getItemsCopy().orEmpty() +
                    adapter.getSectionWithKey(Section.RecommendedLiveChannels.name)?.getItemsCopy().orEmpty())
                .mapNotNull { (it as? ChannelIdProvider)?.channelId }
                .toMutableSet()

        streams
            .filter {
                item -> !existingStreamIds.contains(item.streamModelWithGuestStarInfoModel.streamModel.channelId)
            }
            .forEach { item ->
                if (existingStreamIds.contains(item.streamModelWithGuestStarInfoModel.streamModel.channelId)) return@forEach
                // LiveStreamModel goes to LiveChannels and RecommendationStreamModel to
                // RecommendedLiveChannels, whichever list it arrived in.
                val key = when (item) {
                    is StreamModelContainer.LiveStreamModel -> Section.LiveChannels
                    is StreamModelContainer.RecommendationStreamModel -> Section.RecommendedLiveChannels
                }.name
                // Only recommendations get a more-options listener, built as the tablet or compact
                // type to match the item created below.
                val moreOptionsClickListener = when (item) {
                    is StreamModelContainer.RecommendationStreamModel -> {
                        if (showingTabletUI) {
                            getMoreOptionsClickListener(item.trackingInfo, onMoreOptionsClicked)
                        } else {
                            getCompactMoreOptionsClickListener(item.trackingInfo, onMoreOptionsClicked)
                        }
                    }
                    is StreamModelContainer.LiveStreamModel -> null
                }

                val newItem = if (showingTabletUI) {
                    val streamRecyclerItemViewModel = StreamRecyclerItemViewModel(
                        item.streamModelWithGuestStarInfoModel.streamModel,
                        guestStarDetailsModel = item.streamModelWithGuestStarInfoModel.guestStarDetailsModel
                    )
                    // The cast of moreOptionsClickListener matches because the listener was built
                    // with the same showingTabletUI value earlier in this pass.
                    streamRecyclerItemFactory.createStreamRecyclerItem(
                        model = streamRecyclerItemViewModel,
                        listener = streamClickedListener,
                        moreOptionsClickListener = moreOptionsClickListener as StreamMoreOptionsClickListener?,
                        autoPlay = isRecommendation
                    )
                } else {
                    CompactLiveStreamRecyclerItem(
                        activity,
                        item.streamModelWithGuestStarInfoModel,
                        streamClickedListener,
                        previewBlurHelper,
                        isRecommendation,
                        moreOptionsClickListener as CompactStreamMoreOptionsClickListener?
                    )
                }
                // Items are appended one at a time in the order the filtered list yields them.
                adapter.addItemToSectionWithKey(key, newItem)
            }
    }

    /**
     * An empty list returns early; otherwise one item per schedule entry is appended to the
     * upcoming row, sharing upcomingStreamsEventDispatcher.
     */
    private fun bindUpcomingStreams(upcomingStreams: List<ScheduleDetailResponse>) {
        if (upcomingStreams.isEmpty()) return

        upcomingStreams.map { model ->
            UpcomingStreamRecyclerItem(activity, model, upcomingStreamsEventDispatcher)
        }.also {
            upcomingStreamsAdapter.addItems(it)
        }
    }

    /**
     * Rebuilds the row's item list, replacing only items whose schedule item id equals segmentId
     * with a copy that has the new reminder state, and passes the list to updateItems. Items that
     * are not UpcomingStreamRecyclerItem are left out of that list by filterIsInstance. If no id
     * matches, the same items are passed back unchanged.
     */
    fun updateReminderStatusForUpcomingStream(segmentId: String, hasReminder: Boolean) {
        upcomingStreamsAdapter.getItemsCopy()
            .filterIsInstance<UpcomingStreamRecyclerItem>()
            .mapIndexed { _, item ->
                if (item.model.profileScheduleItem.id == segmentId) {
                    item.copyWithNewReminderStatus(hasReminder = hasReminder)
                } else {
                    item
                }
            }.also {
                upcomingStreamsAdapter.updateItems(newItems = it)
            }
    }

    /***** Adapter Management *****/

    fun clear() {
        // Empties all four row adapters, including the shared briefs adapter, and then every keyed
        // content section.
        with (creatorBriefsAdapter) {
            clear()
        }
        with (gamesAdapter) {
            clear()
        }
        with (upcomingStreamsAdapter) {
            clear()
        }
        with (featuredClipsAdapter) {
            clear()
        }
        with (adapter) {
            clearAllContentSections()
        }
    }

    /**
     * Handles collections in list order, one binder per collection type. Because bindStreams
     * checks both live sections, putting LiveChannels before RecommendedLiveChannels keeps
     * followed live channels out of the recommendations. Both stream kinds get the same
     * recommendation feedback callback.
     */
    fun bindCollections(itemCollections: List<FollowingContentItemCollection>,
                        recommendationFeedbackListener: (RecommendationInfo) -> Unit,
                        storiesCardEventDispatcher: EventDispatcher<StoriesCardEvent>) {
        itemCollections.forEach { collection ->
            when (collection) {
                is FollowingContentItemCollection.CreatorBriefs -> {
                    bindBriefCards(collection.briefs, storiesCardEventDispatcher)
                }
                is FollowingContentItemCollection.FeaturedClips -> {
                    bindFeaturedClips(collection.clips)
                }
                is FollowingContentItemCollection.Categories -> {
                    bindFollowedGames(collection.categories)
                }
                is FollowingContentItemCollection.LiveChannels -> {
                    bindStreams(collection.streams, recommendationFeedbackListener, isRecommendation = false)
                }
                is FollowingContentItemCollection.ResumeWatching -> {
                    bindResumeWatching(collection.vods, vodClickedListener)
                }
                is FollowingContentItemCollection.OfflineChannels -> {
                    bindOfflineChannels(collection.channels, offlineChannelClickedListener)
                }
                is FollowingContentItemCollection.RecommendedLiveChannels -> {
                    bindStreams(collection.recs, recommendationFeedbackListener, isRecommendation = true)
                }
                is FollowingContentItemCollection.UpcomingStreams -> {
                    bindUpcomingStreams(collection.upcomingStreams)
                }
            }
        }
    }

    /**
     * Makes one new ImpressionTracker with the listener and gives it to all five horizontal rows,
     * replacing any tracker set by an earlier call. The keyed content sections are not given a
     * tracker here.
     */
    fun setImpressionTrackerListener(listener: ImpressionTracker.Listener?) {
        val impressionTracker = ImpressionTracker().apply {
            setListener(listener)
        }
        with (followedCategoriesRecyclerItem) {
            this.impressionTracker = impressionTracker
        }
        with (upcomingStreamsHorizontalListRecyclerItem) {
            this.impressionTracker = impressionTracker
        }
        with (featuredClipsRecyclerItem) {
            this.impressionTracker = impressionTracker
        }
        with(creatorBriefsRecyclerItem){
            this.impressionTracker = impressionTracker
        }
        with(storiesAvatarRecyclerItem) {
            this.impressionTracker = impressionTracker
        }
        impressionTrackerListener = listener
    }

    fun setScrollGamesToEndOneTimeListener(callback: () -> Unit) {
        // Setting this replaces any earlier listener on the games row.
        // Fires once, when the games row is scrolled to its end
        followedCategoriesRecyclerItem.setScrollListener(ScrollToEndOneTimeListener(callback))
    }

    /**
     * The position counts across all sections of the section adapter, not within one section.
     */
    fun removeRecommendedItemAtAbsolutePosition(position: Int) = adapter.removeItemFromSectionWithAbsPos(position)

    /**
     * Searches the recorded featured clip slugs for those after currentId, with a limit of
     * MAX_FOLLOWED_FEATURED_CLIPS_FETCH.
     */
    fun getFollowingClipIds(currentId: String): Array<String?>? =
        ClipsAdapterUtil.getIdsAfterProvidedId(
            currentId,
            featuredClipIds,
            MAX_FOLLOWED_FEATURED_CLIPS_FETCH
        )

    /**
     * All five keyed sections are checked by name; of the horizontal rows, only the games adapter
     * is checked.
     */
    fun hasContent() = !gamesAdapter.isEmpty() ||
            adapter.doAnySectionsHaveContent(Section.values().map { it.name })

    /**
     * Merges this class's own events with the games and upcoming-streams dispatchers, whose events
     * are each converted to the matching Event case first.
     */
    fun observeAdapterEvents(): Flowable<Event> =
        eventDispatcher.eventObserver()
            .mergeWith(
                gameEventDispatcher.eventObserver()
                    .map {
                        // GameClicked becomes CategoryClicked and TagClicked becomes
                        // CategoryTagClicked, keeping the reported adapter position.
                        when (it) {
                            is GamesListItemEvent.GameClicked ->
                                Event.CategoryClicked(
                                    game = it.model,
                                    adapterPosition = it.adapterPosition
                                )
                            is GamesListItemEvent.TagClicked ->
                                Event.CategoryTagClicked(
                                    game = it.model,
                                    tagModel = it.tag,
                                    adapterPosition = it.adapterPosition
                                )
                        }
                    }
            )
            .mergeWith(
                upcomingStreamsEventDispatcher.eventObserver()
                    .map {
                        // StreamClicked becomes UpcomingStreamClicked and RemindClicked becomes
                        // UpcomingStreamReminderClicked.
                        when (it) {
                            is UpcomingStreamRecyclerItem.UpcomingStreamEvent.StreamClicked ->
                                Event.UpcomingStreamClicked(
                                    upcomingStreamModel = it.model,
                                    adapterPosition = it.adapterPosition
                                )
                            is UpcomingStreamRecyclerItem.UpcomingStreamEvent.RemindClicked ->
                                Event.UpcomingStreamReminderClicked(
                                    upcomingStreamModel = it.model,
                                    adapterPosition = it.adapterPosition
                                )
                        }
                    }
            )

    /**
     * Returns true for every full-width position, not only section headers, so horizontal rows,
     * and every position outside the tablet layout, count as headers.
     */
    override fun isHeaderAtIndex(position: Int) = isItemAtPositionFullWidth(position)
    /**
     * On a tablet, a stream card inside a content section returns false, while its section header
     * and any horizontal row return true. Outside the tablet layout every position returns true.
     */
    private fun isItemAtPositionFullWidth(position: Int): Boolean {
        val isHorizontalListViewType = adapter.getItemViewType(position) ==
                tv.twitch.android.core.adapters.R.layout.horizontal_list_recycler_item
        return !showingTabletUI ||
                adapter.isHeaderPosition(position) ||
                isHorizontalListViewType
    }

    /**
     * Converts an absolute adapter position into the item's index within its own section.
     */
    fun getNormalizedPosition(position: Int): Int = adapter.getPositionWithinSection(position)

    /**
     * Reads the stories flag again and returns the same row that init registered, as long as the
     * flag has not changed.
     */
    fun getCreatorBriefsRecyclerItem(): HorizontalListRecyclerItem = if (shouldShowAvatarsForStoriesEntry()) {
                                                                                    storiesAvatarRecyclerItem
                                                                                } else {
                                                                                    creatorBriefsRecyclerItem
                                                                                }

    /**
     * Read from the wrapper on each access rather than stored.
     */
    val adapter: TwitchSectionAdapter
        get() = adapterWrapper.adapter

    /***** Helper Functions *****/

    private fun createOnClipClickedListener(clipItem: ClipItem) : ClipRecyclerItem.ClipInteractionListener =
        object : ClipRecyclerItem.ClipInteractionListener {
            // The position argument is unused; the event carries adapterPosition and the tracking
            // info captured for this clip.
            override fun onClipTheatreModeClicked(clipModel: ClipModel, position: Int, thumbnail: View, adapterPosition: Int) {
                eventDispatcher.pushEvent(Event.FeaturedClipClicked(
                    clip = clipModel,
                    transitionView = thumbnail,
                    adapterPosition = adapterPosition,
                    trackingInfo = clipItem.trackingInfo
                ))
            }

            override fun onModerationButtonClicked(clipModel: ClipModel) {
                // No-Op
            }

            // Title clicks without a broadcaster name push nothing.
            override fun onTitleClicked(clipModel: ClipModel, position: Int) {
                clipModel.broadcasterName?.let {
                    eventDispatcher.pushEvent(Event.FeaturedClipTitleClicked(it))
                }
            }

        }

    // Orders live games first, then recently watched games by watch time, then the rest by name.
    private fun List<GameModel>.getSortedFollowedGames(recentlyWatchedGames: Map<String, Long>) =
            sortedWith( Comparator<GameModel>{ game1, game2 ->
                val name1 = game1?.name?.lowercase()
                val name2 = game2?.name?.lowercase()
                val timestamp1 = recentlyWatchedGames[game1?.id.toString()]
                val timestamp2 = recentlyWatchedGames[game2?.id.toString()]
                // Live games come first, then recently watched ones, then the rest by lowercase
                // name. Recently watched games are ordered by descending stored value, so 200 sorts
                // before 100. If either name is null the pair compares equal, and the other rules
                // are skipped for it.
                return@Comparator when {
                    name1 == null || name2 == null -> 0
                    // For example, A with viewersCount 5, B with 0 and stored value 100, and C
                    // with 0 and no stored value sort as A, B, C; A wins on these two checks, and
                    // B beats C on timestamp1 being present.
                    game1.viewersCount != 0  && game2.viewersCount == 0 -> -1
                    game1.viewersCount == 0  && game2.viewersCount != 0 -> 1
                    timestamp1 != null && timestamp2 != null -> timestamp2.compareTo(timestamp1)
                    timestamp1 != null -> -1
                    timestamp2 != null -> 1
                    else -> name1.compareTo(name2)
                }
            } )

    /**
     * Wraps the feedback callback, this binder and the item's tracking info into the tablet
     * listener type.
     */
    private fun getMoreOptionsClickListener(trackingInfo: ItemImpressionTrackingInfo,
                                            onMoreOptionsClicked: (RecommendationInfo) -> Unit) : StreamMoreOptionsClickListener =
        FollowedMoreOptionsClickListener(onMoreOptionsClicked, this, trackingInfo)

    /**
     * Compact counterpart of getMoreOptionsClickListener, with the same inputs.
     */
    private fun getCompactMoreOptionsClickListener(trackingInfo: ItemImpressionTrackingInfo,
                                                   onMoreOptionsClicked: (RecommendationInfo) -> Unit) : CompactStreamMoreOptionsClickListener =
        FollowedCompactMoreOptionsClickListener(onMoreOptionsClicked, this, trackingInfo)

    // Dedupe collection which ensures the specified fields on the items are unique.
    // List first item takes precedence when comparing subsequent items
    private fun <T, M> deDuplicate(collection: MutableSet<T>, list: List<M>, uniqueField: (M) -> T): List<M> {
        val deDuplicatedList: MutableList<M> = mutableListOf()
        list.forEach {
            // add returns false for keys already in the set, which removes repeats both against
            // the caller's set and within the list itself. The set keeps the new keys afterward,
            // so for set {1} and list ids [2, 1, 2] the result keeps only the first 2, and the set
            // becomes {1, 2}.
            if (collection.add(uniqueField(it))) {
                deDuplicatedList.add(it)
            }
        }
        return deDuplicatedList
    }

    companion object {
        /**
         * Passed as the limit to ClipsAdapterUtil.getIdsAfterProvidedId.
         */
        private const val MAX_FOLLOWED_FEATURED_CLIPS_FETCH = 12
        /**
         * Used as itemPage in the featured clip tracking info.
         */
        private const val FOLLOWING_ROUTE = "following"
    }

    /**
     * Reads the stories experiment flag. init, bindBriefCards (once per card) and
     * getCreatorBriefsRecyclerItem call this to choose between the avatar and card forms.
     */
    private fun shouldShowAvatarsForStoriesEntry(): Boolean = storiesExperiment.storiesRemoveCardEnabled()
}
