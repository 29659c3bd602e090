/*
 * Builds a Compose overlay for a clip, shown inside a parent fragment, and renders the state flows
 * of a view model shared with that parent. The clip data comes from the injected clipModel. User
 * actions are mostly forwarded straight to the shared view model. Avatar, block and report actions
 * are handled here and use the navigator, the blocked-users manager and the report router. Because
 * the view model is owned by the parent, the parent and this overlay read and change the same
 * mute, playback, follow and overflow-menu state.
 */
package tv.twitch.android.shared.portrait.clip.theatre

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.twitch.android.core.ui.kit.compose.theme.TwitchTheme
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.chomments.ChommentCommenterModel
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.blocking.pub.BlockContext
import tv.twitch.android.shared.chat.chomments.ChommentMessageFactory
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import ui.PortraitClipTheatreOverlayOverflowMenuBottomSheet
import ui.PortraitClipTheatreOverlayScreen

/**
 * Compose overlay for the Portrait Clip Theatre, driven by the parent fragment's view model.
 */
class PortraitClipTheatreOverlayFragment() : Hilt_PortraitClipTheatreOverlayFragment() {
    /**
     * Turns each chat comment into styled text for the message list.
     */
    @Inject
    lateinit var chommentMessageFactory: ChommentMessageFactory

    /**
     * Supplies the broadcaster id, live flag, clip slug, broadcaster display name and the duration
     * in seconds that this overlay reads.
     */
    @Inject
    lateinit var clipModel: ClipModel

    @Inject
    lateinit var blockedUsersManager: BlockedUsersManager

    /**
     * Passed as the report location, so reports record which screen they came from.
     */
    @Inject
    @field:Named("ScreenName")
    lateinit var screenName: String

    @Inject
    lateinit var reportDialogRouter: ReportDialogRouter

    @Inject
    lateinit var navigator: Navigator

    /**
     * Scoped to the parent fragment, so both fragments share one instance. requireParentFragment
     * throws on first access if this fragment is not nested in another fragment.
     */
    private val parentViewModel by viewModels<PortraitClipTheatreViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * Builds one pair per comment, keeping the input order, and an empty list gives an empty
     * result. It runs again on every recomposition that reads it, so spans are rebuilt rather than
     * cached.
     */
    @Composable
    internal fun getMessageSpansToAuthorList(messages: List<ChommentModel>): List<Pair<Spanned, ChommentCommenterModel>> =
        messages.map { chommentModel -> chommentMessageFactory.createChommentSpan(chommentModel) to chommentModel.commenter }

    /**
     * Opens the theatre for the clip's broadcaster channel with an empty bundle and no
     * shared-element view, then asks the view model to dismiss the overlay.
     */
    private fun goToTheatre() {
        navigator.navigateTo(
            requireActivity(),
            NavigationDestination.Theatre(
                PartialStreamModel.fromChannelId(clipModel.broadcasterId),
                bundleOf(),
                transitionView = null,
            ),
        )
        // Dismissal comes after navigateTo, so the overlay is still attached when requireActivity
        // is called.
        parentViewModel.requestDismiss()
    }

    /**
     * The view model is told about the tap before the branch. A live broadcaster leads to the
     * theatre plus dismissal, and an offline one leads only to dismissal.
     */
    internal fun onAvatarClicked() {
        parentViewModel.onAvatarClicked()

        if (clipModel.isBroadcasterLive) {
            goToTheatre()
        } else {
            parentViewModel.requestDismiss()
        }
    }

    /**
     * The block call runs in a new IO scope that is not tied to the fragment's lifecycle. Its
     * result and error callbacks are both empty, so nothing here reacts to the outcome.
     */
    internal fun onBlockClicked(channelId: String, blockContext: BlockContext) {
        CoroutineScope(Dispatchers.IO).launch {
            blockedUsersManager.blockUser(null, channelId, blockContext).subscribe({}, {})
        }
    }

    /**
     * Files a clip report keyed by the clip slug against the chosen channel. A null broadcaster
     * display name is sent as an empty string.
     */
    internal fun onReportClicked(channelId: String, channelName: String) {
        reportDialogRouter.showReportFragment(
            requireActivity(),
            UserReportModel(
                contentType = ReportContentType.CLIP_REPORT,
                contentId = clipModel.clipSlugId,
                userId = channelId,
                userName = channelName,
                displayName = clipModel.broadcasterDisplayName.orEmpty(),
                location = screenName,
            ),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the destruction of the view's lifecycle, so the
        // composition ends along with this fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Each collectAsState reads the flow's current value and triggers recomposition when
            // that value changes.
            val isMuted by parentViewModel.isMuted.collectAsState()
            val contentLabels by parentViewModel.contentLabels.collectAsState()
            val messages by parentViewModel.messages.collectAsState()
            val playbackPositionMs by parentViewModel.playbackPositionMs.collectAsState()
            val isSeeking by parentViewModel.isSeeking.collectAsState()
            // Converts the clip duration from seconds to milliseconds, so a 30-second clip gives
            // 30000.
            val clipDurationMs = TimeUnit.SECONDS.toMillis(clipModel.duration)
            val isPaused by parentViewModel.isPaused.collectAsState()
            val canFollow by parentViewModel.canFollow.collectAsState()
            val isFollowing by parentViewModel.isFollowing.collectAsState()
            val isFollowStateUpdating by parentViewModel.isFollowStateUpdating.collectAsState()
            val showOverflowMenu by parentViewModel.showOverflowMenu.collectAsState()
            val overflowMenuTargetChannelName by parentViewModel.overflowMenuTargetChannelName.collectAsState()
            val overflowMenuTargetChannelId by parentViewModel.overflowMenuTargetChannelId.collectAsState()
            // The menu target's id, name and block context are the latest collected values, so the
            // click handlers below act on whichever target is current at the time of the click.
            val overflowMenuTargetChannelBlockContext by parentViewModel.overflowMenuBlockContext.collectAsState()

            // Forces the dark theme whatever the system setting.
            TwitchTheme(isDarkTheme = true) {
                // The bottom sheet wraps the overlay screen as its content. Block and report each
                // run their action and then hide the menu, and onSheetHiddenInternal hides it too.
                // Most screen callbacks go straight to the view model, except avatar taps, which
                // use this fragment's branching logic.
                PortraitClipTheatreOverlayOverflowMenuBottomSheet(
                    show = showOverflowMenu,
                    channelName = overflowMenuTargetChannelName,
                    onBlockClicked = {
                        onBlockClicked(overflowMenuTargetChannelId, overflowMenuTargetChannelBlockContext)
                        parentViewModel.hideOverflowMenu()
                    },
                    onReportClicked = {
                        onReportClicked(overflowMenuTargetChannelId, overflowMenuTargetChannelName)
                        parentViewModel.hideOverflowMenu()
                    },
                    onSheetHiddenInternal = parentViewModel::hideOverflowMenu,
                ) {
                    // Seek positions arrive as floats and are truncated to whole milliseconds.
                    PortraitClipTheatreOverlayScreen(
                        clipModel = clipModel,
                        isMuted = isMuted,
                        contentLabels = contentLabels,
                        messages = getMessageSpansToAuthorList(messages),
                        playbackPositionMs = playbackPositionMs.toFloat(),
                        totalDurationMs = clipDurationMs.toFloat(),
                        isSeeking = isSeeking,
                        onSeekStart = { parentViewModel.updateIsSeeking(true) },
                        onSeekTime = { parentViewModel.requestSeekTime(it.toInt()) },
                        isPaused = isPaused,
                        canFollow = canFollow,
                        isFollowing = isFollowing,
                        isFollowStateUpdating = isFollowStateUpdating,
                        onClose = parentViewModel::requestDismiss,
                        onAvatarClicked = this@PortraitClipTheatreOverlayFragment::onAvatarClicked,
                        onShareClicked = parentViewModel::requestShareSheet,
                        onMuteClicked = parentViewModel::toggleMute,
                        onChatUserClicked = parentViewModel::showChatUserOverflowMenu,
                        onOverflowClicked = parentViewModel::showClipAuthorOverflowMenu,
                        onChannelNameClicked = parentViewModel::onChannelNameClicked,
                        onFollowClicked = parentViewModel::updateIsFollowing,
                        onExpandMetadataClicked = parentViewModel::onExpandMetadataClicked,
                        onScreenTap = parentViewModel::togglePlayPause,
                    )
                }
            }
        }
    }
}
