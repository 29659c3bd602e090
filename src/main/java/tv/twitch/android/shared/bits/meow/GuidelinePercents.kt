package tv.twitch.android.shared.bits.meow

/**
 * Where the purchase container's guidelines sit, as fractions of the parent (0 to 1): top and
 * bottom measured from the top, start and end from the start.
 */
class GuidelinePercents(
    val top: Float,
    val bottom: Float,
    val start: Float,
    val end: Float,
)
