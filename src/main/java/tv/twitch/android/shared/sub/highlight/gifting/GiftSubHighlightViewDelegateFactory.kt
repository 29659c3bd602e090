/*
 * Each call builds a new DefaultCommunityHighlightViewDelegate bound to the injected activity, so
 * every banner gets its own view delegate.
 */
package tv.twitch.android.shared.sub.highlight.gifting

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate

class GiftSubHighlightViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) {
    fun createDefaultHighlightViewDelegate(): DefaultCommunityHighlightViewDelegate {
        return DefaultCommunityHighlightViewDelegate(this.activity)
    }
}
