/*
 * Converts story JSON to and from the StoryFragment model and its three nested wrappers, Creator,
 * Content and Permissions. StoryFragment.fromJson reads up to twelve keys, in any order, into
 * local holders and then builds the model: the first six must be present and the rest may be null.
 * Each wrapper reads only __typename, then rewinds its object so a separate fragment adapter can
 * read the same keys again. The rewind needs a buffered object, which is why StoryFragment wraps
 * each wrapper in obj(true). toJson writes the same fields in a fixed order, and each nested
 * fragment writes its keys into its wrapper's own object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.StoryAnchorType
import tv.twitch.gql.type.StorySourceType
import tv.twitch.gql.type.StoryTargetAudience
import tv.twitch.gql.type.StoryVisibilityStatus
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.StoryAnchorType_ResponseAdapter
import tv.twitch.gql.type.adapter.StorySourceType_ResponseAdapter
import tv.twitch.gql.type.adapter.StoryTargetAudience_ResponseAdapter
import tv.twitch.gql.type.adapter.StoryVisibilityStatus_ResponseAdapter

object StoryFragmentImpl_ResponseAdapter {
  object StoryFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment> {
    /**
     * The order of this list is the contract with the when branches below: selectName returns a
     * position in this list, so 4 means createdAt, and adding or reordering names means
     * renumbering every branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "creator", "segmentType", "anchorType", "createdAt", "expiredAt", "content", "visibilityStatus", "views", "sourceType", "permissions", "reshareCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment {
      // Every holder starts as null, so after the loop a key the response left out can be told
      // apart from one that was read; keys may arrive in any order.
      var _id: String? = null
      var _creator: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Creator? = null
      var _segmentType: StoryTargetAudience? = null
      var _anchorType: StoryAnchorType? = null
      var _createdAt: String? = null
      var _expiredAt: String? = null
      var _content: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Content? = null
      var _visibilityStatus: StoryVisibilityStatus? = null
      var _views: Int? = null
      var _sourceType: StorySourceType? = null
      var _permissions: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Permissions? = null
      var _reshareCount: Int? = null

      // The loop runs until selectName gives something other than a listed index, which ends the
      // object. A key that appears twice is overwritten by its later value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the creator object so Creator.fromJson can rewind it; without the
          // buffer, the nested fragment's second read would have nothing to replay.
          1 -> _creator = Creator.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _segmentType = StoryTargetAudience_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _anchorType = StoryAnchorType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // createdAt and expiredAt use the Time custom scalar: they are read through whatever
          // adapter the caller registered for Time in customScalarAdapters and kept as String.
          4 -> _createdAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          5 -> _expiredAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          // From content onward each field goes through nullable() or a Nullable adapter, so a
          // JSON null becomes a Kotlin null here.
          6 -> _content = Content.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> _visibilityStatus = StoryVisibilityStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          8 -> _views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _sourceType = StorySourceType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          10 -> _permissions = Permissions.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> _reshareCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on the first six fields makes a response that lacks any of them throw
      // NullPointerException at this point; the remaining six pass through as null when absent.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment(
        id = _id!!,
        creator = _creator!!,
        segmentType = _segmentType!!,
        anchorType = _anchorType!!,
        createdAt = _createdAt!!,
        expiredAt = _expiredAt!!,
        content = _content,
        visibilityStatus = _visibilityStatus,
        views = _views,
        sourceType = _sourceType,
        permissions = _permissions,
        reshareCount = _reshareCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment
    ) {
      // Writes every key, nulls included, in RESPONSE_NAMES order, using the same adapters
      // fromJson uses, so this object can read back what it writes.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("creator")
      Creator.obj(true).toJson(writer, customScalarAdapters, value.creator)
      writer.name("segmentType")
      StoryTargetAudience_ResponseAdapter.toJson(writer, customScalarAdapters, value.segmentType)
      writer.name("anchorType")
      StoryAnchorType_ResponseAdapter.toJson(writer, customScalarAdapters, value.anchorType)
      writer.name("createdAt")
      // Time values are written through the same registered Time adapter that read them, so their
      // string form is decided by that adapter.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("expiredAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.expiredAt)
      writer.name("content")
      Content.obj(true).nullable().toJson(writer, customScalarAdapters, value.content)
      writer.name("visibilityStatus")
      StoryVisibilityStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.visibilityStatus)
      writer.name("views")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.views)
      writer.name("sourceType")
      StorySourceType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.sourceType)
      writer.name("permissions")
      Permissions.obj(true).nullable().toJson(writer, customScalarAdapters, value.permissions)
      writer.name("reshareCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.reshareCount)
    }
  }

  /**
   * Creator keeps only __typename itself; every other creator field comes from
   * StoryCreatorInfoFragment reading the same object a second time.
   */
  object Creator : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Creator> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Creator {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A creator object without __typename fails here with IllegalStateException, before the
      // nested fragment is tried.
      check(___typename != null) { "__typename was not found" }

      // rewind moves the reader back to the start of the buffered object, so the nested fragment
      // sees every key, including those the loop above passed over.
      reader.rewind()
      val _storyCreatorInfoFragment = StoryCreatorInfoFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Creator(
        __typename = ___typename!!,
        storyCreatorInfoFragment = _storyCreatorInfoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Creator
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No writer.name comes before this call: the fragment's keys go into the same object as
      // __typename, matching the single object fromJson read them from.
      StoryCreatorInfoFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.toJson(writer, customScalarAdapters, value.storyCreatorInfoFragment)
    }
  }

  /**
   * Content uses the same two-pass read as Creator, handing the rewound object to
   * StoryContentFragment.
   */
  object Content : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Content> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Content {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As with Creator, a missing __typename stops the read before the content fragment is
      // parsed.
      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      val _storyContentFragment = StoryContentFragmentImpl_ResponseAdapter.StoryContentFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Content(
        __typename = ___typename!!,
        storyContentFragment = _storyContentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Content
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StoryContentFragmentImpl_ResponseAdapter.StoryContentFragment.toJson(writer, customScalarAdapters, value.storyContentFragment)
    }
  }

  /**
   * Permissions uses the same two-pass read, delegating to StoryPermissionsFragment after the
   * rewind; StoryFragment buffers it with obj(true) for that reason.
   */
  object Permissions : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Permissions> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Permissions {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      val _storyPermissionsFragment = StoryPermissionsFragmentImpl_ResponseAdapter.StoryPermissionsFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Permissions(
        __typename = ___typename!!,
        storyPermissionsFragment = _storyPermissionsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment.Permissions
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      StoryPermissionsFragmentImpl_ResponseAdapter.StoryPermissionsFragment.toJson(writer, customScalarAdapters, value.storyPermissionsFragment)
    }
  }
}
