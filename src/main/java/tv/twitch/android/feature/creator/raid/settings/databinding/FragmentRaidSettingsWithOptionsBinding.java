/*
 * Binds the raid settings layout to typed view references so callers can reach each widget without
 * doing their own lookups. Callers either use one of the inflate overloads, which end in bind, or
 * call bind directly on a root that is already inflated. bind searches the root for each required
 * child id and builds an instance only when all of them are found, and a missing view raises an
 * exception that names its resource id. The root must be a ScrollView, and it is exposed both
 * through getRoot and through the raidSettingsScroll field.
 */
package tv.twitch.android.feature.creator.raid.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.input.TextInput;
import tv.twitch.android.feature.creator.raid.settings.R;

/**
 * Instances are created only through bind, since the constructor is private, so every public view
 * field holds a non-null reference.
 */
public final class FragmentRaidSettingsWithOptionsBinding implements ViewBinding {
    /**
     * The checkbox fields are each cast from the view found under the matching id, so a view of
     * another type in the layout fails with ClassCastException during bind.
     */
    public final AppCompatCheckBox affiliateChannelBox;
    public final AppCompatCheckBox channelsFollowBox;
    public final AppCompatCheckBox channelsSuggestedBox;
    public final TextInput maxNumViewersInput;
    public final TextView maxNumViewersLabel;
    public final TextInput minAccountAgeInput;
    public final TextView minAccountAgeLabel;
    public final TextInput minNumViewersInput;
    public final TextView minNumViewersLabel;
    public final AppCompatCheckBox myTeammatesBox;
    public final AppCompatCheckBox partneredChannelBox;
    public final RadioGroup raidOptions;
    public final ConstraintLayout raidSettingsContainer;
    /**
     * Kept private and returned by getRoot; raidSettingsScroll refers to the same ScrollView
     * object.
     */
    private final ScrollView rootView;
    public final ScrollView raidSettingsScroll;
    public final RadioButton raidsAllow;
    public final TextView raidsAllowOptions;
    /**
     * Typed as plain View because bind stores the found separator without any cast.
     */
    public final View raidsAllowOptionsSeparator;
    public final RadioButton raidsDeny;
    public final AppCompatCheckBox subscribersBox;

    /**
     * Looks up the views one by one in a fixed order, each nested under the previous non-null
     * check, so the first missing id ends the search and skips every later lookup.
     */
    public static FragmentRaidSettingsWithOptionsBinding bind(View rootView) {
        View view;
        // The id variable is reassigned before every lookup so that, on failure, it still holds
        // the id of the view that was not found.
        int id = R.id.affiliate_channel_box;
        // findChildViewById searches the root's descendants and returns null when no view has the
        // given id.
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
        if (appCompatCheckBox != null) {
            id = R.id.channels_follow_box;
            AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (appCompatCheckBox2 != null) {
                id = R.id.channels_suggested_box;
                AppCompatCheckBox appCompatCheckBox3 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
                if (appCompatCheckBox3 != null) {
                    id = R.id.max_num_viewers_input;
                    TextInput textInput = (TextInput) ViewBindings.findChildViewById(rootView, id);
                    if (textInput != null) {
                        id = R.id.max_num_viewers_label;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            id = R.id.min_account_age_input;
                            TextInput textInput2 = (TextInput) ViewBindings.findChildViewById(rootView, id);
                            if (textInput2 != null) {
                                id = R.id.min_account_age_label;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView2 != null) {
                                    id = R.id.min_num_viewers_input;
                                    TextInput textInput3 = (TextInput) ViewBindings.findChildViewById(rootView, id);
                                    if (textInput3 != null) {
                                        id = R.id.min_num_viewers_label;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView3 != null) {
                                            id = R.id.my_teammates_box;
                                            AppCompatCheckBox appCompatCheckBox4 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
                                            if (appCompatCheckBox4 != null) {
                                                id = R.id.partnered_channel_box;
                                                AppCompatCheckBox appCompatCheckBox5 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
                                                if (appCompatCheckBox5 != null) {
                                                    id = R.id.raid_options;
                                                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                                    if (radioGroup != null) {
                                                        id = R.id.raid_settings_container;
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (constraintLayout != null) {
                                                            // The root itself is not looked up by id; it is cast
                                                            // to ScrollView and reused as raidSettingsScroll, so
                                                            // a root of any other type throws ClassCastException
                                                            // here.
                                                            ScrollView scrollView = (ScrollView) rootView;
                                                            id = R.id.raids_allow;
                                                            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                                            if (radioButton != null) {
                                                                id = R.id.raids_allow_options;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                // Two checks share one condition: the separator's id
                                                                // is stored in id inside the expression before its
                                                                // lookup, which keeps the error message accurate if
                                                                // the separator is the missing view.
                                                                if (textView4 != null && (view = ViewBindings.findChildViewById(rootView, (id = R.id.raids_allow_options_separator))) != null) {
                                                                    id = R.id.raids_deny;
                                                                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                                                    if (radioButton2 != null) {
                                                                        id = R.id.subscribers_box;
                                                                        AppCompatCheckBox appCompatCheckBox6 = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
                                                                        if (appCompatCheckBox6 != null) {
                                                                            // Every lookup succeeded; the root is passed twice,
                                                                            // once as rootView and once as raidSettingsScroll.
                                                                            return new FragmentRaidSettingsWithOptionsBinding((ScrollView) rootView, appCompatCheckBox, appCompatCheckBox2, appCompatCheckBox3, textInput, textView, textInput2, textView2, textInput3, textView3, appCompatCheckBox4, appCompatCheckBox5, radioGroup, constraintLayout, scrollView, radioButton, textView4, view, radioButton2, appCompatCheckBox6);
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
        }
        // Reached only when a lookup returned null; for example, if channels_follow_box is absent,
        // id still equals R.id.channels_follow_box and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent, so the returned root is not attached to any view group.
     */
    public static FragmentRaidSettingsWithOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the ScrollView that bind received, the same object held in raidSettingsScroll.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Private so that only bind, after checking that every view is non-null, can build an
     * instance; it copies each argument into the field of the same name.
     */
    private FragmentRaidSettingsWithOptionsBinding(ScrollView rootView, AppCompatCheckBox affiliateChannelBox, AppCompatCheckBox channelsFollowBox, AppCompatCheckBox channelsSuggestedBox, TextInput maxNumViewersInput, TextView maxNumViewersLabel, TextInput minAccountAgeInput, TextView minAccountAgeLabel, TextInput minNumViewersInput, TextView minNumViewersLabel, AppCompatCheckBox myTeammatesBox, AppCompatCheckBox partneredChannelBox, RadioGroup raidOptions, ConstraintLayout raidSettingsContainer, ScrollView raidSettingsScroll, RadioButton raidsAllow, TextView raidsAllowOptions, View raidsAllowOptionsSeparator, RadioButton raidsDeny, AppCompatCheckBox subscribersBox) {
        this.rootView = rootView;
        this.affiliateChannelBox = affiliateChannelBox;
        this.channelsFollowBox = channelsFollowBox;
        this.channelsSuggestedBox = channelsSuggestedBox;
        this.maxNumViewersInput = maxNumViewersInput;
        this.maxNumViewersLabel = maxNumViewersLabel;
        this.minAccountAgeInput = minAccountAgeInput;
        this.minAccountAgeLabel = minAccountAgeLabel;
        this.minNumViewersInput = minNumViewersInput;
        this.minNumViewersLabel = minNumViewersLabel;
        this.myTeammatesBox = myTeammatesBox;
        this.partneredChannelBox = partneredChannelBox;
        this.raidOptions = raidOptions;
        this.raidSettingsContainer = raidSettingsContainer;
        this.raidSettingsScroll = raidSettingsScroll;
        this.raidsAllow = raidsAllow;
        this.raidsAllowOptions = raidsAllowOptions;
        this.raidsAllowOptionsSeparator = raidsAllowOptionsSeparator;
        this.raidsDeny = raidsDeny;
        this.subscribersBox = subscribersBox;
    }

    /**
     * Always inflates with attachToRoot false so the inflater returns the layout's own root view
     * rather than the parent, which bind needs in order to cast it to ScrollView.
     */
    public static FragmentRaidSettingsWithOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, still supplies layout parameters for the root during inflation.
        View root = inflater.inflate(R.layout.fragment_raid_settings_with_options, parent, false);
        // Attaching is done by hand afterwards; parent must be non-null whenever attachToParent is
        // true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind then resolves all child views from the freshly inflated root.
        return bind(root);
    }
}
