/*
 * Describes a fragment's toolbar layout as a sealed set of modes and maps each onto the
 * activity-level ToolbarMode; the object modes map to constants, while the custom-view modes carry
 * their view across.
 */
package tv.twitch.android.core.fragments

import android.view.View
import tv.twitch.android.core.activities.ToolbarMode

sealed class FragmentToolbarMode {
    companion object {
        @JvmField
        val DEFAULT: ProfileButtonOnly = ProfileButtonOnly
        @JvmField
        val TITLE_ONLY: TitleOnly = TitleOnly
        @JvmField
        val BACK_BUTTON_ONLY: BackButtonOnly = BackButtonOnly
        @JvmField
        val PROFILE_BUTTON_ONLY: ProfileButtonOnly = DEFAULT

        @JvmStatic
        fun toActivityToolbarMode(toolbarMode: FragmentToolbarMode): ToolbarMode =
            when (toolbarMode) {
                is TitleOnly -> ToolbarMode.TITLE_ONLY
                is BackButtonOnly -> ToolbarMode.BACK_BUTTON_ONLY
                is ProfileButtonOnly -> ToolbarMode.PROFILE_BUTTON_ONLY
                is CustomViewOnly -> ToolbarMode.CustomViewOnly(toolbarMode.customView)
                is BackButtonAndCustomView -> ToolbarMode.BackButtonAndCustomView(toolbarMode.customView)
            }
    }

    object TitleOnly : FragmentToolbarMode()
    object BackButtonOnly : FragmentToolbarMode()
    object ProfileButtonOnly : FragmentToolbarMode()
    data class CustomViewOnly(val customView: View) : FragmentToolbarMode()
    data class BackButtonAndCustomView(val customView: View) : FragmentToolbarMode()
}
