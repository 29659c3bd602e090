/*
 * Renders the sub goal detail dialog from presenter state: Displayed fills the title, detail text
 * and icon from its CreatorGoalDetailUiModel and makes the root visible, while Hidden collapses
 * the root. The child views are looked up once at construction. The subscribe button slot is
 * exposed as a container so that another view delegate can be placed inside it.
 */
package tv.twitch.android.shared.creator.goals.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.goals.R

/**
 * The layout is inflated with no parent, so layout attributes on its root view are not applied
 * until the view is attached somewhere.
 */
class SubGoalDetailDialogViewDelegate(context: Context) :
    RxViewDelegate<SubGoalDetailDialogPresenter.State, ViewDelegateEvent>(
        LayoutInflater.from(context).inflate(R.layout.creator_goals_info_dialog, null, false)
    ) {

    private val creatorGoalInfoDialogTitle: TextView = findView(R.id.creator_goal_title)
    private val creatorGoalInfoDialogDescription: TextView = findView(R.id.creator_goal_description)
    private val creatorGoalInfoDialogImage: ImageView = findView(R.id.creator_goals_info_dialog_image)
    private val subscribeButtonContainer: ViewGroup = findView(R.id.creator_goal_subscribe_button_container)

    val subscribeButtonViewDelegateContainer: ViewDelegateContainer =
        ViewDelegateContainer(subscribeButtonContainer)

    private fun renderDisplayedState(displayed: SubGoalDetailDialogPresenter.State.Displayed) {
        creatorGoalInfoDialogTitle.text = displayed.creatorGoalDetailUiModel.title.getString(context)
        creatorGoalInfoDialogDescription.text = displayed.creatorGoalDetailUiModel.details
        creatorGoalInfoDialogImage.setImageResource(displayed.creatorGoalDetailUiModel.iconResourceId)

        contentView.visibility = View.VISIBLE
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden dialog takes up no layout space.
     */
    private fun renderHiddenState() {
        contentView.visibility = View.GONE
    }

    override fun render(state: SubGoalDetailDialogPresenter.State) {
        when (state) {
            is SubGoalDetailDialogPresenter.State.Displayed -> renderDisplayedState(state)
            is SubGoalDetailDialogPresenter.State.Hidden -> renderHiddenState()
        }
    }
}
