/*
 * Drives a publish menu with a public button, a subscribers button and a Compose host for a save
 * button, turning presenter states into button looks and taps into view events. Taps wired in init
 * are pushed as ViewEvent values. render sends each State to a helper that restores both buttons,
 * swaps one button's label for a spinning drawable while disabling the other, or disables both.
 * Each Idle render must rebuild the text, icon and padding that a publishing render removed.
 */
package tv.twitch.android.shared.creator.briefs.publish.menu

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.compose.ui.platform.ComposeView
import kotlin.math.roundToInt
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.shared.creator.briefs.publish.menu.databinding.CreatorBriefsPublishMenuBinding

class CreatorBriefsPublishMenuViewDelegate(
    private val binding: CreatorBriefsPublishMenuBinding
) : RxViewDelegate<CreatorBriefsPublishMenuPresenter.State, CreatorBriefsPublishMenuViewDelegate.ViewEvent>(binding.root) {

    /**
     * Exposed so outside code can set content into this host; only Idle states change its
     * visibility.
     */
    val saveButtonComposeView: ComposeView = binding.saveButtonComposeView

    sealed class ViewEvent : ViewDelegateEvent {
        object PublishToPublicClicked : ViewEvent()
        object PublishToSubscriberClicked : ViewEvent()
    }

    init {
        binding.publicPublishButton.setOnClickListener {
            pushEvent(ViewEvent.PublishToPublicClicked)
        }
        binding.subscribersPublishButton.setOnClickListener {
            pushEvent(ViewEvent.PublishToSubscriberClicked)
        }
    }

    /**
     * Scales 8 by horizontal dpi over the 160 baseline, e.g. xdpi 320 gives 8 * 2 = 16 px.
     */
    private fun getIconPaddingPx(): Int {
        val displayMetrics = context.resources.displayMetrics
        return (8 * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }

    /**
     * Looks up the theme's small inverse progress bar style and reads that style's indeterminate
     * drawable; the typed array is recycled before returning.
     */
    private fun getProgressBarDrawable(context: Context): Drawable? {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.progressBarStyleSmallInverse, value, false)

        val typedArray = context.obtainStyledAttributes(
            value.data,
            intArrayOf(android.R.attr.indeterminateDrawable)
        )
        val drawable = typedArray.getDrawable(0)
        typedArray.recycle()
        return drawable
    }

    override fun render(state: CreatorBriefsPublishMenuPresenter.State) {
        when (state) {
            is CreatorBriefsPublishMenuPresenter.State.Idle -> renderIdleState(
                state.canUseSubOnly,
                state.showSaveButton
            )
            CreatorBriefsPublishMenuPresenter.State.PublishingToPublic -> renderPublishingToPublicState()
            CreatorBriefsPublishMenuPresenter.State.PublishingToSubscribers -> renderPublishingToSubscribersState()
            CreatorBriefsPublishMenuPresenter.State.Flattening -> renderFlatteningState()
        }
    }

    /**
     * Only disables the buttons; text, icons or a spinner from an earlier state stay as they were.
     */
    private fun renderFlatteningState() {
        binding.publicPublishButton.isEnabled = false
        binding.subscribersPublishButton.isEnabled = false
    }

    private fun renderIdleState(canUseSubOnly: Boolean, showSaveButton: Boolean) {
        reset(binding.publicPublishButton)
        reset(binding.subscribersPublishButton)

        binding.subscribersPublishButtonCard.visibilityForBoolean(canUseSubOnly)

        binding.saveButtonComposeView.visibilityForBoolean(showSaveButton)
    }

    /**
     * The tapped button keeps isEnabled true but stops taking clicks, so it still looks active
     * while it spins.
     */
    private fun renderPublishingToPublicState() {
        startLoadingSpinner(binding.publicPublishButton)
        binding.subscribersPublishButton.isEnabled = false
    }

    private fun renderPublishingToSubscribersState() {
        startLoadingSpinner(binding.subscribersPublishButton)
        binding.publicPublishButton.isEnabled = false
    }

    /**
     * Undoes startLoadingSpinner by copying the Button's stored text and icon back into its view,
     * which replaces the spinner drawable.
     */
    private fun reset(button: Button) {
        button.isClickable = true
        button.isEnabled = true
        button.view.text = button.text
        button.view.icon = button.icon
        button.view.iconPadding = getIconPaddingPx()
    }

    private fun startLoadingSpinner(button: Button) {
        button.isClickable = false
        button.view.text = ""
        button.view.icon = getProgressBarDrawable(button.context)
        (button.view.icon as Animatable).start()
        button.view.iconPadding = 0
    }

    companion object
}
