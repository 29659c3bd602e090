/*
 * Converts community goal items between JSON and the data classes of the same name. The
 * CommunityGoalItemFragment adapter reads the sixteen listed keys by index and hands each one to a
 * scalar, enum, Time custom scalar or nested object adapter. It then builds the data class, and !!
 * throws on any missing required field. The image and default image go through Image and
 * DefaultImage, which sit inside buffered obj adapters so they can read __typename and then
 * rewind, letting the image fragment adapter parse the same object again. toJson writes the fields
 * back in list order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.CommunityPointsCommunityGoalStatus
import tv.twitch.gql.type.CommunityPointsCommunityGoalType
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.CommunityPointsCommunityGoalStatus_ResponseAdapter
import tv.twitch.gql.type.adapter.CommunityPointsCommunityGoalType_ResponseAdapter

object CommunityGoalItemFragmentImpl_ResponseAdapter {
  object Image : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.Image> {
    /**
     * Only __typename is selected here. Every other key in the object is left to the fragment
     * adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Makes two passes over one object. The first picks out __typename; the second, after
     * rewind(), hands the whole object to the image fragment adapter. Rewinding needs a buffered
     * reader, which obj(true) at the call sites supplies.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.Image {
      var __typename: String? = null
      while (true) {
        // selectName gives the position of the matched key in RESPONSE_NAMES, so 0 means
        // __typename and any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of the current object so the fragment adapter reads its
      // own fields from the beginning. Without this step, its read would begin where the
      // __typename loop stopped.
      reader.rewind()
      val communityPointsImageFragment = CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws when the key was absent, because the field is non-null in the data
      // class.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.Image(
        __typename = __typename!!,
        communityPointsImageFragment = communityPointsImageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.Image,
    ) {
      // No beginObject here: the obj wrapper opens the object, so __typename and the fragment's
      // fields below land in one JSON object, mirroring how fromJson read them.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer, customScalarAdapters, value.communityPointsImageFragment)
    }
  }

  /**
   * Same two-pass read and single-object write as Image. It differs only in the type it builds and
   * in being required, not nullable, in the parent.
   */
  object DefaultImage : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.DefaultImage > {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.DefaultImage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val communityPointsImageFragment = CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.DefaultImage(
        __typename = __typename!!,
        communityPointsImageFragment = communityPointsImageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.DefaultImage,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer, customScalarAdapters, value.communityPointsImageFragment)
    }
  }

  object CommunityGoalItemFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment> {
    /**
     * Order matters: the index selectName returns picks the branch in fromJson, so "image" at
     * position 6 is read by branch 6. Inserting or moving a name without renumbering the branches
     * sends values to the wrong field.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "status",
      "backgroundColor",
      "durationDays",
      "title",
      "description",
      "image",
      "defaultImage",
      "amountNeeded",
      "pointsContributed",
      "smallContribution",
      "perStreamUserMaximumContribution",
      "isInStock",
      "startedAt",
      "endedAt",
      "type"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment {
      // Every field starts null so the loop can fill them in whatever order the keys arrive. A
      // repeated key overwrites the earlier value.
      var id: String? = null
      var status: CommunityPointsCommunityGoalStatus? = null
      var backgroundColor: String? = null
      var durationDays: Int? = null
      var title: String? = null
      var description: String? = null
      var image: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.Image? = null
      var defaultImage: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment.DefaultImage? = null
      var amountNeeded: Int? = null
      var pointsContributed: Int? = null
      var smallContribution: Int? = null
      var perStreamUserMaximumContribution: Int? = null
      var isInStock: Boolean? = null
      var startedAt: String? = null
      var endedAt: String? = null
      var type: CommunityPointsCommunityGoalType? = null
      // The loop ends once selectName gives no index in 0..15. No rewind follows, since no
      // fragment is spread over this object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> status = CommunityPointsCommunityGoalStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> backgroundColor = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> durationDays = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() maps a JSON null to a null image, and obj(true) buffers the nested object
          // so Image.fromJson can rewind inside it.
          6 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Without nullable(), a null defaultImage value goes straight to the object adapter
          // instead of being mapped to null as image is.
          7 -> defaultImage = DefaultImage.obj(true).fromJson(reader, customScalarAdapters)
          8 -> amountNeeded = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> pointsContributed = IntAdapter.fromJson(reader, customScalarAdapters)
          10 -> smallContribution = IntAdapter.fromJson(reader, customScalarAdapters)
          11 -> perStreamUserMaximumContribution = IntAdapter.fromJson(reader, customScalarAdapters)
          12 -> isInStock = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Time is a custom scalar: its adapter is looked up in customScalarAdapters and typed as
          // producing a String, and nullable() maps a JSON null to null.
          13 -> startedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          14 -> endedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          15 -> type = CommunityPointsCommunityGoalType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields use !!, so a response lacking any of them, for example with no "type" key,
      // fails here with a NullPointerException rather than yielding a partial object. description,
      // image, startedAt and endedAt are passed as read and may stay null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment(
        id = id!!,
        status = status!!,
        backgroundColor = backgroundColor!!,
        durationDays = durationDays!!,
        title = title!!,
        description = description,
        image = image,
        defaultImage = defaultImage!!,
        amountNeeded = amountNeeded!!,
        pointsContributed = pointsContributed!!,
        smallContribution = smallContribution!!,
        perStreamUserMaximumContribution = perStreamUserMaximumContribution!!,
        isInStock = isInStock!!,
        startedAt = startedAt,
        endedAt = endedAt,
        type = type!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityGoalItemFragment,
    ) {
      // Keys are written in RESPONSE_NAMES order, each through the same adapter fromJson uses for
      // it, so the output has the shape fromJson consumes.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      CommunityPointsCommunityGoalStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)

      writer.name("backgroundColor")
      StringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)

      writer.name("durationDays")
      IntAdapter.toJson(writer, customScalarAdapters, value.durationDays)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("image")
      // A null image is written as JSON null through nullable(). defaultImage below is non-null in
      // the data class and needs no such wrapper.
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)

      writer.name("defaultImage")
      DefaultImage.obj(true).toJson(writer, customScalarAdapters, value.defaultImage)

      writer.name("amountNeeded")
      IntAdapter.toJson(writer, customScalarAdapters, value.amountNeeded)

      writer.name("pointsContributed")
      IntAdapter.toJson(writer, customScalarAdapters, value.pointsContributed)

      writer.name("smallContribution")
      IntAdapter.toJson(writer, customScalarAdapters, value.smallContribution)

      writer.name("perStreamUserMaximumContribution")
      IntAdapter.toJson(writer, customScalarAdapters, value.perStreamUserMaximumContribution)

      writer.name("isInStock")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isInStock)

      writer.name("startedAt")
      // startedAt and endedAt use the same Time adapter lookup as fromJson, so both directions
      // share one conversion for the custom scalar.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.startedAt)

      writer.name("endedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endedAt)

      // Last key written, matching its last place in RESPONSE_NAMES. When adding a field, keep
      // this method, the list and the fromJson branches in step.
      writer.name("type")
      CommunityPointsCommunityGoalType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
