/*
 * Builds the selected-tags view delegate from the injected activity and narrows the return type,
 * so callers get the concrete class and its public tag list.
 */
package tv.twitch.android.shared.tags

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class SelectedTagsViewDelegateFactory @Inject constructor(
    private val context: FragmentActivity
) : ViewDelegateFactory<RxViewDelegate<SelectedTagsState, SelectedTagsEvent>>() {
    override fun createViewDelegate(): SelectedTagsViewDelegate {
        return SelectedTagsViewDelegate(context)
    }
}
