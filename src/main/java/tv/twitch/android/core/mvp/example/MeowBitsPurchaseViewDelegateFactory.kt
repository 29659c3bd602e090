/*
 * Builds a MeowBitsPurchaseViewDelegate, passing the injected FragmentActivity both as its context
 * and as the context of the ComposeView it uses as its view.
 */
package tv.twitch.android.core.mvp.example

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.bits.meow.MeowBitsPurchaseViewDelegate

class MeowBitsPurchaseViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) :
    ViewDelegateFactory<MeowBitsPurchaseViewDelegate>() {

    /**
     * Each call makes a new ComposeView, so delegates never share a view.
     */
    override fun createViewDelegate(): MeowBitsPurchaseViewDelegate {
        return MeowBitsPurchaseViewDelegate(
            context = activity, view = ComposeView(activity)
        )
    }
}
