/*
 * Gives typed access to the child views of a layout built from three parallel groups (one-month,
 * three-month and six-month), each made of a selector view, a title text and a price text, plus a
 * header text and a spacer image. The static bind method looks up each of the eleven required IDs
 * in turn under the given root and builds the binding only when all are present. The first absent
 * ID makes it throw with that ID's name. The root is kept as a plain View, so any view type may
 * serve as root.
 */
package tv.twitch.android.shared.subscriptions.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.subscriptions.R;

public final class SubscriptionOfferSectionBinding implements ViewBinding {
    public final TextView accordionHeaderText;
    public final TextView oneMonthPrice;
    /**
     * Typed as plain View, so the layout may use any view class for this selector without a cast
     * failing; the same holds for the other two selectors.
     */
    public final View oneMonthSelector;
    public final TextView oneMonthTitle;
    /**
     * The root is a plain View and bind never casts it, so unlike a ConstraintLayout-typed root,
     * any root type is accepted.
     */
    private final View rootView;
    public final ImageView selectorBottomSpacer;
    public final TextView sixMonthsPrice;
    public final View sixMonthsSelector;
    public final TextView sixMonthsTitle;
    public final TextView threeMonthsPrice;
    public final View threeMonthsSelector;
    public final TextView threeMonthsTitle;

    /**
     * Private, so only bind builds instances, and only after every view below was found non-null.
     */
    private SubscriptionOfferSectionBinding(View rootView, TextView accordionHeaderText, TextView oneMonthPrice, View oneMonthSelector, TextView oneMonthTitle, ImageView selectorBottomSpacer, TextView sixMonthsPrice, View sixMonthsSelector, TextView sixMonthsTitle, TextView threeMonthsPrice, View threeMonthsSelector, TextView threeMonthsTitle) {
        this.rootView = rootView;
        this.accordionHeaderText = accordionHeaderText;
        this.oneMonthPrice = oneMonthPrice;
        this.oneMonthSelector = oneMonthSelector;
        this.oneMonthTitle = oneMonthTitle;
        this.selectorBottomSpacer = selectorBottomSpacer;
        this.sixMonthsPrice = sixMonthsPrice;
        this.sixMonthsSelector = sixMonthsSelector;
        this.sixMonthsTitle = sixMonthsTitle;
        this.threeMonthsPrice = threeMonthsPrice;
        this.threeMonthsSelector = threeMonthsSelector;
        this.threeMonthsTitle = threeMonthsTitle;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in a fixed order, header first and three-month title last, and the first null
     * result skips straight to the throw without checking the rest.
     */
    public static SubscriptionOfferSectionBinding bind(View rootView) {
        // id tracks the lookup in progress; if one_month_price and every earlier view are found
        // but one_month_selector is not, the throw reports R.id.one_month_selector.
        int id = R.id.accordion_header_text;
        TextView accordionHeaderText = (TextView) ViewBindings.findChildViewById(rootView, R.id.accordion_header_text);
        if (accordionHeaderText != null) {
            id = R.id.one_month_price;
            TextView oneMonthPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.one_month_price);
            if (oneMonthPrice != null) {
                id = R.id.one_month_selector;
                View oneMonthSelector = ViewBindings.findChildViewById(rootView, R.id.one_month_selector);
                if (oneMonthSelector != null) {
                    id = R.id.one_month_title;
                    TextView oneMonthTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.one_month_title);
                    if (oneMonthTitle != null) {
                        id = R.id.selector_bottom_spacer;
                        // The spacer is cast to ImageView, so a view with this ID but of another
                        // class raises ClassCastException instead of the missing-view error.
                        ImageView selectorBottomSpacer = (ImageView) ViewBindings.findChildViewById(rootView, R.id.selector_bottom_spacer);
                        if (selectorBottomSpacer != null) {
                            id = R.id.six_months_price;
                            TextView sixMonthsPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.six_months_price);
                            if (sixMonthsPrice != null) {
                                id = R.id.six_months_selector;
                                View sixMonthsSelector = ViewBindings.findChildViewById(rootView, R.id.six_months_selector);
                                if (sixMonthsSelector != null) {
                                    id = R.id.six_months_title;
                                    TextView sixMonthsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.six_months_title);
                                    if (sixMonthsTitle != null) {
                                        id = R.id.three_months_price;
                                        TextView threeMonthsPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.three_months_price);
                                        if (threeMonthsPrice != null) {
                                            id = R.id.three_months_selector;
                                            View threeMonthsSelector = ViewBindings.findChildViewById(rootView, R.id.three_months_selector);
                                            if (threeMonthsSelector != null) {
                                                id = R.id.three_months_title;
                                                TextView threeMonthsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.three_months_title);
                                                if (threeMonthsTitle != null) {
                                                    // rootView is passed as it is; no cast is needed
                                                    // because the field and getRoot both use View.
                                                    return new SubscriptionOfferSectionBinding(rootView, accordionHeaderText, oneMonthPrice, oneMonthSelector, oneMonthTitle, selectorBottomSpacer, sixMonthsPrice, sixMonthsSelector, sixMonthsTitle, threeMonthsPrice, threeMonthsSelector, threeMonthsTitle);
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
        // Only reached when a lookup returned null; the message carries the resource name of the
        // ID held in id at that moment.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
