/*
 * Wraps an inflated brief-type menu view tree and holds typed references to its three compose
 * buttons and two guidelines. inflate loads the layout without attaching it, adds it to the parent
 * if asked, and then hands the root to bind. bind looks up each child by ID in a fixed order and
 * casts it to its expected class. If any lookup returns null, bind throws with the resource name
 * of the first missing ID. Otherwise it builds the binding with the root cast to ConstraintLayout.
 */
package tv.twitch.android.shared.creator.briefs.type.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.creator.briefs.type.menu.R;

public final class BriefsTypeMenuBinding implements ViewBinding {
    public final TitleSmall composeCameraButton;
    public final TitleSmall composeClipButton;
    public final TitleSmall composeTextButton;
    public final Guideline leftGuideline;
    /**
     * The layout root returned by getRoot; it is the view passed to bind, not a looked-up child.
     */
    private final ConstraintLayout rootView;
    public final Guideline rightGuideline;

    private BriefsTypeMenuBinding(ConstraintLayout rootView, TitleSmall composeCameraButton, TitleSmall composeClipButton, TitleSmall composeTextButton, Guideline leftGuideline, Guideline rightGuideline) {
        this.rootView = rootView;
        this.composeCameraButton = composeCameraButton;
        this.composeClipButton = composeClipButton;
        this.composeTextButton = composeTextButton;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * id is reassigned before each lookup, so when a check fails it still holds the missing ID for
     * the throw below. The root must be a ConstraintLayout or the final cast throws
     * ClassCastException.
     */
    public static BriefsTypeMenuBinding bind(View view) {
        int id = R.id.compose_camera_button;
        TitleSmall composeCameraButton = (TitleSmall) ViewBindings.findChildViewById(view, id);
        if (composeCameraButton != null) {
            id = R.id.compose_clip_button;
            TitleSmall composeClipButton = (TitleSmall) ViewBindings.findChildViewById(view, id);
            if (composeClipButton != null) {
                id = R.id.compose_text_button;
                TitleSmall composeTextButton = (TitleSmall) ViewBindings.findChildViewById(view, id);
                if (composeTextButton != null) {
                    id = R.id.left_guideline;
                    Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (leftGuideline != null) {
                        id = R.id.right_guideline;
                        Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (rightGuideline != null) {
                            return new BriefsTypeMenuBinding((ConstraintLayout) view, composeCameraButton, composeClipButton, composeTextButton, leftGuideline, rightGuideline);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName itself throws
        // Resources.NotFoundException if the ID has no resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BriefsTypeMenuBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent, so the root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static BriefsTypeMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout root rather than the
        // parent, which bind needs; attaching is done by hand below.
        View root = layoutInflater.inflate(R.layout.briefs_type_menu, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
