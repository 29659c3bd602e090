/*
 * Builds the dialog's message text and its button label from a PolicySet. getMessage derives the
 * ConsentType once and puts a bold subtitle above a blank line. It then appends the description
 * text, whose annotated links call back into the caller, and centers the whole result. Each link
 * tap is tracked before its URL is passed on.
 */
package tv.twitch.android.feature.tos.update

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.tos.update.pub.PolicySet
import tv.twitch.android.feature.tos.update.pub.PolicyType
import tv.twitch.android.feature.tos.update.tracking.TermsAndPolicyConsentTracker
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class TermsAndPolicyDialogHelper @Inject constructor(
    private val tracker: TermsAndPolicyConsentTracker,
    private val annotationSpanHelper: AnnotationSpanHelper,

) {
    /**
     * Chooses the bold heading shown above the body; the when is exhaustive over ConsentType, so a
     * new enum value will not compile until it is given a string.
     */
    @StringRes
    private fun getTOSSubtitleStringRes(type: ConsentType): Int {
        return when (type) {
            ConsentType.SERVICE -> R.string.terms_policy_subtitle_service
            ConsentType.SALE -> R.string.terms_policy_subtitle_sale
            ConsentType.PRIVACY -> R.string.terms_policy_subtitle_privacy
            ConsentType.SERVICE_SALE -> R.string.terms_policy_subtitle_service_sale
            ConsentType.SERVICE_PRIVACY -> R.string.terms_policy_subtitle_service_privacy
            ConsentType.SALE_PRIVACY -> R.string.terms_policy_subtitle_sale_privacy
            ConsentType.SERVICE_SALE_PRIVACY -> R.string.terms_policy_subtitle_service_sale_privacy
        }
    }

    /**
     * Inflates the description string, turning its service_url, sale_url and privacy_url
     * annotations into underlined clickable spans.
     */
    private fun getTOSBodySpannable(
        type: ConsentType,
        set: PolicySet,
        urlClickCallback: (String) -> Unit
    ): Spannable {
        val descriptionRes = when (type) {
            ConsentType.SERVICE -> R.string.terms_policy_description_service
            ConsentType.SALE -> R.string.terms_policy_description_sale
            ConsentType.PRIVACY -> R.string.terms_policy_description_privacy
            ConsentType.SERVICE_SALE -> R.string.terms_policy_description_service_sale
            ConsentType.SERVICE_PRIVACY -> R.string.terms_policy_description_service_privacy
            ConsentType.SALE_PRIVACY -> R.string.terms_policy_description_sale_privacy
            ConsentType.SERVICE_SALE_PRIVACY -> R.string.terms_policy_description_service_sale_privacy
        }
        // All link annotations are supplied; the string resource decides which ones appear
        return annotationSpanHelper.createAnnotatedSpannable(
            descriptionRes,
            mapOf(
                "service_url" to AnnotationSpanArgType.UnderlinedClickable {
                    // Tracking runs on every tap, even when the matching policy or its URL is null
                    // and nothing opens.
                    tracker.trackUrlOpen(PolicyType.TERMS_OF_SERVICE, set)
                    set.termsOfService?.url?.let(urlClickCallback)
                },
                "sale_url" to AnnotationSpanArgType.UnderlinedClickable {
                    tracker.trackUrlOpen(PolicyType.TERMS_OF_SALE, set)
                    set.saleTerms?.url?.let(urlClickCallback)
                },
                "privacy_url" to AnnotationSpanArgType.UnderlinedClickable {
                    tracker.trackUrlOpen(PolicyType.PRIVACY_NOTICE, set)
                    set.privacyNotice?.url?.let(urlClickCallback)
                },
            )
        )
    }

    /**
     * Privacy-only updates ask the user to acknowledge rather than accept; for example, a set with
     * only privacyNotice gets R.string.acknowledge, and any other mix gets R.string.accept.
     */
    @StringRes
    fun getButtonTextResId(policySet: PolicySet): Int {
        return when (ConsentTypeHelper.getConsentType(policySet)) {
            ConsentType.PRIVACY -> R.string.acknowledge
            else -> R.string.accept
        }
    }

    /**
     * urlClickCallback is held by the click spans and runs later, when a link is tapped, not
     * during this call.
     */
    fun getMessage(
        context: Context,
        policySet: PolicySet,
        urlClickCallback: (String) -> Unit
    ): CharSequence {
        val consentType = ConsentTypeHelper.getConsentType(policySet)
        val spannableStringBuilder = SpannableStringBuilder()
        val infoString = context.getString(getTOSSubtitleStringRes(consentType))
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold style from spreading onto the newlines and body
        // appended after it.
        spannableStringBuilder.append(
            infoString,
            StyleSpan(Typeface.BOLD),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The two newlines leave one blank line between the heading and the body.
        spannableStringBuilder.append('\n')
        spannableStringBuilder.append('\n')
        spannableStringBuilder.append(getTOSBodySpannable(consentType, policySet, urlClickCallback))
        // Applied last, so the span runs from index 0 to the final length and covers the subtitle,
        // the newlines and the body.
        spannableStringBuilder.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }
}
