package tv.twitch.android.feature.channelprefs.emotes

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * Presenter of the emote prefix screen; like its view delegate, the screen is not built out yet,
 * so it has no states of its own.
 */
class EmoteSettingsPrefixPresenter @Inject constructor() :
    RxPresenter<EmoteSettingsPrefixPresenter.State, EmoteSettingsPrefixViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState
}
