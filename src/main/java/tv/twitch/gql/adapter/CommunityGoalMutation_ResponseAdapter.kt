/*
 * Parses and writes the CommunityGoalMutation response, which is three nested objects: Data holds
 * the contribution result, which holds an optional error, which holds a required code. Each
 * fromJson walks the keys of its object and hands any nested object to the next adapter through
 * obj(). It builds its value once the keys run out. Each toJson writes the same keys in the same
 * order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityGoalMutation
import tv.twitch.gql.type.ContributeCommunityPointsCommunityGoalErrorCode
import tv.twitch.gql.type.adapter.ContributeCommunityPointsCommunityGoalErrorCode_ResponseAdapter

object CommunityGoalMutation_ResponseAdapter {
  object Data : Adapter<CommunityGoalMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("contributeCommunityPointsCommunityGoal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalMutation.Data {
      var _contributeCommunityPointsCommunityGoal: CommunityGoalMutation.ContributeCommunityPointsCommunityGoal? = null
      // selectName skips keys that are not in RESPONSE_NAMES and returns -1 once the object has no
      // keys left. That is the only exit from this loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested braces around the next adapter, and nullable() turns
          // a JSON null into a Kotlin null before that adapter is reached.
          0 -> _contributeCommunityPointsCommunityGoal = ContributeCommunityPointsCommunityGoal.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing key and an explicit null give the same result: both {} and
      // {"contributeCommunityPointsCommunityGoal": null} produce Data with a null field.
      return CommunityGoalMutation.Data(
        contributeCommunityPointsCommunityGoal = _contributeCommunityPointsCommunityGoal
      )
    }

    /**
     * Writes only the key and its value; the enclosing braces come from the obj() wrapper at the
     * call site.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalMutation.Data) {
      writer.name("contributeCommunityPointsCommunityGoal")
      ContributeCommunityPointsCommunityGoal.obj().nullable().toJson(writer, customScalarAdapters, value.contributeCommunityPointsCommunityGoal)
    }
  }

  object ContributeCommunityPointsCommunityGoal : Adapter<CommunityGoalMutation.ContributeCommunityPointsCommunityGoal> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalMutation.ContributeCommunityPointsCommunityGoal {
      var _error: CommunityGoalMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CommunityGoalMutation.ContributeCommunityPointsCommunityGoal(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalMutation.ContributeCommunityPointsCommunityGoal) {
      writer.name("error")
      // A null error is written as "error": null rather than left out, so the key survives a round
      // trip.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<CommunityGoalMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGoalMutation.Error {
      var _code: ContributeCommunityPointsCommunityGoalErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter is called with no nullable() wrapper, so this branch expects a value
          // under "code".
          0 -> _code = ContributeCommunityPointsCommunityGoalErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If "code" never appeared, _code is still null and !! throws NullPointerException, which
      // fails the whole response parse.
      return CommunityGoalMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGoalMutation.Error) {
      writer.name("code")
      ContributeCommunityPointsCommunityGoalErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

