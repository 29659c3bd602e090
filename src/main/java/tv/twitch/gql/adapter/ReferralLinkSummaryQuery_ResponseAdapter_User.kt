package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ReferralLinkSummaryQuery.CreatorReferralSummary
import tv.twitch.gql.ReferralLinkSummaryQuery.User

/**
 * Wraps the referral summary; unlike Data.user, this field cannot be null.
 */
object `ReferralLinkSummaryQuery_ResponseAdapter$User` : Adapter<User> {
  private val RESPONSE_NAMES = listOf("creatorReferralSummary")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
    var _creatorReferralSummary: CreatorReferralSummary? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The summary has no nullable wrapper, so a JSON null here fails inside the nested
        // adapter.
        0 ->
            _creatorReferralSummary =
            `ReferralLinkSummaryQuery_ResponseAdapter$CreatorReferralSummary`.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A response without creatorReferralSummary throws NullPointerException here.
    return User(
      creatorReferralSummary = _creatorReferralSummary!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: User
  ) {
    writer.name("creatorReferralSummary")
    `ReferralLinkSummaryQuery_ResponseAdapter$CreatorReferralSummary`.obj().toJson(writer,
        customScalarAdapters, value.creatorReferralSummary)
  }
}
