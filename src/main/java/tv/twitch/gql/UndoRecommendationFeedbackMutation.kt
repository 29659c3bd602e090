/*
 * Describes a GraphQL mutation that takes one UndoRecommendationFeedbackInput and returns a
 * feedbackID. serializeVariables writes the input for the $input variable. adapter() then reads
 * the JSON reply into Data, whose single nullable field holds an UndoRecommendationFeedback.
 * rootField() supplies the matching selection tree, and two mutations are equal exactly when their
 * inputs are equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UndoRecommendationFeedbackMutation_ResponseAdapter
import tv.twitch.gql.adapter.UndoRecommendationFeedbackMutation_VariablesAdapter
import tv.twitch.gql.selections.UndoRecommendationFeedbackMutationSelections
import tv.twitch.gql.type.UndoRecommendationFeedbackInput

/**
 * Undoes the effect of a previous recommendation feedback operation
 */
public class UndoRecommendationFeedbackMutation(
  public val input: UndoRecommendationFeedbackInput,
) : Mutation<UndoRecommendationFeedbackMutation.Data> {
  /**
   * Returns a fixed hex string that never varies with input, so every instance reports the same
   * id.
   */
  public override fun id(): String =
      "454d2c52289e1f11581828efb33cc9b21b31d3973322a9d1837d2364f1245fc2"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "UndoRecommendationFeedbackMutation"

  /**
   * Delegates all writing to the generated variables adapter and passes this so the adapter can
   * read input.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      UndoRecommendationFeedbackMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ).selections(selections = UndoRecommendationFeedbackMutationSelections.__root).build()
  }

  /**
   * obj() wraps the generated Data adapter so it reads a whole JSON object, and the resulting Data
   * is what callers get back.
   */
  public override fun adapter(): Adapter<Data> =
      UndoRecommendationFeedbackMutation_ResponseAdapter.Data.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UndoRecommendationFeedbackMutation) return false
    // Only input is compared, which keeps equality consistent with hashCode below and lets equal
    // requests share map keys.
    if (input != other.input) return false
    return true
  }

  public override fun hashCode(): Int = input.hashCode()

  public override fun toString(): String = """UndoRecommendationFeedbackMutation(input=${input})"""

  public class Data(
    public val undoRecommendationFeedback: UndoRecommendationFeedback?,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (undoRecommendationFeedback != other.undoRecommendationFeedback) return false
      return true
    }

    /**
     * Kotlin's hashCode on a nullable value gives 0 for null, so a Data with no
     * undoRecommendationFeedback hashes to 0.
     */
    public override fun hashCode(): Int = undoRecommendationFeedback.hashCode()

    public override fun toString(): String = """Data(undoRecommendationFeedback=${undoRecommendationFeedback})"""
  }

  public class UndoRecommendationFeedback(
    public val feedbackID: String,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UndoRecommendationFeedback) return false
      if (feedbackID != other.feedbackID) return false
      return true
    }

    public override fun hashCode(): Int = feedbackID.hashCode()

    public override fun toString(): String = """UndoRecommendationFeedback(feedbackID=${feedbackID})"""
  }

  public companion object {
    /**
     * This is a getter, so the literal is returned on each read. The \$ escapes keep $input as a
     * GraphQL variable instead of Kotlin interpolation.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation UndoRecommendationFeedbackMutation(\$input: UndoRecommendationFeedbackInput!) { undoRecommendationFeedback(input: \$input) { feedbackID } }"
  }
}
