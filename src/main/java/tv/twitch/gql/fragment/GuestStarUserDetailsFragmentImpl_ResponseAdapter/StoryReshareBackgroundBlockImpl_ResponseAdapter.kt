/*
 * Converts the block between JSON and the data classes. The outer adapter matches keys against its
 * name list and hands each field to a nested adapter. User and Placement first read __typename,
 * then rewind so a fragment adapter can parse the same object again. Writing follows the same path
 * in reverse: __typename first, then the fragment adapter adds its fields to the same object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object StoryReshareBackgroundBlockImpl_ResponseAdapter {
  object StoryReshareBackgroundBlock : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock> {
    /**
     * The position in this list is the index selectName returns, so 0 fills user and 1 fills
     * placement; reordering the list means changing the when branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "user",
        "placement"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock {
      var user: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock.User? = null
      var placement: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock.Placement? = null

      while (true) {
        // Any result other than 0 or 1 ends the loop, and the object is then built from whatever
        // was read.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            user =
                User.obj(true).fromJson(reader, customScalarAdapters)
          1 ->
            placement =
                Placement.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without "user" fails here with a NullPointerException from user!!, while a
      // missing placement simply stays null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock(
          user = user!!,
          placement = placement
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock
    ) {
      // No beginObject here; the caller supplies the enclosing object, as obj() does for User and
      // Placement below.
      writer.name("user")
      User.obj(true).toJson(writer, customScalarAdapters, value.user)

      writer.name("placement")
      // A null placement is written as JSON null through nullable().
      Placement.obj(true).nullable().toJson(writer, customScalarAdapters, value.placement)
    }
  }

  object User : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock.User> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock.User {
      var __typename: String? = null
      // Only __typename is collected in this pass; the fragment fields are read after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the current object so the fragment adapter sees every field.
      // This only works because the caller passed a buffered reader through obj(true).
      reader.rewind()
      val storyCreatorInfoFragment = StoryCreatorInfoFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock.User(
        __typename = __typename!!,
        storyCreatorInfoFragment = storyCreatorInfoFragment
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock.User
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its own fields into the object that already holds __typename.
      StoryCreatorInfoFragmentImpl_ResponseAdapter.StoryCreatorInfoFragment.toJson(writer, customScalarAdapters, value.storyCreatorInfoFragment)
    }
  }

  object Placement : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock.Placement> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock.Placement {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds for the same reason as in User; it relies on the buffering from
      // Placement.obj(true).
      reader.rewind()
      val storyLayerPlacementFragment = StoryLayerPlacementFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock.Placement(
        __typename = __typename!!,
        storyLayerPlacementFragment = storyLayerPlacementFragment
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryReshareBackgroundBlock.Placement
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object right after __typename.
      StoryLayerPlacementFragmentImpl_ResponseAdapter.StoryLayerPlacementFragment.toJson(writer, customScalarAdapters,
          value.storyLayerPlacementFragment)
    }
  }
}
