/*
 * Opens the prime linking activity from any fragment activity, behind the PrimeLinkingRouter
 * interface used elsewhere.
 */
package tv.twitch.android.feature.prime.linking.routers

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.prime.linking.activity.PrimeLinkingActivity
import tv.twitch.android.models.primelinking.PrimeLinkingModel
import tv.twitch.android.routing.routers.PrimeLinkingRouter

class PrimeLinkingRouterImpl @Inject constructor() : PrimeLinkingRouter {

    override fun showPrimeLinkingActivity(activity: FragmentActivity, model: PrimeLinkingModel?) {
        val intent = Intent(activity, PrimeLinkingActivity::class.java)
        // A null model leaves the extra out, so the activity must cope with it being absent.
        if (model != null) {
            intent.putExtra("ParcelablePrimeLinkingChannelModel", model)
        }
        activity.startActivity(intent)
    }

}
