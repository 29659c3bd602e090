/*
 * Takes a view delegate and a state bundled as a Pair, unpacks them and renders that state on that
 * delegate.
 */
package tv.twitch.android.shared.messageinput.impl.drawers

import kotlin.Pair

internal object ChatDrawerRenderer : (Pair<ChatDrawerViewDelegate, ChatDrawerViewDelegate.State>) -> Unit {
    override fun invoke(pair: Pair<ChatDrawerViewDelegate, ChatDrawerViewDelegate.State>) {
        val (delegate, state) = pair
        delegate.render(state)
    }

}
