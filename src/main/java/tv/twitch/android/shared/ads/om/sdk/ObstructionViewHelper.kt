package tv.twitch.android.shared.ads.om.sdk

import android.view.View

object ObstructionViewHelper {

    /**
     * Applicable Views (friendly obstructions) are views that are part of the ad itself but are
     * not part of the Viewable Image (main ad image or video that is the creative/call to action).
     * The current implementation uses tags to denote friendly obstructions in the view hierarchy.
     *
     * To add this capability the "tag_obstructing_view" tag is added with value "true" to any view
     * that needs to be considered friendly obstruction.
     */
    fun View.isAdObstruction(): Boolean {
        // Only a Boolean tag counts; a missing tag or one of any other type, such as the string
        // "true", makes the view not an obstruction.
        return when (val tag = getTag(R.id.tag_obstructing_view)) {
            is Boolean -> {
                tag
            }
            else -> {
                false
            }
        }
    }
}
