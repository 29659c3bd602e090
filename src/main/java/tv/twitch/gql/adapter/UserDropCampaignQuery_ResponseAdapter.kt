/*
 * Converts the JSON response of UserDropCampaignQuery to and from its Kotlin model classes, with
 * one adapter object per nested type. Reading descends from Data to CurrentUser to DropCampaign
 * and then into each drop list. Each adapter pulls its own fields by their position in its
 * RESPONSE_NAMES list and hands nested values to the next adapter. DropCampaign and the three drop
 * adapters read their object twice: once for their own fields, then again after a rewind for a
 * fragment adapter. Writing follows the same path and appends each fragment's fields into the same
 * JSON object.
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
import tv.twitch.gql.UserDropCampaignQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ManualTriggerDropModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragmentImpl_ResponseAdapter
object UserDropCampaignQuery_ResponseAdapter {
  /**
   * Top-level adapter whose only field is currentUser; a null or absent currentUser leaves the
   * model's currentUser null.
   */
  object Data : Adapter<UserDropCampaignQuery.Data> {
    /**
     * A name's position here is the index the when branch tests, so reordering this list without
     * also reordering the branches would route values to the wrong variable.
     */
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDropCampaignQuery.Data {
      var currentUser: UserDropCampaignQuery.CurrentUser? = null
      // Reads field names until selectName returns something other than a listed index, which ends
      // the loop; a field that appears twice is overwritten by its last value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough here because CurrentUser never rewinds. nullable() turns a JSON
          // null into a Kotlin null before the object adapter sees it.
          0 -> currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UserDropCampaignQuery.Data(
        currentUser = currentUser
      )
    }

    /**
     * Writes only the field name and value; opening and closing the object is left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDropCampaignQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<UserDropCampaignQuery.CurrentUser> {
    /**
     * id is index 0 and dropCampaign is index 1, matching the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "dropCampaign")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDropCampaignQuery.CurrentUser {
      var id: String? = null
      var dropCampaign: UserDropCampaignQuery.DropCampaign? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the campaign object because DropCampaign.fromJson calls rewind to
          // read the same object a second time for its fragment, and that call relies on this
          // buffering.
          1 -> dropCampaign = DropCampaign.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // id is non-null in the model, so a response without id throws a NullPointerException at
      // id!!. dropCampaign may stay null.
      return UserDropCampaignQuery.CurrentUser(
        id = id!!,
        dropCampaign = dropCampaign
      )
    }

    /**
     * Writes id first and dropCampaign second, using the same buffered object adapter as reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDropCampaignQuery.CurrentUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("dropCampaign")
      DropCampaign.obj(true).nullable().toJson(writer, customScalarAdapters, value.dropCampaign)
    }
  }

  /**
   * Campaign adapter that combines its own fields with the DropCampaignModelFragment fields read
   * from the same JSON object.
   */
  object DropCampaign : Adapter<UserDropCampaignQuery.DropCampaign> {
    /**
     * Example: a campaign object whose keys are __typename then eventBasedDrops gives selectName
     * results 0 then 2. That fills __typename and eventBasedDrops, while timeBasedDrops and
     * manualTriggerBasedDrops stay null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "timeBasedDrops", "eventBasedDrops", "manualTriggerBasedDrops")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDropCampaignQuery.DropCampaign {
      var __typename: String? = null
      var timeBasedDrops: List<UserDropCampaignQuery.TimeBasedDrop>? = null
      var eventBasedDrops: List<UserDropCampaignQuery.EventBasedDrop>? = null
      var manualTriggerBasedDrops: List<UserDropCampaignQuery.ManualTriggerBasedDrop>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each list element is buffered with obj(true) because TimeBasedDrop.fromJson rewinds
          // it. list() reads a JSON array into a List, and nullable() keeps an explicit null as
          // null rather than an empty list.
          1 -> timeBasedDrops = TimeBasedDrop.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          2 -> eventBasedDrops = EventBasedDrop.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          3 -> manualTriggerBasedDrops = ManualTriggerBasedDrop.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // read the fragment fields from the start of the same object
      reader.rewind()
      // Without the rewind above, the reader would already be at the object's end and the fragment
      // adapter would find none of its fields.
      val dropCampaignModelFragment = DropCampaignModelFragmentImpl_ResponseAdapter.DropCampaignModelFragment.fromJson(reader, customScalarAdapters)
      // __typename is required, so a campaign object without it throws at __typename!!; each of
      // the three drop lists may be null.
      return UserDropCampaignQuery.DropCampaign(
        __typename = __typename!!,
        timeBasedDrops = timeBasedDrops,
        eventBasedDrops = eventBasedDrops,
        manualTriggerBasedDrops = manualTriggerBasedDrops,
        dropCampaignModelFragment = dropCampaignModelFragment
      )
    }

    /**
     * Output order is __typename, the three drop lists, then the fragment's fields, all inside one
     * object opened by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDropCampaignQuery.DropCampaign) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("timeBasedDrops")
      TimeBasedDrop.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.timeBasedDrops)
      writer.name("eventBasedDrops")
      EventBasedDrop.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.eventBasedDrops)
      writer.name("manualTriggerBasedDrops")
      ManualTriggerBasedDrop.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.manualTriggerBasedDrops)
      // The fragment writes into the same open object rather than a nested one, mirroring how
      // fromJson read it from the same object.
      DropCampaignModelFragmentImpl_ResponseAdapter.DropCampaignModelFragment.toJson(writer, customScalarAdapters, value.dropCampaignModelFragment)
    }
  }

  /**
   * Adapter for one time-based drop element: only __typename is read directly, and everything else
   * comes from TimeBasedDropModelFragment.
   */
  object TimeBasedDrop : Adapter<UserDropCampaignQuery.TimeBasedDrop> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDropCampaignQuery.TimeBasedDrop {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // read the fragment fields from the start of the same object
      reader.rewind()
      // This second pass over the element depends on the obj(true) wrapper that DropCampaign puts
      // around this adapter's list.
      val timeBasedDropModelFragment = TimeBasedDropModelFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the element had no __typename.
      return UserDropCampaignQuery.TimeBasedDrop(
        __typename = __typename!!,
        timeBasedDropModelFragment = timeBasedDropModelFragment
      )
    }

    /**
     * Writes __typename, then lets the fragment add its own fields to the same element object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDropCampaignQuery.TimeBasedDrop) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TimeBasedDropModelFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.toJson(writer, customScalarAdapters, value.timeBasedDropModelFragment)
    }
  }

  /**
   * Same two-pass shape as TimeBasedDrop, applied to the elements of eventBasedDrops.
   */
  object EventBasedDrop : Adapter<UserDropCampaignQuery.EventBasedDrop> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDropCampaignQuery.EventBasedDrop {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // read the fragment fields from the start of the same object
      reader.rewind()
      // Second pass over the same element; its result is stored in its own model field beside
      // __typename rather than merged into it.
      val eventBasedDropModelFragment = EventBasedDropModelFragmentImpl_ResponseAdapter.EventBasedDropModelFragment.fromJson(reader, customScalarAdapters)
      return UserDropCampaignQuery.EventBasedDrop(
        __typename = __typename!!,
        eventBasedDropModelFragment = eventBasedDropModelFragment
      )
    }

    /**
     * Mirror of fromJson: __typename first, then the fragment fields, in one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDropCampaignQuery.EventBasedDrop) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      EventBasedDropModelFragmentImpl_ResponseAdapter.EventBasedDropModelFragment.toJson(writer, customScalarAdapters, value.eventBasedDropModelFragment)
    }
  }

  /**
   * Same two-pass shape for manualTriggerBasedDrops elements. The fragment type and its model
   * field omit the word Based, unlike this adapter's name.
   */
  object ManualTriggerBasedDrop : Adapter<UserDropCampaignQuery.ManualTriggerBasedDrop> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDropCampaignQuery.ManualTriggerBasedDrop {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // read the fragment fields from the start of the same object
      reader.rewind()
      // Reads from the rewound element; as in DropCampaign, this depends on the obj(true) wrapper
      // used for this list.
      val manualTriggerDropModelFragment =
          ManualTriggerDropModelFragmentImpl_ResponseAdapter.ManualTriggerDropModelFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws when the element had no __typename.
      return UserDropCampaignQuery.ManualTriggerBasedDrop(
        __typename = __typename!!,
        manualTriggerDropModelFragment = manualTriggerDropModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDropCampaignQuery.ManualTriggerBasedDrop) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields follow __typename inside the same element object.
      ManualTriggerDropModelFragmentImpl_ResponseAdapter.ManualTriggerDropModelFragment.toJson(writer, customScalarAdapters,
          value.manualTriggerDropModelFragment)
    }
  }
}
