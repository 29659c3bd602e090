package tv.twitch.android.shared.meow.container

/**
 * The shape of the [MeowDialogContainer].
 */
enum class MeowDialogContainerShape {
    /**
     * Any value other than ROUNDED, currently only SQUARE, leaves the corners unclipped.
     */
    SQUARE,
    ROUNDED,
}
