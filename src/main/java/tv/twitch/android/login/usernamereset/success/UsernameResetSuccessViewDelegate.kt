/*
 * Shows the username reset success screen. Rendering an Initialized state puts the username,
 * styled bold, into the body text built from an annotated string resource. It also sets the login
 * button to push OnLoginButtonClicked, which the presenter turns into navigation.
 */
package tv.twitch.android.login.usernamereset.success

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.login.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.core.strings.R as StringsR

class UsernameResetSuccessViewDelegate(context: Context, root: View) : RxViewDelegate<UsernameResetSuccessState, UsernameResetSuccessEvent>(context, root) {
    private val primaryBody = findView<TextView>(R.id.username_reset_success_primary_body)
    private val loginButton: View = findView(R.id.username_reset_success_login_button)
    private val annotationSpanHelper = AnnotationSpanHelper(context)

    /**
     * Passing false inflates without attaching to container; container only supplies layout
     * params, and the fragment returns contentView for the framework to add.
     */
    constructor(context: Context, container: ViewGroup? = null) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.user_name_reset_success_view, container, false)
    )

    private fun setupViews(username: String) {
        // The key "username" is paired with AnnotationSpanArgType.Bold, and the username value is
        // passed as the argument for the resource.
        primaryBody.text = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.username_reset_success_body,
            mapOf("username" to AnnotationSpanArgType.Bold),
            username
        )

        // setupViews runs on every Initialized render, but setOnClickListener replaces any earlier
        // listener, so one click still pushes exactly one event.
        loginButton.setOnClickListener {
            pushEvent(UsernameResetSuccessEvent.OnLoginButtonClicked)
        }
    }

    override fun render(state: UsernameResetSuccessState) {
        when (state) {
            is UsernameResetSuccessState.Initialized -> setupViews(state.username)
        }
    }

}
