package tv.twitch.android.shared.community.highlights

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

/**
 * Creates the highlights view delegate each time the factory inflates. The layout is inflated
 * against a detached FrameLayout only for its layout params; the container set on the presenter
 * attaches the view.
 */
class CommunityHighlightViewFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val highlightUtil: CommunityHighlightUtil
) : ViewDelegateFactory<CommunityHighlightViewDelegate>() {
    override fun createViewDelegate(): CommunityHighlightViewDelegate =
        CommunityHighlightViewDelegate(activity, FrameLayout(activity), highlightUtil)
}
