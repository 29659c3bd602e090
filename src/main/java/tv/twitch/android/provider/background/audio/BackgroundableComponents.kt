package tv.twitch.android.provider.background.audio

/**
 * This is used as a container to pass around the view / providers / fragments that are tracking the background audio lifecycle transitions.
 */
class BackgroundableComponents(val backgroundables: List<Backgroundable>) {

    /**
     * Shared shape for callers that track no components; the list is empty, so iterating it does
     * nothing.
     */
    companion object {
        fun empty() = BackgroundableComponents(emptyList())
    }
}
