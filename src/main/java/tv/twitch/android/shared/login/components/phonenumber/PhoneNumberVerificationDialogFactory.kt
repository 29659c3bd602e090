/*
 * Builds the phone-number dialogs for confirming a number, removing it, and blocking removal until
 * an email is added or verified, all using the injected activity for context and strings. Two
 * methods return an Alert with DismissibleDialogButtons and two return a TwitchAlertDialog from
 * TwitchAlertDialog.create. Where a button carries a caller callback, its listener runs the
 * callback first and then dismisses the dialog. The confirm dialog also reports each confirm or
 * cancel click to the tracker. The factory only builds dialogs, so showing them is left to the
 * caller.
 */
package tv.twitch.android.shared.login.components.phonenumber

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.patterns.Alert
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.shared.login.components.verify.VerifyPhoneNumberTracker
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import tv.twitch.android.util.toHtmlSpanned

/**
 * The activity supplies both the dialog context and every string, so dialogs use that activity's
 * locale and theme.
 */
class PhoneNumberVerificationDialogFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val verifyPhoneNumberTracker: VerifyPhoneNumberTracker
) {

    /**
     * Primary button runs onAddEmailButtonClicked and then dismisses. The cancel button only
     * dismisses, so the caller gets no signal for a cancel.
     */
    fun createAddEmailBeforeDeletePhoneNumberDialog(onAddEmailButtonClicked: () -> Unit): Alert {
        return Alert(
            context = activity,
            titleText = activity.getString(R.string.unable_to_remove_number),
            descriptionText = activity.getString(R.string.unable_to_remove_number_description_no_email),
            primaryAlertButton = DismissibleDialogButton(
                buttonText = activity.getString(R.string.add_an_email),
                onClickListener = {
                    onAddEmailButtonClicked()
                    it.dismiss()
                }
            ),
            secondaryAlertButton = DismissibleDialogButton(
                buttonText = activity.getString(R.string.cancel),
                onClickListener = { it.dismiss() }
            )
        )
    }

    /**
     * The three tracking values default to null and are passed unchanged to the tracker on both
     * buttons, so callers that skip them still log the click.
     */
    fun createConfirmNumberDialog(
        phoneNumber: String,
        onUpdateOrAddPhoneNumber: () -> Unit,
        trackingMedium: String? = null,
        trackingContext: String? = null,
        otherProperties: SettingsExtras? = null
    ): TwitchAlertDialog {
        // The number is formatted by phoneNumberUtil, and its plain spaces become non-breaking, so
        // a formatted number such as "12 34 56" stays on one line. The filled string then goes
        // through toHtmlSpanned, so the resource may hold HTML markup. Both buttons log the click
        // before the callback runs. Confirm logs "confirm" and then calls
        // onUpdateOrAddPhoneNumber, and cancel logs "cancel".
        return TwitchAlertDialog.create(
            activity = activity,
            title = activity.getString(R.string.confirm_your_number),
            message = activity.getString(
                R.string.confirm_number_description_body,
                phoneNumberUtil.formatPhoneNumber(phoneNumber)
                    .toNonBreakingString()
            ).toHtmlSpanned(),
            subtitle = activity.getString(R.string.confirm_number_description_subtext),
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                activity.getString(R.string.confirm),
                clickListener = {
                    verifyPhoneNumberTracker.phoneConfirmationInteraction(
                        "confirm",
                        trackingMedium,
                        trackingContext,
                        otherProperties
                    )
                    onUpdateOrAddPhoneNumber()
                    it.dismiss()
                }
            ),
            secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                activity.getString(R.string.cancel),
                clickListener = {
                    verifyPhoneNumberTracker.phoneConfirmationInteraction(
                        "cancel",
                        trackingMedium,
                        trackingContext,
                        otherProperties
                    )
                    it.dismiss()
                }
            )
        )
    }

    /**
     * Only the remove button runs the callback; cancel gets no listener, so it just closes the
     * dialog (the secondary button closes it after its listener).
     */
    fun createDeleteNumberDialog(onRemovePhoneNumber: () -> Unit): TwitchAlertDialog {
        // The message also goes through toHtmlSpanned, so any markup in the resource text is
        // rendered rather than shown as plain text.
        return TwitchAlertDialog.create(
            activity = activity,
            title = activity.getString(R.string.remove_this_number),
            message = activity.getString(R.string.remove_number_dialog_description
            ).toHtmlSpanned(),
            primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                activity.getString(R.string.remove),
                clickListener = {
                    onRemovePhoneNumber()
                    it.dismiss()
                }
            ),
            secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                activity.getString(R.string.cancel)
            )
        )
    }

    /**
     * Same layout as the add-email alert, but the description covers an unverified email and the
     * primary button runs onVerifyEmailClicked before it dismisses.
     */
    fun createVerifyEmailBeforeDeletePhoneNumberDialog(onVerifyEmailClicked: () -> Unit): Alert {
        return Alert(
            context = activity,
            titleText = activity.getString(R.string.unable_to_remove_number),
            descriptionText = activity.getString(R.string.unable_to_remove_number_description_unverified_email),
            primaryAlertButton = DismissibleDialogButton(
                buttonText = activity.getString(R.string.view_email_settings),
                onClickListener = {
                    onVerifyEmailClicked()
                    it.dismiss()
                }
            ),
            secondaryAlertButton = DismissibleDialogButton(
                buttonText = activity.getString(R.string.cancel),
                onClickListener = { it.dismiss() }
            )
        )
    }

    companion object {
        /**
         * Only U+0020 spaces are replaced, so tabs and other whitespace are kept. It returns a new
         * string, and an empty input gives an empty result.
         */
        fun String.toNonBreakingString(): String = this.replace(' ', '\u00A0')
    }
}
