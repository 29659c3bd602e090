/*
 * Shows the video debug rows in a vertical RecyclerView whose adapter is supplied from outside
 * through setAdapter. Presenter states drive only the view's visibility. It starts hidden until a
 * Showing state is rendered.
 */
package tv.twitch.android.feature.theatre.debug

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.theatre.R

class VideoDebugListViewDelegate(root: View) : RxViewDelegate<VideoDebugListPresenter.State, ViewDelegateEvent>(root) {
    private val recyclerView : RecyclerView = root.findViewById(R.id.video_debug_list)
    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Hidden at construction, so nothing appears before the first render.
        hide()
    }

    fun setAdapter(adapter: TwitchAdapter) {
        recyclerView.adapter = adapter
    }

    override fun render(state: VideoDebugListPresenter.State) {
        if (state is VideoDebugListPresenter.State.Showing) {
            show()
        } else if (state is VideoDebugListPresenter.State.Hidden) {
            hide()
        }
    }
    companion object {
        fun create(inflater: LayoutInflater) : VideoDebugListViewDelegate {
            // With a null parent, the inflated root's layout params are not applied until the view
            // is attached somewhere.
            val view = inflater.inflate(R.layout.video_debug_list, null)
            return VideoDebugListViewDelegate(view)
        }
    }

}
