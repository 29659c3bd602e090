/*
 * Inflates the scene radio group and turns the checked radio button into a SceneSelected event for
 * the presenter. render ignores the state it receives, so the checked button changes only through
 * the user's taps.
 */
package tv.twitch.android.broadcast.gamebroadcast.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.broadcast.scene.Scene

class BroadcastSceneControlsViewDelegate(
    context: Context,
    view: View = LayoutInflater.from(context).inflate(R.layout.broadcast_overlay_scene_controls, null, false)
) : RxViewDelegate<BroadcastSceneControlsPresenter.State, BroadcastSceneControlsViewDelegate.Event>(context, view) {

    private val sceneControlsRadioGroup: RadioGroup =
        view.findViewById(R.id.broadcast_overlay_scene_controls_container)
    private val gameplayRadioButton: RadioButton = view.findViewById(R.id.gaming_state_radio_button)
    private val chattingRadioButton: RadioButton = view.findViewById(R.id.chatting_state_radio_button)
    private val brbRadioButton: RadioButton = view.findViewById(R.id.brb_state_radio_button)

    init {
        // Maps the checked id to a Scene. An id that matches none of the three buttons, such as -1
        // when the group's check is cleared, leaves event null, and nothing is pushed.
        sceneControlsRadioGroup.setOnCheckedChangeListener { _, checkedRadioId ->
            var event: Event.SceneSelected? = null
            when {
                checkedRadioId == gameplayRadioButton.id -> event = Event.SceneSelected(Scene.GAMING)
                checkedRadioId == chattingRadioButton.id -> event = Event.SceneSelected(Scene.CHATTING)
                checkedRadioId == brbRadioButton.id -> event = Event.SceneSelected(Scene.BRB)
            }

            event?.let { pushEvent(it) }
        }
    }

    override fun render(state: BroadcastSceneControlsPresenter.State) {
    }

    /**
     * SceneSelected is the only event type, and the presenter's when branches on it alone.
     */
    sealed class Event : ViewDelegateEvent {
        data class SceneSelected(val scene: Scene) : Event()
    }
}
