/*
 * Binds the text editor screen layout: inflate builds the creator_briefs_text_editor view,
 * optionally adds it to a parent, and then bind finds the five named children and keeps them as
 * public fields next to the FrameLayout root. bind throws NullPointerException naming the first
 * child it can't find, so a layout edit that drops or renames one of these ids fails at bind time.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.text.editor.R;

public final class CreatorBriefsTextEditorBinding implements ViewBinding {
    public final FrameLayout actionsContainer;
    public final ComposeView composeView;
    public final ConstraintLayout contentsWrapper;
    public final FrameLayout navigationContainer;
    private final FrameLayout rootView;
    public final FrameLayout textContainer;

    private CreatorBriefsTextEditorBinding(FrameLayout rootView, FrameLayout actionsContainer, ComposeView composeView, ConstraintLayout contentsWrapper, FrameLayout navigationContainer, FrameLayout textContainer) {
        this.rootView = rootView;
        this.actionsContainer = actionsContainer;
        this.composeView = composeView;
        this.contentsWrapper = contentsWrapper;
        this.navigationContainer = navigationContainer;
        this.textContainer = textContainer;
    }

    public static CreatorBriefsTextEditorBinding bind(View view) {
        // Children are checked in a fixed order (actions, compose, wrapper, navigation, text), and
        // only the first missing one is reported even if several are absent.
        int id = R.id.actions_container;
        FrameLayout actionsContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (actionsContainer != null) {
            id = R.id.compose_view;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
            if (composeView != null) {
                id = R.id.contents_wrapper;
                ConstraintLayout contentsWrapper = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (contentsWrapper != null) {
                    id = R.id.navigation_container;
                    FrameLayout navigationContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (navigationContainer != null) {
                        id = R.id.text_container;
                        FrameLayout textContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (textContainer != null) {
                            return new CreatorBriefsTextEditorBinding((FrameLayout) view, actionsContainer, composeView, contentsWrapper, navigationContainer, textContainer);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CreatorBriefsTextEditorBinding inflate(LayoutInflater layoutInflater) {
        // The single-argument form passes no parent and never attaches, so the result is a
        // detached view whose root layout params are not built for any parent.
        return inflate(layoutInflater, null, false);
    }

    public static CreatorBriefsTextEditorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater.inflate would otherwise return
        // the parent instead of the new view. Passing viewGroup still lets the root's layout
        // params be built for that parent, and the manual addView below does the attaching.
        View inflate = layoutInflater.inflate(R.layout.creator_briefs_text_editor, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true the caller must supply a non-null viewGroup, or this line
            // throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
