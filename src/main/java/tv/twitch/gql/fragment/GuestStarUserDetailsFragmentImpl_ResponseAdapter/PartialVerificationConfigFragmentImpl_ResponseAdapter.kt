/*
 * Converts the chat verification configuration fragment between JSON and its data class for
 * Apollo. fromJson reads the five fields in any order into nullable locals, then builds the object
 * and fails if any field was not seen. toJson writes the same five names in a fixed order. Neither
 * method opens or closes the surrounding JSON object, so the caller must do that.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PartialVerificationConfigFragmentImpl_ResponseAdapter {
  object PartialVerificationConfigFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PartialVerificationConfigFragment> {
    /**
     * selectName returns a position in this list, and the when branches in fromJson map positions
     * 0 to 4 to fields, so reordering entries here without the branches would swap values.
     */
    private val RESPONSE_NAMES = listOf("minimumAccountAgeInMinutes", "minimumFollowerAgeInMinutes", "shouldRestrictBasedOnAccountAge", "shouldRestrictBasedOnFollowerAge", "shouldRestrictFirstTimeChatters")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PartialVerificationConfigFragment {
      // Locals start null so that a field missing from the response can be caught by the !! checks
      // below.
      var _minimumAccountAgeInMinutes: Int? = null
      var _minimumFollowerAgeInMinutes: Int? = null
      var _shouldRestrictBasedOnAccountAge: Boolean? = null
      var _shouldRestrictBasedOnFollowerAge: Boolean? = null
      var _shouldRestrictFirstTimeChatters: Boolean? = null
      while (true) {
        // Keys may arrive in any order: a response that starts with minimumFollowerAgeInMinutes
        // gives index 1 and fills the second local first. A repeated key overwrites the earlier
        // value, and any index outside 0 to 4 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _minimumAccountAgeInMinutes = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _minimumFollowerAgeInMinutes = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _shouldRestrictBasedOnAccountAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _shouldRestrictBasedOnFollowerAge = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _shouldRestrictFirstTimeChatters = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws a NullPointerException if its field never appeared, so a response missing
      // any of the five fields fails rather than getting a default.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PartialVerificationConfigFragment(
          minimumAccountAgeInMinutes = _minimumAccountAgeInMinutes!!,
          minimumFollowerAgeInMinutes = _minimumFollowerAgeInMinutes!!,
          shouldRestrictBasedOnAccountAge = _shouldRestrictBasedOnAccountAge!!,
          shouldRestrictBasedOnFollowerAge = _shouldRestrictBasedOnFollowerAge!!,
          shouldRestrictFirstTimeChatters = _shouldRestrictFirstTimeChatters!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PartialVerificationConfigFragment
    ) {
      // Names follow the same order as RESPONSE_NAMES, with no object begin or end written here.
      writer.name("minimumAccountAgeInMinutes")
      IntAdapter.toJson(writer, customScalarAdapters, value.minimumAccountAgeInMinutes)
      writer.name("minimumFollowerAgeInMinutes")
      IntAdapter.toJson(writer, customScalarAdapters, value.minimumFollowerAgeInMinutes)
      writer.name("shouldRestrictBasedOnAccountAge")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldRestrictBasedOnAccountAge)
      writer.name("shouldRestrictBasedOnFollowerAge")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldRestrictBasedOnFollowerAge)
      writer.name("shouldRestrictFirstTimeChatters")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldRestrictFirstTimeChatters)
    }
  }
}
