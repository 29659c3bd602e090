/*
 * Converts the JSON response of ClipRawStatusQuery into its Kotlin model classes and back, with
 * one adapter object per selection level. Data reads the optional clip. Clip reads its duration, a
 * required RawMedia object and an optional list of RawVideoQuality objects, passing each nested
 * object to the matching adapter wrapped with obj(), list() and nullable(). Every fromJson fills
 * local vars from whichever keys arrive, in any order, and builds the model only after the names
 * run out, so a missing required field fails at that point. Each toJson writes the same keys in a
 * fixed order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.ClipRawStatusQuery

object ClipRawStatusQuery_ResponseAdapter {
  object Clip : Adapter<ClipRawStatusQuery.Clip> {
    /**
     * Position in this list is the index selectName returns, so the when branches below must stay
     * aligned with it: "rawMedia" is 1 and "rawVideoQualities" is 2.
     */
    private val RESPONSE_NAMES = listOf<String>(
      "durationSeconds", 
      "rawMedia", 
      "rawVideoQualities"
    )

    /**
     * Expects the reader to be inside the clip object already, because obj() handles the
     * surrounding braces; a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipRawStatusQuery.Clip {
      var durationSeconds: Int? = null
      var rawMedia: ClipRawStatusQuery.RawMedia? = null
      var rawVideoQualities: List<ClipRawStatusQuery.RawVideoQuality>? = null
      // Runs until selectName yields a result outside 0..2, which ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> durationSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> rawMedia = RawMedia.obj().fromJson(reader, customScalarAdapters)
          // The list itself may be JSON null and then stays null, but each element must be a
          // RawVideoQuality object.
          2 -> rawVideoQualities = RawVideoQuality.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // durationSeconds and rawMedia are non-null in the model, so if either key never arrived the
      // !! throws NullPointerException; for example {"durationSeconds":30} alone fails on
      // rawMedia.
      return ClipRawStatusQuery.Clip(
        durationSeconds = durationSeconds!!,
        rawMedia = rawMedia!!,
        rawVideoQualities = rawVideoQualities
      )
    }

    /**
     * Writes only name/value pairs, because the object braces come from obj() around this adapter;
     * output order is fixed regardless of the order the response used.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipRawStatusQuery.Clip) {
      writer.name("durationSeconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.durationSeconds)
      writer.name("rawMedia")
      RawMedia.obj().toJson(writer, customScalarAdapters, value.rawMedia)
      writer.name("rawVideoQualities")
      RawVideoQuality.obj().list().nullable().toJson(writer, customScalarAdapters, value.rawVideoQualities)
    }
  }

  object Data : Adapter<ClipRawStatusQuery.Data> {
    private val RESPONSE_NAMES = listOf<String>(
      "clip"
    )

    /**
     * The clip may be JSON null, which yields Data(clip = null) rather than an error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipRawStatusQuery.Data {
      var clip: ClipRawStatusQuery.Clip? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() sits outermost so a null token is accepted before obj() would try to open
          // an object.
          0 -> clip = Clip.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ClipRawStatusQuery.Data(
        clip = clip
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipRawStatusQuery.Data) {
      writer.name("clip")
      Clip.obj().nullable().toJson(writer, customScalarAdapters, value.clip)
    }
  }

  object RawMedia : Adapter<ClipRawStatusQuery.RawMedia> {
    private val RESPONSE_NAMES = listOf<String>(
      "spritesheetURL", 
      "videoURL", 
      "filmStripFrames", 
      "duration", 
      "defaultClipInitialOffset", 
      "frameWidth", 
      "frameHeight"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipRawStatusQuery.RawMedia {
      var spritesheetURL: String? = null
      var videoURL: String? = null
      var filmStripFrames: Int? = null
      var duration: Double? = null
      var defaultClipInitialOffset: Double? = null
      var frameWidth: Int? = null
      var frameHeight: Int? = null
      // The seven keys can arrive in any order; for example "frameHeight" read first still lands
      // in slot 6.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> spritesheetURL = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> videoURL = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> filmStripFrames = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> duration = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> defaultClipInitialOffset = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> frameWidth = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> frameHeight = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each of the seven fields is required, so a response lacking only defaultClipInitialOffset
      // still fails as a whole through its !!.
      return ClipRawStatusQuery.RawMedia(
        spritesheetURL = spritesheetURL!!,
        videoURL = videoURL!!,
        filmStripFrames = filmStripFrames!!,
        duration = duration!!,
        defaultClipInitialOffset = defaultClipInitialOffset!!,
        frameWidth = frameWidth!!,
        frameHeight = frameHeight!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipRawStatusQuery.RawMedia) {
      writer.name("spritesheetURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.spritesheetURL)
      writer.name("videoURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.videoURL)
      writer.name("filmStripFrames")
      IntAdapter.toJson(writer, customScalarAdapters, value.filmStripFrames)
      writer.name("duration")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("defaultClipInitialOffset")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.defaultClipInitialOffset)
      writer.name("frameWidth")
      IntAdapter.toJson(writer, customScalarAdapters, value.frameWidth)
      writer.name("frameHeight")
      IntAdapter.toJson(writer, customScalarAdapters, value.frameHeight)
    }
  }

  object RawVideoQuality : Adapter<ClipRawStatusQuery.RawVideoQuality> {
    private val RESPONSE_NAMES = listOf<String>(
      "quality", 
      "sourceURL", 
      "frameRate"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipRawStatusQuery.RawVideoQuality {
      var quality: String? = null
      var sourceURL: String? = null
      var frameRate: Double? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> quality = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> sourceURL = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableDoubleAdapter accepts JSON null here, unlike the DoubleAdapter used for the
          // RawMedia durations.
          2 -> frameRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // frameRate has no !! check, so an element without it becomes a RawVideoQuality with
      // frameRate = null instead of failing.
      return ClipRawStatusQuery.RawVideoQuality(
        quality = quality!!,
        sourceURL = sourceURL!!,
        frameRate = frameRate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipRawStatusQuery.RawVideoQuality) {
      writer.name("quality")
      StringAdapter.toJson(writer, customScalarAdapters, value.quality)
      writer.name("sourceURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.sourceURL)
      writer.name("frameRate")
      // A null frameRate is written as an explicit JSON null rather than being left out.
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.frameRate)
    }
  }
}
