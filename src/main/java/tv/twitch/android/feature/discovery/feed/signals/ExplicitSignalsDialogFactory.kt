/*
 * Builds the user-education dialog that explains liking and disliking feed items, taking all its
 * text from string resources through the injected named context wrapper.
 */
package tv.twitch.android.feature.discovery.feed.signals

import android.content.ContextWrapper
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.models.UserEducationDialogImage
import tv.twitch.android.core.ui.kit.patterns.UserEducationDialog

class ExplicitSignalsDialogFactory @Inject constructor(
    @Named("DiscoveryFeedContextWrapper") private val contextWrapper: ContextWrapper
) {

    fun createExplicitSignalsDialog(dismissListener: () -> Unit): UserEducationDialog {
        val title = contextWrapper.getString(StringsR.string.mdf_explicit_signals_popup_title)
        // The title doubles as the image's content description, so the image is announced with the
        // same text as the heading.
        val heroImage = UserEducationDialogImage.Icon(
            imageResId = R.drawable.uv_glow_like_dislike,
            contentDescription = title
        )
        val explanation = contextWrapper.getString(StringsR.string.mdf_explicit_signals_popup_text)
        // The only button just dismisses the dialog it receives; the caller's dismissListener is
        // passed to the dialog unchanged, so any follow-up work belongs there.
        val primaryButton = DismissibleDialogButton(
            buttonText = contextWrapper.getString(StringsR.string.got_it),
            onClickListener = { it.dismiss() }
        )
        return UserEducationDialog(
            context = contextWrapper,
            image = heroImage,
            titleText = title,
            descriptionText = explanation,
            primaryCTAButton = primaryButton,
            dismissListener = dismissListener
        )
    }
}
