/*
 * Converts a vertical shelf group between Apollo JSON and its Kotlin model, one adapter object per
 * nested type. The top-level adapter matches field names, reads the two required strings directly
 * and hands each nested object or list to the Title, Subtitle, ContentContext or Shelf adapter.
 * Those nested adapters first read only `__typename`, then rewind the reader and pass the same
 * object to a separate fragment adapter. This is why every nested adapter is wrapped with
 * `obj(true)`: the buffered copy it reads from is what makes `rewind()` possible. ContentContext
 * also checks the type name to decide whether to fill its OnGame or OnTag branch.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object VerticalShelfGroupFragmentImpl_ResponseAdapter {

  object VerticalShelfGroupFragment: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment> {
    /**
     * Each name's position in this list is the index `selectName` returns, so it must stay in step
     * with the branches 0 to 5 of the `when` below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("contentContext", "id", "trackingID", "title", "subtitle", "shelves")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment {
      var contentContext: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.ContentContext>? = null
      var id: String? = null
      var trackingID: String? = null
      var title: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Title? = null
      var subtitle: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Subtitle? = null
      var shelves: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Shelf>? = null
      // `selectName` skips fields that are not in RESPONSE_NAMES and returns -1 once the object
      // has no more names, which lands in `else` and ends the loop; field order in the payload
      // does not matter.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Nullable list: a JSON null or an absent field leaves contentContext null, while each
          // present element is decoded by the buffered ContentContext adapter.
          0 -> contentContext = ContentContext.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> trackingID = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = Title.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> subtitle = Subtitle.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> shelves = Shelf.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id and trackingID are forced with `!!`, so a payload without either throws a
      // NullPointerException here. For example, {"id":"a","trackingID":"t"} alone yields an object
      // whose contentContext, title, subtitle and shelves are all null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment(
        contentContext = contentContext,
        id = id!!,
        trackingID = trackingID!!,
        title = title,
        subtitle = subtitle,
        shelves = shelves
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment
    ) {
      // Writes all six names in a fixed order; the nullable wrappers emit an explicit JSON null
      // for absent values instead of dropping the field.
      writer.name("contentContext")
      ContentContext.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.contentContext)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("trackingID")
      StringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
      writer.name("title")
      Title.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
      writer.name("subtitle")
      Subtitle.obj(true).nullable().toJson(writer, customScalarAdapters, value.subtitle)
      writer.name("shelves")
      Shelf.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.shelves)
    }
  }

  /**
   * Title keeps the object's type name alongside a ShelfTitleFragment decoded from the very same
   * JSON object.
   */
  object Title: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Title> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Title {
      var __typename: String? = null
      // Only `__typename` is picked out here; every other field is skipped and left for the
      // fragment adapter after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind the reader so that it can be read again by dedicated adapters
      reader.rewind()
      // The fragment adapter reads the object from its start, so it sees the same fields the loop
      // above skipped.
      val fragmentShelfTitleFragment = ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.fromJson(reader, customScalarAdapters)
      // Throws a NullPointerException if the object had no `__typename`.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Title(
        __typename = __typename!!,
        shelfTitleFragment = fragmentShelfTitleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Title
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same JSON object as `__typename`, not under a
      // nested name, mirroring how fromJson reads them from one object.
      ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.toJson(writer, customScalarAdapters, value.shelfTitleFragment)
    }
  }

  /**
   * Decoded exactly like Title and uses the same ShelfTitleFragment adapter; only the model type
   * differs.
   */
  object Subtitle: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Subtitle> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Subtitle {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind the reader so that it can be read again by dedicated adapters
      reader.rewind()
      val fragmentShelfTitleFragment = ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Subtitle(
        __typename = __typename!!,
        shelfTitleFragment = fragmentShelfTitleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Subtitle
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.toJson(writer, customScalarAdapters, value.shelfTitleFragment)
    }
  }

  /**
   * ContentContext is polymorphic: `__typename` decides which of the OnGame and OnTag branches are
   * decoded, and any other type name leaves both null.
   */
  object ContentContext: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.ContentContext> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.ContentContext {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing type name fails here with an IllegalStateException carrying this message, before
      // any branch is tried; the other adapters in this object use `!!` instead.
      check(__typename != null) {
        "__typename was not found"
      }

      var onGame: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.OnGame? = null
      // True when `__typename` is "Game". For example, "Tag" skips this block and fills onTag
      // below, while "Category" fills neither branch.
      if (possibleTypes("Game").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewind the reader so that it can be read again by dedicated adapters
        reader.rewind()
        onGame = OnGame.fromJson(reader, customScalarAdapters)
      }
      var onTag: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.OnTag? = null
      // A single type name cannot match both "Game" and "Tag", so at most one branch is set; each
      // branch rewinds separately in any case.
      if (possibleTypes("Tag").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewind the reader so that it can be read again by dedicated adapters
        reader.rewind()
        onTag = OnTag.fromJson(reader, customScalarAdapters)
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.ContentContext(
        __typename = __typename,
        onGame = onGame,
        onTag = onTag
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.ContentContext
    ) {
      // Only the type name is always written; each branch then adds its fields to the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Null branches are left out entirely, so a ContentContext of an unmatched type round-trips
      // as just its `__typename`.
      if (value.onGame != null) {
        OnGame.toJson(writer, customScalarAdapters, value.onGame)
      }
      if (value.onTag != null) {
        OnTag.toJson(writer, customScalarAdapters, value.onTag)
      }
    }
  }

  /**
   * Each shelf element keeps its type name together with a VerticalShelfFragment decoded from the
   * same object after rewinding.
   */
  object Shelf: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Shelf> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Shelf {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind the reader so that it can be read again by dedicated adapters
      reader.rewind()
      // Throws through `!!` below if `__typename` was absent, but only after this fragment has
      // been read.
      val fragmentVerticalShelfFragment = VerticalShelfFragmentImpl_ResponseAdapter.VerticalShelfFragment.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Shelf(
        __typename = __typename!!,
        verticalShelfFragment = fragmentVerticalShelfFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.Shelf
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow `__typename` inside the same JSON object.
      VerticalShelfFragmentImpl_ResponseAdapter.VerticalShelfFragment.toJson(writer, customScalarAdapters, value.verticalShelfFragment)
    }
  }

  /**
   * Reached only through ContentContext once the type name has matched "Game". It reads
   * `__typename` again, rewinds and delegates the remaining fields to GameModelFragment.
   */
  object OnGame: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.OnGame> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.OnGame {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind the reader so that it can be read again by dedicated adapters
      reader.rewind()
      // The reader was rewound just above, so GameModelFragment sees the whole object, including
      // fields the loop skipped.
      val fragmentGameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.OnGame(
        __typename = __typename!!,
        gameModelFragment = fragmentGameModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.OnGame
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Together with the call above, this writes the branch into the ContentContext object that
      // is already open rather than into a new one.
      GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
    }
  }

  /**
   * Reached only once ContentContext has matched "Tag"; it mirrors OnGame but delegates to
   * TagModelFragment.
   */
  object OnTag: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.OnTag> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.OnTag {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind the reader so that it can be read again by dedicated adapters
      reader.rewind()
      // Reads the whole object again after the rewind, as the other fragment delegations in this
      // object do.
      val fragmentTagModelFragment = TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.OnTag(
        __typename = __typename!!,
        tagModelFragment = fragmentTagModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.OnTag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Adds the tag fragment's fields to the same JSON object that holds `__typename`.
      TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters, value.tagModelFragment)
    }
  }
}
