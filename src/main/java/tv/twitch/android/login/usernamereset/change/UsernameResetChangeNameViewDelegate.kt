/*
 * Inflates the change-name screen and turns its input into events: submit clicks, the keyboard
 * done action, every text change, and taps on the guidelines link in the body text. Each text
 * change disables submit and shows loading until the presenter pushes a state. Render then enables
 * submit for an available name, or shows the error message for an unavailable one.
 */
package tv.twitch.android.login.usernamereset.change

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R
import tv.twitch.android.login.R as LoginR
import tv.twitch.android.shared.ui.elements.input.InputViewDelegate
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class UsernameResetChangeNameViewDelegate(context: Context,
                                          root: View,
                                          annotationSpanHelper: AnnotationSpanHelper) :
        RxViewDelegate<UsernameResetChangeNameState, UsernameResetChangeNameEvent>(context, root) {

    /**
     * Inflates the layout without attaching it to container; container, when given, only supplies
     * layout params.
     */
    constructor(context: Context,
                annotationSpanHelper: AnnotationSpanHelper,
                container: ViewGroup? = null) : this(
            context,
            LayoutInflater.from(context).inflate(LoginR.layout.username_reset_change_name_view, container, false),
            annotationSpanHelper
    )

    private val submitButton: View = findView(LoginR.id.username_reset_change_name_button)
    private val inputViewDelegate: InputViewDelegate = InputViewDelegate(context, findView(LoginR.id.username_reset_change_name_input))
    private val primaryBodyTextView = findView<TextView>(LoginR.id.username_reset_change_name_body)

    /**
     * This block must stay after the three properties above, since Kotlin runs initializers in
     * declaration order. Placed higher, it would touch views that are not yet assigned.
     */
    init {
        submitButton.setOnClickListener { pushEvent(UsernameResetChangeNameEvent.OnSubmitButtonClicked) }

        inputViewDelegate.setLabel(R.string.username_reset_change_name_input_label)
        inputViewDelegate.setLabelStyle(ResourcesR.style.TitleLarge)
        // The keyboard done action sends the same submit event as the button.
        inputViewDelegate.setKeyboardDoneAction { pushEvent(UsernameResetChangeNameEvent.OnSubmitButtonClicked) }
        inputViewDelegate.setExplanationText(context.getString(R.string.username_reset_change_name_input_tip))
        inputViewDelegate.addTextChangedListener {
            // Submit stays disabled from each keystroke until render handles the presenter's next
            // state.
            submitButton.isEnabled = false
            inputViewDelegate.showLoading()
            pushEvent(UsernameResetChangeNameEvent.OnInputChanged(it))
        }
        setupPrimaryBodyText(annotationSpanHelper)
    }

    private fun setupPrimaryBodyText(annotationSpanHelper: AnnotationSpanHelper) {
        // LinkMovementMethod lets the clickable span in the body text receive taps.
        primaryBodyTextView.movementMethod = LinkMovementMethod.getInstance()
        val spannable =
                annotationSpanHelper.createAnnotatedSpannable(
                        resId = R.string.username_reset_change_name_body,
                        annotationSpanArgTypeMap = mapOf("community-guidelines-link" to AnnotationSpanArgType.BoldClickable(clickListener = {
                            pushEvent(
                                UsernameResetChangeNameEvent.OnWebLinkClicked(LoginR.string.community_guidelines_link)
                            )}
                        ))
                )
        primaryBodyTextView.text = spannable
    }

    override fun render(state: UsernameResetChangeNameState) {
        // Submit is enabled only for UsernameAvailable. UsernameUnavailable disables it and
        // resolves errorResId into the input's error text.
        if (state is UsernameResetChangeNameState.UsernameAvailable) {
            submitButton.isEnabled = true
            inputViewDelegate.setError(false)
        } else if (state is UsernameResetChangeNameState.UsernameUnavailable) {
            submitButton.isEnabled = false
            inputViewDelegate.setError(true, context.getString(state.errorResId))
        }
    }
}
