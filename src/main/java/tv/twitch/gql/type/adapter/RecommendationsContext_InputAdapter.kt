/*
 * Turns a RecommendationsContext into the name/value pairs of a GraphQL input object for a
 * request, and refuses to read one back. Each of the 36 fields is an Optional that is written only
 * when Present. A caller can therefore leave a field out, send an explicit null, or send a value.
 * The adapter holds no state and writes no braces of its own. It must run inside an object that
 * the caller opens and closes, as the obj() wrapper does where
 * ReportFeedInteractionsInput_InputAdapter embeds it.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.RecommendationsContext

/**
 * A Kotlin object, so one shared instance serves every call, and it keeps no state of its own
 * between calls.
 */
object RecommendationsContext_InputAdapter : Adapter<RecommendationsContext> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationsContext {
    // Input objects are only sent in requests, so decoding a RecommendationsContext from JSON
    // always fails at once with IllegalStateException rather than returning a partial value.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Emits one name and then one value for each Present field, in the fixed order of the checks
   * below, which is alphabetical by key. A name must be followed directly by its value, so the two
   * calls in each block stay together.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecommendationsContext,
  ) {
    // The is check both skips Optional.Absent and narrows the property to Optional.Present, the
    // type the present() adapter accepts. Example: Absent leaves no appVersion key, Present(null)
    // writes "appVersion": null, and Present("abc") writes "appVersion": "abc".
    if (value.appVersion is Optional.Present) {
      writer.name("appVersion")
      // present() unwraps the Present value and hands it to NullableStringAdapter, which lets a
      // null inside Present reach the output as JSON null instead of being dropped.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appVersion)
    }

    if (value.appWindowHeight is Optional.Present) {
      writer.name("appWindowHeight")
      // Integer fields follow the same pattern through NullableIntAdapter, so Present(720) becomes
      // "appWindowHeight": 720 with no conversion or range check.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.appWindowHeight)
    }

    if (value.appWindowWidth is Optional.Present) {
      writer.name("appWindowWidth")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.appWindowWidth)
    }

    if (value.categoryID is Optional.Present) {
      writer.name("categoryID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.categoryID)
    }

    if (value.categoryName is Optional.Present) {
      writer.name("categoryName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.categoryName)
    }

    if (value.categorySlug is Optional.Present) {
      writer.name("categorySlug")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.categorySlug)
    }

    if (value.channelID is Optional.Present) {
      writer.name("channelID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channelID)
    }

    if (value.channelLanguage is Optional.Present) {
      writer.name("channelLanguage")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channelLanguage)
    }

    if (value.channelName is Optional.Present) {
      writer.name("channelName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channelName)
    }

    if (value.channelUptime is Optional.Present) {
      writer.name("channelUptime")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.channelUptime)
    }

    if (value.clientApp is Optional.Present) {
      writer.name("clientApp")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientApp)
    }

    if (value.country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.country)
    }

    if (value.deviceModel is Optional.Present) {
      writer.name("deviceModel")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceModel)
    }

    if (value.deviceOsVersion is Optional.Present) {
      writer.name("deviceOsVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceOsVersion)
    }

    // The only Boolean field. Present(false) writes "isChannelLive": false, which differs from
    // Absent, where no key is written at all.
    if (value.isChannelLive is Optional.Present) {
      writer.name("isChannelLive")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isChannelLive)
    }

    // The last* keys are separate fields from categoryID, channelID and the rest; each is checked
    // on its own, so setting one neither fills nor clears its partner.
    if (value.lastCategoryID is Optional.Present) {
      writer.name("lastCategoryID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastCategoryID)
    }

    if (value.lastCategoryName is Optional.Present) {
      writer.name("lastCategoryName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastCategoryName)
    }

    if (value.lastCategorySlug is Optional.Present) {
      writer.name("lastCategorySlug")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastCategorySlug)
    }

    if (value.lastChannelID is Optional.Present) {
      writer.name("lastChannelID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastChannelID)
    }

    if (value.lastChannelLanguage is Optional.Present) {
      writer.name("lastChannelLanguage")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastChannelLanguage)
    }

    if (value.lastChannelName is Optional.Present) {
      writer.name("lastChannelName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastChannelName)
    }

    if (value.location is Optional.Present) {
      writer.name("location")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.location)
    }

    if (value.pageviewContent is Optional.Present) {
      writer.name("pageviewContent")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pageviewContent)
    }

    if (value.pageviewContentType is Optional.Present) {
      writer.name("pageviewContentType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pageviewContentType)
    }

    if (value.pageviewLocation is Optional.Present) {
      writer.name("pageviewLocation")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pageviewLocation)
    }

    if (value.pageviewMedium is Optional.Present) {
      writer.name("pageviewMedium")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pageviewMedium)
    }

    if (value.platform is Optional.Present) {
      writer.name("platform")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.platform)
    }

    // The previousPageview* group mirrors the pageview* group key for key. Each key is tested
    // independently, so one can be Present while its counterpart is Absent.
    if (value.previousPageviewContent is Optional.Present) {
      writer.name("previousPageviewContent")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.previousPageviewContent)
    }

    if (value.previousPageviewContentType is Optional.Present) {
      writer.name("previousPageviewContentType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.previousPageviewContentType)
    }

    if (value.previousPageviewLocation is Optional.Present) {
      writer.name("previousPageviewLocation")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.previousPageviewLocation)
    }

    if (value.previousPageviewMedium is Optional.Present) {
      writer.name("previousPageviewMedium")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.previousPageviewMedium)
    }

    if (value.referrerDomain is Optional.Present) {
      writer.name("referrerDomain")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.referrerDomain)
    }

    if (value.userAgent is Optional.Present) {
      writer.name("userAgent")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userAgent)
    }

    // The number is passed through unchanged, so negative offsets are written as they are:
    // Present(-300) yields "utcOffsetMinutes": -300.
    if (value.utcOffsetMinutes is Optional.Present) {
      writer.name("utcOffsetMinutes")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.utcOffsetMinutes)
    }

    if (value.viewportHeight is Optional.Present) {
      writer.name("viewportHeight")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.viewportHeight)
    }

    // This is the last of the blocks. No field here is required, so a context with every field
    // Absent writes no keys, and once obj() wraps it the result is the empty object {}.
    if (value.viewportWidth is Optional.Present) {
      writer.name("viewportWidth")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.viewportWidth)
    }
  }
}
