package tv.twitch.android.shared.ui.cards.autoplay

/**
 * An object that reports whether auto play is enabled for it.
 */
interface ActivatableObject {
    /**
     * Read directly, so each implementation decides when this value changes.
     */
    val isAutoPlayEnabled: Boolean
}
