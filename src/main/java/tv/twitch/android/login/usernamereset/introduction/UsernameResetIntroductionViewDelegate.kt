/*
 * Shows the username reset introduction layout and turns taps into events for the presenter. Views
 * are looked up once at construction, and render, given Initialized, builds both body texts
 * through the annotation span helper and installs click listeners on the two buttons. Links inside
 * the bodies and the buttons all report through pushEvent.
 */
package tv.twitch.android.login.usernamereset.introduction

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.login.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.core.strings.R as StringsR

class UsernameResetIntroductionViewDelegate @JvmOverloads constructor(
    context: Context,
    contentView: View,
    private val annotationSpanHelper: AnnotationSpanHelper
) : RxViewDelegate<UsernameResetIntroductionState, UsernameResetIntroductionEvent>(
    context,
    contentView
) {

    private val primaryBody: TextView =
        findView(R.id.username_reset_introduction_primary_body)
    private val secondaryBody: TextView =
        findView(R.id.username_reset_introduction_secondary_body)
    private val logoutButton: View =
        findView(R.id.username_reset_introduction_logout_button)
    private val changeNameButton: View =
        findView(R.id.username_reset_introduction_change_name_button)

    /**
     * Inflates the layout from the context without attaching it to container, leaving the caller
     * to add the returned content view.
     */
    constructor(
        context: Context,
        annotationSpanHelper: AnnotationSpanHelper,
        container: ViewGroup? = null
    ) : this(
        context,
        LayoutInflater.from(context)
            .inflate(R.layout.username_reset_introduction_view, container, false),
        annotationSpanHelper
    )

    /**
     * Each render reapplies the texts and listeners, so rendering the same state twice replaces
     * them rather than adding to them.
     */
    override fun render(state: UsernameResetIntroductionState) {
        when (state) {
            is UsernameResetIntroductionState.Initialized -> {
                setupViews(state.username)
            }
        }
    }

    private fun setupViews(username: String) {
        // Without LinkMovementMethod, taps on clickable spans in a TextView are not delivered, so
        // the link parts would not respond.
        primaryBody.movementMethod = LinkMovementMethod.getInstance()
        // The map pairs each key with a style: BoldClickable parts push a web link event with the
        // URL's string resource id, and the username part is only bold, while the username itself
        // is passed as an extra argument.
        primaryBody.text = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.username_reset_introduction_primary_body,
            mapOf(
                Pair(
                    "community-guidelines-link", AnnotationSpanArgType.BoldClickable {
                        pushEvent(UsernameResetIntroductionEvent.OnWebLinkClicked(R.string.community_guidelines_link))
                    }),
                Pair(
                    "username-appeal-link", AnnotationSpanArgType.BoldClickable {
                        pushEvent(UsernameResetIntroductionEvent.OnWebLinkClicked(R.string.username_appeal_link))
                    }),
                Pair(
                    "username", AnnotationSpanArgType.Bold
                )
            ),
            username
        )

        // Same link setup for the secondary body, which has one learn-more link and no extra
        // argument.
        secondaryBody.movementMethod = LinkMovementMethod.getInstance()
        secondaryBody.text = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.username_reset_introduction_secondary_body,
            mapOf(
                Pair(
                    "learn-more-link", AnnotationSpanArgType.BoldClickable {
                        pushEvent(UsernameResetIntroductionEvent.OnWebLinkClicked(R.string.username_reset_learn_more_link))
                    }
                )
            )
        )

        logoutButton.setOnClickListener {
            pushEvent(UsernameResetIntroductionEvent.OnLogoutClicked)
        }
        changeNameButton.setOnClickListener {
            pushEvent(UsernameResetIntroductionEvent.OnChangeUsernameClicked)
        }
    }
}
