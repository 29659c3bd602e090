package tv.twitch.android.shared.ads.pub

/**
 * Implemented by classes that have a corresponding dialog that is part
 * of the Digital Services Act flow.
 */
interface DSADialogStatusProvider {
    /**
     * @return `true` when the DSA dialog is currently showing.
     */
    fun isDSADialogActive(): Boolean
}
