package tv.twitch.android.shared.community.points.data

import io.reactivex.Flowable
import io.reactivex.Single
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction
import tv.twitch.android.shared.community.points.pub.models.PredictionTOSUpdateResponse
import tv.twitch.android.shared.community.points.pub.models.UserPrediction
import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult

/** Interface to abstract functionality required to make predictions **/
interface IPredictionsProvider {
    /** get all prediction events for a channel **/
    fun getChannelPredictionEvents(channelId: Int): Flowable<Map<String, PredictionEvent>>?

    /** get the user's predictions for a channel **/
    fun getUserPredictionsForChannel(channelId: Int): Flowable<Map<String, Prediction>>?

    /** use channel points to make a prediction **/
    fun makePrediction(userPrediction: UserPrediction): Single<UserPredictionResult>

    /** Fetches the user's terms of service status for predictions **/
    fun fetchPredictionsTOS(): Single<Boolean>

    /** updates the current terms of service with the current user preference **/
    fun updatePredictionTOS(value: Boolean): Single<PredictionTOSUpdateResponse>

    /** Fetches the regional restriction status of a given prediction event **/
    fun getPredictionEventRestriction(predictionEventId: String): Single<PredictionEventRegionRestriction>
}
