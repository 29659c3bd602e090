package tv.twitch.android.models.dialog

import androidx.annotation.ColorRes
import tv.twitch.android.core.ui.kit.primitives.Button

/**
 * Model describing a button of an alert dialog.
 */
sealed class TwitchAlertDialogButtonModel(
    open val text: CharSequence,
    open val variant: Button.Variant? = null
) {
    /**
     * Non input button model.
     *
     * @property clickListener On button click action. Returns dialog for user to dismiss instance.
     * @see IDismissableView
     */
    data class Default(
        override val text: CharSequence,
        override val variant: Button.Variant? = null,
        val clickListener: ((dialog: IDismissableView) -> Unit)? = null
    ) : TwitchAlertDialogButtonModel(text, variant)

    /**
     * Input button model.
     * Exposes [inputModel] describing the button's related input field.
     *
     * @property clickListener On button click action. Returns dialog and input string for user to dismiss instance.
     * @see IDismissableView
     */
    data class Input(
        override val text: CharSequence,
        override val variant: Button.Variant? = null,
        val inputModel: TwitchAlertDialogInputModel,
        val clickListener: ((dialog: IDismissableView, inputText: String) -> Unit)? = null
    ) : TwitchAlertDialogButtonModel(text, variant)

    /**
     * Custom button model.
     *
     * @property backgroundOverrideColorResId Color resource applied to the button background.
     * @property clickListener On button click action. Returns dialog and input string for user to dismiss instance.
     * @see IDismissableView
     */
    data class Custom(
        override val text: CharSequence,
        @ColorRes val backgroundOverrideColorResId: Int? = null,
        val inputModel: TwitchAlertDialogInputModel,
        val clickListener: ((dialog: IDismissableView, inputText: String) -> Unit)? = null
    ) : TwitchAlertDialogButtonModel(text, null)
}
