/*
 * Shows the prime linking activity; the PrimeLinkingModel is nullable, so it can be opened without
 * one.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.primelinking.PrimeLinkingModel

interface PrimeLinkingRouter {
    fun showPrimeLinkingActivity(activity: FragmentActivity, model: PrimeLinkingModel?)
}
