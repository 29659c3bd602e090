/*
 * Builds the share panel's view delegate when asked. The injected activity supplies both the
 * context and a layout inflater, and the delegate is created with no parent container.
 */
package tv.twitch.android.shared.share.panel

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class SharePanelViewFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<SharePanelWidgetViewDelegate>() {

    override fun createViewDelegate(): SharePanelWidgetViewDelegate {
        val layoutInflater = LayoutInflater.from(activity)
        return SharePanelWidgetViewDelegate.create(activity, layoutInflater, null)
    }

}
