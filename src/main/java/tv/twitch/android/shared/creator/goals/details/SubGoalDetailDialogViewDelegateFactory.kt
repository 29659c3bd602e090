/*
 * Creates the sub goal detail view delegate with the injected activity, so its views are inflated
 * using that activity as their context.
 */
package tv.twitch.android.shared.creator.goals.details

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class SubGoalDetailDialogViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) : ViewDelegateFactory<SubGoalDetailDialogViewDelegate>() {

    override fun createViewDelegate(): SubGoalDetailDialogViewDelegate {
        return SubGoalDetailDialogViewDelegate(activity)
    }
}
