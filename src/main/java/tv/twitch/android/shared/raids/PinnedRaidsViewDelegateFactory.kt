/*
 * Each call builds a new PinnedRaidsViewDelegate with a freshly inflated layout, using the
 * injected activity as its context.
 */
package tv.twitch.android.shared.raids

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject

class PinnedRaidsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) {
    fun createRaidsMessage(): PinnedRaidsViewDelegate {
        return PinnedRaidsViewDelegate(activity)
    }
}
