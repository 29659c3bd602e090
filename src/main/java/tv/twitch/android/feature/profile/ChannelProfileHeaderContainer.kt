/*
 * Interface for adding views to a custom header container and for resetting it.
 */
package tv.twitch.android.feature.profile

import android.view.View

interface ChannelProfileHeaderContainer {
    fun addToCustomHeaderContainer(view: View)

    fun resetCustomHeaderContainer()
}
