package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery

object `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$CurrentUser` :
    Adapter<CurrentUserSubscriptionBenefitsQuery.CurrentUser> {
  /**
   * selectName returns the index of the next field name in this list, so the order here must match
   * the when branches below; reordering without renumbering them assigns values to the wrong
   * fields.
   */
  private val RESPONSE_NAMES = listOf<String>(
      "hasPrime",
      "subscriptionBenefits"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.CurrentUser {
    var _hasPrime: Boolean? = null
    var _subscriptionBenefits: CurrentUserSubscriptionBenefitsQuery.SubscriptionBenefits? = null
    // The loop runs until selectName yields an index not in the list, which ends reading this
    // object; a field absent from the input leaves its variable null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _hasPrime = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj(false) reads the nested object as-is and nullable() accepts a JSON null, so a null
        // subscriptionBenefits is kept as null.
        1 -> _subscriptionBenefits = `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$SubscriptionBenefits`.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.CurrentUser(
      hasPrime = _hasPrime!!,
      subscriptionBenefits = _subscriptionBenefits
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.CurrentUser
  ) {
    writer.name("hasPrime")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPrime)
    writer.name("subscriptionBenefits")
    `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$SubscriptionBenefits`.obj(false).nullable().toJson(writer, customScalarAdapters, value.subscriptionBenefits)
  }
}
