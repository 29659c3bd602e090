/*
 * Inflates one overlay section, made of a header with a title and an optional action icon above a
 * content container, and reports clicks on that icon. The title is set from the section type once
 * at construction. After that, render only shows, hides and wires the action icon, and callers
 * fill sectionContentContainer with the section's own views.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.databinding.BroadcastOverlaySectionGroupBinding
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * The default binding inflates with attachToRoot true, so creating the delegate adds the section
 * to container at once; passing a binding skips that inflation.
 */
class BroadcastOverlaySectionViewDelegate(
    container: ViewGroup,
    type: BroadcastOverlaySectionType,
    private val binding: BroadcastOverlaySectionGroupBinding =
        BroadcastOverlaySectionGroupBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            true
        )
) : RxViewDelegate<BroadcastOverlaySectionViewDelegate.State, BroadcastOverlaySectionViewDelegate.ActionButtonClicked>(
    binding.root
) {

    sealed class State : ViewDelegateState {
        data class ActionButton(@DrawableRes val actionDrawableRes: Int) : State()
        object NoActionButton : State()
    }

    object ActionButtonClicked : ViewDelegateEvent

    val sectionContentContainer: ViewGroup = binding.broadcastOverlayContentContainer

    init {
        // Lets the group container clip its children to its outline.
        binding.broadcastOverlayGroupContainer.clipToOutline = true
        binding.broadcastOverlaySectionHeader.headerTitle.setText(type.titleRes)
    }

    /**
     * NoActionButton hides the icon and clears its listener so it can no longer push clicks.
     * ActionButton shows the icon, sets its drawable and installs the listener again on every
     * render.
     */
    override fun render(state: State) {
        // Compared with == because NoActionButton is a single object.
        if (state == State.NoActionButton) {
            binding.broadcastOverlaySectionHeader.headerActionIcon.visibilityForBoolean(false)
            binding.broadcastOverlaySectionHeader.headerActionIcon.setOnClickListener(null)
        } else if (state is State.ActionButton) {
            binding.broadcastOverlaySectionHeader.headerActionIcon.visibilityForBoolean(true)
            binding.broadcastOverlaySectionHeader.headerActionIcon.setImageResource(state.actionDrawableRes)
            binding.broadcastOverlaySectionHeader.headerActionIcon.setOnClickListener {
                pushEvent(ActionButtonClicked)
            }
        }
    }
}
