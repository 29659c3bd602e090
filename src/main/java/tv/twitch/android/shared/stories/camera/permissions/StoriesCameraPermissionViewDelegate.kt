/*
 * Shows the camera-permission prompt from presenter state and reports grant-button taps as view
 * events. Each render resolves the state's string resource ids for the description and button
 * label through the context.
 */
package tv.twitch.android.shared.stories.camera.permissions

import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraPermissionLayoutBinding

class StoriesCameraPermissionViewDelegate @Inject constructor(
    binding: StoriesCameraPermissionLayoutBinding,
) : RxViewDelegate<StoriesCameraPermissionPresenter.State, StoriesCameraPermissionViewDelegate.ViewEvent>(
    binding.root
) {
    sealed class ViewEvent : ViewDelegateEvent {
        object GrantAccessButtonTapped : ViewEvent()
    }

    private val permissionDescription = binding.permissionDescription
    private val grantAccessButton = binding.grantAccessButton

    init {
        grantAccessButton.setOnClickListener { pushEvent(ViewEvent.GrantAccessButtonTapped) }
        // Lets long button labels wrap instead of staying on one line.
        grantAccessButton.view.isSingleLine = false
    }

    override fun render(state: StoriesCameraPermissionPresenter.State) {
        permissionDescription.text = context.getString(state.permissionDescriptionRes)
        grantAccessButton.text = context.getString(state.grantAccessButtonRes)
        // Remeasures the button after its label changes, since the new label may wrap onto a
        // different number of lines.
        grantAccessButton.view.requestLayout()
    }
}
