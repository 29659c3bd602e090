/*
 * Turns a vertical directory response into rows of a sectioned recycler adapter and turns card
 * interactions into a single stream of Event values. bindVertical walks every shelf group and
 * shelf. Each collection shelf becomes one section holding a horizontal list of live-stream and
 * category cards, and each list gets its own impression tracker wired to one shared listener.
 * Stream taps come in through two listener objects and are pushed onto eventDispatcher, while
 * category and suggested-tag taps come in on their own dispatchers and are mapped in
 * getEventObserver. Outgoing events carry a VerticalTrackingInfoProvider built here, and a clicked
 * item that lacks tracking info yields UnsupportedErrorEvent instead.
 */
package tv.twitch.android.feature.browse.vertical

import android.view.View
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ViewUtil
import tv.twitch.android.core.adapters.ContentAdapterSection
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.HorizontalListRecyclerItem
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.ItemRemoved
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.SectionHeaderStyle
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.StreamGuestStarTrackingModel
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.provider.experiments.helpers.NewGamePillExperiment
import tv.twitch.android.shared.streams.list.StreamRecyclerItemFactory
import tv.twitch.android.shared.tags.TagsPillRecyclerItemEvent
import tv.twitch.android.shared.ui.cards.game.GameViewModel
import tv.twitch.android.shared.ui.cards.game.GamesListItemEvent
import tv.twitch.android.shared.ui.cards.game.LiveGameRecyclerItem
import tv.twitch.android.shared.ui.cards.live.StreamAndTrackingInfoProvider
import tv.twitch.android.shared.ui.cards.live.StreamClickedListener
import tv.twitch.android.shared.ui.cards.live.StreamMoreOptionsClickListener
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItem
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItemViewModel
import tv.twitch.android.shared.verticals.TheatrePlayableProvider
import tv.twitch.android.shared.verticals.VerticalTextTokenHelper
import tv.twitch.android.shared.verticals.pub.ShelfType
import tv.twitch.android.shared.verticals.pub.VerticalDirectoryResponseModel
import tv.twitch.android.shared.verticals.pub.VerticalShelf
import tv.twitch.android.shared.verticals.pub.VerticalShelfContent
import tv.twitch.android.shared.verticals.pub.VerticalShelfContentNode
import tv.twitch.android.shared.verticals.tracker.VerticalTracker
import tv.twitch.android.shared.verticals.tracker.VerticalTrackingInfoProvider

/**
 * Built by injection. The public adapter is the outer sectioned adapter: each bound collection
 * shelf appends one section to it, reset clears it, and removeItemByIdentifier delegates to it.
 */
class BrowseVerticalAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    val adapter: TwitchSectionAdapter,
    private val streamRecyclerItemFactory: StreamRecyclerItemFactory,
    private val impressionTrackerProvider: Provider<ImpressionTracker>,
    private val eventDispatcher: EventDispatcher<Event>,
    private val gameEventDispatcher: EventDispatcher<GamesListItemEvent>,
    private val experience: Experience,
    private val newGamePillExperiment: NewGamePillExperiment,
    private val verticalTextTokenHelper: VerticalTextTokenHelper,
    private val tagsEventDispatcher: EventDispatcher<TagsPillRecyclerItemEvent>,
    @Named("navTag") private val navTag: NavTag
) {

    /**
     * One instance is shared by every stream card this binder creates. Each callback needs the
     * item's tracking info. When it is present, the matching Event is pushed with a Live tracking
     * provider that carries the card's guest-star tracking details. When it is null, an
     * UnsupportedErrorEvent naming the item is pushed instead, so a tap still produces an event.
     */
    private val streamClickedListener: StreamClickedListener = object : StreamClickedListener {
        // channelModel may be null and is passed into the event unchanged, so consumers of
        // OnStreamChannelAvatarClicked must handle a missing channel.
        override fun onChannelAvatarClicked(
            streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
            channelModel: ChannelModel?,
            adapterPosition: Int
        ) {
            eventDispatcher.pushEvent(
                streamAndTrackingInfoProvider.trackingInfo?.let {
                    Event.OnStreamChannelAvatarClicked(
                        model = streamAndTrackingInfoProvider.streamModel,
                        channelModel = channelModel,
                        adapterPosition = adapterPosition,
                        trackingInfoProvider = createTrackingInfoProviderForStream(
                            info = it,
                            guestStarTrackingModel = streamAndTrackingInfoProvider.guestStarTrackingDetails
                        )
                    )
                } ?: Event.UnsupportedErrorEvent(
                    "Missing tracking info for item on stream channel avatar clicked: $streamAndTrackingInfoProvider"
                )
            )
        }

        // Main card tap. Besides the tracking provider, it builds a TheatrePlayableProvider from
        // the same stream model and tracking info. It also forwards the transition view and the
        // tags the card was showing when it was tapped.
        override fun onStreamClicked(
            streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
            adapterPosition: Int,
            transitionView: View,
            displayedTags: List<Tag>
        ) {
            eventDispatcher.pushEvent(
                streamAndTrackingInfoProvider.trackingInfo?.let {
                    Event.OnStreamClicked(
                        model = streamAndTrackingInfoProvider.streamModel,
                        adapterPosition = adapterPosition,
                        transitionView = transitionView,
                        trackingInfoProvider = createTrackingInfoProviderForStream(
                            info = it,
                            guestStarTrackingModel = streamAndTrackingInfoProvider.guestStarTrackingDetails
                        ),
                        theatrePlayableProvider = createTheatrePlayableProvider(
                            baseModel = streamAndTrackingInfoProvider.streamModel,
                            info = it
                        ),
                        displayedTags = displayedTags
                    )
                } ?: Event.UnsupportedErrorEvent(
                    "Missing tracking info for item on stream clicked: $streamAndTrackingInfoProvider"
                )
            )
        }

        // Tag pill on a stream card. The resulting event carries the tag and position but not the
        // stream model, so the tracking provider is its only link back to the stream.
        override fun onTagClicked(
            streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
            tag: Tag,
            adapterPosition: Int
        ) {
            eventDispatcher.pushEvent(
                streamAndTrackingInfoProvider.trackingInfo?.let {
                    Event.OnStreamTagClicked(
                        tag,
                        adapterPosition,
                        createTrackingInfoProviderForStream(
                            info = it,
                            guestStarTrackingModel = streamAndTrackingInfoProvider.guestStarTrackingDetails
                        )
                    )
                } ?: Event.UnsupportedErrorEvent(
                    "Missing tracking info for item on stream tag clicked: $streamAndTrackingInfoProvider"
                )
            )
        }
    }

    /**
     * Handed to every stream card together with streamClickedListener. It follows the same rule:
     * no tracking info means an UnsupportedErrorEvent instead of OnStreamMoreOptionsClicked.
     */
    private val streamMoreOptionsClickedListener = object : StreamMoreOptionsClickListener {
        override fun onMoreOptionsClicked(
            streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider,
            adapterPosition: Int
        ) {
            eventDispatcher.pushEvent(
                streamAndTrackingInfoProvider.trackingInfo?.let {
                    Event.OnStreamMoreOptionsClicked(
                        streamAndTrackingInfoProvider.streamModel,
                        adapterPosition,
                        createTrackingInfoProviderForStream(
                            info = it,
                            guestStarTrackingModel = streamAndTrackingInfoProvider.guestStarTrackingDetails
                        )
                    )
                } ?: Event.UnsupportedErrorEvent(
                    "Missing tracking info for item on stream more options clicked: $streamAndTrackingInfoProvider"
                )
            )
        }
    }

    /**
     * One instance is given to every shelf's impression tracker, so the dedup set below spans all
     * shelves of the current vertical, not just one row. getImpressionTrackerListener exposes the
     * same instance.
     */
    private val impressionTrackerListener = object : ImpressionTracker.Listener {

        // Tracking ids already reported, so each item's impression is pushed only once
        val alreadyTrackedImpressions: MutableSet<String> = linkedSetOf()

        // Receives the set of items reported after a scroll. Only stream cards and category cards
        // with tracking info produce impressions. Any other item type, or a card without tracking
        // info, is skipped silently, unlike clicks, which push an error event.
        override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
            for (viewedItem in viewedItems) {
                val recyclerItem = viewedItem.recyclerAdapterItem
                // A stream gets a Live provider built with the guest-star tracking info from the
                // card's own model. A category gets a Game provider with the default Card
                // sub-section.
                val trackingInfoProvider = when {
                    recyclerItem is StreamRecyclerItem -> {
                        recyclerItem.model.trackingInfo?.let { trackingInfo ->
                            createTrackingInfoProviderForStream(
                                trackingInfo,
                                recyclerItem.model.guestStarDetailsModel?.trackingInfo
                            )
                        }
                    }
                    // The null check in this condition sends a category card without tracking info
                    // to the else branch, so the let below only sees tracking info that was just
                    // checked.
                    recyclerItem is LiveGameRecyclerItem &&
                        recyclerItem.model.trackingInfo != null -> {
                        recyclerItem.model.trackingInfo?.let { trackingInfo ->
                            createTrackingInfoProviderForGame(trackingInfo)
                        }
                    }
                    else -> null
                }
                // The dedup key is itemTrackingId. For example, if two scrolls both report a card
                // whose id is abc, only the first scroll pushes OnItemImpression.
                trackingInfoProvider?.let { info ->
                    val impressionId = info.trackingInfo.itemTrackingId

                    // Checking and adding per item also means an id that appears twice within one
                    // viewedItems set is pushed once. Only bindVertical empties this set.
                    if (impressionId !in alreadyTrackedImpressions) {
                        alreadyTrackedImpressions.add(impressionId)
                        eventDispatcher.pushEvent(Event.OnItemImpression(info))
                    }
                }
            }
        }
    }

    /**
     * Parses the title's text tokens into a CharSequence first, so a null title stays null and
     * later hides the header. Only Collection shelves add a section. Any other shelf type adds
     * nothing to the adapter.
     */
    private fun bindShelf(
        shelf: VerticalShelf,
        impressionTrackerListener: ImpressionTracker.Listener
    ) {
        val content = shelf.content
        val sequence: CharSequence? = shelf.title?.let {
            verticalTextTokenHelper.parseTextTokens(it)
        }
        when (shelf.shelfType) {
            ShelfType.Collection -> {
                createContentShelf(sequence, content, impressionTrackerListener)
            }
            else -> Unit
        }
    }

    /**
     * Builds a category card whose view model is flagged through the new-game-pill experiment. No
     * direct listener is set. Its events go to gameEventDispatcher, which getEventObserver maps
     * into OnCategoryClicked or OnCategoryTagClicked.
     */
    private fun createCategoryCard(
        category: VerticalShelfContentNode.Category
    ): RecyclerAdapterItem = LiveGameRecyclerItem(
        GameViewModel.createFlaggedGameViewModel(
            experiment = newGamePillExperiment,
            gameModel = category.gameModel,
            trackingInfo = category.trackingInfo
        ),
        listener = null,
        experience = experience,
        eventDispatcher = gameEventDispatcher
    )

    /**
     * Converts each content node to a card, keeping shelf order. mapNotNull drops node kinds other
     * than live streams and categories. A shelf made only of other node kinds still reaches
     * createShelf with an empty list and still adds a section.
     */
    private fun createContentShelf(
        sequence: CharSequence?,
        content: VerticalShelfContent,
        impressionTrackerListener: ImpressionTracker.Listener
    ) {
        createShelf(
            sequence,
            content.contentList.mapNotNull {
                when (it) {
                    is VerticalShelfContentNode.LiveStream -> createLiveStreamCard(it)
                    is VerticalShelfContentNode.Category -> createCategoryCard(it)
                    else -> null
                }
            },
            impressionTrackerListener = impressionTrackerListener
        )
    }

    /**
     * Builds a stream card sized by spotlightedStreamWidth and wired to the two shared listeners.
     * The guest-star details go into the view model, and onScrollFinished reads them back from
     * recyclerItem.model when building the impression provider.
     */
    private fun createLiveStreamCard(
        stream: VerticalShelfContentNode.LiveStream
    ): RecyclerAdapterItem =
        streamRecyclerItemFactory.createStreamRecyclerItem(
            StreamRecyclerItemViewModel(
                stream.streamModelWithGuestStarInfo.streamModel,
                trackingInfo = stream.trackingInfo,
                widthPixels = spotlightedStreamWidth,
                guestStarDetailsModel = stream.streamModelWithGuestStarInfo.guestStarDetailsModel
            ),
            streamClickedListener,
            streamMoreOptionsClickedListener
        )

    /**
     * Each shelf becomes one section whose single item is a HorizontalListRecyclerItem. That item
     * holds the shelf's cards in its own TwitchAdapter. A tracker is taken from the provider and
     * given the shared listener before it is attached to the row.
     */
    private fun createShelf(
        sequence: CharSequence?,
        items: List<RecyclerAdapterItem>,
        impressionTrackerListener: ImpressionTracker.Listener
    ) {
        val tracker = impressionTrackerProvider.get()
        tracker.setListener(impressionTrackerListener)
        // Inside this with block, the bare name adapter means the horizontal item's own adapter.
        // That is why the outer sectioned adapter is reached through the labelled
        // this@BrowseVerticalAdapterBinder. Renaming either property could silently bind the cards
        // to the wrong adapter.
        with(HorizontalListRecyclerItem()) {
            impressionTracker = tracker
            adapter = TwitchAdapter().apply {
                setAdapterItems(items)
            }
            adapter.let {
                // Sections are appended, so shelves appear in the order bindVertical visits them.
                // The section's item list holds this horizontal row item, not the individual
                // cards.
                this@BrowseVerticalAdapterBinder.adapter.addSection(
                    ContentAdapterSection(
                        headerConfig = HeaderConfig(
                            headerMode = if (sequence.isNullOrBlank()) {
                                SectionHeaderDisplayConfig.NEVER_SHOW
                            } else {
                                SectionHeaderDisplayConfig.IF_CONTENT
                            },
                            titleText = sequence,
                            headerStyle = SectionHeaderStyle.NEW
                        ),
                        items = mutableListOf(this),
                        spanCountStrategy = SpanCountStrategy.default
                    )
                )
            }
        }
    }

    /**
     * Pairs the tapped stream with its tracking info for OnStreamClicked. Each tap creates a new
     * provider.
     */
    private fun createTheatrePlayableProvider(
        baseModel: StreamModelBase,
        info: ItemImpressionTrackingInfo
    ): TheatrePlayableProvider {
        return TheatrePlayableProviderForStream(baseModel, info)
    }

    /**
     * Category cards and category tags report as Game content, with the Card sub-section taken
     * from the provider class's default.
     */
    private fun createTrackingInfoProviderForGame(info: ItemImpressionTrackingInfo) =
        VerticalTrackingInfoProviderDefault(info, VerticalTracker.ContentType.Game)

    /**
     * Returns a copy of the tracking info with guestStarTrackingModel replaced by the argument.
     * Passing null therefore clears any guest-star model the info already held. The content type
     * is Live.
     */
    private fun createTrackingInfoProviderForStream(
        info: ItemImpressionTrackingInfo,
        guestStarTrackingModel: StreamGuestStarTrackingModel?
    ) = VerticalTrackingInfoProviderDefault(
        info.copy(guestStarTrackingModel = guestStarTrackingModel),
        VerticalTracker.ContentType.Live
    )

    /**
     * Suggested tag pills also report as Game content, but with the SuggestedTags sub-section
     * instead of the default Card.
     */
    private fun createTrackingInfoProviderForTag(info: ItemImpressionTrackingInfo) =
        VerticalTrackingInfoProviderDefault(
            info,
            VerticalTracker.ContentType.Game,
            VerticalTracker.SubSection.SuggestedTags.trackingStr
        )

    /**
     * A getter, so the width is recomputed from experience and activity on every read. Each stream
     * card gets the value that applied when the card was built.
     */
    private val spotlightedStreamWidth: Int
        get() = ViewUtil.widthForVideoContentWithPeek(experience, activity)

    /**
     * This is a plain class implementing an interface, so it keeps reference equality: two
     * instances with equal fields compare unequal. Events holding providers built here are
     * therefore equal only when they share the same provider instance.
     */
    class VerticalTrackingInfoProviderDefault(
        override val trackingInfo: ItemImpressionTrackingInfo,
        override val contentType: VerticalTracker.ContentType,
        override val subSection: String = VerticalTracker.SubSection.Card.trackingStr
    ) : VerticalTrackingInfoProvider

    /**
     * Entry point for a new response. Emptying the impression set first lets the new content
     * report impressions again, even for ids seen before. This method only appends sections, so
     * reset must be called beforehand to replace what is shown.
     */
    fun bindVertical(response: VerticalDirectoryResponseModel) {
        impressionTrackerListener.alreadyTrackedImpressions.clear()
        for (shelfGroup in response.shelfGroups) {
            for (shelf in shelfGroup.shelves) {
                bindShelf(shelf, impressionTrackerListener)
            }
        }
    }

    /**
     * Merges three dispatchers into one Event stream. The when blocks are the lambda results, so
     * they must stay exhaustive: a new subtype on either dispatcher's event type needs a branch
     * here.
     */
    fun getEventObserver(): Flowable<Event> {
        return Flowable.merge(
            eventDispatcher.eventObserver(),
            gameEventDispatcher.eventObserver().map { event ->
                when (event) {
                    is GamesListItemEvent.TagClicked -> {
                        // A category without tracking info becomes UnsupportedErrorEvent naming
                        // the model, matching the rule the stream listeners follow.
                        event.model.trackingInfo?.let { trackingInfo ->
                            Event.OnCategoryTagClicked(
                                tag = event.tag,
                                adapterPosition = event.adapterPosition,
                                trackingInfoProvider = createTrackingInfoProviderForGame(trackingInfo)
                            )
                        }
                            ?: Event.UnsupportedErrorEvent("Missing tracking info for item on game tag clicked: ${event.model}")
                    }
                    is GamesListItemEvent.GameClicked -> {
                        event.model.trackingInfo?.let { trackingInfo ->
                            Event.OnCategoryClicked(
                                game = event.model.gameModel,
                                adapterPosition = event.adapterPosition,
                                trackingInfoProvider = createTrackingInfoProviderForGame(trackingInfo)
                            )
                        }
                            ?: Event.UnsupportedErrorEvent("Missing tracking info for item on game clicked: ${event.model}")
                    }
                }
            },
            tagsEventDispatcher.eventObserver().map { event ->
                when (event) {
                    is TagsPillRecyclerItemEvent.OnTagClicked -> {
                        // categoryTrackingInfo is passed straight into a Game provider with the
                        // SuggestedTags sub-section, without a null check, so this branch never
                        // yields an error event.
                        Event.OnSuggestedTagClicked(
                            gameModel = event.gameModel,
                            tagModel = event.tagModel,
                            trackingInfoProvider = createTrackingInfoProviderForTag(event.categoryTrackingInfo)
                        )
                    }
                }
            }
        )
    }

    /**
     * Returns the shared listener that every shelf tracker uses, so any other caller of it feeds
     * the same dedup set.
     */
    fun getImpressionTrackerListener(): ImpressionTracker.Listener {
        return impressionTrackerListener
    }

    /**
     * Delegates to the outer sectioned adapter and passes its nullable ItemRemoved result back to
     * the caller unchanged.
     */
    fun removeItemByIdentifier(itemIdentifier: String): ItemRemoved? {
        return adapter.removeItemByIdentifier(itemIdentifier)
    }

    /**
     * Removes every section from the outer adapter but leaves the impression set untouched. Only
     * bindVertical clears that set.
     */
    fun reset() {
        adapter.clearSections()
    }

    /**
     * Events emitted by getEventObserver. Each subclass writes equals, hashCode and toString over
     * its fields in the style of a data class. This includes private fields such as
     * adapterPosition, which callers cannot read but which still affect equality.
     */
    sealed class Event {
        class OnCategoryClicked(
            val game: GameModel,
            private val adapterPosition: Int,
            val trackingInfoProvider: VerticalTrackingInfoProvider
        ) : Event() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnCategoryClicked) return false

                if (game != other.game) return false
                if (adapterPosition != other.adapterPosition) return false
                if (trackingInfoProvider != other.trackingInfoProvider) return false

                return true
            }

            /**
             * Uses the 31-multiplier combination. For example, with game hash 5, adapterPosition 2
             * and provider hash 7, the result is 31 * (31 * 5 + 2) + 7 = 4874. If fields are added
             * to equals, add them here in the same way.
             */
            override fun hashCode(): Int {
                var result = game.hashCode()
                result = 31 * result + adapterPosition
                result = 31 * result + trackingInfoProvider.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnCategoryClicked(game=$game, adapterPosition=$adapterPosition, trackingInfoProvider=$trackingInfoProvider)"
            }
        }

        /**
         * Built in getEventObserver from a category card's tag tap, using a Game tracking
         * provider.
         */
        class OnCategoryTagClicked(
            val tag: CuratedTag,
            private val adapterPosition: Int,
            val trackingInfoProvider: VerticalTrackingInfoProvider
        ) : Event() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnCategoryTagClicked) return false

                if (tag != other.tag) return false
                if (adapterPosition != other.adapterPosition) return false
                if (trackingInfoProvider != other.trackingInfoProvider) return false

                return true
            }

            override fun hashCode(): Int {
                var result = tag.hashCode()
                result = 31 * result + adapterPosition
                result = 31 * result + trackingInfoProvider.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnCategoryTagClicked(tag=$tag, adapterPosition=$adapterPosition, trackingInfoProvider=$trackingInfoProvider)"
            }
        }

        /**
         * Pushed at most once per itemTrackingId between bindVertical calls, by the shared
         * impression listener.
         */
        class OnItemImpression(
            val trackingInfoProvider: VerticalTrackingInfoProvider
        ) : Event() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnItemImpression) return false

                if (trackingInfoProvider != other.trackingInfoProvider) return false

                return true
            }

            override fun hashCode(): Int {
                return trackingInfoProvider.hashCode()
            }

            override fun toString(): String {
                return "OnItemImpression(trackingInfoProvider=$trackingInfoProvider)"
            }
        }

        class OnStreamChannelAvatarClicked(
            val model: StreamModelBase,
            val channelModel: ChannelModel?,
            private val adapterPosition: Int,
            val trackingInfoProvider: VerticalTrackingInfoProvider
        ) : Event() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnStreamChannelAvatarClicked) return false

                if (model != other.model) return false
                if (channelModel != other.channelModel) return false
                if (adapterPosition != other.adapterPosition) return false
                if (trackingInfoProvider != other.trackingInfoProvider) return false

                return true
            }

            override fun hashCode(): Int {
                var result = model.hashCode()
                // A null channelModel contributes 0 to the hash, matching the null-safe comparison
                // in equals.
                result = 31 * result + (channelModel?.hashCode() ?: 0)
                result = 31 * result + adapterPosition
                result = 31 * result + trackingInfoProvider.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnStreamChannelAvatarClicked(model=$model, channelModel=$channelModel, adapterPosition=$adapterPosition, trackingInfoProvider=$trackingInfoProvider)"
            }
        }

        /**
         * model and adapterPosition are private, so consumers read only the view, the tracking and
         * theatre providers, and the tags. Equality still covers all six fields. transitionView is
         * nullable here, although onStreamClicked always passes a non-null view.
         */
        class OnStreamClicked(
            private val model: StreamModelBase,
            private val adapterPosition: Int,
            val transitionView: View?,
            val trackingInfoProvider: VerticalTrackingInfoProvider,
            val theatrePlayableProvider: TheatrePlayableProvider,
            val displayedTags: List<Tag>
        ) : Event() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnStreamClicked) return false

                if (model != other.model) return false
                if (adapterPosition != other.adapterPosition) return false
                if (transitionView != other.transitionView) return false
                if (trackingInfoProvider != other.trackingInfoProvider) return false
                if (theatrePlayableProvider != other.theatrePlayableProvider) return false
                if (displayedTags != other.displayedTags) return false

                return true
            }

            override fun hashCode(): Int {
                var result = model.hashCode()
                result = 31 * result + adapterPosition
                result = 31 * result + (transitionView?.hashCode() ?: 0)
                result = 31 * result + trackingInfoProvider.hashCode()
                result = 31 * result + theatrePlayableProvider.hashCode()
                result = 31 * result + displayedTags.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnStreamClicked(model=$model, adapterPosition=$adapterPosition, transitionView=$transitionView, trackingInfoProvider=$trackingInfoProvider, theatrePlayableProvider=$theatrePlayableProvider, displayedTags=$displayedTags)"
            }
        }

        /**
         * Unlike the other events that carry an adapter position, this one exposes adapterPosition
         * publicly, next to the stream model.
         */
        class OnStreamMoreOptionsClicked(
            val model: StreamModelBase,
            val adapterPosition: Int,
            val trackingInfoProvider: VerticalTrackingInfoProvider
        ) : Event() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnStreamMoreOptionsClicked) return false

                if (model != other.model) return false
                if (adapterPosition != other.adapterPosition) return false
                if (trackingInfoProvider != other.trackingInfoProvider) return false

                return true
            }

            override fun hashCode(): Int {
                var result = model.hashCode()
                result = 31 * result + adapterPosition
                result = 31 * result + trackingInfoProvider.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnStreamMoreOptionsClicked(model=$model, adapterPosition=$adapterPosition, trackingInfoProvider=$trackingInfoProvider)"
            }
        }

        /**
         * Carries the tag but no stream model. The stream is identified only through the tracking
         * provider built in onTagClicked.
         */
        class OnStreamTagClicked(
            val tag: Tag,
            private val adapterPosition: Int,
            val trackingInfoProvider: VerticalTrackingInfoProvider
        ) : Event() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnStreamTagClicked) return false

                if (tag != other.tag) return false
                if (adapterPosition != other.adapterPosition) return false
                if (trackingInfoProvider != other.trackingInfoProvider) return false

                return true
            }

            override fun hashCode(): Int {
                var result = tag.hashCode()
                result = 31 * result + adapterPosition
                result = 31 * result + trackingInfoProvider.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnStreamTagClicked(tag=$tag, adapterPosition=$adapterPosition, trackingInfoProvider=$trackingInfoProvider)"
            }
        }

        /**
         * The only event built from tagsEventDispatcher. It has no adapter position, so equality
         * rests on the game, the tag and the provider.
         */
        class OnSuggestedTagClicked(
            val gameModel: GameModel,
            val tagModel: CuratedTag,
            val trackingInfoProvider: VerticalTrackingInfoProvider
        ) : Event() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnSuggestedTagClicked) return false

                if (gameModel != other.gameModel) return false
                if (tagModel != other.tagModel) return false
                if (trackingInfoProvider != other.trackingInfoProvider) return false

                return true
            }

            override fun hashCode(): Int {
                var result = gameModel.hashCode()
                result = 31 * result + tagModel.hashCode()
                result = 31 * result + trackingInfoProvider.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnSuggestedTagClicked(gameModel=$gameModel, tagModel=$tagModel, trackingInfoProvider=$trackingInfoProvider)"
            }
        }

        class OnViewAllCategoryClicked protected constructor() : Event() {

            lateinit var gameModel: GameModel; private set
            lateinit var navTag: NavTag; private set
            lateinit var trackingId: String; private set
            lateinit var categoryId: String; private set

            var fallbackLocalizedShelfTitle: String? = null
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnViewAllCategoryClicked) return false

                if (gameModel != other.gameModel) return false
                if (navTag != other.navTag) return false
                if (trackingId != other.trackingId) return false
                if (categoryId != other.categoryId) return false
                if (fallbackLocalizedShelfTitle != other.fallbackLocalizedShelfTitle) return false

                return true
            }

            override fun hashCode(): Int {
                var result = gameModel.hashCode()
                result = 31 * result + navTag.hashCode()
                result = 31 * result + trackingId.hashCode()
                result = 31 * result + categoryId.hashCode()
                result = 31 * result + (fallbackLocalizedShelfTitle?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "OnViewAllCategoryClicked(gameModel=$gameModel, navTag=$navTag, trackingId=$trackingId, categoryId=$categoryId, fallbackLocalizedShelfTitle=$fallbackLocalizedShelfTitle)"
            }
        }

        /**
         * Equality compares the wrapped Throwable, and Throwable keeps Object's identity equality.
         * Two error events built from the same message are therefore never equal.
         */
        class UnsupportedErrorEvent(val t: Throwable) : Event() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UnsupportedErrorEvent) return false

                if (t != other.t) return false

                return true
            }

            override fun hashCode(): Int {
                return t.hashCode()
            }

            override fun toString(): String {
                return "UnsupportedErrorEvent(t=$t)"
            }

            /**
             * Wraps the message in an IllegalArgumentException. Every error event built in this
             * class goes through this constructor.
             */
            constructor(message: String) : this(IllegalArgumentException(message))
        }
    }
}
