/*
 * Builds the unverified email view from its layout and turns clicks on the resend and change email
 * buttons into Event objects for the presenter. Its one state, Initialized, hides the keyboard and
 * sets the subtitle to an annotated string. In that string the "email" annotation is bold and
 * filled with the given email.
 */
package tv.twitch.android.shared.email.unverified

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.email.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class EmailUnverifiedViewDelegate(context: Context, root: View) :
    RxViewDelegate<EmailUnverifiedViewDelegate.State, EmailUnverifiedViewDelegate.Event>(context, root) {

    /**
     * With attachToRoot false, the inflated view is not added to container. Here the fragment
     * returns contentView and its host attaches it.
     */
    constructor(context: Context, container: ViewGroup? = null) : this(
        context,
        LayoutInflater.from(context).inflate(
            R.layout.email_settings_unverified_view,
            container,
            false
        )
    )

    sealed class Event : ViewDelegateEvent {
        object OnChangeEmailClicked : Event()
        object OnResendVerificationClicked : Event()
    }

    sealed class State : ViewDelegateState {
        data class Initialized(val email: String) : State()
    }

    /**
     * These properties are resolved from root while the object is constructed. Kotlin runs
     * property initializers and init blocks in declaration order, so the init below can already
     * use them.
     */
    private val annotationSpanHelper = AnnotationSpanHelper(context)
    private val subtitle = root.findViewById<TextView>(R.id.unverified_subtitle)
    private val resendVerificationButton = root.findViewById<View>(R.id.resend_code_button)
    private val changeEmailButton = root.findViewById<View>(R.id.change_email_button)

    init {
        resendVerificationButton.setOnClickListener {
            pushEvent(Event.OnResendVerificationClicked)
        }

        changeEmailButton.setOnClickListener {
            pushEvent(Event.OnChangeEmailClicked)
        }
    }

    override fun render(state: State) {
        when (state) {
            is State.Initialized -> {
                // The keyboard is hidden on every Initialized render, not only the first.
                InputMethodManagerWrapper.hideKeyboard(contentView)
                subtitle.text = annotationSpanHelper.createAnnotatedSpannable(
                    StringsR.string.email_unverified_subtitle_v2,
                    mapOf("email" to AnnotationSpanArgType.Bold),
                    state.email
                )
            }
        }
    }
}
