/*
 * Builds the education screen's view from its layout and makes links in the body text respond to
 * taps. Taps on the enable button become OnEnableTwoFactorAuthClicked events for the presenter.
 * render is empty, as nothing here depends on state.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.education

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.login.components.R

class EnableTwoFactorAuthEducationViewDelegate constructor(context: Context, root: View) :
    RxViewDelegate<EnableTwoFactorAuthEducationState, EnableTwoFactorAuthEducationEvent>(context, root) {

    /**
     * container defaults to null, which is how the fragment calls it. Inflation never attaches the
     * view to the container.
     */
    constructor(context: Context, container: ViewGroup? = null) : this(context, LayoutInflater.from(context)
            .inflate(R.layout.enable_two_factor_auth_education_view, container, false))

    private val primaryBodyText = root.findViewById<TextView>(R.id.enable_two_factor_auth_edu_primary_body)
    private val enableButton = root.findViewById<TextView>(R.id.enable_two_factor_auth_edu_primary_button)

    init {
        // Without LinkMovementMethod, link spans in the body text would show but not respond to
        // taps.
        primaryBodyText.movementMethod = LinkMovementMethod.getInstance()
        enableButton.setOnClickListener {
            pushEvent(EnableTwoFactorAuthEducationEvent.OnEnableTwoFactorAuthClicked)
        }
    }

    override fun render(state: EnableTwoFactorAuthEducationState) {
        // This view does not render anything stateful
    }
}
