package tv.twitch.android.shared.ads.dsa.fragment

import tv.twitch.android.shared.ads.models.DSAUrlInput

/**
 * Routes showing and dismissing of the DSA wrapper dialog.
 */
interface DSADialogRouter {
    /**
     * Shows the DSA dialog fragment
     * @param dsaUrlInput the [DSAUrlInput] passed to the fragment
     * @param dismissListener Called when the fragment is dismissed
     */
    fun showDSAWrapper(dsaUrlInput : DSAUrlInput,
                                dismissListener: (isError: Boolean) -> Unit)

    /**
     * Removes the DSA dialog if it is showing.
     */
    fun dismissDSAWrapper()
}
