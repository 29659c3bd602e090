/*
 * Writes the presenter and experience fields of the overflow menu dialog fragment directly. Each
 * method sets exactly one field.
 */
package tv.twitch.android.shared.qna.impl.highlight.overflow;

import tv.twitch.android.app.core.Experience;

public final class QnaHighlightOverflowMenuDialogFragment_MembersInjector {
    public static void injectPresenter(QnaHighlightOverflowMenuDialogFragment instance, QnaHighlightOverflowMenuPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectExperience(QnaHighlightOverflowMenuDialogFragment instance, Experience experience) {
        instance.experience = experience;
    }
}
