package tv.twitch.android.feature.discovery.feed.item

/**
 * Purpose: Return the active flag unchanged
 */
internal object IsActiveIdentity : (Boolean) -> Boolean {
    /**
     * Identity mapping on the active flag, used where a function object is needed rather than a
     * lambda; it never alters the value.
     */
    override fun invoke(isActive: Boolean): Boolean {
        return isActive
    }
}
