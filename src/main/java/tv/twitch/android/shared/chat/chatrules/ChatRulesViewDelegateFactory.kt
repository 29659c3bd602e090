/*
 * Supplies ChatRulesViewDelegate instances to the view-factory mechanism, inflating the rules
 * sheet with the injected activity as context and no parent container.
 */
package tv.twitch.android.shared.chat.chatrules

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ChatRulesViewDelegateFactory @Inject constructor(
    private val context: FragmentActivity
) : ViewDelegateFactory<ChatRulesViewDelegate>() {

    override fun createViewDelegate(): ChatRulesViewDelegate {
        return ChatRulesViewDelegate.create(context, null)
    }
}
