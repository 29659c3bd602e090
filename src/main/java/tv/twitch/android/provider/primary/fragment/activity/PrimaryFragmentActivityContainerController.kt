/*
 * Lets callers set the fragment container's top, left and right margins, or restore the defaults.
 */
package tv.twitch.android.provider.primary.fragment.activity

interface PrimaryFragmentActivityContainerController {
    fun setFragmentContainerMargins(top: Int, left: Int, right: Int)
    fun setDefaultContainerMargins()
}
