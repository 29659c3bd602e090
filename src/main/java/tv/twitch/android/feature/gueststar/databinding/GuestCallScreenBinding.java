/*
 * Holds typed references to the guest call screen under a ConstraintLayout root: a main area bound
 * through GuestCallScreenPortBinding, a reconnecting screen, a Group of debug options, and two
 * text buttons for adding and removing fake guests. The inflate methods inflate guest_call_screen
 * and pass the result to bind, which can also be called directly on an inflated view. bind checks
 * five child ids in order, leaves the main area's own checks to the nested bind, and throws naming
 * the first missing id.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.gueststar.R;

public final class GuestCallScreenBinding implements ViewBinding {
    public final TextView addFakeGuestButton;
    public final GuestCallScreenPortBinding guestCallScreenMain;
    public final Group guestStarCallDebugOptions;
    /**
     * Holds the same object as rootView; both are the cast root view.
     */
    public final ConstraintLayout guestStarCallScreenParent;
    public final LinearLayout reconnectingScreen;
    public final TextView removeFakeGuestButton;
    private final ConstraintLayout rootView;

    private GuestCallScreenBinding(ConstraintLayout rootView, TextView addFakeGuestButton, GuestCallScreenPortBinding guestCallScreenMain, Group guestStarCallDebugOptions, ConstraintLayout guestStarCallScreenParent, LinearLayout reconnectingScreen, TextView removeFakeGuestButton) {
        this.rootView = rootView;
        this.addFakeGuestButton = addFakeGuestButton;
        this.guestCallScreenMain = guestCallScreenMain;
        this.guestStarCallDebugOptions = guestStarCallDebugOptions;
        this.guestStarCallScreenParent = guestStarCallScreenParent;
        this.reconnectingScreen = reconnectingScreen;
        this.removeFakeGuestButton = removeFakeGuestButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static GuestCallScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. When attachToParent is true, the view is added to
     * parent here, which requires parent to be non-null.
     */
    public static GuestCallScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.guest_call_screen, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static GuestCallScreenBinding bind(View rootView) {
        int id = R.id.add_fake_guest_button;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.guest_call_screen_main;
            View mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView != null) {
                // The nested bind runs before the remaining lookups, so a missing camera or
                // screenshare view inside the main area throws from there, naming that inner id.
                GuestCallScreenPortBinding mainBinding = GuestCallScreenPortBinding.bind(mainView);
                id = R.id.guest_star_call_debug_options;
                Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                if (group != null) {
                    // The root cast sits between lookups, so a root that is not a ConstraintLayout
                    // throws ClassCastException only after the first three children are found.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    id = R.id.reconnecting_screen;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.remove_fake_guest_button;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            return new GuestCallScreenBinding(constraintLayout, textView, mainBinding, group, constraintLayout, linearLayout, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
