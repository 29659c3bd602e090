/*
 * Converts the response of the viewer queue-info query between JSON and Kotlin objects for the
 * Apollo client. The Data adapter reads the single top-level field and hands that object to
 * RequestToJoinViewerQueueInfo, which hands its nested "self" object to Self. Each fromJson walks
 * the fields of the current object with selectName against its own RESPONSE_NAMES list. It keeps
 * each value in a local until the object ends, then builds the model. Each toJson writes the same
 * fields back in list order. The obj() and nullable() wrappers open and close nested objects and
 * let a JSON null stand for an absent value.
 */
@file:Suppress(
    "BooleanMethodIsAlwaysInverted",
    "NAME_SHADOWING",
    "NestedLambdaShadowedImplicitParameter",
    "RedundantExplicitType",
    "RedundantVisibilityModifier",
    "RemoveExplicitTypeArguments",
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER",
    "UNUSED_VARIABLE",
    "unused",
)

package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RequestToJoinViewerQueueInfoQuery
import tv.twitch.gql.type.RequestToJoinQueueStatus
import tv.twitch.gql.type.adapter.RequestToJoinQueueStatus_ResponseAdapter

object RequestToJoinViewerQueueInfoQuery_ResponseAdapter {
  object Data : Adapter<RequestToJoinViewerQueueInfoQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
        : RequestToJoinViewerQueueInfoQuery.Data {
      // Starts as null and stays null if the field is missing or JSON null, so Data can hold no
      // queue info without failing.
      var requestToJoinViewerQueueInfo: RequestToJoinViewerQueueInfoQuery.RequestToJoinViewerQueueInfo? = null
      // Each pass reads one field, and the loop ends as soon as selectName returns anything other
      // than an index of RESPONSE_NAMES.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the braces around the nested object and nullable() turns a JSON null
          // into null before RequestToJoinViewerQueueInfo reads any field.
          0 -> requestToJoinViewerQueueInfo = RequestToJoinViewerQueueInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return RequestToJoinViewerQueueInfoQuery.Data(
          requestToJoinViewerQueueInfo = requestToJoinViewerQueueInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RequestToJoinViewerQueueInfoQuery.Data
    ) {
      writer.name("requestToJoinViewerQueueInfo")
      // The same wrappers as in fromJson, so a null value is written as JSON null and read back as
      // null.
      RequestToJoinViewerQueueInfo.obj().nullable().toJson(writer, customScalarAdapters, value.requestToJoinViewerQueueInfo)
    }

    /**
     * The position of a name in this list is the number selectName returns, so it must match the
     * branch in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("requestToJoinViewerQueueInfo")
  }

  object RequestToJoinViewerQueueInfo :
      Adapter<RequestToJoinViewerQueueInfoQuery.RequestToJoinViewerQueueInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestToJoinViewerQueueInfoQuery.RequestToJoinViewerQueueInfo {
      // Every local starts as null, so a field that the response leaves out can be detected when
      // the model is built.
      var id: String? = null
      var maximumSize: Int? = null
      var minFollowingLength: Int? = null
      var minSubscriptionLength: Int? = null
      var size: Int? = null
      var isSubsEnabled: Boolean? = null
      var isFollowersEnabled: Boolean? = null
      var isAudioOnlyEnabled: Boolean? = null
      var status: RequestToJoinQueueStatus? = null
      var self: RequestToJoinViewerQueueInfoQuery.Self? = null
      loop@ while (true) {
        // For example "size" sits at index 4 of RESPONSE_NAMES, so its value lands in branch 4 and
        // is read as an Int.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> maximumSize = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> minFollowingLength = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> minSubscriptionLength = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> size = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> isSubsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> isFollowersEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> isAudioOnlyEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The queue status is an enum and is decoded by its own adapter rather than read as a
          // plain string.
          8 -> status = RequestToJoinQueueStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // self is the only nested object in this type and the only field allowed to be null.
          9 -> self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every field except self is required, and !! throws a NullPointerException when one was
      // absent or null. A response without "status", for example, fails here rather than producing
      // a partial object.
      return RequestToJoinViewerQueueInfoQuery.RequestToJoinViewerQueueInfo(
          id = id!!,
          maximumSize = maximumSize!!,
          minFollowingLength = minFollowingLength!!,
          minSubscriptionLength = minSubscriptionLength!!,
          size = size!!,
          isSubsEnabled = isSubsEnabled!!,
          isFollowersEnabled = isFollowersEnabled!!,
          isAudioOnlyEnabled = isAudioOnlyEnabled!!,
          status = status!!,
          self = self
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RequestToJoinViewerQueueInfoQuery.RequestToJoinViewerQueueInfo
    ) {
      // Fields are written in RESPONSE_NAMES order, as name–value pairs inside an object that the
      // caller's obj() wrapper has already opened.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("maximumSize")
      IntAdapter.toJson(writer, customScalarAdapters, value.maximumSize)
      writer.name("minFollowingLength")
      IntAdapter.toJson(writer, customScalarAdapters, value.minFollowingLength)
      writer.name("minSubscriptionLength")
      IntAdapter.toJson(writer, customScalarAdapters, value.minSubscriptionLength)
      writer.name("size")
      IntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("isSubsEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubsEnabled)
      writer.name("isFollowersEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isFollowersEnabled)
      writer.name("isAudioOnlyEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isAudioOnlyEnabled)
      writer.name("status")
      RequestToJoinQueueStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }

    /**
     * Ten names with indices 0 to 9, matching the branches of fromJson one to one.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "maximumSize", "minFollowingLength",
        "minSubscriptionLength", "size", "isSubsEnabled", "isFollowersEnabled", "isAudioOnlyEnabled",
        "status", "self")
  }

  object Self : Adapter<RequestToJoinViewerQueueInfoQuery.Self> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestToJoinViewerQueueInfoQuery.Self {
      var isViewerInQueue: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A name other than "isViewerInQueue" ends the loop through the else branch.
          0 -> isViewerInQueue = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // isViewerInQueue is required, so a self object without it makes !! throw here.
      return RequestToJoinViewerQueueInfoQuery.Self(
          isViewerInQueue = isViewerInQueue!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RequestToJoinViewerQueueInfoQuery.Self
    ) {
      writer.name("isViewerInQueue")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isViewerInQueue)
    }

    private val RESPONSE_NAMES: List<String> = listOf("isViewerInQueue")
  }
}
