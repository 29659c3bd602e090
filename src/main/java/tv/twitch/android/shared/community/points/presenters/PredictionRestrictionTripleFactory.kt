/*
 * Stateless combiner that merges the moderator flag, the region restriction and an
 * event-with-prediction pair into one triple for prediction click handling.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction
import tv.twitch.android.util.Optional

internal object PredictionRestrictionTripleFactory : Function3<Boolean, PredictionEventRegionRestriction, Pair<PredictionEvent, Optional<Prediction>>, Triple<Boolean, PredictionEventRegionRestriction, Optional<Prediction>>> {
    override fun invoke(isModOrBroadCaster: Boolean, predictionRestriction: PredictionEventRegionRestriction, pair: Pair<PredictionEvent, Optional<Prediction>>): Triple<Boolean, PredictionEventRegionRestriction, Optional<Prediction>> {
        // The prediction event in the pair is dropped, and only the optional prediction becomes
        // the triple's third value.
        val (_, prediction) = pair
        return Triple(isModOrBroadCaster, predictionRestriction, prediction)
    }
}
