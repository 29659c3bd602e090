/*
 * Holds the views of the shared delete-or-disable layout for both account screens. Each view is
 * looked up by id once, when the delegate is constructed, and subclasses set only texts and
 * listeners on them.
 */
package tv.twitch.android.settings.deletedisableaccount

import android.content.Context
import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.primitives.input.TextInput
import tv.twitch.android.core.ui.kit.principles.typography.Footnote
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleSmall
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraLarge
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall
import tv.twitch.android.settings.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

abstract class DeleteOrDisableAccountViewDelegate(
    context: Context,
    root: View
) : RxViewDelegate<DeleteOrDisableAccountPresenter.State, ViewDelegateEvent>(context, root) {
    /**
     * These lookups run in the base constructor, before any subclass init block, so subclasses can
     * use them there. The inflated layout must contain every id.
     */
    protected val pageTitle = findView<TitleExtraLarge>(R.id.title)
    protected val accountLabel = findView<TitleSmall>(R.id.account_label)
    protected val account = findView<TextInput>(R.id.account)
    protected val footnote = findView<Footnote>(R.id.footnote)
    protected val reasonLabel = findView<TitleSmall>(R.id.reason_label)
    protected val reasonInput = findView<TextInput>(R.id.reason)
    protected val button = findView<Button>(R.id.delete_or_disable_button)
    protected val description = findView<SubtitleSmall>(R.id.description)
    /**
     * Builds the annotated footnote text that subclasses turn into a link.
     */
    protected val annotationSpanHelper = AnnotationSpanHelper(context)
}
