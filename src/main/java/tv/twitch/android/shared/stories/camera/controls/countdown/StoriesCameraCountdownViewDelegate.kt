/*
 * Renders the countdown state into a single title view. It shows the formatted time, and hides the
 * view whenever that text is null or blank.
 */
package tv.twitch.android.shared.stories.camera.controls.countdown

import javax.inject.Inject
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraCountdownBinding

class StoriesCameraCountdownViewDelegate @Inject constructor(
    binding: StoriesCameraCountdownBinding,
) : RxViewDelegate<StoriesCameraCountdownPresenter.State, ViewDelegateEvent>(binding.root) {

    private val timeIndicator: TitleSmall = binding.timeIndicator

    override fun render(state: StoriesCameraCountdownPresenter.State) {
        timeIndicator.setText(state.formattedTimeString)
        // A null or blank string gives false here, which hides the indicator, so the initial state
        // shows nothing.
        timeIndicator.visibilityForBoolean(!state.formattedTimeString.isNullOrBlank())
    }
}
