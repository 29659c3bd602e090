/*
 * Builds the accordion delegate using the injected FragmentActivity as the Context for inflating
 * its layout. Each createViewDelegate call returns a new delegate instance.
 */
package tv.twitch.android.shared.messageinput.impl.vieweralertaccordion

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ViewerAlertAccordionViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<ViewerAlertAccordionViewDelegate>() {

    override fun createViewDelegate(): ViewerAlertAccordionViewDelegate {
        return ViewerAlertAccordionViewDelegate(activity)
    }
}
