/*
 * Draws the more-options menu from presenter state and turns taps on its rows into events. The
 * presenter's OptionsShown state carries a list of options. Each option finds its row in the
 * inflated layout through its type's view id, then sets that row's visibility and click handler. A
 * click pushes OptionClicked with the option's type and video, and the view is shown once every
 * row is set up.
 */
package tv.twitch.android.shared.videos.list.optionsmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.videos.list.R

class VideoMoreOptionsMenuViewDelegate(
    context: Context,
    contentView: View
) : RxViewDelegate<VideoMoreOptionsMenuPresenter.State, VideoMoreOptionsMenuViewDelegate.Event>(context, contentView) {

    sealed class Event : ViewDelegateEvent {
        data class OptionClicked(val optionType: VideoMenuOptionType, val vodModel: VodModel) : Event()
    }

    class Factory @Inject constructor() {
        /**
         * The view is inflated with attachToRoot false, so the container only supplies layout
         * params and is not given the view.
         */
        fun create(context: Context, container: ViewGroup?): VideoMoreOptionsMenuViewDelegate {
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.video_options_menu, container, false)
            return VideoMoreOptionsMenuViewDelegate(context, rootView)
        }
    }

    private fun renderOptions(options: Iterable<VideoMenuOption>) {
        options.forEach { option ->
            val menuItemView: View = contentView.findViewById(option.optionType.viewResId)
            menuItemView.visibilityForBoolean(option.isVisible)
            // Each render replaces the row's listener instead of adding one. A tap sends the type
            // and video from the most recent render.
            menuItemView.setOnClickListener {
                eventDispatcher.pushEvent(Event.OptionClicked(option.optionType, option.vodModel))
            }
        }
        // show() runs after all rows are configured, even when the option list is empty.
        show()
    }

    override fun render(state: VideoMoreOptionsMenuPresenter.State) {
        when (state) {
            is VideoMoreOptionsMenuPresenter.State.OptionsShown -> {
                renderOptions(state.options)
            }
        }
    }
}
