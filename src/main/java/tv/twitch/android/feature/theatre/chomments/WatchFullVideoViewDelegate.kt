/*
 * Inflates the watch-full-video layout straight into a given container and lets the host set the
 * button's click action.
 */
package tv.twitch.android.feature.theatre.chomments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.theatre.R

class WatchFullVideoViewDelegate(context: Context, root: View) :
        BaseViewDelegate(context, root) {
    private val mWatchFullVideoButton: TextView = root.findViewById(R.id.watch_full_video_button) as TextView

    fun setWatchFullVideoClickListener(onClickListener: View.OnClickListener) {
        mWatchFullVideoButton.setOnClickListener(onClickListener)
    }

    companion object {

        fun createAndAddToContainer(context: Context, container: ViewGroup): WatchFullVideoViewDelegate {
            // With attachToRoot set to true, inflate returns the container itself, so this
            // delegate's root is the container and the button is looked up within it.
            val root = LayoutInflater.from(context).inflate(R.layout.chomments_watch_full_video_view,
                    container, true)
            return WatchFullVideoViewDelegate(context, root)
        }
    }
}
