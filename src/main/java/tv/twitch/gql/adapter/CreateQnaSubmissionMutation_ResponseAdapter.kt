/*
 * Converts the createQuestionAndAnswerSubmission mutation response between JSON and
 * CreateQnaSubmissionMutation models through Data, payload, Submission and Error adapters nested
 * like the response. fromJson in each adapter gathers known keys with a selectName loop, then
 * builds the model. toJson writes every key in list order with explicit nulls. Submission reads
 * __typename, rewinds and parses the same object again with the QnA submission fragment adapter,
 * so the payload reads "submission" through a buffered obj(true). Error requires its code.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateQnaSubmissionMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.QnaSubmission
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.QnaSubmissionImpl_ResponseAdapter
import tv.twitch.gql.type.CreateQuestionAndAnswerSubmissionErrorCode
import tv.twitch.gql.type.adapter.CreateQuestionAndAnswerSubmissionErrorCode_ResponseAdapter

object CreateQnaSubmissionMutation_ResponseAdapter {
  object Data : Adapter<CreateQnaSubmissionMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("createQuestionAndAnswerSubmission")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateQnaSubmissionMutation.Data {
      var _createQuestionAndAnswerSubmission: CreateQnaSubmissionMutation.CreateQuestionAndAnswerSubmission? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null payload leaves createQuestionAndAnswerSubmission null instead of
          // throwing.
          0 -> _createQuestionAndAnswerSubmission = CreateQuestionAndAnswerSubmission.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateQnaSubmissionMutation.Data(
        createQuestionAndAnswerSubmission = _createQuestionAndAnswerSubmission
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateQnaSubmissionMutation.Data) {
      writer.name("createQuestionAndAnswerSubmission")
      CreateQuestionAndAnswerSubmission.obj().nullable().toJson(writer, customScalarAdapters, value.createQuestionAndAnswerSubmission)
    }
  }

  object CreateQuestionAndAnswerSubmission : Adapter<CreateQnaSubmissionMutation.CreateQuestionAndAnswerSubmission> {
    private val RESPONSE_NAMES: List<String> = listOf("submission", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateQnaSubmissionMutation.CreateQuestionAndAnswerSubmission {
      var _submission: CreateQnaSubmissionMutation.Submission? = null
      var _error: CreateQnaSubmissionMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) loads the whole submission object into memory before Submission.fromJson
          // runs, which makes the rewind inside it possible.
          0 -> _submission = Submission.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Error never rewinds, so the cheaper unbuffered obj() serves here.
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Submission and error are read independently, so both, either or neither may be set.
      return CreateQnaSubmissionMutation.CreateQuestionAndAnswerSubmission(
        submission = _submission,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateQnaSubmissionMutation.CreateQuestionAndAnswerSubmission) {
      writer.name("submission")
      Submission.obj(true).nullable().toJson(writer, customScalarAdapters, value.submission)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Submission : Adapter<CreateQnaSubmissionMutation.Submission> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateQnaSubmissionMutation.Submission {
      var __typename: String? = null
      // This loop reads through the entire submission object, keeping only __typename and passing
      // over the fragment's fields.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without the rewind, the reader would sit at the end of the object and the fragment adapter
      // would find no fields. Example: for {"__typename":"X","id":"1"}, the loop stops after "id",
      // and the rewind lets the fragment read "id" again.
      reader.rewind()
      val _qnaSubmission = QnaSubmissionImpl_ResponseAdapter.QnaSubmission.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException if the submission object had no __typename.
      return CreateQnaSubmissionMutation.Submission(
        __typename = __typename!!,
        qnaSubmission = _qnaSubmission
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateQnaSubmissionMutation.Submission) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same JSON object, with no nested key.
      QnaSubmissionImpl_ResponseAdapter.QnaSubmission.toJson(writer, customScalarAdapters, value.qnaSubmission)
    }
  }

  object Error : Adapter<CreateQnaSubmissionMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateQnaSubmissionMutation.Error {
      var _code: CreateQuestionAndAnswerSubmissionErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code is read without nullable(), so it is treated as a required value.
          0 -> _code = CreateQuestionAndAnswerSubmissionErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An error object lacking "code" makes !! throw NullPointerException and fails the whole
      // parse.
      return CreateQnaSubmissionMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateQnaSubmissionMutation.Error) {
      writer.name("code")
      CreateQuestionAndAnswerSubmissionErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

