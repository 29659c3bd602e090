/*
 * Builds the category selection view for the hosting activity, using the activity as context and a
 * fixed summary string resource.
 */
package tv.twitch.android.shared.gamesearch

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.strings.R

class CategorySelectionPresenterViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) : ViewDelegateFactory<CategorySelectionViewDelegate>() {

    /**
     * Constructs a new delegate on every call rather than reusing one.
     */
    override fun createViewDelegate(): CategorySelectionViewDelegate {
        return CategorySelectionViewDelegate(
            context = activity,
            summaryResId = R.string.game_content_summary
        )
    }
}
