/*
 * Lists the selectable broadcast scenes, each pairing a display title string resource with a
 * tracking name.
 */
package tv.twitch.android.shared.broadcast.scene

import androidx.annotation.StringRes
import tv.twitch.android.core.strings.R

enum class Scene(@StringRes val titleResId: Int, val trackingName: String) {
    BRB(R.string.brb_state_title, "brb"),
    GAMING(R.string.game_state_title, "game"),
    CHATTING(R.string.chatting_state_title, "just_chatting")
}
