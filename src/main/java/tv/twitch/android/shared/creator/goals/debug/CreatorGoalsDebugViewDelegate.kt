/*
 * Inflates the creator goals debug menu and turns taps on its six buttons into ViewEvent objects
 * pushed through the RxViewDelegate event stream for a presenter to observe. Each button is looked
 * up once at construction and gets its listener in init, so the delegate emits events as soon as
 * it exists. The Factory builds the view from the activity's inflater.
 */
package tv.twitch.android.shared.creator.goals.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.goals.R

class CreatorGoalsDebugViewDelegate constructor(contentView: View) :
    RxViewDelegate<CreatorGoalsDebugPresenter.State, CreatorGoalsDebugViewDelegate.ViewEvent>(
        contentView
    ) {

    private val startSubGoalButton: TextView =
        contentView.findViewById(R.id.start_total_subs_goal_banner_button)

    private val achievedSubGoalButton: TextView =
        contentView.findViewById(R.id.achieved_total_subs_goal_banner_button)

    private val showSubGoalInfoDialogButton: TextView =
        contentView.findViewById(R.id.show_total_subs_goal_details_dialog_button)

    private val startNewSubsGoalButton: TextView =
        contentView.findViewById(R.id.start_new_subs_goal_banner_button)

    private val achievedNewSubsGoalButton: TextView =
        contentView.findViewById(R.id.achieved_new_subs_goal_banner_button)

    private val showNewSubsGoalInfoDialogButton: TextView =
        contentView.findViewById(R.id.show_new_subs_goal_details_dialog_button)

    /**
     * Each listener pushes a shared singleton event object, so observers tell taps apart by the
     * event's type and get no extra data with it.
     */
    init {
        startSubGoalButton.setOnClickListener {
            pushEvent(ViewEvent.StartSubGoalClicked)
        }

        achievedSubGoalButton.setOnClickListener {
            pushEvent(ViewEvent.AchievedSubGoalClicked)
        }

        showSubGoalInfoDialogButton.setOnClickListener {
            pushEvent(ViewEvent.ShowSubGoalInfoDialogClicked)
        }

        startNewSubsGoalButton.setOnClickListener {
            pushEvent(ViewEvent.StartNewSubsGoalClicked)
        }

        achievedNewSubsGoalButton.setOnClickListener {
            pushEvent(ViewEvent.AchievedNewSubsGoalClicked)
        }

        showNewSubsGoalInfoDialogButton.setOnClickListener {
            pushEvent(ViewEvent.ShowNewSubsGoalInfoDialogClicked)
        }
    }

    override fun render(state: CreatorGoalsDebugPresenter.State) {
    }

    /**
     * Every case is a data-less object, so a when expression over ViewEvent can be exhaustive
     * without an else branch.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object StartSubGoalClicked : ViewEvent()

        object AchievedSubGoalClicked : ViewEvent()

        object ShowSubGoalInfoDialogClicked : ViewEvent()

        object StartNewSubsGoalClicked : ViewEvent()

        object AchievedNewSubsGoalClicked : ViewEvent()

        object ShowNewSubsGoalInfoDialogClicked : ViewEvent()
    }

    /**
     * Inflates with the activity's LayoutInflater, so the view picks up the activity's theme.
     */
    class Factory @Inject constructor(private val activity: FragmentActivity) {
        fun create(bottomSheetContainer: ViewGroup): CreatorGoalsDebugViewDelegate {
            // Passing false for attachToRoot means the container only supplies layout params; the
            // caller must add the returned delegate's view to a parent itself.
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.creator_goals_debug_menu, bottomSheetContainer, false)
            return CreatorGoalsDebugViewDelegate(view)
        }
    }
}
