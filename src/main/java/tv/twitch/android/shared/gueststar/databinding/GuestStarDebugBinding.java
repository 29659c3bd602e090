/*
 * Binds the views of the guest star debug layout to typed fields. inflate builds the
 * guest_star_debug layout and hands its root to bind. bind looks up each of sixteen child views by
 * identifier and wraps them, together with the root, in a new binding. The lookups run in a fixed
 * order through nested null checks: the first missing view ends the chain, and bind throws a
 * NullPointerException naming that view's resource. Callers reach the root through getRoot and the
 * children through the public final fields.
 */
package tv.twitch.android.shared.gueststar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.Body;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.gueststar.R;

public final class GuestStarDebugBinding implements ViewBinding {
    /**
     * Every public field below is set once in the constructor, and bind throws before building a
     * binding with a missing view, so none is null.
     */
    @NonNull
    public final SwitchCompat followersToggle;
    @NonNull
    public final Body followersToggleText;
    @NonNull
    public final TextView guestStarEnd;
    @NonNull
    public final TitleDefault guestStarSession;
    @NonNull
    public final EditText minSubLengthInput;
    @NonNull
    public final Body minSubLengthText;
    @NonNull
    public final EditText queueSizeInput;
    @NonNull
    public final Body queueSizeText;
    @NonNull
    public final Spinner queueStatusDropdown;
    @NonNull
    public final Body queueStatusText;
    @NonNull
    public final TextView queueUpdateButton;
    /**
     * Root of the bound layout. It is private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TitleDefault requestToJoinTitle;
    @NonNull
    public final SwitchCompat subsToggle;
    @NonNull
    public final Body subsToggleText;
    @NonNull
    public final SwitchCompat viewersRemoved;
    @NonNull
    public final Body viewersRemovedText;

    /**
     * Private, so instances come only from bind. Parameters follow the root and then the order in
     * which bind looks the views up.
     */
    private GuestStarDebugBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SwitchCompat switchCompat, @NonNull Body body, @NonNull TextView textView, @NonNull TitleDefault titleDefault, @NonNull EditText editText, @NonNull Body body2, @NonNull EditText editText2, @NonNull Body body3, @NonNull Spinner spinner, @NonNull Body body4, @NonNull TextView textView2, @NonNull TitleDefault titleDefault2, @NonNull SwitchCompat switchCompat2, @NonNull Body body5, @NonNull SwitchCompat switchCompat3, @NonNull Body body6) {
        this.rootView = constraintLayout;
        this.followersToggle = switchCompat;
        this.followersToggleText = body;
        this.guestStarEnd = textView;
        this.guestStarSession = titleDefault;
        this.minSubLengthInput = editText;
        this.minSubLengthText = body2;
        this.queueSizeInput = editText2;
        this.queueSizeText = body3;
        this.queueStatusDropdown = spinner;
        this.queueStatusText = body4;
        this.queueUpdateButton = textView2;
        this.requestToJoinTitle = titleDefault2;
        this.subsToggle = switchCompat2;
        this.subsToggleText = body5;
        this.viewersRemoved = switchCompat3;
        this.viewersRemovedText = body6;
    }

    @NonNull
    public static GuestStarDebugBinding bind(@NonNull View view) {
        // id is reassigned before each lookup. When a lookup returns null, id still holds the
        // identifier that was missing, and the exception message at the end reports it.
        int id = R.id.followers_toggle;
        // Looks the identifier up among the views under view. The cast means a view with this
        // identifier but another type throws a ClassCastException, not the missing-view exception.
        SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, id);
        if (switchCompat != null) {
            id = R.id.followers_toggle_text;
            Body body = (Body) ViewBindings.findChildViewById(view, id);
            if (body != null) {
                id = R.id.guest_star_end;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.guest_star_session;
                    TitleDefault titleDefault = (TitleDefault) ViewBindings.findChildViewById(view, id);
                    if (titleDefault != null) {
                        id = R.id.min_sub_length_input;
                        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                        if (editText != null) {
                            id = R.id.min_sub_length_text;
                            Body body2 = (Body) ViewBindings.findChildViewById(view, id);
                            if (body2 != null) {
                                id = R.id.queue_size_input;
                                EditText editText2 = (EditText) ViewBindings.findChildViewById(view, id);
                                if (editText2 != null) {
                                    id = R.id.queue_size_text;
                                    Body body3 = (Body) ViewBindings.findChildViewById(view, id);
                                    if (body3 != null) {
                                        id = R.id.queue_status_dropdown;
                                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, id);
                                        if (spinner != null) {
                                            id = R.id.queue_status_text;
                                            Body body4 = (Body) ViewBindings.findChildViewById(view, id);
                                            if (body4 != null) {
                                                id = R.id.queue_update_button;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView2 != null) {
                                                    id = R.id.request_to_join_title;
                                                    TitleDefault titleDefault2 = (TitleDefault) ViewBindings.findChildViewById(view, id);
                                                    if (titleDefault2 != null) {
                                                        id = R.id.subs_toggle;
                                                        SwitchCompat switchCompat2 = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                                                        if (switchCompat2 != null) {
                                                            id = R.id.subs_toggle_text;
                                                            Body body5 = (Body) ViewBindings.findChildViewById(view, id);
                                                            if (body5 != null) {
                                                                id = R.id.viewers_removed;
                                                                SwitchCompat switchCompat3 = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                                                                if (switchCompat3 != null) {
                                                                    id = R.id.viewers_removed_text;
                                                                    Body body6 = (Body) ViewBindings.findChildViewById(view, id);
                                                                    if (body6 != null) {
                                                                        // Reached only when all sixteen lookups found a
                                                                        // view. The root is cast to ConstraintLayout, so
                                                                        // bind needs view to be one.
                                                                        return new GuestStarDebugBinding((ConstraintLayout) view, switchCompat, body, textView, titleDefault, editText, body2, editText2, body3, spinner, body4, textView2, titleDefault2, switchCompat2, body5, switchCompat3, body6);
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
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName turns the stored id into its
        // resource name, so a missing dropdown gives a message whose name ends in
        // queue_status_dropdown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GuestStarDebugBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GuestStarDebugBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attach set to false and attaches by hand below. The parent is still
        // passed so the root can get layout parameters suited to it.
        View inflate = layoutInflater.inflate(R.layout.guest_star_debug, viewGroup, false);
        // attachToParent true with a null viewGroup throws a NullPointerException at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a layout missing a required view throws after it has
        // already been added to the parent.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that was passed to the constructor.
        return this.rootView;
    }
}
