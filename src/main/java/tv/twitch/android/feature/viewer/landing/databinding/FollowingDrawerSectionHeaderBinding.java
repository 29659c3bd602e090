/*
 * Wraps the section-header layout: a ConstraintLayout root holding a small title, a footnote
 * subtitle and a sort icon button, so callers reach them without repeated lookups. Callers get an
 * instance either from inflate, which inflates the layout and hands the result to bind, or by
 * passing an already inflated view straight to bind. bind checks the children in a fixed order and
 * throws on the first one absent.
 */
package tv.twitch.android.feature.viewer.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ButtonIcon;
import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.feature.viewer.landing.R;

public final class FollowingDrawerSectionHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TitleSmall sectionHeader;
    public final Footnote sectionSubheader;
    public final ButtonIcon sortButton;

    private FollowingDrawerSectionHeaderBinding(ConstraintLayout constraintLayout, TitleSmall titleSmall, Footnote footnote, ButtonIcon buttonIcon) {
        this.rootView = constraintLayout;
        this.sectionHeader = titleSmall;
        this.sectionSubheader = footnote;
        this.sortButton = buttonIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Children are checked in the order header, subheader, sort button. i is set to each id before
     * its lookup, so the exception names the first missing child; for example, a layout lacking
     * only sort_button reports that id. The root is cast to ConstraintLayout only after every
     * lookup succeeds.
     */
    public static FollowingDrawerSectionHeaderBinding bind(View view) {
        View viewFindChildViewById;
        int i = R.id.section_header;
        TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(view, i);
        // The subheader id is assigned to i inside the call argument, so if the title was found
        // but this lookup returns null, i already names the subheader.
        if (titleSmall != null && (viewFindChildViewById = ViewBindings.findChildViewById(view, (i = R.id.section_subheader))) != null) {
            Footnote footnote = (Footnote) viewFindChildViewById;
            int i2 = R.id.sort_button;
            ButtonIcon buttonIcon = (ButtonIcon) ViewBindings.findChildViewById(view, i2);
            if (buttonIcon != null) {
                return new FollowingDrawerSectionHeaderBinding((ConstraintLayout) view, titleSmall, footnote, buttonIcon);
            }
            // The sort button id was kept in i2, so it is copied into i here; otherwise the thrown
            // message would name the subheader instead.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The parent is passed with attach false so inflate can still build layout params from it. The
     * view is added only when z is true, which needs a non-null viewGroup; bind then validates the
     * inflated children either way.
     */
    public static FollowingDrawerSectionHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.following_drawer_section_header, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
