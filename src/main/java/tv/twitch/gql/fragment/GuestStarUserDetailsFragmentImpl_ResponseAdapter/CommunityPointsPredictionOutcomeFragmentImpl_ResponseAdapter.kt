/*
 * Converts a prediction outcome GraphQL response object between JSON and its Kotlin data class, in
 * both directions. The outer adapter reads scalar fields by their index in a name list, then hands
 * the topPredictors array and the badge object to the nested TopPredictor and Badge adapters.
 * Those two read __typename, rewind the same object and pass it whole to another fragment adapter,
 * so the object must be buffered, which the obj(true) wrappers arrange. Writing mirrors reading
 * and emits each field name before its value in a fixed order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.PredictionOutcomeColor
import tv.twitch.gql.type.adapter.PredictionOutcomeColor_ResponseAdapter

object CommunityPointsPredictionOutcomeFragmentImpl_ResponseAdapter {
  object CommunityPointsPredictionOutcomeFragment :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment> {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order; inserting a name shifts every later branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "color",
      "title",
      "totalPoints",
      "totalUsers",
      "topPredictors",
      "badge"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment {
      // Every field starts as null so that after the loop fromJson can tell which ones the JSON
      // never supplied; a key seen twice keeps its last value.
      var _id: String? = null
      var _color: PredictionOutcomeColor? = null
      var _title: String? = null
      var _totalPoints: Int? = null
      var _totalUsers: Int? = null
      var _topPredictors: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment.TopPredictor>? = null
      var _badge: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment.Badge? = null
      // Fields may arrive in any order: for the key "totalUsers" selectName gives 4, and the
      // IntAdapter branch reads it. The loop ends at the first result that is not an index in
      // RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _color = PredictionOutcomeColor_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _totalPoints = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _totalUsers = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each array element so that TopPredictor.fromJson can rewind inside
          // it; list() applies that adapter to every element.
          5 -> _topPredictors = TopPredictor.obj(
              true).list().fromJson(reader, customScalarAdapters)
          // nullable() accepts a JSON null for badge and leaves _badge null instead of failing.
          6 -> _badge = Badge.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The !! checks throw a NullPointerException if a required field was missing or null in the
      // JSON; only badge may stay null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment(
        id = _id!!,
        color = _color!!,
        title = _title!!,
        totalPoints = _totalPoints!!,
        totalUsers = _totalUsers!!,
        topPredictors = _topPredictors!!,
        badge = _badge
      )
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES, each name followed directly by its
     * value through the matching adapter. There is no beginObject or endObject here, so the
     * enclosing obj() wrapper or the caller must open and close the object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("color")
      PredictionOutcomeColor_ResponseAdapter.toJson(writer, customScalarAdapters, value.color)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("totalPoints")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalPoints)
      writer.name("totalUsers")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalUsers)
      writer.name("topPredictors")
      TopPredictor.obj(true).list().toJson(writer, customScalarAdapters,
          value.topPredictors)
      writer.name("badge")
      Badge.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.badge)
    }
  }

  /**
   * Builds a Badge from its __typename plus the fields that the badge fragment adapter reads from
   * the same JSON object.
   */
  object Badge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment.Badge> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment.Badge {
      var __typename: String? = null
      // Only __typename is picked out here, and the loop stops at the first name outside the list.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind returns the reader to the start of this object so that the fragment adapter sees
      // every field, including any the loop above already passed. This works because the Badge
      // object was read through obj(true).
      reader.rewind()
      val userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.fromJson(
          reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment.Badge(
        __typename = __typename!!,
        userBadgeFragment = userBadgeFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment.Badge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, so the
      // two are flattened into one object.
      UserBadgeFragmentImpl_ResponseAdapter.UserBadgeFragment.toJson(writer, customScalarAdapters,
          value.userBadgeFragment)
    }
  }

  /**
   * TopPredictor follows the Badge pattern, but the prediction fragment adapter reads the rewound
   * object.
   */
  object TopPredictor : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment.TopPredictor> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment.TopPredictor {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the prediction fragment adapter would start after the fields the loop
      // consumed and could miss required ones.
      reader.rewind()
      val communityPointsPredictionFragment =
          CommunityPointsPredictionFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment.TopPredictor(
        __typename = __typename!!,
        communityPointsPredictionFragment = communityPointsPredictionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionOutcomeFragment.TopPredictor
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommunityPointsPredictionFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.toJson(writer,
          customScalarAdapters, value.communityPointsPredictionFragment)
    }
  }
}
