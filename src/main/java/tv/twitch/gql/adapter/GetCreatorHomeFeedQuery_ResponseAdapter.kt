/*
 * Reads and writes the GetCreatorHomeFeedQuery response. The tree runs from Data to a nullable
 * creatorHome, then to optional clusters and panels, and each panel holds a type and a list of
 * cards. Every fromJson loops over selectName to collect its fields, then checks the required ones
 * with !! when building the model. Every toJson writes the fields back in RESPONSE_NAMES order.
 * Cards are parsed in two passes: Card reads __typename, rewinds the buffered object, and lets the
 * CreatorHomeCardsFragment adapter read the rest.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GetCreatorHomeFeedQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CreatorHomeCardsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CreatorHomeCardsFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.CreatorHomePanelType
import tv.twitch.gql.type.adapter.CreatorHomePanelType_ResponseAdapter

object GetCreatorHomeFeedQuery_ResponseAdapter {
  object Data : Adapter<GetCreatorHomeFeedQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("creatorHome")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreatorHomeFeedQuery.Data {
      var _creatorHome: GetCreatorHomeFeedQuery.CreatorHome? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _creatorHome = CreatorHome.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCreatorHomeFeedQuery.Data(
        creatorHome = _creatorHome
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreatorHomeFeedQuery.Data) {
      writer.name("creatorHome")
      CreatorHome.obj().nullable().toJson(writer, customScalarAdapters, value.creatorHome)
    }
  }

  object CreatorHome : Adapter<GetCreatorHomeFeedQuery.CreatorHome> {
    /**
     * The position in this list is the branch taken below: 0 is id, 1 is clusters and 2 is panels.
     * Reordering the list without the when branches would store values in the wrong locals.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "clusters", "panels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreatorHomeFeedQuery.CreatorHome {
      var _id: String? = null
      var _clusters: List<GetCreatorHomeFeedQuery.Cluster>? = null
      var _panels: List<GetCreatorHomeFeedQuery.Panel>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // list().nullable() means clusters and panels may each be null as a whole, but no
          // element inside them may be null.
          1 -> _clusters = Cluster.obj().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _panels = Panel.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is required: a creatorHome without it throws at !!, while missing clusters or
      // panels simply become null.
      return GetCreatorHomeFeedQuery.CreatorHome(
        id = _id!!,
        clusters = _clusters,
        panels = _panels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreatorHomeFeedQuery.CreatorHome) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("clusters")
      Cluster.obj().list().nullable().toJson(writer, customScalarAdapters, value.clusters)
      writer.name("panels")
      Panel.obj().list().nullable().toJson(writer, customScalarAdapters, value.panels)
    }
  }

  object Cluster : Adapter<GetCreatorHomeFeedQuery.Cluster> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreatorHomeFeedQuery.Cluster {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCreatorHomeFeedQuery.Cluster(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreatorHomeFeedQuery.Cluster) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Panel : Adapter<GetCreatorHomeFeedQuery.Panel> {
    private val RESPONSE_NAMES: List<String> = listOf("type", "cards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreatorHomeFeedQuery.Panel {
      var _type: CreatorHomePanelType? = null
      var _cards: List<GetCreatorHomeFeedQuery.Card>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // type goes through the generated enum adapter rather than StringAdapter, so the model
          // holds a CreatorHomePanelType value.
          0 -> _type = CreatorHomePanelType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // cards has no nullable() wrapper, so the list must be present and each element must be
          // an object. obj(true) buffers each element so Card can rewind it.
          1 -> _cards = Card.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required, so a panel missing either type or cards fails at the matching
      // !!.
      return GetCreatorHomeFeedQuery.Panel(
        type = _type!!,
        cards = _cards!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreatorHomeFeedQuery.Panel) {
      writer.name("type")
      CreatorHomePanelType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("cards")
      Card.obj(true).list().toJson(writer, customScalarAdapters, value.cards)
    }
  }

  object Card : Adapter<GetCreatorHomeFeedQuery.Card> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreatorHomeFeedQuery.Card {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns to the start of the buffered card, so the fragment adapter reads every
      // card field from the beginning, __typename included.
      reader.rewind()
      val _creatorHomeCardsFragment = CreatorHomeCardsFragmentImpl_ResponseAdapter.CreatorHomeCardsFragment.fromJson(reader, customScalarAdapters)

      // __typename is checked only after the fragment has been parsed, and a card without it
      // throws here.
      return GetCreatorHomeFeedQuery.Card(
        __typename = __typename!!,
        creatorHomeCardsFragment = _creatorHomeCardsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreatorHomeFeedQuery.Card) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written straight after __typename, into the same object that
      // obj(true) opened around the card.
      CreatorHomeCardsFragmentImpl_ResponseAdapter.CreatorHomeCardsFragment.toJson(writer, customScalarAdapters, value.creatorHomeCardsFragment)
    }
  }
}

