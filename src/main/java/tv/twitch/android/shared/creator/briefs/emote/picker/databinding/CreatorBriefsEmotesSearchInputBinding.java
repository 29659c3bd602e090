/*
 * Inflates or wraps the emotes search input layout, a FrameLayout root containing one SearchInput
 * field exposed as searchInputField. inflate inflates the layout detached and passes it to bind,
 * which builds the binding only when the field is found under the root.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.input.SearchInput;
import tv.twitch.android.shared.creator.briefs.emote.picker.R;

public final class CreatorBriefsEmotesSearchInputBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SearchInput searchInputField;

    private CreatorBriefsEmotesSearchInputBinding(FrameLayout rootView, SearchInput searchInputField) {
        this.rootView = rootView;
        this.searchInputField = searchInputField;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static CreatorBriefsEmotesSearchInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreatorBriefsEmotesSearchInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does so afterwards when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.creator_briefs_emotes_search_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreatorBriefsEmotesSearchInputBinding bind(View rootView) {
        // This is the only required child, so a failed lookup puts the resource name of
        // search_input_field into the exception.
        int id = R.id.search_input_field;
        SearchInput searchInputField = (SearchInput) ViewBindings.findChildViewById(rootView, id);
        if (searchInputField != null) {
            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new CreatorBriefsEmotesSearchInputBinding((FrameLayout) rootView, searchInputField);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
