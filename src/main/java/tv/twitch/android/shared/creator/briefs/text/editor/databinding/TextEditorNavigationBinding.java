/*
 * Binds the text editor navigation bar, whose only required child is the done_button TitleSmall
 * under a ConstraintLayout root. inflate creates text_editor_navigation and hands it to bind.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.creator.briefs.text.editor.R;

public final class TextEditorNavigationBinding implements ViewBinding {
    public final TitleSmall doneButton;
    private final ConstraintLayout rootView;

    private TextEditorNavigationBinding(ConstraintLayout rootView, TitleSmall doneButton) {
        this.rootView = rootView;
        this.doneButton = doneButton;
    }

    public static TextEditorNavigationBinding bind(View view) {
        // This is a single lookup: if done_button is missing, bind throws NullPointerException
        // naming that id, and if the root is not a ConstraintLayout the cast throws
        // ClassCastException.
        int id = R.id.done_button;
        TitleSmall doneButton = (TitleSmall) ViewBindings.findChildViewById(view, id);
        if (doneButton != null) {
            return new TextEditorNavigationBinding((ConstraintLayout) view, doneButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TextEditorNavigationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TextEditorNavigationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the new root. The optional
        // addView attaches it afterwards and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.text_editor_navigation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
