package tv.twitch.android.shared.polls

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.IStateObserver
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.shared.polls.pub.PollsUIState

/**
 * Adds no behaviour of its own: every IStateObserver member forwards to the injected
 * StateObserver, giving polls a distinct injectable type. One per screen: the poll presenters read what
 * the banner and the voting view push.
 */
@FragmentScoped
class PollStateObserver @Inject constructor(stateObserver: StateObserver<PollsUIState>) :
    IStateObserver<PollsUIState> by stateObserver
