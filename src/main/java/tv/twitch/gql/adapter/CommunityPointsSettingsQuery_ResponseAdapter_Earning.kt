package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityPointsSettingsQuery

/**
 * Reads the earning settings; all eleven fields are required.
 */
public object `CommunityPointsSettingsQuery_ResponseAdapter$Earning` : Adapter<CommunityPointsSettingsQuery.Earning> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "averagePointsPerHour", "cheerPoints", "claimPeriodMinutes", "claimPoints",
        "followPoints", "passiveWatchPeriodMinutes", "passiveWatchPoints", "raidPoints",
        "subscriptionGiftPoints", "watchStreakPoints", "multipliers"
  )

  /**
   * Names may come in any order; selectName maps each one to its index in RESPONSE_NAMES, and the
   * loop ends at the first name not in the list or at the end of the object.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.Earning {
    var averagePointsPerHour: Int? = null
    var cheerPoints: Int? = null
    var claimPeriodMinutes: Int? = null
    var claimPoints: Int? = null
    var followPoints: Int? = null
    var passiveWatchPeriodMinutes: Int? = null
    var passiveWatchPoints: Int? = null
    var raidPoints: Int? = null
    var subscriptionGiftPoints: Int? = null
    var watchStreakPoints: List<CommunityPointsSettingsQuery.WatchStreakPoint>? = null
    var multipliers: List<CommunityPointsSettingsQuery.Multiplier>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> averagePointsPerHour = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> cheerPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> claimPeriodMinutes = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> claimPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> followPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> passiveWatchPeriodMinutes = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> passiveWatchPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        7 -> raidPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        8 -> subscriptionGiftPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        // Each list element is read as a nested object by the WatchStreakPoint adapter.
        9 -> watchStreakPoints = `CommunityPointsSettingsQuery_ResponseAdapter$WatchStreakPoint`.obj().list().fromJson(reader,
            customScalarAdapters)
        10 -> multipliers = `CommunityPointsSettingsQuery_ResponseAdapter$Multiplier`.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // Any field missing from the response fails here with a NullPointerException instead of
    // producing a partly filled object.
    return CommunityPointsSettingsQuery.Earning(
      averagePointsPerHour = averagePointsPerHour!!,
      cheerPoints = cheerPoints!!,
      claimPeriodMinutes = claimPeriodMinutes!!,
      claimPoints = claimPoints!!,
      followPoints = followPoints!!,
      passiveWatchPeriodMinutes = passiveWatchPeriodMinutes!!,
      passiveWatchPoints = passiveWatchPoints!!,
      raidPoints = raidPoints!!,
      subscriptionGiftPoints = subscriptionGiftPoints!!,
      watchStreakPoints = watchStreakPoints!!,
      multipliers = multipliers!!
    )
  }

  /**
   * Writes the fields in RESPONSE_NAMES order, so a value written here reads back through fromJson
   * with the same index mapping.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.Earning,
  ) {
    writer.name("averagePointsPerHour")
    IntAdapter.toJson(writer, customScalarAdapters, value.averagePointsPerHour)
    writer.name("cheerPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.cheerPoints)
    writer.name("claimPeriodMinutes")
    IntAdapter.toJson(writer, customScalarAdapters, value.claimPeriodMinutes)
    writer.name("claimPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.claimPoints)
    writer.name("followPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.followPoints)
    writer.name("passiveWatchPeriodMinutes")
    IntAdapter.toJson(writer, customScalarAdapters, value.passiveWatchPeriodMinutes)
    writer.name("passiveWatchPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.passiveWatchPoints)
    writer.name("raidPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.raidPoints)
    writer.name("subscriptionGiftPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.subscriptionGiftPoints)
    writer.name("watchStreakPoints")
    // Lists are written element by element with the same nested-object adapters fromJson uses.
    `CommunityPointsSettingsQuery_ResponseAdapter$WatchStreakPoint`.obj().list().toJson(writer, customScalarAdapters,
        value.watchStreakPoints)
    writer.name("multipliers")
    `CommunityPointsSettingsQuery_ResponseAdapter$Multiplier`.obj().list().toJson(writer, customScalarAdapters, value.multipliers)
  }
}
