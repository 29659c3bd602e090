/*
 * Converts a leaderboard fragment between Apollo JSON and its model classes, with one adapter
 * object for each nested level. LeaderboardFragment reads id, an items object and an optional
 * myPosition; Items reads a list of Edge objects; each Edge holds an optional Node. Node and
 * MyPosition both read __typename first, then rewind the reader and pass the same object to the
 * LeaderboardItemFragment adapter. For that reason they are wrapped with obj(true), which buffers
 * the object so it can be rewound. Writing mirrors reading field by field, and required fields are
 * checked with !! only after the whole object has been read.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LeaderboardFragmentImpl_ResponseAdapter {
  object LeaderboardFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment> {
    /**
     * The position of each name here is the branch number matched in fromJson's when, so this
     * order and those branch numbers must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "items", "myPosition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment {
      var _id: String? = null
      var _items: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Items? = null
      var _myPosition: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.MyPosition? = null

      // selectName gives the index of the next listed key, so keys may arrive in any order; the
      // loop ends as soon as it returns an index that no branch covers.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // items has no nullable wrapper, so a JSON null is not accepted here and the model
          // always gets an Items value.
          1 -> _items = Items.obj().fromJson(reader, customScalarAdapters)
          // myPosition is buffered with obj(true) because MyPosition.fromJson rewinds the reader;
          // nullable lets a JSON null leave it null.
          2 -> _myPosition = MyPosition.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and items are required, and a missing key makes !! throw; myPosition passes through as
      // null when it is absent or null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment(
        id = _id!!,
        items = _items!!,
        myPosition = _myPosition
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("items")
      Items.obj().toJson(writer, customScalarAdapters, value.items)
      writer.name("myPosition")
      // This uses the same buffered, nullable wrapper as the reader, so a null myPosition is
      // written as JSON null rather than left out.
      MyPosition.obj(true).nullable().toJson(writer, customScalarAdapters, value.myPosition)
    }
  }

  object Items : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Items> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Items {
      var _edges: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Edge>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element of the edges array is read by the Edge adapter; list() requires a JSON
          // array, and its elements have no nullable wrapper.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An empty array gives an empty list, while a missing edges key makes !! throw.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Items(
        edges = _edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Items
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Edge {
      var _node: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node must be buffered because its fromJson rewinds the reader; a JSON null node is
          // kept as null in the Edge.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Edge
    ) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Node {
      var ___typename: String? = null

      // This first pass picks out only __typename; other keys are skipped until selectName reports
      // no more listed names.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails here with IllegalStateException, before any fragment field is
      // parsed.
      check(___typename != null) { "__typename was not found" }

      // Rewinding returns to the start of this object, so the fragment adapter can read all of its
      // fields, including those passed over while looking for __typename. This works because Edge
      // reads Node through obj(true).
      reader.rewind()
      // The fragment fields come from the same JSON object as __typename, not from a nested key.
      val _leaderboardItemFragment = LeaderboardItemFragmentImpl_ResponseAdapter.LeaderboardItemFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Node(
        __typename = ___typename!!,
        leaderboardItemFragment = _leaderboardItemFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields go into the same object
      // right after __typename.
      LeaderboardItemFragmentImpl_ResponseAdapter.LeaderboardItemFragment.toJson(writer, customScalarAdapters, value.leaderboardItemFragment)
    }
  }

  /**
   * Reads the myPosition field with the same two-pass approach as Node: first __typename, then a
   * rewind and a read of the whole object by the fragment adapter.
   */
  object MyPosition : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.MyPosition> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.MyPosition {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      // LeaderboardFragment reads MyPosition through obj(true), which is what lets this rewind
      // re-read the whole myPosition object.
      reader.rewind()
      val _leaderboardItemFragment = LeaderboardItemFragmentImpl_ResponseAdapter.LeaderboardItemFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.MyPosition(
        __typename = ___typename!!,
        leaderboardItemFragment = _leaderboardItemFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment.MyPosition
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LeaderboardItemFragmentImpl_ResponseAdapter.LeaderboardItemFragment.toJson(writer, customScalarAdapters, value.leaderboardItemFragment)
    }
  }
}
