/*
 * Turns the overlay bubble presenter's state into a view-delegate state, and folds update events
 * into the bubble view model. updateBubbleViewModel works as a pure reducer: each UpdateEvent
 * returns a copy of the BubbleViewModel with a few flags changed. presenterStateToViewState then
 * reads that model together with the presenter state's subtype. It first builds the bubble's
 * visibility, icon and tint through the private helper, then picks the view state. Alert icons
 * come from the injected factory, and neither public function keeps state between calls.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import javax.inject.Inject
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.gamebroadcast.messages.StreamControlsAlert
import tv.twitch.android.broadcast.gamebroadcast.messages.StreamControlsAlertViewModelFactory
import tv.twitch.android.core.resources.R as IconR
import tv.twitch.android.core.ui.kit.resources.R as StyleR

class BroadcastOverlayBubbleStateUpdater @Inject constructor(
    private val alertViewModelFactory: StreamControlsAlertViewModelFactory
) {
    /**
     * Branch order sets priority: an error-ended broadcast wins first, then a muted mic overrides
     * the streaming, unstable and not-broadcasting subtypes. The animation info is computed once
     * up front and reused by every branch.
     */
    fun presenterStateToViewState(state: BroadcastOverlayBubblePresenter.State): BroadcastOverlayBubbleViewDelegate.State {
        val animationInfo = bubbleViewModelToAnimationInfo(state)

        return when {
            state is BroadcastOverlayBubblePresenter.State.BroadcastEndedWithError ->
                BroadcastOverlayBubbleViewDelegate.State.BroadcastingError(animationInfo)

            state.bubbleViewModel.isShowingMuted -> {
                // When expanded, the computed info, which carries the close icon, is kept with a
                // plain stroke. When collapsed, the positional copy sets showBubble true, the
                // disabled-mic icon and a white tint, and the background switches to the error
                // stroke.
                if (state.bubbleViewModel.isOverlayExpanded) {
                    BroadcastOverlayBubbleViewDelegate.State.MicMuted(
                        animationInfo,
                        R.drawable.bg_circle_stroke
                    )
                } else {
                    BroadcastOverlayBubbleViewDelegate.State.MicMuted(
                        animationInfo.copy(
                            true,
                            IconR.drawable.ic_microphone_disabled,
                            StyleR.color.white
                        ),
                        R.drawable.bg_circle_stroke_error
                    )
                }
            }

            // The flag is true only when the bubble is collapsed with no unread chat and no badge.
            // For example, a collapsed bubble with unread chat yields false.
            state is BroadcastOverlayBubblePresenter.State.BroadcastStreaming ->
                BroadcastOverlayBubbleViewDelegate.State.Broadcasting(
                    animationInfo,
                    !state.bubbleViewModel.isOverlayExpanded &&
                            !state.bubbleViewModel.hasUnreadChatMessages &&
                            state.bubbleViewModel.alertBadgeResId == null
                )

            state is BroadcastOverlayBubblePresenter.State.BroadcastUnstable ->
                BroadcastOverlayBubbleViewDelegate.State.BroadcastUnstable(animationInfo)

            state is BroadcastOverlayBubblePresenter.State.NotBroadcasting ->
                BroadcastOverlayBubbleViewDelegate.State.NotBroadcasting(
                    animationInfo,
                    state.bubbleViewModel.showStreamControlsOnboarding
                )

            state is BroadcastOverlayBubblePresenter.State.BroadcastEndedWithError ->
                BroadcastOverlayBubbleViewDelegate.State.BroadcastingError(animationInfo)

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Every event returns a new model, and BroadcastingStatusChanged returns it unchanged.
     * Toggling the expanded state also clears unread chat and the badge, so a collapsed bubble
     * starts with no stale alert.
     */
    fun updateBubbleViewModel(
        bubbleViewModel: BroadcastOverlayBubblePresenter.BubbleViewModel,
        update: BroadcastOverlayBubblePresenter.UpdateEvent
    ): BroadcastOverlayBubblePresenter.BubbleViewModel =  when (update) {
        is BroadcastOverlayBubblePresenter.UpdateEvent.BroadcastingStatusChanged ->
            bubbleViewModel
        is BroadcastOverlayBubblePresenter.UpdateEvent.BroadcastErrorOccurred ->
            bubbleViewModel.copy(isShowingError = true)
        is BroadcastOverlayBubblePresenter.UpdateEvent.StreamControlsOnboardingVisibilityChanged ->
            bubbleViewModel.copy(showStreamControlsOnboarding = update.showStreamControlsOnboarding)
        is BroadcastOverlayBubblePresenter.UpdateEvent.StreamControlsExpandedStateChanged ->
            bubbleViewModel.copy(
                isOverlayExpanded = update.isExpanded,
                hasUnreadChatMessages = false,
                alertBadgeResId = null
            )
        is BroadcastOverlayBubblePresenter.UpdateEvent.StreamControlsFeedbackFormVisibilityChanged ->
            bubbleViewModel.copy(isShowingFeedback = update.isShowingFeedback)
        is BroadcastOverlayBubblePresenter.UpdateEvent.StreamControlsAlertReceived -> {
            // Alerts that arrive while the overlay is expanded are dropped rather than queued. The
            // icon is resolved before the branch, so ActivityFeedAlert and unfiltered chat share
            // it.
            if (!bubbleViewModel.isOverlayExpanded) {
                val alertResId = alertViewModelFactory.parseStreamControlsAlertForIconResource(
                    update.alert
                )

                when (update.alert) {
                    is StreamControlsAlert.ChatMessage -> {
                        // A filtered chat message only raises the unread flag and clears any
                        // badge. An unfiltered one shows the alert icon and clears the unread
                        // flag, so the two never hold at once.
                        if (update.alert.isFiltered) {
                            bubbleViewModel.copy(
                                hasUnreadChatMessages = true,
                                alertBadgeResId = null
                            )
                        } else {
                            bubbleViewModel.copy(
                                hasUnreadChatMessages = false,
                                alertBadgeResId = alertResId
                            )
                        }
                    }
                    is StreamControlsAlert.ActivityFeedAlert ->
                        bubbleViewModel.copy(alertBadgeResId = alertResId)
                }
            } else {
                bubbleViewModel
            }
        }

        is BroadcastOverlayBubblePresenter.UpdateEvent.StreamControlsAlertCleared ->
            bubbleViewModel.copy(alertBadgeResId = null)
        is BroadcastOverlayBubblePresenter.UpdateEvent.AlertOverridingCleared ->
            bubbleViewModel.copy(
                isShowingError = false,
                isShowingMuted = false
            )
        is BroadcastOverlayBubblePresenter.UpdateEvent.MicMuted ->
            bubbleViewModel.copy(isShowingMuted = true)
    }

    /**
     * The first matching branch wins. An expanded overlay without the feedback form shows a white
     * close icon and a visible bubble whatever the broadcast subtype.
     */
    private fun bubbleViewModelToAnimationInfo(presenterState: BroadcastOverlayBubblePresenter.State):
            BroadcastOverlayBubbleViewDelegate.BubbleAnimationInfo {
        // The default visibility is the onboarding flag. It survives only in the unstable and
        // error branches, since every other branch assigns showBubble.
        var showBubble = presenterState.bubbleViewModel.showStreamControlsOnboarding
        var iconResId: Int? = null
        var iconColorResId: Int? = null

        when {
            presenterState.bubbleViewModel.isOverlayExpanded &&
                    !presenterState.bubbleViewModel.isShowingFeedback -> {
                iconResId = IconR.drawable.ic_close
                iconColorResId = StyleR.color.white
                showBubble = true
            }
            presenterState is BroadcastOverlayBubblePresenter.State.BroadcastStreaming -> {
                when {
                    // A badge outranks the chat icon. With no badge the bubble is hidden even when
                    // the chat icon is set; for example, unread chat gives the chat icon with
                    // showBubble false.
                    presenterState.bubbleViewModel.alertBadgeResId == null -> {
                        if (presenterState.bubbleViewModel.hasUnreadChatMessages) {
                            iconResId = IconR.drawable.ic_chat_show
                            iconColorResId = StyleR.color.white
                        }
                        showBubble = false
                    }
                    else -> {
                        iconResId = presenterState.bubbleViewModel.alertBadgeResId
                        iconColorResId = StyleR.color.white
                        showBubble = true
                    }
                }
            }
            // No icon is set here, so the bubble is shown bare when onboarding or feedback is
            // visible and hidden otherwise.
            presenterState is BroadcastOverlayBubblePresenter.State.NotBroadcasting -> {
                showBubble = when {
                    presenterState.bubbleViewModel.showStreamControlsOnboarding -> true
                    presenterState.bubbleViewModel.isShowingFeedback -> true
                    else -> false
                }
            }
            presenterState is BroadcastOverlayBubblePresenter.State.BroadcastUnstable -> {
                // During onboarding the warning icon is suppressed and the bubble stays visible
                // through the default. Without onboarding the warning icon gets a black tint, and
                // visibility stays false.
                if (presenterState.bubbleViewModel.showStreamControlsOnboarding) {
                    iconResId = null
                } else {
                    iconResId = IconR.drawable.ic_warning
                    iconColorResId = StyleR.color.black
                }
            }
            presenterState is BroadcastOverlayBubblePresenter.State.BroadcastEndedWithError -> {
                // Same rule as the unstable case, except that the error icon is tinted white.
                if (presenterState.bubbleViewModel.showStreamControlsOnboarding) {
                    iconResId = null
                } else {
                    iconResId = IconR.drawable.ic_error
                    iconColorResId = StyleR.color.white
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // The arguments are positional, so their order must match the constructor's showBubble,
        // icon, color order. The copy(...) call in presenterStateToViewState relies on the same
        // order.
        return BroadcastOverlayBubbleViewDelegate.BubbleAnimationInfo(
            showBubble,
            iconResId,
            iconColorResId
        )
    }
}
