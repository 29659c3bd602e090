/*
 * Supplies a MultiOptionPredictionDetailsViewDelegate for the injected activity.
 */
package tv.twitch.android.shared.community.points.viewdelegatefactory

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.community.points.viewdelegate.MultiOptionPredictionDetailsViewDelegate
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewHelper

class PredictionMultiOptionDetailsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val predictionViewHelper: PredictionViewHelper,
) : ViewDelegateFactory<MultiOptionPredictionDetailsViewDelegate>() {

    /**
     * Only the activity is passed to the delegate's constructor. Each call produces a new
     * instance, and the factory holds no reference to it.
     */
    override fun createViewDelegate(): MultiOptionPredictionDetailsViewDelegate {
        return MultiOptionPredictionDetailsViewDelegate(
            activity,
        )
    }
}
