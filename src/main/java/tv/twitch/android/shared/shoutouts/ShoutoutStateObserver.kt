/*
 * Publishes shoutout UI updates by delegating every IStateObserver member to an injected
 * StateObserver.
 */
package tv.twitch.android.shared.shoutouts

import tv.twitch.android.core.mvp.presenter.IStateObserver
import tv.twitch.android.core.mvp.presenter.StateObserver
import javax.inject.Inject

class ShoutoutStateObserver @Inject constructor(stateObserver: StateObserver<ShoutoutsUIState>) :
    IStateObserver<ShoutoutsUIState> by stateObserver
