/*
 * Lists the menu actions, each paired with the id of its view.
 */
package tv.twitch.android.shared.videos.list.optionsmenu

import androidx.annotation.IdRes
import tv.twitch.android.shared.videos.list.R

enum class VideoMenuOptionType(@IdRes val viewResId: Int) {
    DELETE(R.id.delete_video_action)
}
