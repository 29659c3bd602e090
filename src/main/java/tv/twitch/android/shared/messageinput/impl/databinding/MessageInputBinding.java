/*
 * Binds the message_input layout: a ConstraintLayout root holding the bitPicker and emoticonPicker
 * icons, an InterceptableLinearLayout container, the MultiAutoCompleteTextView for text and the
 * send icon. inflate() inflates the layout detached, optionally attaches its root, then calls
 * bind(), which looks up each child by ID and builds the binding only when all five views are
 * found.
 */
package tv.twitch.android.shared.messageinput.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.messageinput.impl.R;
import tv.twitch.android.shared.ui.elements.util.InterceptableLinearLayout;

public final class MessageInputBinding implements ViewBinding {
    public final ImageView bitPicker;
    public final ImageView emoticonPicker;
    public final InterceptableLinearLayout inputContainer;
    public final MultiAutoCompleteTextView messageInput;
    public final ImageView messageInputSend;
    /**
     * Kept private and exposed through getRoot(), which returns it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    private MessageInputBinding(ConstraintLayout rootView, ImageView bitPicker, ImageView emoticonPicker, InterceptableLinearLayout inputContainer, MultiAutoCompleteTextView messageInput, ImageView messageInputSend) {
        this.rootView = rootView;
        this.bitPicker = bitPicker;
        this.emoticonPicker = emoticonPicker;
        this.inputContainer = inputContainer;
        this.messageInput = messageInput;
        this.messageInputSend = messageInputSend;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MessageInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than the parent, so bind()
        // receives the view it expects; attachment follows with addView when requested, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.message_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageInputBinding bind(View rootView) {
        // id always holds the ID being looked up, so if a lookup fails it still names that view
        // when control falls through to the error below.
        int id = R.id.bit_picker;
        // findChildViewById searches the descendants of rootView; lookups run in a fixed order and
        // stop at the first view that is absent.
        ImageView bitPicker = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bit_picker);
        if (bitPicker != null) {
            id = R.id.emoticon_picker;
            ImageView emoticonPicker = (ImageView) ViewBindings.findChildViewById(rootView, R.id.emoticon_picker);
            if (emoticonPicker != null) {
                id = R.id.input_container;
                InterceptableLinearLayout inputContainer = (InterceptableLinearLayout) ViewBindings.findChildViewById(rootView, R.id.input_container);
                if (inputContainer != null) {
                    id = R.id.message_input;
                    MultiAutoCompleteTextView messageInput = (MultiAutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.message_input);
                    if (messageInput != null) {
                        id = R.id.message_input_send;
                        ImageView messageInputSend = (ImageView) ViewBindings.findChildViewById(rootView, R.id.message_input_send);
                        if (messageInputSend != null) {
                            // Reached only when all five lookups succeed; the root cast throws
                            // ClassCastException if the layout root is not a ConstraintLayout.
                            return new MessageInputBinding((ConstraintLayout) rootView, bitPicker, emoticonPicker, inputContainer, messageInput, messageInputSend);
                        }
                    }
                }
            }
        }
        // Example: if bit_picker is found but emoticon_picker is not, id was last set to
        // R.id.emoticon_picker, so the exception message carries that ID's full resource name, in
        // the package:type/entry form getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
