package tv.twitch.android.feature.theatre.common

import tv.twitch.android.core.mvp.presenter.ViewAndState

internal object StreamSettingsRenderer : (
    ViewAndState<StreamSettingsViewDelegate, StreamSettingsPresenter.State>
) -> Unit {
    /**
     * Renders only for the StreamSettings state with no pending currentSettings (the settings as
     * loaded); other states leave the view as it was.
     */
    override fun invoke(viewAndState: ViewAndState<StreamSettingsViewDelegate, StreamSettingsPresenter.State>) {
        val (view, state) = viewAndState
        if (state is StreamSettingsPresenter.State.StreamSettings && state.currentSettings == null) {
            view.render(state)
        }
    }
}
