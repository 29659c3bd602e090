package tv.twitch.android.feature.creator.quick.action.raid.channel

import android.view.View

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.feature.creator.quick.action.raid.channel.databinding.CreatorQuickActionRaidChannelBinding
import tv.twitch.android.shared.quick.action.button.QuickActionButton

/**
 * RxViewDelegate for handling the raid button UI and states
 */
class CreatorQuickActionRaidChannelViewDelegate(binding: CreatorQuickActionRaidChannelBinding) :
    RxViewDelegate<CreatorQuickActionRaidChannelPresenter.State,
        CreatorQuickActionRaidChannelViewDelegate.ViewEvent>(binding.root) {

    /**
     * Events the button can push; which one is pushed depends on the click listener installed by
     * the most recent render.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object RaidChannelClicked : ViewEvent()
        object CancelRaid : ViewEvent()
    }

    private val button: QuickActionButton = binding.button
    private val progressCounter: TitleExtraSmall = binding.progressCounter

    init {
        button.setOnClickListener { pushEvent(ViewEvent.RaidChannelClicked) }
        // The button starts unclickable and only becomes clickable once an EnableRaidButton state
        // is rendered.
        button.setIsClickable(false)
    }

    /**
     * Each state only touches the views it needs, so anything a state leaves alone keeps whatever
     * an earlier render set.
     */
    override fun render(state: CreatorQuickActionRaidChannelPresenter.State) {
        when (state) {
            is CreatorQuickActionRaidChannelPresenter.State.RaidStarted -> {
                handleRaidStarted(state.secondsUntilForceRaidNow)
            }
            is CreatorQuickActionRaidChannelPresenter.State.RaidProgress -> {
                handleRaidProgress(state.secondsUntilForceRaidNow)
            }
            is CreatorQuickActionRaidChannelPresenter.State.RaidSuccess -> {
                handleRaidSuccess()
            }
            is CreatorQuickActionRaidChannelPresenter.State.RaidComplete -> {
                handleRaidComplete()
            }
            is CreatorQuickActionRaidChannelPresenter.State.RaidCancel -> {
                handleRaidCancel()
            }
            is CreatorQuickActionRaidChannelPresenter.State.EnableRaidButton -> {
                // Only the clickable flag changes here; the listener and look stay as the last
                // state left them.
                button.setIsClickable(true)
            }
        }
    }

    /**
     * Populate the raid button UI for a new raid attempt
     */
    private fun handleRaidStarted(secondsUntilForceRaidNow: Int) {
        // On click will cancel the raid
        button.setOnClickListener { pushEvent(ViewEvent.CancelRaid) }

        // Update icon and hide text to favour the progress counter
        button.setIcon(drawable.ic_raid_stop, color.white)

        // The counter shows the countdown once the text is hidden, and it is filled right away
        // rather than waiting for the first progress state.
        button.updateTextVisibility(false)
        handleRaidProgress(secondsUntilForceRaidNow)
    }

    /**
     * Let the user know their raid is about to be processed
     */
    private fun handleRaidProgress(secondsUntilForceRaidNow: Int) {
        // The format string takes the seconds as its argument, so 12 renders as the countdown with
        // 12 in it.
        val containerContext = progressCounter.context
        progressCounter.visibilityForBoolean(true)
        progressCounter.text = containerContext.getString(string.raid_cancel_until_force_join, secondsUntilForceRaidNow)
    }

    /**
     * Indicate that the raid was submitted successfully
     */
    private fun handleRaidSuccess() {
        // Text visibility is restored here because handleRaidStarted hid it.
        progressCounter.visibilityForBoolean(false)

        // Modifies the button to reflect the processed raid
        button.setIcon(drawable.ic_check, color.black)
        button.updateTextVisibility(true)
        button.setText(string.raid_complete, color.black)
        button.setColor(color.green_13)
    }

    /**
     * The raid is cancelled at this point, reset everything back to default
     */
    private fun handleRaidCancel() {
        // The counter is hidden and the text shown again before the icon, label and colour go back
        // to the default raid look.
        progressCounter.visibilityForBoolean(false)
        button.updateTextVisibility(true)
        // Since the raid was cancelled, we can use the raid complete action to reset the button
        handleRaidComplete()
    }

    /**
     * Prep the button for a new raid attempt
     */
    private fun handleRaidComplete() {
        // On click will push the raid channel clicked event
        button.setOnClickListener { pushEvent(ViewEvent.RaidChannelClicked) }

        button.setIcon(drawable.ic_raid, color.white)
        button.setText(string.quick_action_raid_channel_label, color.white)
        button.setColor(color.magenta_9)
    }
}
