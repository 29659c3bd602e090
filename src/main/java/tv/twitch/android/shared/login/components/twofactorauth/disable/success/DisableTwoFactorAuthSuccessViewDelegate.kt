/*
 * Builds the success screen's view from its layout and turns taps on the primary button into
 * OnDoneClicked events for the presenter. render does nothing, since the screen shows no
 * state-dependent content.
 */
package tv.twitch.android.shared.login.components.twofactorauth.disable.success

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.login.components.R

class DisableTwoFactorAuthSuccessViewDelegate constructor(context: Context, root: View) :
    RxViewDelegate<DisableTwoFactorAuthSuccessState, DisableTwoFactorAuthSuccessEvent>(context, root) {

    /**
     * Inflates without attaching to container, so container only supplies layout parameters and
     * may be null.
     */
    constructor(context: Context, container: ViewGroup?) : this(context, LayoutInflater.from(context)
            .inflate(R.layout.disable_two_factor_auth_success_view, container, false))

    private val doneButton = root.findViewById<View>(R.id.disable_two_factor_auth_success_primary_button)

    init {
        doneButton.setOnClickListener { pushEvent(DisableTwoFactorAuthSuccessEvent.OnDoneClicked) }
    }

    override fun render(state: DisableTwoFactorAuthSuccessState) {
        // This screen does not render anything dynamic
    }
}
