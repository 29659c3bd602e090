/*
 * Builds a ClientVideoAdPresenterViewDelegate around a given ad player frame, injectable for
 * presenters.
 */
package tv.twitch.android.shared.ads.vaes

import android.view.ViewGroup
import javax.inject.Inject

class RxClientVideoAdViewDelegateFactory @Inject constructor() {
    fun createViewDelegate(adPlayerFrame: ViewGroup) =
        ClientVideoAdPresenterViewDelegate(adPlayerFrame)
}
