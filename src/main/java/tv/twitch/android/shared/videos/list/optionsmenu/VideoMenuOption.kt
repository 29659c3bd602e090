/*
 * One menu entry: its action type, a visibility flag, and the VOD it acts on.
 */
package tv.twitch.android.shared.videos.list.optionsmenu

import tv.twitch.android.models.videos.VodModel

class VideoMenuOption(
    val optionType: VideoMenuOptionType,
    val isVisible: Boolean,
    val vodModel: VodModel
)
