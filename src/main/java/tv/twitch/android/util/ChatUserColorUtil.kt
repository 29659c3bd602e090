package tv.twitch.android.util

import androidx.annotation.ColorInt
import javax.inject.Inject
import kotlin.math.abs

/**
 * Utility for generating a consistent color for a chat username.
 */
class ChatUserColorUtil @Inject constructor() {

    // The colors that are assigned to users by the hash of their username.
    private val defaultColors = listOf(
        0xFFFF0000, 0xFF0000FF, 0xFF008000, 0xFFB22222, 0xFFFF7F50,
        0xFF9ACD32, 0xFFFF4500, 0xFF2E8B57, 0xFFDAA520, 0xFFD2691E,
        0xFF5F9EA0, 0xFF1E90FF, 0xFFFF69B4, 0xFF8A2BE2, 0xFF00FF7F
    )

    /**
     * The same name always maps to the same color; a null name uses hash 0, the first color. abs
     * keeps the negative remainder of a negative hash in range, e.g. -17 % 15 = -2 becomes index
     * 2.
     */
    @ColorInt
    fun chatColorForUser(username: String?): Int = defaultColors[abs((username?.hashCode() ?: 0) % defaultColors.size)].toInt()
}
