/*
 * Converts the channel available-drops query's JSON response to its Kotlin models and back. Data
 * holds an optional channel, and Channel holds an id and an optional list of campaigns. Each
 * ViewerDropCampaign holds an id, name, imageURL and an optional list of EventBasedDrop. Each drop
 * is read as __typename plus the event-based-drop fragment. Reading walks down this chain: each
 * adapter consumes the names it lists and passes nested values to the next adapter through obj,
 * list and nullable wrappers. Only EventBasedDrop rewinds, so only it is wrapped with obj(true),
 * which buffers each drop object.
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
import tv.twitch.gql.ChannelAvailableDropsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragmentImpl_ResponseAdapter
object ChannelAvailableDropsQuery_ResponseAdapter {
  object Channel : Adapter<ChannelAvailableDropsQuery.Channel> {
    /**
     * The position of each name is the index selectName returns, so 0 selects id and 1 selects
     * viewerDropCampaigns in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "viewerDropCampaigns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelAvailableDropsQuery.Channel {
      var id: String? = null
      var viewerDropCampaigns: List<ChannelAvailableDropsQuery.ViewerDropCampaign>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // A plain obj() is enough here because ViewerDropCampaign never rewinds; a JSON null for
          // the whole array yields null.
          1 -> viewerDropCampaigns = ViewerDropCampaign.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // id!! throws a NullPointerException when the response lacks id, while viewerDropCampaigns
      // may stay null.
      return ChannelAvailableDropsQuery.Channel(
        id = id!!,
        viewerDropCampaigns = viewerDropCampaigns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelAvailableDropsQuery.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("viewerDropCampaigns")
      ViewerDropCampaign.obj().list().nullable().toJson(writer, customScalarAdapters, value.viewerDropCampaigns)
    }
  }

  object Data : Adapter<ChannelAvailableDropsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelAvailableDropsQuery.Data {
      var _channel: ChannelAvailableDropsQuery.Channel? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null channel gives Data with channel = null, so callers must handle an
          // absent channel.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ChannelAvailableDropsQuery.Data(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelAvailableDropsQuery.Data) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object EventBasedDrop : Adapter<ChannelAvailableDropsQuery.EventBasedDrop> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelAvailableDropsQuery.EventBasedDrop {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads its fields from the same object, so start it over.
      reader.rewind()
      // The fragment reads the whole drop object again, including __typename; this works because
      // obj(true) in ViewerDropCampaign supplies a buffered reader.
      val eventBasedDropModelFragment = EventBasedDropModelFragmentImpl_ResponseAdapter.EventBasedDropModelFragment.fromJson(reader, customScalarAdapters)

      return ChannelAvailableDropsQuery.EventBasedDrop(
        __typename = __typename!!,
        eventBasedDropModelFragment = eventBasedDropModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelAvailableDropsQuery.EventBasedDrop) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields after __typename inside the same drop object.
      EventBasedDropModelFragmentImpl_ResponseAdapter.EventBasedDropModelFragment.toJson(writer, customScalarAdapters, value.eventBasedDropModelFragment)
    }
  }

  object ViewerDropCampaign : Adapter<ChannelAvailableDropsQuery.ViewerDropCampaign> {
    /**
     * The four names map to indexes 0 to 3 in the when below; eventBasedDrops is the only nested
     * value.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "imageURL", "eventBasedDrops")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelAvailableDropsQuery.ViewerDropCampaign {
      var id: String? = null
      var name: String? = null
      var imageURL: String? = null
      var eventBasedDrops: List<ChannelAvailableDropsQuery.EventBasedDrop>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> imageURL = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each drop because EventBasedDrop.fromJson rewinds. list() reads the
          // array one element at a time, and nullable() turns a JSON null array into null.
          3 -> eventBasedDrops = EventBasedDrop.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // id, name and imageURL are required, and !! throws if any of them was absent; a missing
      // eventBasedDrops stays null.
      return ChannelAvailableDropsQuery.ViewerDropCampaign(
        id = id!!,
        name = name!!,
        imageURL = imageURL!!,
        eventBasedDrops = eventBasedDrops
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelAvailableDropsQuery.ViewerDropCampaign) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("imageURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageURL)
      writer.name("eventBasedDrops")
      // Uses the same wrapper chain as fromJson, so a null list is written as JSON null and each
      // drop as an object.
      EventBasedDrop.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.eventBasedDrops)
    }
  }
}
