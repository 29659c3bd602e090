package tv.twitch.android.shared.tags.freeform

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

/**
 * Inflates a new freeform tags row for the injected activity on each call.
 */
class FreeformTagsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<FreeformTagsViewDelegate>() {
    override fun createViewDelegate(): FreeformTagsViewDelegate = FreeformTagsViewDelegate(activity)
}
