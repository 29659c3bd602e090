package tv.twitch.android.util

object NumberUtil {

    /**
     * The number in the text, or the default when there is none.
     */
    @JvmStatic
    @JvmOverloads
    fun parseInt(value: String?, defaultValue: Int = 0): Int = value?.trim()?.toIntOrNull() ?: defaultValue
}
