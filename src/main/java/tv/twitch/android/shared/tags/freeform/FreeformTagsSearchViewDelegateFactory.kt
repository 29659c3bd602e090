/*
 * Builds the view delegate by inflating the freeform tag search layout with no parent. The
 * presenter triggers this from show().
 */
package tv.twitch.android.shared.tags.freeform

import android.view.View
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.tags.R

class FreeformTagsSearchViewDelegateFactory @Inject constructor(
    private val context: FragmentActivity
) : ViewDelegateFactory<FreeformTagsSearchViewDelegate>() {

    override fun createViewDelegate(): FreeformTagsSearchViewDelegate {
        return FreeformTagsSearchViewDelegate(
            View.inflate(
                context,
                R.layout.freeform_tags_search,
                null
            )
        )
    }
}
