/*
 * Binds the views of the VAST override screen. inflate creates the layout, and bind resolves its
 * four child views. bind either returns a binding that exposes the views as fields under a
 * ConstraintLayout root, or throws NullPointerException naming the first view it could not find.
 */
package tv.twitch.android.shared.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.shared.ads.R;

public final class VastAdOverrideFragmentBinding implements ViewBinding {
    /**
     * getRoot returns this field; bind casts the passed view to ConstraintLayout, so a root of any
     * other type fails with ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final Button vastAdOverrideClear;
    public final AppCompatEditText vastAdOverrideInput;
    public final Spinner vastAdOverridePicker;
    public final Button vastAdOverrideSave;

    private VastAdOverrideFragmentBinding(ConstraintLayout rootView, Button vastAdOverrideClear, AppCompatEditText vastAdOverrideInput, Spinner vastAdOverridePicker, Button vastAdOverrideSave) {
        super();
        this.rootView = rootView;
        this.vastAdOverrideClear = vastAdOverrideClear;
        this.vastAdOverrideInput = vastAdOverrideInput;
        this.vastAdOverridePicker = vastAdOverridePicker;
        this.vastAdOverrideSave = vastAdOverrideSave;
    }

    /**
     * Checks the children in a fixed order: clear, input, picker, save. id records the first child
     * not found, and only that one is reported. For example, if both input and save are absent,
     * the message names vast_ad_override_input.
     */
    public static VastAdOverrideFragmentBinding bind(View rootView) {
        int id;
        Button btn1 = (Button) ViewBindings.findChildViewById(rootView, R.id.vast_ad_override_clear);
        if(btn1 != null) {
            AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.vast_ad_override_input);
            if(editText != null) {
                Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, R.id.vast_ad_override_picker);
                if(spinner != null) {
                    Button btn2 = (Button) ViewBindings.findChildViewById(rootView, R.id.vast_ad_override_save);
                    if(btn2 != null) {
                        return new VastAdOverrideFragmentBinding(((ConstraintLayout)rootView), btn1, editText, spinner, btn2);
                    }
                    else {
                        id = R.id.vast_ad_override_save;
                    }
                }
                else {
                    id = R.id.vast_ad_override_picker;
                }
            }
            else {
                id = R.id.vast_ad_override_input;
            }
        }
        else {
            id = R.id.vast_ad_override_clear;
        }

        // getResourceName supplies the full resource name of the missing view for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override  // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToParent set to false and then adds the view by hand, so bind always
     * receives the inflated layout's root; parent must be non-null when attachToParent is true.
     */
    public static VastAdOverrideFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.vast_ad_override_fragment, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return VastAdOverrideFragmentBinding.bind(view);
    }
}
