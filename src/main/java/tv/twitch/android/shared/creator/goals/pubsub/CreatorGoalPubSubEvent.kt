/*
 * Models the four kinds of creator goal pubsub messages as subclasses that share one payload
 * shape, each holding the wrapped goal under its data key.
 */
package tv.twitch.android.shared.creator.goals.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

@Keep
sealed class CreatorGoalPubSubEvent(@Transient open val data: CreatorGoalDataWrapper) {
  /**
   * Reading this before it has been assigned throws, because it is lateinit.
   */
  @SerializedName("type")
  lateinit var type: String

  @Keep
  data class CreatorGoalCreated(@SerializedName("data") override val data: CreatorGoalDataWrapper) : CreatorGoalPubSubEvent(data)

  @Keep
  data class CreatorGoalUpdated(@SerializedName("data") override val data: CreatorGoalDataWrapper) : CreatorGoalPubSubEvent(data)

  @Keep
  data class CreatorGoalAchieved(@SerializedName("data") override val data: CreatorGoalDataWrapper) : CreatorGoalPubSubEvent(data)

  @Keep
  data class CreatorGoalFinished(@SerializedName("data") override val data: CreatorGoalDataWrapper) : CreatorGoalPubSubEvent(data)
}
