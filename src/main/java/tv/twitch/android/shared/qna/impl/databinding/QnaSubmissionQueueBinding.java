/*
 * Binds the Q&A submission queue layout. The binding exposes the scroll container shown when there
 * are no submissions, the header text and the RecyclerView that lists submissions. inflate turns
 * the layout resource into a view and hands it to bind, which looks up the three children in a
 * fixed order. The first missing child causes a NullPointerException naming its resource. The root
 * must be a ConstraintLayout because bind casts it to one.
 */
package tv.twitch.android.shared.qna.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.shared.qna.impl.R;

public final class QnaSubmissionQueueBinding implements ViewBinding {
    public final NestedScrollView noSubmissionsContainer;
    public final BodySmall qnaSubmissionHeader;
    public final RecyclerView qnaSubmissionQueueList;
    private final ConstraintLayout rootView;

    private QnaSubmissionQueueBinding(ConstraintLayout rootView, NestedScrollView noSubmissionsContainer, BodySmall qnaSubmissionHeader, RecyclerView qnaSubmissionQueueList) {
        this.rootView = rootView;
        this.noSubmissionsContainer = noSubmissionsContainer;
        this.qnaSubmissionHeader = qnaSubmissionHeader;
        this.qnaSubmissionQueueList = qnaSubmissionQueueList;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static QnaSubmissionQueueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QnaSubmissionQueueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. The root is added to parent afterwards only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.qna_submission_queue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QnaSubmissionQueueBinding bind(View rootView) {
        // Lookups run in this order: empty-state container, then header, then list. The error
        // names the first view in that order that is not found.
        int id = R.id.no_submissions_container;
        NestedScrollView noSubmissionsContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (noSubmissionsContainer != null) {
            id = R.id.qna_submission_header;
            BodySmall qnaSubmissionHeader = (BodySmall) ViewBindings.findChildViewById(rootView, id);
            if (qnaSubmissionHeader != null) {
                id = R.id.qna_submission_queue_list;
                RecyclerView qnaSubmissionQueueList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (qnaSubmissionQueueList != null) {
                    // By this point all three children are non-null, so the public fields of the
                    // returned binding are never null.
                    return new QnaSubmissionQueueBinding((ConstraintLayout) rootView, noSubmissionsContainer, qnaSubmissionHeader, qnaSubmissionQueueList);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
