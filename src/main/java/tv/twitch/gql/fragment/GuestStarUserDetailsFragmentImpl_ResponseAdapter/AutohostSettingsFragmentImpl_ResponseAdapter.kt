/*
 * Maps a JSON object to AutohostSettingsFragment and back. fromJson loops over the keys and
 * dispatches on each key's index in RESPONSE_NAMES, which fills three Boolean flags and a strategy
 * value. It then builds the model only if all four keys appeared. toJson writes the four names in
 * list order without opening or closing an object, so the caller must wrap the output.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AutohostSettingsStrategy
import tv.twitch.gql.type.adapter.AutohostSettingsStrategy_ResponseAdapter

object AutohostSettingsFragmentImpl_ResponseAdapter {
  object AutohostSettingsFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostSettingsFragment> {
    /**
     * Index order matters: enabled is 0, teamHost is 1, deprioritizeVodcast is 2 and strategy is
     * 3, matching the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("enabled", "teamHost", "deprioritizeVodcast", "strategy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostSettingsFragment {
      var enabled: Boolean? = null
      var teamHost: Boolean? = null
      var deprioritizeVodcast: Boolean? = null
      var strategy: AutohostSettingsStrategy? = null
      // Keys may arrive in any order, and a repeated key overwrites the earlier value. The loop
      // stops when selectName returns anything outside 0..3.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> teamHost = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> deprioritizeVodcast = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The strategy value is converted by its own adapter rather than read as a plain string.
          3 -> strategy = AutohostSettingsStrategy_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is required. For example, a response without "teamHost" leaves teamHost null,
      // and teamHost!! then throws NullPointerException.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostSettingsFragment(
        enabled = enabled!!,
        teamHost = teamHost!!,
        deprioritizeVodcast = deprioritizeVodcast!!,
        strategy = strategy!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostSettingsFragment
    ) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("teamHost")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.teamHost)
      writer.name("deprioritizeVodcast")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deprioritizeVodcast)
      writer.name("strategy")
      // Output order is fixed by these calls, not by the order in which the keys were read.
      AutohostSettingsStrategy_ResponseAdapter.toJson(writer, customScalarAdapters, value.strategy)
    }
  }
}
