package tv.twitch.android.core.fragments

interface IPictureInPictureSettings {
    /**
     * Whether the Fragment uses Native PiP mode.
     */
    fun usesNativePip(): Boolean
}
