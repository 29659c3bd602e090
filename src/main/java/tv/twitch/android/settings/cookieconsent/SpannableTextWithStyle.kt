package tv.twitch.android.settings.cookieconsent

/**
 * Text paired with the style resource applied to it
 */
internal data class SpannableTextWithStyle(
    val text: CharSequence,
    val styleResId: Int
)
