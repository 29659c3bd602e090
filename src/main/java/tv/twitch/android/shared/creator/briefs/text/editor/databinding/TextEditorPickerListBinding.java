/*
 * Binds the text editor picker list, a layout whose root view is itself a
 * HorizontalListRecyclerView, so no child lookups are done.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import tv.twitch.android.core.adapters.HorizontalListRecyclerView;
import tv.twitch.android.shared.creator.briefs.text.editor.R;

public final class TextEditorPickerListBinding implements ViewBinding {
    private final HorizontalListRecyclerView rootView;
    /**
     * Refers to the same object as rootView, because both fields are set from the one inflated
     * view.
     */
    public final HorizontalListRecyclerView stylePickerList;

    private TextEditorPickerListBinding(HorizontalListRecyclerView rootView, HorizontalListRecyclerView stylePickerList) {
        this.rootView = rootView;
        this.stylePickerList = stylePickerList;
    }

    public static TextEditorPickerListBinding bind(View view) {
        // With no children to find, the only checks are this null test, which throws
        // NullPointerException with message rootView, and the cast, which throws
        // ClassCastException for any other view type.
        if (view != null) {
            HorizontalListRecyclerView horizontalListRecyclerView = (HorizontalListRecyclerView) view;
            return new TextEditorPickerListBinding(horizontalListRecyclerView, horizontalListRecyclerView);
        }
        throw new NullPointerException("rootView");
    }

    public static TextEditorPickerListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TextEditorPickerListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // As in the other bindings, inflate never attaches the view itself; addView below does it
        // and requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.text_editor_picker_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public HorizontalListRecyclerView getRoot() {
        return this.rootView;
    }
}
