/*
 * A closed set of toolbar layouts: three singleton modes and two that carry a custom View.
 */
package tv.twitch.android.core.activities

import android.view.View

sealed class ToolbarMode {
    /**
     * Exposes the singletons as static fields for Java callers. DEFAULT is the same object as
     * PROFILE_BUTTON_ONLY.
     */
    companion object {
        @JvmField
        val TITLE_ONLY = TitleOnly
        @JvmField
        val BACK_BUTTON_ONLY = BackButtonOnly
        @JvmField
        val PROFILE_BUTTON_ONLY = ProfileButtonOnly
        @JvmField
        val DEFAULT = PROFILE_BUTTON_ONLY
    }

    object TitleOnly : ToolbarMode()
    object BackButtonOnly : ToolbarMode()
    object ProfileButtonOnly : ToolbarMode()
    data class CustomViewOnly(val customView: View) : ToolbarMode()
    data class BackButtonAndCustomView(val customView: View) : ToolbarMode()
}
