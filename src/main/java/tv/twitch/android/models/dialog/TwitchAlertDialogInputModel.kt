package tv.twitch.android.models.dialog

import android.text.InputType

/**
 * Input item model helper for [TwitchAlertDialogButtonModel.Input].
 */
data class TwitchAlertDialogInputModel(
    val hintText: String,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val maxLines: Int = 1
)
