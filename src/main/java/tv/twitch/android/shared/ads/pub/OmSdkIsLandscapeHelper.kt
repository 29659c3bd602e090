package tv.twitch.android.shared.ads.pub

/**
 * Orientation check used where ad measurement needs to know the screen layout.
 */
interface OmSdkIsLandscapeHelper {

    /**
     * @return `true` if device is currently in landscape orientation, false otherwise.
     */
    val isLandscape: Boolean
}
