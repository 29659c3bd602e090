package tv.twitch.android.shared.ui.elements.span

/**
 * An image shown inside text.
 */
interface MediaSpan {

    /**
     * What the image is, which sets its square size in dp.
     */
    enum class Type(val sizeDp: Float) {
        Badge(18f),
        SmallEmote(18f),
        Reward(18f),
        Emote(28f),
        LargeIcon(36f),
        GigantifiedEmote(112f)
    }
}
