package tv.twitch.android.shared.callouts

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

/**
 * Creates the callout view unattached; the presenter's container (chat or the landscape overlay)
 * adds it to the hierarchy.
 */
class PrivateCalloutsViewFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val privateCalloutsAnimation: PrivateCalloutsAnimation
) : ViewDelegateFactory<PrivateCalloutsViewDelegate>() {
    override fun createViewDelegate(): PrivateCalloutsViewDelegate =
        PrivateCalloutsViewDelegate(activity, null, privateCalloutsAnimation)
}
