/*
 * Builds the inline disclosure view delegate on demand, inflating a new one against the injected
 * activity on each createViewDelegate call.
 */
package tv.twitch.android.shared.mature.content.disclosure

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class MatureContentDisclosureViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) : ViewDelegateFactory<MatureContentDisclosureViewDelegate>() {

    override fun createViewDelegate(): MatureContentDisclosureViewDelegate {
        return MatureContentDisclosureViewDelegate(activity)
    }
}
