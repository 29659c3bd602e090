/*
 * Wraps the inflated mentions editor navigation layout and exposes its ConstraintLayout root and
 * the TitleSmall cancel button. Both inflate overloads lead into bind, which finds the child by ID
 * and fails at once if it is absent. As a result, a constructed binding never holds a null
 * cancelButton.
 */
package tv.twitch.android.shared.creator.briefs.mentions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.creator.briefs.mentions.R;

public final class CreatorBriefsMentionsEditorNavigationLayoutBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final TitleSmall cancelButton;

    private CreatorBriefsMentionsEditorNavigationLayoutBinding(ConstraintLayout constraintLayout, TitleSmall titleSmall) {
        this.rootView = constraintLayout;
        this.cancelButton = titleSmall;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CreatorBriefsMentionsEditorNavigationLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so bind receives the layout's own root
     * rather than the parent. When z is true the view is added to viewGroup afterwards, which
     * needs a non-null viewGroup. The one-argument overload passes null and false for this reason.
     */
    public static CreatorBriefsMentionsEditorNavigationLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.creator_briefs_mentions_editor_navigation_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CreatorBriefsMentionsEditorNavigationLayoutBinding bind(View view) {
        TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(view, R.id.cancel_button);
        if (titleSmall == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cancel_button)));
        }
        // The cast assumes the layout root is a ConstraintLayout. A layout whose root is any other
        // type fails here with a ClassCastException.
        return new CreatorBriefsMentionsEditorNavigationLayoutBinding((ConstraintLayout) view, titleSmall);
    }
}
