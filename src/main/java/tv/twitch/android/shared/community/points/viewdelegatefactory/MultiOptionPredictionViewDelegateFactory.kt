/*
 * Builds a multi-option prediction delegate by first creating a default content list from the
 * activity's inflater, then wrapping that list in the delegate.
 */
package tv.twitch.android.shared.community.points.viewdelegatefactory

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.community.points.viewdelegate.MultiOptionPredictionViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

class MultiOptionPredictionViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) : ViewDelegateFactory<MultiOptionPredictionViewDelegate>() {

    override fun createViewDelegate(): MultiOptionPredictionViewDelegate {
        val inflater = LayoutInflater.from(activity)
        // The list is created with a null parent. setGridViewId runs inside also, before the list
        // reaches the delegate, so the delegate receives a list whose grid already carries the
        // multi_option_prediction_recycler id.
        val list = ContentListViewDelegate.createDefaultList(inflater, null).also {
            it.setGridViewId(R.id.multi_option_prediction_recycler)
        }
        return MultiOptionPredictionViewDelegate(activity, list)
    }
}
