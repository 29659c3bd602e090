/*
 * Shows one guest star participant's tile overlay: the name, a connection spinner or refresh
 * button, the audio indicator, the overflow menu, a screenshare icon and a live or backstage pill.
 * render passes each part of the presenter's state to a private helper, and the helpers that need
 * a participant run only when it is non-null. A single popup menu is configured once in init. Its
 * item clicks, like the refresh button, are turned into view events through pushEvent. The
 * overflow button's click handler measures the popup and picks where to open it from the button's
 * position in the window.
 */
package tv.twitch.android.feature.gueststar.broadcast.overlay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.gueststar.R
import tv.twitch.android.feature.gueststar.databinding.GuestStarParticipantOverlayBinding
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageConnectionState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.ui.elements.popup.TwitchMenuPopup

class GuestStarParticipantOverlayViewDelegate(
    context: Context,
    private val viewBinding: GuestStarParticipantOverlayBinding
) : RxViewDelegate<GuestStarParticipantOverlayPresenter.State, GuestStarParticipantOverlayPresenter.Event.View>(
    viewBinding.root
) {
    private val menuPopup: TwitchMenuPopup

    private fun getDisplayName(participant: GuestStarUserModel): String {
        return DisplayNameFormatter.internationalizedDisplayName(
            context,
            participant.displayName,
            participant.userName
        )
    }

    private fun setParticipantDisplayName(participant: GuestStarUserModel?) {
        if (participant != null) {
            viewBinding.participantDisplayName.text = getDisplayName(participant)
            viewBinding.participantDisplayName.visibility = View.VISIBLE
        } else {
            viewBinding.participantDisplayName.visibility = View.GONE
        }
    }

    /**
     * Connected hides both views, Connecting or Disconnected shows only the spinner, and Error
     * shows only the refresh button. Any other state leaves both views as they were.
     */
    private fun setupLoadingIndicator(connectionState: StageConnectionState) {
        if (connectionState == StageConnectionState.Connected) {
            viewBinding.participantOverlayLoadingSpinner.visibility = View.GONE
            viewBinding.participantOverlayRefreshButton.visibility = View.GONE
        } else if (connectionState == StageConnectionState.Connecting || connectionState == StageConnectionState.Disconnected) {
            viewBinding.participantOverlayLoadingSpinner.visibility = View.VISIBLE
            viewBinding.participantOverlayRefreshButton.visibility = View.GONE
        } else if (connectionState is StageConnectionState.Error) {
            viewBinding.participantOverlayLoadingSpinner.visibility = View.GONE
            viewBinding.participantOverlayRefreshButton.visibility = View.VISIBLE
        }
    }

    private fun setupPopupMenuDebugOptions(isDebugConfigEnabled: Boolean) {
        // Relabels the unsubscribe item from its string resource and shows it only when debug
        // config is enabled. Nothing changes if the menu item is not a TextView.
        val participantUnsubscribeButton =
            menuPopup.getViewForMenuItem(R.id.participant_unsubscribe_button)
        if (participantUnsubscribeButton is TextView) {
            participantUnsubscribeButton.text =
                participantUnsubscribeButton.getContext().getString(R.string.participant_unsubscribe_button)
            participantUnsubscribeButton.visibility =
                if (isDebugConfigEnabled) View.VISIBLE else View.GONE
        }
    }

    private fun updateAudioLevelUi(participant: GuestStarUserModel, isAudioEnabled: Boolean, audioLevelRms: Int) {
        // The muted description is built with the formatted display name, so accessibility
        // services name the participant.
        GuestStarAudioIndicatorUtil.updateAudioLevelUi(
            context,
            contentView,
            viewBinding.audioLevelIndicator,
            context.getString(
                StringsR.string.guest_star_participant_mute_icon_content_description,
                getDisplayName(participant)
            ),
            isAudioEnabled,
            audioLevelRms
        )
    }

    private fun updateOverflowMenuButton(
        participant: GuestStarUserModel,
        isVisible: Boolean
    ) {
        val overflowMenuButton: ImageView = viewBinding.overflowMenuButton
        overflowMenuButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        overflowMenuButton.contentDescription = overflowMenuButton.context.getString(
            StringsR.string.guest_star_participant_overflow_menu_content_description,
            getDisplayName(participant)
        )
        overflowMenuButton.setOnClickListener {
            // measure(0, 0) measures with an unspecified size, so the popup gets the content's
            // natural width and height before the position checks below.
            menuPopup.getContentView().measure(0, 0)
            menuPopup.setWidth(menuPopup.getContentView().getMeasuredWidth())
            menuPopup.setHeight(menuPopup.getContentView().getMeasuredHeight())
            val twitchMenuPopupLocation = IntArray(2)
            overflowMenuButton.getLocationInWindow(twitchMenuPopupLocation)
            // Example: a button at x 500 with a menu 300 wide gives 200, so the menu opens 300 to
            // the left. A button at x 100 gives -200, so the menu opens one button width to the
            // right.
            val willFitHorizontally =
                twitchMenuPopupLocation[0] - menuPopup.getContentView().getMeasuredWidth() >= 0
            // Example: a button at y 1800 with a menu 400 high on a screen 2000 high gives 2200,
            // so the menu is moved up by its own height. When it fits, shifting up by the button
            // height lines the menu's top up with the button's top.
            val willFitVertically =
                twitchMenuPopupLocation[1] + menuPopup.getContentView().getMeasuredHeight() <= Utility.getScreenMetrics(
                    overflowMenuButton.context
                ).heightPixels
            // Open to the left of the button when there is room, else to its right;
            // shift up by the menu height when it would run past the bottom of the screen.
            menuPopup.showAsDropDown(
                overflowMenuButton,
                if (willFitHorizontally) -menuPopup.getContentView()
                    .getMeasuredWidth() else overflowMenuButton.width,
                if (willFitVertically) -overflowMenuButton.height else -menuPopup.getContentView()
                    .getMeasuredHeight(),
                0
            )
        }
    }

    private fun updateUiForScreenshare(participant: GuestStarParticipantModel) {
        val popupMenuButton = menuPopup.getViewForMenuItem(R.id.report_guest_button)
        // Screenshare slots are recognised by this exact slot id and get the screenshare report
        // label and icon. Other slots get a label built from the user's raw display name.
        if (participant.slotId == "SCREENSHARE") {
            if (popupMenuButton is TextView) {
                popupMenuButton.text = context.getString(StringsR.string.guest_star_participant_overflow_menu_report_screenshare_item)
            }
            viewBinding.screenshareIcon.visibility = View.VISIBLE
        } else {
            if (popupMenuButton is TextView) {
                popupMenuButton.text = context.getString(
                    StringsR.string.guest_star_participant_overflow_menu_report_item,
                    participant.userModel.displayName
                )
            }
            viewBinding.screenshareIcon.visibility = View.GONE
        }
    }

    override
    fun onConfigurationChanged() {
        super.onConfigurationChanged()
        // The popup's position was computed from the button's location at click time, so the popup
        // is dismissed on a configuration change rather than left in a stale place.
        if (menuPopup.isShowing()) {
            menuPopup.dismiss()
        }
    }

    override
    fun render(state: GuestStarParticipantOverlayPresenter.State) {
        // The name and the loading indicator update even with no participant; in that case the
        // name is hidden.
        setParticipantDisplayName(state.participant?.userModel)
        setupLoadingIndicator(state.connectionState)
        // The audio, menu, screenshare and debug updates need a participant, so when there is none
        // they keep their last state.
        if (state.participant != null) {
            updateAudioLevelUi(
                state.participant.userModel,
                state.isAudioEnabled,
                state.audioLevelRms
            )
            updateOverflowMenuButton(
                state.participant.userModel,
                state.isOverflowMenuButtonVisible
            )
            updateUiForScreenshare(state.participant)
            setupPopupMenuDebugOptions(state.isDebugConfigEnabled)
        }
        // The pill and the live indicator are exclusive, and both are hidden when
        // isLiveIndicatorVisible is false. When it is true, a live slot shows the indicator, while
        // a non-live slot or no participant shows the pill.
        viewBinding.backstagePill.visibility =
            if (state.isLiveIndicatorVisible && state.participant?.isSlotLive != true) View.VISIBLE else View.GONE
        viewBinding.participantOverlayLiveIndicator.visibility =
            if (state.isLiveIndicatorVisible && state.participant?.isSlotLive == true) View.VISIBLE else View.GONE
    }

    init {
        menuPopup = TwitchMenuPopup(context)
        // Configured once with the menu layout and the ids of the report and unsubscribe items,
        // which the listener below and the relabelling helpers refer to.
        menuPopup.configure(
            LayoutInflater.from(context),
            R.layout.guest_star_participant_overlay_overflow_menu,
            intArrayOf(R.id.report_guest_button, R.id.participant_unsubscribe_button)
        )
        menuPopup.setListener(object : TwitchMenuPopup.Listener {
            override fun onMenuItemClicked(id: Int) {
                // Only these two ids produce events; any other id is ignored.
                if (id == R.id.report_guest_button) {
                    pushEvent(
                        GuestStarParticipantOverlayPresenter.Event.View.ReportUserClicked
                    )
                } else if (id == R.id.participant_unsubscribe_button) {
                    pushEvent(
                        GuestStarParticipantOverlayPresenter.Event.View.UnsubscribeButtonClicked
                    )
                }
            }

            override fun onPrepareMenuItem(id: Int, itemView: View?) {}
        })
        viewBinding.participantOverlayRefreshButton.setOnClickListener { pushEvent(
            GuestStarParticipantOverlayPresenter.Event.View.RefreshButtonClicked
        ) }
    }
}
