/*
 * Builds the alert dialogs shown around channel-point predictions: the terms-of-service prompts, a
 * custom wager amount entry, and a moderator participation confirmation. Each factory method first
 * turns string resources into styled text through AnnotationSpanHelper, which maps annotation keys
 * such as "outcome-title" or "tos-link" to colors or clickable bold spans. It then passes that
 * text and button models to TwitchAlertDialog.create. Callers get the dialog back unshown and
 * supply lambdas that run on button or link taps. The class keeps no state beyond the injected
 * activity and span helper.
 */
package tv.twitch.android.shared.community.points.ui

import android.text.InputType
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.models.dialog.TwitchAlertDialogInputModel
import tv.twitch.android.shared.community.points.presenters.PredictionCreatorString
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

/**
 * Both constructor dependencies are injected; the activity serves as the context for resources and
 * colors and as the dialog host.
 */
class PredictionsAlertDialogFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val annotationSpanHelper: AnnotationSpanHelper
) {
    /**
     * Variant of the terms prompt that uses the spectator string resources and inserts the channel
     * point name into the body.
     */
    fun createSpectatorTermsOfServiceDialog(
        @ColorRes outcomeColorResId: Int,
        outcomeTitle: String,
        channelPointName: String,
        onAcceptTOS: (IDismissableView) -> Unit,
        onClickReadTOS: () -> Unit
    ): TwitchAlertDialog {
        // The color resource is resolved to an ARGB int here, and the span helper applies it to
        // the text marked "outcome-title". outcomeTitle and channelPointName are passed as
        // positional format arguments, in that order.
        val spannableString = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.prediction_spectator_tos_title,
            mapOf("outcome-title" to AnnotationSpanArgType.ForegroundColor(ContextCompat.getColor(activity, outcomeColorResId))),
            outcomeTitle, channelPointName
        )

        // Tapping the annotated "tos-link" text calls onClickReadTOS without dismissing the
        // dialog, because only the button listeners call dismiss.
        val body = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.prediction_spectator_tos_body,
            mapOf(
                "tos-link" to AnnotationSpanArgType.BoldClickable { onClickReadTOS() }
            ),
            channelPointName
        )

        // The accept listener calls onAcceptTOS before dismiss, so the callback gets the dialog
        // while it is still showing. Decline only dismisses and calls no callback.
        return TwitchAlertDialog.create(
            activity = activity,
            iconResId = R.drawable.ic_prediction_event,
            iconColorResId = outcomeColorResId,
            title = spannableString,
            message = body,
            messageGravity = Gravity.START,
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(StringsR.string.prediction_tos_accept),
                clickListener = { viewDelegate ->
                    onAcceptTOS(viewDelegate)
                    viewDelegate.dismiss()
                }
            ),
            secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(StringsR.string.prediction_tos_decline),
                clickListener = { viewDelegate ->
                    viewDelegate.dismiss()
                }
            )
        )
    }

    /**
     * Asks for a wager amount in a numeric text field and reports the parsed value to
     * onCastPredictionClicked.
     */
    fun createCustomPredictionAmountDialog(
        @ColorRes outcomeColorResId: Int,
        outcomeTitle: String,
        maxPrediction: Int,
        onCastPredictionClicked: (Int?) -> Unit
    ): TwitchAlertDialog {
        // TYPE_CLASS_NUMBER brings up a digit keyboard; the hint is left empty because the
        // subtitle already states the maximum.
        val inputModel = TwitchAlertDialogInputModel(
            hintText = "",
            inputType = InputType.TYPE_CLASS_NUMBER
        )

        // The custom button carries the input field and is tinted with the outcome color.
        // input.toIntOrNull() returns null for empty text or digits past Int range (for example
        // "3000000000"), and the dialog is dismissed whatever the parse result.
        val custom = TwitchAlertDialogButtonModel.Custom(
            text = activity.getString(StringsR.string.prediction_custom_for_outcome, outcomeTitle),
            inputModel = inputModel,
            backgroundOverrideColorResId = outcomeColorResId,
            clickListener = { view: IDismissableView, input: String ->
                onCastPredictionClicked(input.toIntOrNull())
                view.dismiss()
            }
        )

        // The default-locale formatter adds grouping, so a maxPrediction of 250000 shows as
        // "250,000" under a US English locale.
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        return TwitchAlertDialog.create(
            activity = activity,
            title = activity.getString(StringsR.string.prediction_custom_amount),
            subtitle = activity.getString(StringsR.string.prediction_max_custom_amount, numberFormat.format(maxPrediction)),
            primaryButtonModel = custom,
            secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(StringsR.string.cancel),
                clickListener = { viewDelegate ->
                    viewDelegate.dismiss()
                }
            )
        )
    }

    /**
     * Same layout and button behavior as the spectator prompt, but with the non-spectator string
     * resources. Its body takes no format arguments.
     */
    fun createTermsOfServiceDialog(
        @ColorRes outcomeColorResId: Int,
        outcomeTitle: String,
        channelPointName: String,
        onAcceptTOS: (IDismissableView) -> Unit,
        onClickReadTOS: () -> Unit,
    ): TwitchAlertDialog {
        val spannableString = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.prediction_tos_title,
            mapOf("outcome-title" to AnnotationSpanArgType.ForegroundColor(ContextCompat.getColor(activity, outcomeColorResId))),
            outcomeTitle, channelPointName
        )

        // The only annotation here is the clickable link; no channel point name is substituted
        // into this body.
        val body = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.prediction_tos_body,
            mapOf("tos-link" to AnnotationSpanArgType.BoldClickable { onClickReadTOS() }),
        )

        return TwitchAlertDialog.create(
            activity = activity,
            iconResId = R.drawable.ic_prediction_event,
            iconColorResId = outcomeColorResId,
            title = spannableString,
            message = body,
            messageGravity = Gravity.START,
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(StringsR.string.prediction_tos_accept),
                clickListener = { viewDelegate ->
                    onAcceptTOS(viewDelegate)
                    viewDelegate.dismiss()
                }
            ),
            secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(StringsR.string.prediction_tos_decline),
                clickListener = { viewDelegate ->
                    viewDelegate.dismiss()
                }
            ),
        )
    }

    /**
     * Confirms that a moderator wants to take part in a prediction. The message wording depends on
     * who created the prediction.
     */
    fun createModParticipationDialog(
        onConfirmParticipation: (IDismissableView) -> Unit,
        onClickLearnMore: () -> Unit,
        predictionCreatorString: PredictionCreatorString
    ): TwitchAlertDialog {
        // Every branch below uses the same link mapping, so "learn-more-link" must appear in each
        // creator string resource for the link to become clickable.
        val formatArgs = mapOf(
            "learn-more-link" to AnnotationSpanArgType.BoldClickable { onClickLearnMore() }
        )
        // The when is an expression, so its branches must cover every PredictionCreatorString
        // case. Only OtherModCreated passes a format argument, its displayName; the streamer and
        // self cases use the string resource as written.
        val spannableString = when (predictionCreatorString) {
            is PredictionCreatorString.StreamerCreated,
            PredictionCreatorString.SelfCreated -> annotationSpanHelper.createAnnotatedSpannable(
                predictionCreatorString.stringResId, formatArgs
            )
            is PredictionCreatorString.OtherModCreated -> annotationSpanHelper.createAnnotatedSpannable(
                predictionCreatorString.stringResId, formatArgs, predictionCreatorString.displayName
            )
        }
        // Unlike the outcome dialogs, the icon here uses the fixed text_alt_2 color, since no
        // outcome is involved.
        return TwitchAlertDialog.create(
            activity = activity,
            iconResId = R.drawable.ic_sword,
            iconColorResId = R.color.text_alt_2,
            title = activity.getString(StringsR.string.prediction_mod_confirmation_step_title),
            message = spannableString,
            messageGravity = Gravity.START,
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(StringsR.string.prediction_mod_confirmation_step_accept),
                clickListener = { viewDelegate ->
                    onConfirmParticipation(viewDelegate)
                    viewDelegate.dismiss()
                }
            ),
            secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(StringsR.string.prediction_mod_confirmation_step_decline),
                clickListener = { viewDelegate ->
                    viewDelegate.dismiss()
                }
            )
        )
    }
}
