/*
 * Binds the views of the IRL broadcast layout to typed fields: inflate turns the layout resource
 * into a view tree, optionally adds it to a parent, and hands the root to bind. bind looks up
 * eleven required children by ID in a fixed order and builds the binding only if every one is
 * found, so callers can use each public field without null checks. The fields are set once in the
 * private constructor and are final, and getRoot returns the ConstraintLayout that bind received.
 */
package tv.twitch.android.feature.broadcast.irl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.broadcast.irl.R;

public final class IrlBroadcastLayoutBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout there, so a root of another type makes
     * bind throw ClassCastException instead of building a binding.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout actionOverflowDismissArea;
    public final FrameLayout actionOverflowMenuContainer;
    public final FrameLayout activityFeedContainer;
    public final FrameLayout broadcastButtonContainer;
    /**
     * Kept as a plain View, the only child that bind does not cast, so the layout may use any view
     * type under this ID.
     */
    public final View broadcastFeedbackLayout;
    public final FrameLayout chatContainer;
    public final FrameLayout controlsContainer;
    public final FrameLayout dismissButton;
    public final FrameLayout irlPreviewContainer;
    public final FrameLayout streamInfoPreviewContainer;
    public final FrameLayout streamStatsContainer;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private IrlBroadcastLayoutBinding(ConstraintLayout rootView, FrameLayout actionOverflowDismissArea, FrameLayout actionOverflowMenuContainer, FrameLayout activityFeedContainer, FrameLayout broadcastButtonContainer, View broadcastFeedbackLayout, FrameLayout chatContainer, FrameLayout controlsContainer, FrameLayout dismissButton, FrameLayout irlPreviewContainer, FrameLayout streamInfoPreviewContainer, FrameLayout streamStatsContainer) {
        this.rootView = rootView;
        this.actionOverflowDismissArea = actionOverflowDismissArea;
        this.actionOverflowMenuContainer = actionOverflowMenuContainer;
        this.activityFeedContainer = activityFeedContainer;
        this.broadcastButtonContainer = broadcastButtonContainer;
        this.broadcastFeedbackLayout = broadcastFeedbackLayout;
        this.chatContainer = chatContainer;
        this.controlsContainer = controlsContainer;
        this.dismissButton = dismissButton;
        this.irlPreviewContainer = irlPreviewContainer;
        this.streamInfoPreviewContainer = streamInfoPreviewContainer;
        this.streamStatsContainer = streamStatsContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    public static IrlBroadcastLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static IrlBroadcastLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passes false for attach even when attachToParent is true, so the parent still supplies
        // layout params while the addView below does the attaching; this way bind receives the
        // inflated root rather than the parent that inflate would otherwise return.
        View inflate = layoutInflater.inflate(R.layout.irl_broadcast_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks the children in the order of the nested ifs, and the first missing one stops the
     * search; id is reassigned before each lookup so it always holds the ID that failed. For
     * example, if chat_container is absent, the five earlier lookups succeed, id is left at
     * R.id.chat_container, and the exception names that resource.
     */
    public static IrlBroadcastLayoutBinding bind(View view) {
        int id = R.id.action_overflow_dismiss_area;
        // Each FrameLayout cast throws ClassCastException if the view under that ID has another
        // type, while a null result passes the cast and is caught by the check below.
        FrameLayout actionOverflowDismissArea = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (actionOverflowDismissArea != null) {
            id = R.id.action_overflow_menu_container;
            FrameLayout actionOverflowMenuContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (actionOverflowMenuContainer != null) {
                id = R.id.activity_feed_container;
                FrameLayout activityFeedContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (activityFeedContainer != null) {
                    id = R.id.broadcast_button_container;
                    FrameLayout broadcastButtonContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (broadcastButtonContainer != null) {
                        id = R.id.broadcast_feedback_layout;
                        View broadcastFeedbackLayout = ViewBindings.findChildViewById(view, id);
                        if (broadcastFeedbackLayout != null) {
                            id = R.id.chat_container;
                            FrameLayout chatContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (chatContainer != null) {
                                id = R.id.controls_container;
                                FrameLayout controlsContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (controlsContainer != null) {
                                    id = R.id.dismiss_button;
                                    FrameLayout dismissButton = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (dismissButton != null) {
                                        id = R.id.irl_preview_container;
                                        FrameLayout irlPreviewContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (irlPreviewContainer != null) {
                                            id = R.id.stream_info_preview_container;
                                            FrameLayout streamInfoPreviewContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (streamInfoPreviewContainer != null) {
                                                id = R.id.stream_stats_container;
                                                FrameLayout streamStatsContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (streamStatsContainer != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null views.
                                                    return new IrlBroadcastLayoutBinding((ConstraintLayout) view, actionOverflowDismissArea, actionOverflowMenuContainer, activityFeedContainer, broadcastButtonContainer, broadcastFeedbackLayout, chatContainer, controlsContainer, dismissButton, irlPreviewContainer, streamInfoPreviewContainer, streamStatsContainer);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, and getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
