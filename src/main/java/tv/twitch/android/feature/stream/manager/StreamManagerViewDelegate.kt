/*
 * Drives the stream manager screen's layout from StreamManagerPresenter states and turns taps into
 * UpdateEvent.View events. The constructor builds the child view delegates the presenter works
 * with: an activity feed list with an empty state, its overflow menu, a chat view reused from the
 * layout, and plain containers for widgets, stream stats and quick actions. render records the
 * state and sets visibility, click-interceptor actions and expand-icon rotation; the header
 * listeners read that recorded state to choose between expand and reset. Taps only ask for
 * changes; the new state has to come back through render before taps behave differently.
 */
package tv.twitch.android.feature.stream.manager

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.stream.manager.StreamManagerPresenter.StreamManagerState
import tv.twitch.android.feature.stream.manager.StreamManagerPresenter.UpdateEvent
import tv.twitch.android.feature.stream.manager.databinding.StreamManagerFragmentBinding
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedViewDelegate
import tv.twitch.android.shared.activityfeed.ui.overflow.ActivityFeedOverflowMenuViewDelegate
import tv.twitch.android.shared.chat.ChatViewDelegate
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * The stream manager screen: the activity feed above chat, each of which can be expanded to the
 * full screen by tapping it; tapping the header of the expanded one returns to the neutral split.
 */
class StreamManagerViewDelegate(
    activity: FragmentActivity,
    inflater: LayoutInflater,
    private val binding: StreamManagerFragmentBinding,
    transitionHelper: TransitionHelper,
) : RxViewDelegate<StreamManagerState, UpdateEvent.View>(binding.root) {

    /**
     * Exposed so the owner can set up the creator mode toolbar; this class does not touch it.
     */
    val creatorModeToolbar: CreatorModeToolbarBinding = binding.creatorModeToolbar

    /**
     * Built in code with no parent, given divider rows and a no-recent-activity empty state, then
     * attached to the layout's activity feed container and wrapped as an ActivityFeedViewDelegate.
     */
    val activityFeedViewDelegate: ActivityFeedViewDelegate = ContentListViewDelegate
        .createCustom(
            inflater,
            null,
            listViewConfig = ListViewDelegateConfig.rowsWithDefaultDivider(context),
            emptyStateConfig = NoContentConfig(
                title = context.getString(StringsR.string.no_recent_activity),
                body = context.getString(StringsR.string.no_recent_activity_description)
            )
        ).apply {
            removeFromParentAndAddTo(binding.activityFeedContainer)
        }.let { ActivityFeedViewDelegate(it) }

    /**
     * Inflated on its own rather than taken from this layout.
     */
    val activityFeedOverflowMenuViewDelegate = ActivityFeedOverflowMenuViewDelegate(inflater)

    /**
     * Reuses the chat view already in the inflated layout instead of inflating a new one; the
     * message input is hidden and the content kept opaque.
     */
    val chatViewDelegate: ChatViewDelegate = ChatViewDelegate.createFromExistingView(
        activity,
        binding.chatViewDelegate,
        isMessageInputVisible = false,
        isContentTransparent = false,
        transitionHelper = transitionHelper
    )

    // The activity feed overflow menu and the raid panel open in the chat view's bottom sheet.
    val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate = chatViewDelegate.bottomSheet

    /**
     * Empty slots that other view delegates can be placed into; the same holds for the stats and
     * quick actions containers below.
     */
    val widgetContainer: ViewDelegateContainer = binding.widgetContainer.toContainer()

    val streamStatsViewDelegate: ViewDelegateContainer = binding.streamStatsContainer.toContainer()

    val quickActionsContainer: ViewDelegateContainer = binding.quickActionsContainer.toContainer()

    /**
     * Last rendered state, Neutral until the first render; header taps choose between expand and
     * reset from it.
     */
    private var currentState: StreamManagerState = StreamManagerState.Neutral

    init {
        // Example: from Neutral or ChatExpanded this tap asks to expand the activity feed; from
        // ActivityFeedExpanded it asks to reset.
        binding.activityFeedHeader.setOnClickListener {
            pushEvent(
                if (currentState is StreamManagerState.ActivityFeedExpanded) {
                    UpdateEvent.View.ResetToNeutralRequested
                } else {
                    UpdateEvent.View.ExpandActivityFeedRequested
                }
            )
        }
        // Mirror of the activity feed header, keyed on ChatExpanded.
        binding.chatHeader.setOnClickListener {
            pushEvent(
                if (currentState is StreamManagerState.ChatExpanded) {
                    UpdateEvent.View.ResetToNeutralRequested
                } else {
                    UpdateEvent.View.ExpandChatViewRequested
                }
            )
        }
    }

    override fun render(state: StreamManagerState) {
        // Stored first so header taps after this render see the new state.
        currentState = state
        val activityFeedExpanded = state is StreamManagerState.ActivityFeedExpanded
        val chatExpanded = state is StreamManagerState.ChatExpanded

        // The expanded panel takes the whole screen; the other one is hidden.
        binding.activityFeedClickInterceptor.visibilityForBoolean(!chatExpanded)
        binding.activityFeedContainer.visibilityForBoolean(!chatExpanded)
        // Example: in ChatExpanded both activity feed views are hidden while both chat views stay
        // visible; in Neutral all four are visible.
        binding.chatClickInterceptor.visibilityForBoolean(!activityFeedExpanded)
        binding.chatViewDelegate.visibilityForBoolean(!activityFeedExpanded)

        // Taps are only turned into expand requests while neither panel is expanded; an expanded
        // panel takes its own touches.
        binding.activityFeedClickInterceptor.clickInterceptAction = if (activityFeedExpanded) null else {
            { pushEvent(UpdateEvent.View.ExpandActivityFeedRequested) }
        }
        // Clearing the action means the chat in ChatExpanded, like the feed in
        // ActivityFeedExpanded, never re-requests its own expansion.
        binding.chatClickInterceptor.clickInterceptAction = if (chatExpanded) null else {
            { pushEvent(UpdateEvent.View.ExpandChatViewRequested) }
        }

        // The expanded panel's icon is turned upside down; in every other state it is unrotated.
        binding.activityFeedExpandIcon.rotation = if (activityFeedExpanded) 180f else 0f
        binding.chatExpandIcon.rotation = if (chatExpanded) 180f else 0f
    }

    companion object {
        /**
         * Inflates a new binding with no parent and passes the activity along for the chat view.
         */
        fun createStreamManagerViewDelegate(
            context: FragmentActivity,
            inflater: LayoutInflater,
            transitionHelper: TransitionHelper,
        ): StreamManagerViewDelegate = StreamManagerViewDelegate(
            context,
            inflater,
            StreamManagerFragmentBinding.inflate(inflater),
            transitionHelper
        )
    }
}
