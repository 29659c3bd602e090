package tv.twitch.android.core.activities

import android.view.View

/**
 * A host, usually the activity, that shows views on top of its content, such as bottom sheets.
 */
interface ExtraViewContainer {
    fun addExtraView(view: View?)

    fun removeExtraView(view: View?)
}
