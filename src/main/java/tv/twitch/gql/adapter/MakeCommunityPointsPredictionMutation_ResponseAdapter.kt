/*
 * Converts the JSON response of the make-prediction mutation into its Kotlin model and back. Data
 * reads the single makePrediction object and hands it to MakePrediction, which in turn passes its
 * error and prediction objects to Error and Prediction. Prediction reads __typename first, then
 * rewinds the reader so the shared prediction fragment adapter can read the same object again.
 * Each fromJson walks fields with selectName against its RESPONSE_NAMES list, and each toJson
 * writes the same names in list order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.MakeCommunityPointsPredictionMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.MakePredictionErrorCode
import tv.twitch.gql.type.adapter.MakePredictionErrorCode_ResponseAdapter

object MakeCommunityPointsPredictionMutation_ResponseAdapter {
  object Data : Adapter<MakeCommunityPointsPredictionMutation.Data> {
    /**
     * Order matters: selectName returns an index into this list, and the when branches below match
     * on those indices.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "makePrediction"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MakeCommunityPointsPredictionMutation.Data {
      var _makePrediction: MakeCommunityPointsPredictionMutation.MakePrediction? = null
      while (true) {
        // Only index 0 stores a value; any other result ends the loop, so makePrediction stays
        // null if the field never appears.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the enclosing braces of the nested object, and nullable() turns a JSON
          // null into a Kotlin null instead of failing.
          0 -> _makePrediction =
              MakePrediction.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MakeCommunityPointsPredictionMutation.Data(
        makePrediction = _makePrediction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MakeCommunityPointsPredictionMutation.Data
    ) {
      writer.name("makePrediction")
      // A null makePrediction is written as JSON null, so the key is emitted in every case.
      MakePrediction.obj().nullable().toJson(writer, customScalarAdapters, value.makePrediction)
    }
  }

  object Error : Adapter<MakeCommunityPointsPredictionMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "code",
      "maxPointsPerEvent",
      "userPointsSpent"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MakeCommunityPointsPredictionMutation.Error {
      var _code: MakePredictionErrorCode? = null
      var _maxPointsPerEvent: Int? = null
      var _userPointsSpent: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              _code = MakePredictionErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _maxPointsPerEvent =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _userPointsSpent =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MakeCommunityPointsPredictionMutation.Error(
        code = _code!!,
        maxPointsPerEvent = _maxPointsPerEvent,
        userPointsSpent = _userPointsSpent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MakeCommunityPointsPredictionMutation.Error
    ) {
      writer.name("code")
      MakePredictionErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("maxPointsPerEvent")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxPointsPerEvent)

      writer.name("userPointsSpent")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.userPointsSpent)
    }
  }

  object MakePrediction : Adapter<MakeCommunityPointsPredictionMutation.MakePrediction> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "error",
      "prediction"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MakeCommunityPointsPredictionMutation.MakePrediction {
      var _error: MakeCommunityPointsPredictionMutation.Error? = null
      var _prediction: MakeCommunityPointsPredictionMutation.Prediction? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error =
              Error.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the prediction object so that Prediction.fromJson can call
          // reader.rewind() on it; Error is read only once and needs no buffering.
          1 -> _prediction =
              Prediction.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MakeCommunityPointsPredictionMutation.MakePrediction(
        error = _error,
        prediction = _prediction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MakeCommunityPointsPredictionMutation.MakePrediction
    ) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)

      writer.name("prediction")
      Prediction.obj(true).nullable().toJson(writer, customScalarAdapters, value.prediction)
    }
  }

  object Prediction : Adapter<MakeCommunityPointsPredictionMutation.Prediction> {
    /**
     * Only __typename is read directly; every other field of the prediction comes from the
     * fragment adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MakeCommunityPointsPredictionMutation.Prediction {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered object, so the fragment adapter sees all of
      // the object's fields, not only __typename.
      reader.rewind()
      val _communityPointsPredictionFragment =
          CommunityPointsPredictionFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.fromJson(reader, customScalarAdapters)
      return MakeCommunityPointsPredictionMutation.Prediction(
        `__typename` = __typename!!,
        communityPointsPredictionFragment = _communityPointsPredictionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MakeCommunityPointsPredictionMutation.Prediction
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)

      // No writer.name call: the fragment writes its own fields into the same object that already
      // holds __typename, matching how fromJson read both from one object.
      CommunityPointsPredictionFragmentImpl_ResponseAdapter.CommunityPointsPredictionFragment.toJson(writer, customScalarAdapters, value.communityPointsPredictionFragment)
    }
  }
}
