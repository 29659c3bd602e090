/*
 * Gson maps the upper-case serialized strings onto these constants, and @Keep stops code shrinking
 * from renaming or removing them.
 */
package tv.twitch.android.models.communitychallenges.submodel

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class GoalState {
    @SerializedName("UNSTARTED") Unstarted,
    @SerializedName("STARTED") Started,
    @SerializedName("ENDED") Ended,
    @SerializedName("FULFILLED") Fulfilled,
    @SerializedName("ARCHIVED") Archived,
    @SerializedName("UNKNOWN") Unknown
}
