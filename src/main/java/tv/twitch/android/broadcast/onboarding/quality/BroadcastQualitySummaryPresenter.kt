/*
 * Turns stream quality params into a summary state: updateSummary asks the helper for the hourly
 * upload traffic implied by the bitrate and pushes the params and that figure together as one
 * state, which the attached view renders.
 */
package tv.twitch.android.broadcast.onboarding.quality

import javax.inject.Inject
import tv.twitch.android.app.broadcast.quality.StreamQualityParams
import tv.twitch.android.broadcast.onboarding.quality.helper.StreamQualityHelper
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class BroadcastQualitySummaryPresenter @Inject constructor(private val streamQualityHelper: StreamQualityHelper) :
    RxPresenter<BroadcastQualitySummaryPresenter.State, BroadcastQualitySummaryViewDelegate>() {
    init {
        // Registered in init so that every state pushed later by updateSummary is rendered on the
        // attached view without further wiring.
        renderViewOnStateChange()
    }

    fun updateSummary(params: StreamQualityParams) {
        val mbPerHour = streamQualityHelper.calculateNetworkTrafficPerHour(params.bitrate)
        pushState(State.QualityParamsUpdated(params, mbPerHour))
    }

    sealed class State : PresenterState, ViewDelegateState {
        data class QualityParamsUpdated(val qualityParams: StreamQualityParams, val mbPerHour: Int) : State()
    }
}
