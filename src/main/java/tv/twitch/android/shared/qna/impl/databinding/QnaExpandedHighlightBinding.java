/*
 * Binds the expanded Q&A highlight layout to typed fields. inflate builds the view tree from the
 * layout resource, and bind finds the queue container, the submit button and the author text by
 * ID. bind checks the views one at a time and throws at the first one that is missing, naming it
 * by resource name, so a layout edit that drops a view fails as soon as the layout is bound. The
 * root is cast to LinearLayout, so the layout's top element must be a LinearLayout.
 */
package tv.twitch.android.shared.qna.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.shared.qna.impl.R;

public final class QnaExpandedHighlightBinding implements ViewBinding {
    public final FrameLayout qnaSubmissionsQueueContainer;
    public final Button qnaSubmitQuestionButton;
    private final LinearLayout rootView;
    public final BodySmall submissionAuthorText;

    private QnaExpandedHighlightBinding(LinearLayout rootView, FrameLayout qnaSubmissionsQueueContainer, Button qnaSubmitQuestionButton, BodySmall submissionAuthorText) {
        this.rootView = rootView;
        this.qnaSubmissionsQueueContainer = qnaSubmissionsQueueContainer;
        this.qnaSubmitQuestionButton = qnaSubmitQuestionButton;
        this.submissionAuthorText = submissionAuthorText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static QnaExpandedHighlightBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    public static QnaExpandedHighlightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and then adds the view by hand, so the returned
        // binding wraps the inflated root and not the parent. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.qna_expanded_highlight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QnaExpandedHighlightBinding bind(View rootView) {
        // id is reassigned before each lookup so that, on failure, it names the view that was not
        // found. For example, if the button is missing, id stays at qna_submit_question_button and
        // the exception message names that view.
        int id = R.id.qna_submissions_queue_container;
        FrameLayout qnaSubmissionsQueueContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (qnaSubmissionsQueueContainer != null) {
            id = R.id.qna_submit_question_button;
            Button qnaSubmitQuestionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (qnaSubmitQuestionButton != null) {
                id = R.id.submission_author_text;
                BodySmall submissionAuthorText = (BodySmall) ViewBindings.findChildViewById(rootView, id);
                if (submissionAuthorText != null) {
                    return new QnaExpandedHighlightBinding((LinearLayout) rootView, qnaSubmissionsQueueContainer, qnaSubmitQuestionButton, submissionAuthorText);
                }
            }
        }
        // This line is reached only when one of the three lookups returns null. The message comes
        // from getResourceName, which gives the full resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
