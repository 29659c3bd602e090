/*
 * Renders the main stream controls settings layout and exposes user input as one Event stream.
 * Child delegates wrap the volume controls, the viewer count and stream preview toggle rows, and
 * the message bubbles menu item. eventObserver maps each child's stream to an Event and merges
 * them, while render pushes the presenter's State down into those children.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Flowable
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.databinding.BroadcastVolumeControlsBinding
import tv.twitch.android.broadcast.gamebroadcast.volume.BroadcastVolumeControlViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.ui.menus.infomenu.InfoMenuViewDelegate
import tv.twitch.android.shared.ui.menus.togglemenu.SimpleToggleRowViewDelegate

class StreamControlsMainSettingsViewDelegate(
    context: Context,
    root: View,
) : RxViewDelegate<StreamControlsMainSettingsPresenter.State, StreamControlsMainSettingsViewDelegate.Event>(
    context,
    root
) {

    /**
     * Inflates with attachToRoot false, so the fragment is left to return the contentView to its
     * container.
     */
    constructor(inflater: LayoutInflater, container: ViewGroup?) :
            this(
                inflater.context,
                inflater.inflate(R.layout.fragment_stream_controls_main_settings, container, false)
            )

    /**
     * This delegate is public so the presenter can attach the volume sub-presenter to it. It binds
     * the included volume controls layout found by id.
     */
    val volumeControlsViewDelegate = BroadcastVolumeControlViewDelegate(
        BroadcastVolumeControlsBinding.bind(findView(R.id.broadcast_volume_controls))
    )

    private val viewerCountViewDelegate = SimpleToggleRowViewDelegate(
        findView(R.id.broadcast_viewer_count_switch),
        StringsR.string.display_viewer_count
    )

    private val streamPreviewToggleViewDelegate = SimpleToggleRowViewDelegate(
        findView(R.id.broadcast_preview_switch),
        StringsR.string.display_stream_preview
    )

    private val messageBubblesMenuItem = InfoMenuViewDelegate(findView(R.id.message_bubbles_menu_item))

    /**
     * Builds a fresh merged stream on every call. Toggle events carry the switch's isToggled
     * value, a menu click maps to the single MessageBubblesSettingsClicked object, and the base
     * class stream stays part of the merge.
     */
    override fun eventObserver(): Flowable<Event> {
        val trueViewerCountObservable = viewerCountViewDelegate.eventObserver()
            .map { Event.DisplayViewersToggled(it.isToggled) }
        val streamPreviewObservable = streamPreviewToggleViewDelegate.eventObserver()
            .map { Event.DisplayPreviewToggled(it.isToggled) }
        val messageBubbleSettingsObservable = messageBubblesMenuItem.eventObserver()
            .map { Event.MessageBubblesSettingsClicked }
        return super.eventObserver()
            .mergeWith(trueViewerCountObservable)
            .mergeWith(streamPreviewObservable)
            .mergeWith(messageBubbleSettingsObservable)
    }

    /**
     * For example, State(true, false, true) turns the viewer count switch on, hides the preview
     * row while still setting its switch on, and redraws the message bubbles item with its fixed
     * title, a null second field and its description.
     */
    override fun render(state: StreamControlsMainSettingsPresenter.State) {
        viewerCountViewDelegate.render(SimpleToggleRowViewDelegate.ToggleState(state.isViewerCountEnabled))
        streamPreviewToggleViewDelegate.setVisible(state.isScenesEnabled)
        streamPreviewToggleViewDelegate.render(
            SimpleToggleRowViewDelegate.ToggleState(
                state.isStreamPreviewEnabled
            )
        )
        messageBubblesMenuItem.render(
            InfoMenuViewDelegate.State(
                context.getString(StringsR.string.message_bubbles_option_title),
                null,
                context.getString(StringsR.string.message_bubbles_option_description),
            )
        )
    }

    /**
     * The click event is an object because it carries no data. The two toggle events hold the new
     * switch position.
     */
    sealed class Event : ViewDelegateEvent {
        data class DisplayViewersToggled(val isEnabled: Boolean) : Event()
        data class DisplayPreviewToggled(val isEnabled: Boolean) : Event()
        object MessageBubblesSettingsClicked : Event()
    }
}
