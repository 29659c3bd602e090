/*
 * Renders the success screen shown once two-factor authentication is enabled, and turns taps on
 * the done button and on a clickable span in the secondary body text into events for the
 * presenter. The body text is built only when an Initialized state is rendered, so the span and
 * its click listener exist only after that.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.success

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.core.strings.R as StringsR

class EnableTwoFactorAuthSuccessViewDelegate(
    context: Context,
    root: View,
    private val annotationSpanHelper: AnnotationSpanHelper = AnnotationSpanHelper(context)
) :
    RxViewDelegate<EnableTwoFactorAuthSuccessState, EnableTwoFactorAuthSuccessEvent>(context, root) {

    private val secondaryBodyText: TextView = root.findViewById(R.id.download_authy_app_description)
    private val doneButton: View = root.findViewById(R.id.enable_two_factor_auth_success_primary_button)

    init {
        doneButton.setOnClickListener { pushEvent(EnableTwoFactorAuthSuccessEvent.OnDoneClicked) }
        // LinkMovementMethod lets the TextView pass taps to the clickable span built in
        // setupBodyText; without it the span is drawn but ignores clicks.
        secondaryBodyText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Inflates the success layout without attaching it to group, so attaching it is left to the
     * caller.
     */
    constructor(context: Context, group: ViewGroup) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.enable_two_factor_auth_success_view, group, false)
    )

    private fun setupBodyText() {
        // The authyAppStore key must match an annotation in the string resource; that text is
        // drawn bold, and tapping it pushes OnAuthyClicked.
        secondaryBodyText.text =
            annotationSpanHelper.createAnnotatedSpannable(
                StringsR.string.enable_two_factor_authentication_success_secondary_info_text_v2,
                mapOf(
                    "authyAppStore" to AnnotationSpanArgType.BoldClickable(
                        clickListener = {
                            pushEvent(
                                EnableTwoFactorAuthSuccessEvent.OnAuthyClicked
                            )
                        })
                )
            )
    }

    override fun render(state: EnableTwoFactorAuthSuccessState) {
        when (state) {
            is EnableTwoFactorAuthSuccessState.Initialized -> {
                setupBodyText()
            }
            else -> {}
        }
    }
}
