/*
 * Inflates the pre-broadcast layout and exposes one control: the visibility of its permissions
 * background view.
 */
package tv.twitch.android.broadcast.onboarding.irl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

class PreBroadcastViewDelegate(context: Context, root: View) : BaseViewDelegate(context, root) {

    private val permissionBackground: View = root.findViewById(R.id.permissions_background)

    companion object {
        fun create(context: Context, group: ViewGroup?): PreBroadcastViewDelegate {
            // The group is passed with attachToRoot false, so it only supplies layout parameters
            // and the inflated view is not added to it.
            val view = LayoutInflater.from(context).inflate(R.layout.fragment_pre_broadcaster, group, false)
            return PreBroadcastViewDelegate(context, view)
        }
    }

    /**
     * Expects an Android View visibility constant; the presenter passes GONE when both permissions
     * are held and VISIBLE otherwise.
     */
    fun setPermissionBackgroundVisibility(visibility: Int) {
        permissionBackground.visibility = visibility
    }
}
