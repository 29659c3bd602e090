/*
 * Creates chat drawer view delegates for injection, each built on the injected FragmentActivity as
 * context, so each one inflates its own fresh layout.
 */
package tv.twitch.android.shared.messageinput.impl.drawers

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import javax.inject.Inject

class ChatDrawerViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<ChatDrawerViewDelegate>() {
    override fun createViewDelegate(): ChatDrawerViewDelegate {
        return ChatDrawerViewDelegate(activity)
    }
}
