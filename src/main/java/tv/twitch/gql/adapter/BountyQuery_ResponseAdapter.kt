/*
 * Converts the BountyQuery response between JSON and its Kotlin model along a chain of nested
 * adapters: Data reads "user", User reads "adProperties", AdProperties reads a "trackingPixels"
 * array, and TrackingPixel reads each pixel's five fields. Every level above TrackingPixel is
 * nullable, so a missing user or ad properties gives a model with nulls instead of an error. Each
 * fromJson matches keys with selectName in any order and builds the model after the loop. Each
 * toJson writes the keys in RESPONSE_NAMES order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.BountyQuery
import tv.twitch.gql.type.TrackingPixelType
import tv.twitch.gql.type.adapter.TrackingPixelType_ResponseAdapter

object BountyQuery_ResponseAdapter {
  object Data : Adapter<BountyQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BountyQuery.Data {
      var _user: BountyQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent user yields Data(user = null), and nothing below it is read.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BountyQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BountyQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<BountyQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("adProperties")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BountyQuery.User {
      var _adProperties: BountyQuery.AdProperties? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // adProperties is optional; a null here stops the chain before tracking pixels.
          0 -> _adProperties = AdProperties.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BountyQuery.User(
        adProperties = _adProperties
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BountyQuery.User) {
      writer.name("adProperties")
      AdProperties.obj().nullable().toJson(writer, customScalarAdapters, value.adProperties)
    }
  }

  object AdProperties : Adapter<BountyQuery.AdProperties> {
    private val RESPONSE_NAMES: List<String> = listOf("trackingPixels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BountyQuery.AdProperties {
      var _trackingPixels: List<BountyQuery.TrackingPixel>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The array itself may be null, but each entry is read as a non-null object, so a null
          // element inside the array is not accepted.
          0 -> _trackingPixels = TrackingPixel.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BountyQuery.AdProperties(
        trackingPixels = _trackingPixels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BountyQuery.AdProperties) {
      writer.name("trackingPixels")
      TrackingPixel.obj().list().nullable().toJson(writer, customScalarAdapters, value.trackingPixels)
    }
  }

  object TrackingPixel : Adapter<BountyQuery.TrackingPixel> {
    /**
     * Branch numbers in fromJson follow this order: 0 type, 1 origin, 2 service, 3
     * timeOffsetSeconds, 4 url.
     */
    private val RESPONSE_NAMES: List<String> = listOf("type", "origin", "service", "timeOffsetSeconds", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BountyQuery.TrackingPixel {
      var _type: TrackingPixelType? = null
      var _origin: String? = null
      var _service: String? = null
      var _timeOffsetSeconds: Int? = null
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The pixel type enum is wrapped in nullable(), so a JSON null or a missing key both
          // give a null type.
          0 -> _type = TrackingPixelType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _origin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _service = StringAdapter.fromJson(reader, customScalarAdapters)
          // timeOffsetSeconds may be null or absent; no default such as zero is substituted.
          3 -> _timeOffsetSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only service and url are required. For example, {"service":"s","url":"u"} builds a pixel
      // with type, origin and timeOffsetSeconds all null, while a pixel without "url" throws at
      // _url!!.
      return BountyQuery.TrackingPixel(
        type = _type,
        origin = _origin,
        service = _service!!,
        timeOffsetSeconds = _timeOffsetSeconds,
        url = _url!!
      )
    }

    /**
     * Null optional fields are written as JSON null, so the output always carries all five keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BountyQuery.TrackingPixel) {
      writer.name("type")
      TrackingPixelType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("origin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.origin)
      writer.name("service")
      StringAdapter.toJson(writer, customScalarAdapters, value.service)
      writer.name("timeOffsetSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.timeOffsetSeconds)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}

