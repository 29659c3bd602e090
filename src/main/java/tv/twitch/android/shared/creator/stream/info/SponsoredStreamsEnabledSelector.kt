/*
 * Reduces a view-and-state pair to the sponsored-streams flag in the state's params, leaving the
 * view delegate untouched.
 */
package tv.twitch.android.shared.creator.stream.info

import tv.twitch.android.core.mvp.presenter.ViewAndState

internal object SponsoredStreamsEnabledSelector : Function1<ViewAndState<StreamInfoViewDelegate, StreamInfoPresenter.StreamInfoState>, Boolean> {
    override fun invoke(state: ViewAndState<StreamInfoViewDelegate, StreamInfoPresenter.StreamInfoState>): Boolean {
        // component2 is the state half of the pair.
        return state.component2().params.isSponsoredStreamsEnabled
    }
}
