/*
 * Builds a styled alert dialog from an inflated content layout and wraps it with simple show and
 * dismiss calls. The companion's create inflates the layout, builds an AlertDialog around it with
 * cancel and dismiss callbacks, and then passes the view to a view delegate. The delegate looks up
 * every child view, places an optional extra view, and binds the icon, texts, dismiss icon and
 * buttons in that order. The delegate is also the IDismissableView handed to click callbacks, so a
 * handler can close the dialog itself.
 */
package tv.twitch.android.shared.ui.elements.dialog

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.models.dialog.TwitchAlertDialogInputModel
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.util.NullableUtils

/**
 * The constructor is private, so instances come only from create. The AlertDialog is shared with
 * the delegate, so dismissing through either one closes the same window.
 */
class TwitchAlertDialog private constructor(
    private val alertDialog: AlertDialog,
    val viewDelegate: TwitchAlertDialogViewDelegate
) {
    /**
     * Chooses which of the two layout containers receives the caller's extra view.
     */
    enum class ExtraBodyViewPosition {
        TOP_OF_DIALOG,
        BOTTOM_OF_DIALOG
    }
    /**
     * Looks up each child view once, at construction. Every later bind call writes to these same
     * references.
     */
    class TwitchAlertDialogViewDelegate(
        private val alertDialog: AlertDialog,
        contentView: View,
        extraBodyView: View?,
        extraBodyViewPosition: ExtraBodyViewPosition
    ) : IDismissableView  {
        private val icon: ImageView = contentView.findViewById(R.id.alert_dialog_icon)
        private val titleTextView: TextView = contentView.findViewById(R.id.alert_dialog_title_text)
        private val messageTextView: TextView = contentView.findViewById(R.id.alert_dialog_message_view)
        private val subtitleTextView: TextView = contentView.findViewById(R.id.alert_dialog_subtitle_view)

        private val primaryButton: Button = contentView.findViewById(R.id.alert_dialog_positive_button)
        /**
         * The secondary button uses the expand button id because it can toggle the expanded text
         * instead of closing the dialog.
         */
        private val secondaryButton: Button = contentView.findViewById(R.id.alert_dialog_expand_button)
        private val expandedTextView: TextView = contentView.findViewById(R.id.alert_dialog_expanded_text)

        /**
         * The Input and Custom click lambdas read this box's text when the button is tapped, not
         * when the dialog is built.
         */
        private val inputTextView: EditText = contentView.findViewById(R.id.alert_dialog_input_text)

        private val progressView: ProgressBar = contentView.findViewById(R.id.alert_dialog_progress_bar)

        private val topOfDialogExtraViewContainer: ViewGroup = contentView.findViewById(R.id.extra_dialog_view_container)

        private val bottomOfDialogExtraViewContainer: ViewGroup =
            contentView.findViewById(R.id.secondary_extra_dialog_view_container)
        private val dismissButton: ImageView = contentView.findViewById(R.id.alert_dialog_dismiss_icon)

        /**
         * A view can have only one parent, so the extra view is detached from any earlier parent
         * before it is added. With a null extra view, neither container is touched.
         */
        init {
            if (extraBodyView != null) {
                when (extraBodyViewPosition) {
                    ExtraBodyViewPosition.TOP_OF_DIALOG -> {
                        extraBodyView.removeFromParentAndAddTo(topOfDialogExtraViewContainer)
                        topOfDialogExtraViewContainer.visibility = View.VISIBLE
                    }
                    ExtraBodyViewPosition.BOTTOM_OF_DIALOG -> {
                        extraBodyView.removeFromParentAndAddTo(bottomOfDialogExtraViewContainer)
                        bottomOfDialogExtraViewContainer.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * Null, empty or whitespace-only text gives GONE, so the row takes no space. For example,
         * "  " gives GONE and "Hi" gives VISIBLE.
         */
        private fun getVisibility(text: CharSequence?): Int {
            return if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        private fun setInputBox(model: TwitchAlertDialogInputModel) {
            inputTextView.visibility = View.VISIBLE

            inputTextView.hint = model.hintText
            inputTextView.inputType = model.inputType
            inputTextView.maxLines = model.maxLines
            // Setting the line count to maxLines fixes the box height. For example, maxLines 3
            // gives a three-line box even while it is empty.
            inputTextView.setLines(model.maxLines)
        }

        /**
         * The text is assigned even when the view is hidden, so a hidden view still holds the
         * value it was given.
         */
        internal fun bind(title: CharSequence?, titleGravity: Int, message: CharSequence?, messageGravity: Int, subtitle: CharSequence?, subtitleGravity: Int) {
            titleTextView.visibility = getVisibility(title)
            titleTextView.text = title
            titleTextView.gravity = titleGravity

            messageTextView.visibility = getVisibility(message)
            messageTextView.text = message
            // A link movement method lets clickable spans in the message respond to taps.
            messageTextView.movementMethod = LinkMovementMethod()
            messageTextView.gravity = messageGravity

            subtitleTextView.visibility = getVisibility(subtitle)
            subtitleTextView.text = subtitle
            subtitleTextView.gravity = subtitleGravity
        }

        /**
         * The listener is attached even when the icon is hidden. A tap does not dismiss the dialog
         * by itself: a null callback makes the tap do nothing, and a given callback receives this
         * delegate and must call dismiss.
         */
        fun bindDismissButton(showDismissButton: Boolean, onDismissButtonClick: ((IDismissableView) -> Unit)?) {
            dismissButton.visibilityForBoolean(showDismissButton)
            dismissButton.setOnClickListener {
                onDismissButtonClick?.invoke(this)
            }
        }

        /**
         * A null icon id leaves the icon untouched. The tint is applied only when both ids are
         * given.
         */
        fun bindIcon(context: Context, iconResId: Int?, iconColorResId: Int?) {
            iconResId?.let {
                icon.setImageDrawable(context.getDrawable(it))
                NullableUtils.ifNotNull(iconColorResId) { colorResId ->
                    icon.setColorFilter(ContextCompat.getColor(context, colorResId))
                }
                icon.visibility = View.VISIBLE
            }
        }

        /**
         * Closing the AlertDialog also fires the onDismiss listener registered in create.
         */
        override fun dismiss() {
            alertDialog.dismiss()
        }

        /**
         * A Default model passes its listener straight through. Input and Custom wrap their
         * listener so it receives the input text at click time, and they also show the input box.
         * Custom adds a background colour. A model matching none of the three branches leaves the
         * button untouched.
         */
        fun setPrimaryButton(buttonModel: TwitchAlertDialogButtonModel) {
            if (buttonModel is TwitchAlertDialogButtonModel.Default) {
                setPrimaryButton(
                    buttonModel.text,
                    buttonModel.clickListener,
                    buttonModel.variant
                )
            } else if (buttonModel is TwitchAlertDialogButtonModel.Input) {
                setPrimaryButton(
                    buttonModel.text,
                    { view -> buttonModel.clickListener?.invoke(view, inputTextView.text.toString()) },
                    buttonModel.variant
                )
                setInputBox(buttonModel.inputModel)
            } else if (buttonModel is TwitchAlertDialogButtonModel.Custom) {
                setPrimaryButton(
                    buttonModel.text,
                    { view -> buttonModel.clickListener?.invoke(view, inputTextView.text.toString()) },
                    buttonModel.variant,
                    buttonModel.backgroundOverrideColorResId
                )
                setInputBox(buttonModel.inputModel)
            }
        }

        /**
         * A non-null extendedText turns this button into a toggle for the expanded text instead of
         * a close action.
         */
        fun setSecondaryButton(
            buttonModel: TwitchAlertDialogButtonModel.Default,
            extendedText: CharSequence?
        ) {
            setSecondaryButton(
                buttonModel.text,
                buttonModel.clickListener,
                buttonModel.variant,
                extendedText
            )
        }

        /**
         * Nothing here restores the buttons, so they stay hidden until the dialog is rebuilt.
         */
        fun showProgress() {
            primaryButton.visibility = View.GONE
            secondaryButton.visibility = View.GONE
            progressView.visibility = View.VISIBLE
        }

        private fun toggleExpandVisibility() {
            expandedTextView.visibility =
                if (expandedTextView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // The window is re-sized to wrap its content, so it grows or shrinks with the expanded
            // text. If the window is null, this step is skipped.
            alertDialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        private fun setSecondaryButton(
            text: CharSequence?,
            onClick: ((TwitchAlertDialogViewDelegate) -> Unit)?,
            variant: Button.Variant?,
            expandedText: CharSequence?
        ) {
            // With null text, the method returns early and the button keeps its layout state.
            text ?: return
            secondaryButton.visibility = View.VISIBLE
            expandedTextView.text = expandedText
            // The cast requires a plain String. A styled CharSequence such as a SpannedString
            // fails here at runtime.
            secondaryButton.text = text as String
            variant?.let { secondaryButton.variant = it }

            secondaryButton.setOnClickListener {
                onClick?.invoke(this)
                // The callback runs first. Since the toggle returns Unit, the elvis branch runs
                // only when expandedText is null. For example, "More" with expanded text toggles
                // the text, while a null expanded text dismisses the dialog.
                expandedText?.let { toggleExpandVisibility() } ?: alertDialog.dismiss()
            }
        }

        private fun setPrimaryButton(
            text: CharSequence?,
            onClick: ((IDismissableView) -> Unit)?,
            variant: Button.Variant? = null,
            backgroundColorResId: Int? = null
        ) {
            text ?: return
            primaryButton.visibility = View.VISIBLE

            primaryButton.text = text as String

            variant?.let { primaryButton.variant = it }
            backgroundColorResId?.let {
                // The tint goes on the button's inner view, and it replaces any tint the variant
                // set just before.
                primaryButton.view.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            primaryButton.context,
                            backgroundColorResId
                        )
                    )
            }

            // Unlike the secondary button, this never dismisses by itself. The callback gets the
            // delegate and must call dismiss if the dialog should close.
            primaryButton.setOnClickListener { onClick?.invoke(this) }
        }
    }

    fun dismiss() {
        alertDialog.dismiss()
    }

    /**
     * create never shows the dialog, so callers must call this.
     */
    fun show() {
        alertDialog.show()
    }

    companion object {
        /**
         * Every parameter has a default, so a caller can set any subset. Only a non-null primary
         * or secondary model makes that button appear, through the binds below.
         */
        fun create(
            activity: Activity,
            @DrawableRes iconResId: Int? = null,
            @ColorRes iconColorResId: Int? = null,
            title: CharSequence? = null,
            titleGravity: Int = Gravity.CENTER,
            message: CharSequence? = null,
            messageGravity: Int = Gravity.CENTER,
            subtitle: CharSequence? = null,
            subtitleGravity: Int = Gravity.CENTER,
            primaryButtonModel: TwitchAlertDialogButtonModel? = null,
            secondaryButtonModel: TwitchAlertDialogButtonModel.Default? = null,
            expandedText: CharSequence? = null,
            cancelable: Boolean = true,
            onDismiss: (() -> Unit)? = null,
            extraBodyView: View? = null,
            extraBodyViewPosition: ExtraBodyViewPosition = ExtraBodyViewPosition.TOP_OF_DIALOG,
            showDismissButton: Boolean = false,
            onDismissButtonClick: ((IDismissableView) -> Unit)? = null,
            onCancel: (() -> Unit)? = null
        ): TwitchAlertDialog {
            val alertDialogView =
                LayoutInflater.from(activity).inflate(R.layout.alert_dialog_content_view, null)
            val alertDialog = AlertDialog.Builder(activity)
                .setCancelable(cancelable)
                .setView(alertDialogView)
                .setOnDismissListener {
                    // This runs after every dismissal: from the buttons, from the dismiss icon's
                    // callback calling dismiss, or after a cancel.
                    onDismiss?.invoke()
                }
                .setOnCancelListener {
                    // Back press or an outside tap only (cancelable dialogs), before the dismiss listener.
                    onCancel?.invoke()
                }
                .create()

            // The delegate is built after create() because it needs the finished AlertDialog for
            // dismissing and resizing. Its init places the extra view before any bind runs.
            val delegate = TwitchAlertDialogViewDelegate(
                alertDialog,
                alertDialogView,
                extraBodyView,
                extraBodyViewPosition
            )
            delegate.apply {
                bindIcon(activity, iconResId, iconColorResId)
                bind(title, titleGravity, message, messageGravity, subtitle, subtitleGravity)
                bindDismissButton(showDismissButton, onDismissButtonClick)
                // For an Input or Custom model, this step also reveals the input box.
                primaryButtonModel?.let { setPrimaryButton(it) }
                secondaryButtonModel?.let { setSecondaryButton(it, expandedText) }
            }

            return TwitchAlertDialog(alertDialog, delegate)
        }
    }
}
