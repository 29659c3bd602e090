/*
 * Inflates the education layout and turns its two button clicks into events for the presenter. It
 * also shows failures as long error snackbars when the failure handler calls it through the
 * ErrorDisplay interface. Rendering does nothing, because Initialized carries no data.
 */
package tv.twitch.android.shared.login.components.twofactorauth.disable.education

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import tv.twitch.android.app.core.setupForError
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.login.components.twofactorauth.TwoFactorAuthFailureHandler

class DisableTwoFactorAuthEducationViewDelegate(context: Context,
                                                root: View) : RxViewDelegate<DisableTwoFactorAuthEducationState, DisableTwoFactorAuthEducationEvent>(context, root),
    TwoFactorAuthFailureHandler.ErrorDisplay {
    /**
     * The fragment uses this constructor; it inflates without attaching to the container, so the
     * returned contentView is added by the fragment's caller.
     */
    constructor(
        context: Context,
        container: ViewGroup? = null
    ) : this(
        context = context,
        root = LayoutInflater.from(context)
            .inflate(
                R.layout.disable_two_factor_auth_edu_view,
                container,
                false
            )
    )

    private val disableButton: View = root.findViewById(R.id.disable_two_factor_auth_edu_primary_button)
    private val dismissButton: View = root.findViewById(R.id.disable_two_factor_auth_edu_secondary_button)
    /**
     * Anchor view for error snackbars.
     */
    private val viewContainer: View = root.findViewById(R.id.disable_two_factor_auth_edu_container)

    /**
     * Clicks only push events; all handling, including the API call, happens in the presenter's
     * subscription.
     */
    init {
        disableButton.setOnClickListener {
            pushEvent(DisableTwoFactorAuthEducationEvent.OnDisableNextButtonClicked)
        }

        dismissButton.setOnClickListener {
            pushEvent(DisableTwoFactorAuthEducationEvent.OnDismissButtonClicked)
        }
    }

    /**
     * The failure handler calls this with the message to display.
     */
    override fun showError(message: String) {
        val snackbar = Snackbar.make(viewContainer, message, Snackbar.LENGTH_LONG)
        snackbar.setupForError().show()
    }

    /**
     * The when is exhaustive over the sealed state, and Initialized needs no view changes.
     */
    override fun render(state: DisableTwoFactorAuthEducationState) {
        when (state) {
            is DisableTwoFactorAuthEducationState.Initialized -> {
            }
        }
    }
}
