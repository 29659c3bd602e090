/*
 * Draws the stream info layout for a StreamInfoState and pushes a StartStreamClicked view event
 * when the start button is tapped. Several sections are exposed as containers, plus a nested
 * metadata view delegate, so a presenter can place other views into them. Render itself only
 * updates the start button.
 */
package tv.twitch.android.broadcast.onboarding.config.info

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent
import tv.twitch.android.broadcast.onboarding.config.StreamMetadataViewDelegate
import tv.twitch.android.broadcast.onboarding.config.info.GameBroadcastInfoPresenter.StreamInfoState
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.R as StringR

class GameBroadcastInfoViewDelegate(context: Context, root: View) :
    RxViewDelegate<StreamInfoState, GameBroadcastConfigUpdateEvent.ViewEvent>(context, root) {

    /**
     * Inflates with attachToRoot false, so the fragment returns contentView and the container
     * attaches it.
     */
    constructor(layoutInflater: LayoutInflater, container: ViewGroup?): this(
        context = layoutInflater.context,
        root = layoutInflater.inflate(R.layout.fragment_game_broadcast_info, container, false)
    )

    /**
     * Rooted at list_container inside this layout and built with the same context.
     */
    val streamMetadataViewDelegate = StreamMetadataViewDelegate(
        context = context,
        root = findView(R.id.list_container)
    )

    val streamQualityHeaderContainer: ViewDelegateContainer = findView<ViewGroup>(R.id.stream_quality_section_header_container).toContainer()

    val streamQualityItemContainer: ViewDelegateContainer = findView<ViewGroup>(R.id.stream_quality_item_container).toContainer()

    val streamTipsItemContainer: ViewDelegateContainer = findView<ViewGroup>(R.id.stream_tips_item_container).toContainer()

    private val startStreamButton = findView<TextView>(R.id.open_stream_controls)

    override fun render(state: StreamInfoState) {
        // The listener is replaced on each render, so a click carries the params from the most
        // recent state, not the first one rendered.
        startStreamButton.setOnClickListener {
            pushEvent(GameBroadcastConfigUpdateEvent.ViewEvent.StartStreamClicked(state.params))
        }
        // The label depends on the category: a non-null gamePackageName shows launch_game. A null
        // category or a null package name falls back to open_stream_controls.
        startStreamButton.setText(
                if (state.params.streamMetadata.category?.gamePackageName != null)
                    StringR.string.launch_game
                else StringR.string.open_stream_controls
        )
    }
}
