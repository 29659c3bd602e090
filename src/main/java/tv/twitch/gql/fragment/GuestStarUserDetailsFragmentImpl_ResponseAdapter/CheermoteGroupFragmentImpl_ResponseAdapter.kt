/*
 * Converts cheermote group JSON to and from its model objects. The group adapter reads "nodes" and
 * "templateURL" in whatever order they arrive, hands each array element to the Node adapter, and
 * writes the two fields back in a fixed order. Node reads its "__typename", rewinds to the start
 * of the same object and lets the cheermote fragment adapter read it, so each node carries both
 * the type name and the fragment's fields.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments")
internal object CheermoteGroupFragmentImpl_ResponseAdapter {
  object CheermoteGroupFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment> {
    /**
     * The index of each name here is the value selectName returns, which the when branches below
     * match on.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "nodes",
        "templateURL"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment {
      var nodes: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment.Node>? = null
      var templateURL: String? = null

      while (true) {
        // Any result other than 0 or 1 ends the loop, so the two fields may appear in either
        // order.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument makes obj buffer each node, which the rewind in Node.fromJson relies
          // on.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> templateURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A field absent from the response leaves its variable null and the !! throws, e.g. a
      // response with "nodes" but no "templateURL".
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment(
          nodes = nodes!!, templateURL = templateURL!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment
    ) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("templateURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.templateURL)
    }
  }

  object Node : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment.Node> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment.Node {
      var __typename: String? = null
      // Stops at the first name that is not "__typename", which can leave the reader partway
      // through the object.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val cheermoteFragment =
          CheermoteFragmentImpl_ResponseAdapter.CheermoteFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment.Node(
          __typename = __typename!!,
          cheermoteFragment = cheermoteFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written first, so the fragment's fields go into the same JSON object right
      // after "__typename".
      CheermoteFragmentImpl_ResponseAdapter.CheermoteFragment.toJson(writer, customScalarAdapters, value.cheermoteFragment)
    }
  }
}
