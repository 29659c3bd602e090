/*
 * Inflates or wraps the description editor dialog layout and exposes its seven required child
 * views as typed public fields. Both inflate overloads inflate the layout by resource id and pass
 * the root to bind. bind looks up every child by id under that root and builds an instance only
 * once all of them are found. A missing child ends binding with an exception naming the first
 * absent id, so callers get either a fully populated binding or none at all.
 */
package tv.twitch.android.shared.creator.briefs.description.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tv.twitch.android.core.ui.kit.primitives.RadioGroup;
import tv.twitch.android.core.ui.kit.principles.typography.Header;
import tv.twitch.android.shared.creator.briefs.description.editor.R;

public final class DescriptionEditorDialogLayoutBinding implements ViewBinding {
    public final TextInputEditText descriptionText;
    public final TextInputLayout descriptionTextView;
    public final Header descriptionTitle;
    public final TextView expirationDescription;
    public final RadioGroup expirationOptions;
    public final Header expirationTitle;
    public final Toolbar toolbar;
    /**
     * Root of the inflated layout, returned by getRoot.
     */
    private final ConstraintLayout rootView;

    private DescriptionEditorDialogLayoutBinding(ConstraintLayout rootView, TextInputEditText descriptionText, TextInputLayout descriptionTextView, Header descriptionTitle, TextView expirationDescription, RadioGroup expirationOptions, Header expirationTitle, Toolbar toolbar) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.descriptionTextView = descriptionTextView;
        this.descriptionTitle = descriptionTitle;
        this.expirationDescription = expirationDescription;
        this.expirationOptions = expirationOptions;
        this.expirationTitle = expirationTitle;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DescriptionEditorDialogLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and the caller has to add it
        // to a container.
        return inflate(inflater, null, false);
    }

    public static DescriptionEditorDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params.
        // Attaching happens below with addView, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.description_editor_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DescriptionEditorDialogLayoutBinding bind(View rootView) {
        // id is reassigned before each lookup so that, when a lookup returns null, it still holds
        // the missing id and the exception below can name it.
        int id = R.id.description_text;
        TextInputEditText descriptionText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (descriptionText != null) {
            id = R.id.description_text_view;
            TextInputLayout descriptionTextView = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView != null) {
                id = R.id.description_title;
                Header descriptionTitle = (Header) ViewBindings.findChildViewById(rootView, id);
                if (descriptionTitle != null) {
                    id = R.id.expiration_description;
                    TextView expirationDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (expirationDescription != null) {
                        id = R.id.expiration_options;
                        RadioGroup expirationOptions = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                        if (expirationOptions != null) {
                            id = R.id.expiration_title;
                            Header expirationTitle = (Header) ViewBindings.findChildViewById(rootView, id);
                            if (expirationTitle != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    // The root is cast to ConstraintLayout, so binding a view tree
                                    // whose root is another type throws ClassCastException.
                                    return new DescriptionEditorDialogLayoutBinding((ConstraintLayout) rootView, descriptionText, descriptionTextView, descriptionTitle, expirationDescription, expirationOptions, expirationTitle, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup fails. For example, if description_text and
        // description_text_view are found but description_title is not, id holds description_title
        // and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
