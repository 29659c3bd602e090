/*
 * Forwards every pushed event unchanged as an action, which is why the event and action types are
 * the same.
 */
package tv.twitch.android.shared.portal

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel

class TwitchBridgeFragmentViewModel @Inject constructor() : BaseViewModel<TwitchBridgeFragmentEvent, TwitchBridgeFragmentEvent>() {
    override fun pushEvent(event: TwitchBridgeFragmentEvent) {
        pushAction(event)
    }
}
