/*
 * Inflates the debug panel layout and turns clicks on its five buttons into ViewEvents for the
 * presenter. It renders presenter state into the goal and contributor text and into the golden
 * button's background and text colour. Events leave through pushEvent and state arrives through
 * render, so the delegate holds no state of its own. The Factory inflates the layout without
 * adding it to the container; the presenter then hands the delegate to the bottom sheet.
 */
package tv.twitch.android.shared.hypetrain.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.ui.kit.resources.R as KitR
import tv.twitch.android.feature.hypetrain.R

class HypeTrainApproachingDebugViewDelegate constructor(
    contentView: View
) : RxViewDelegate<HypeTrainApproachingDebugPresenter.State, HypeTrainApproachingDebugViewDelegate.ViewEvent>(
    contentView
) {

    /**
     * One object per button; the presenter handles all five in its `when`, so adding an event also
     * needs a branch there.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object StartEasy : ViewEvent()
        object StartHard : ViewEvent()
        object IsGoldenClicked : ViewEvent()
        object SelfContributeClicked : ViewEvent()
        object OtherContributesClicked : ViewEvent()
    }

    /**
     * Views are looked up once at construction, so the inflated layout must contain every one of
     * these ids.
     */
    private val startEasyButton: TextView = contentView.findViewById(R.id.start_easy)
    private val startHardButton: TextView = contentView.findViewById(R.id.start_hard)
    private val isGoldenButton: TextView = contentView.findViewById(R.id.is_golden)
    private val selfContributeButton: TextView = contentView.findViewById(R.id.contribute)
    private val otherContributesButton: TextView = contentView.findViewById(R.id.other_contributes)
    private val goal: TextView = contentView.findViewById(R.id.goal)
    private val contributors: TextView = contentView.findViewById(R.id.contributors)

    /**
     * Listeners only emit events; any state change, such as the golden toggle, happens in the
     * presenter and returns through render.
     */
    init {
        startEasyButton.setOnClickListener { pushEvent(ViewEvent.StartEasy) }
        startHardButton.setOnClickListener { pushEvent(ViewEvent.StartHard) }
        isGoldenButton.setOnClickListener { pushEvent(ViewEvent.IsGoldenClicked) }
        selfContributeButton.setOnClickListener { pushEvent(ViewEvent.SelfContributeClicked) }
        otherContributesButton.setOnClickListener { pushEvent(ViewEvent.OtherContributesClicked) }
    }

    /**
     * Example: when isGolden is true, the toggle gets the golden rounded background with black
     * text; when it is false, it gets the primary button background and text colours. Goal and
     * contributors are shown as plain integers, such as "0" for the seed state.
     */
    override fun render(state: HypeTrainApproachingDebugPresenter.State) {
        if (state is HypeTrainApproachingDebugPresenter.State.DebugState) {
            goal.text = state.debugViewModel.goal.toString()
            contributors.text = state.debugViewModel.numberContributors.toString()
            if (state.debugViewModel.isGolden) {
                isGoldenButton.setBackgroundResource(R.drawable.hype_train_rounded_background_float_golden)
                isGoldenButton.setTextColor(ContextCompat.getColor(context, KitR.color.black))
            } else {
                isGoldenButton.setBackgroundResource(CoreR.drawable.primary_button_bg)
                isGoldenButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        CoreR.color.primary_button_text_colors
                    )
                )
            }
        }

    }

    class Factory @Inject constructor(
        private val activity: FragmentActivity
    ) {

        fun create(bottomSheetContainer: ViewGroup): HypeTrainApproachingDebugViewDelegate {
            // attachToRoot is false, so the container only supplies layout params and the view is
            // not added to it here.
            val contentView = LayoutInflater.from(activity).inflate(
                R.layout.hype_train_approaching_debug_settings,
                bottomSheetContainer,
                false
            )

            return HypeTrainApproachingDebugViewDelegate(contentView)
        }
    }
}
