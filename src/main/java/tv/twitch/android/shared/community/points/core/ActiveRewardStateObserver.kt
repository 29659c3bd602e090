package tv.twitch.android.shared.community.points.core

import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.IStateObserver
import tv.twitch.android.core.mvp.presenter.StateObserver

/**
 * The reward flow's current step (reward picked, emote picker, goal, prediction, cancelled...),
 * shared by the community points presenters. All IStateObserver calls are delegated to the
 * injected StateObserver. One per screen: the presenter that opens the points sheet reads the step that the
 * rewards presenters set.
 */
@FragmentScoped
class ActiveRewardStateObserver @Inject constructor(stateObserver: StateObserver<ActiveRewardState>) :
    IStateObserver<ActiveRewardState> by stateObserver
