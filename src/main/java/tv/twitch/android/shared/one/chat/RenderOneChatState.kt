/*
 * Renders a view state by splitting the delegate-and-state pair and handing the state to that
 * delegate.
 */
package tv.twitch.android.shared.one.chat

internal object RenderOneChatState : Function1<Pair<OneChatViewDelegate, OneChatViewDelegate.State>, Unit> {

    override fun invoke(pair: Pair<OneChatViewDelegate, OneChatViewDelegate.State>) {
        pair.let { (viewDelegate, state) ->
            viewDelegate.render(state)
        }
    }
}
