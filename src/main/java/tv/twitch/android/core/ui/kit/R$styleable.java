/*
 * Describes the attribute sets of UI kit components. Each int array lists the attribute
 * identifiers that belong to one component. Each int constant named with that component's prefix
 * is a position in that array, so Button_enabled = 5 selects Button[5] = 2130969183. The constants
 * and the arrays must stay in step: reordering an array without renumbering its constants makes
 * each constant point at a different attribute.
 */
package tv.twitch.android.core.ui.kit;

public final class R$styleable {
    /**
     * Within each component, index constants start at zero and count up in the same order as the
     * values in that component's array. For example, ActionSheetTableRow has three indices for its
     * three-entry array.
     */
    public static int ActionSheetTableRow_actionSheetTableRowIcon = 0;
    public static int ActionSheetTableRow_actionSheetTableRowIsDestructive = 1;
    public static int ActionSheetTableRow_actionSheetTableRowText = 2;
    public static int AvatarStories_avatarStories_size = 0;
    public static int AvatarStories_avatarStories_storyStatus = 1;
    public static int Avatar_avatarSaturation = 0;
    public static int Avatar_avatarSize = 1;
    /**
     * ButtonIcon_android_contentDescription is index 0 because its value, 16843379, is smaller
     * than every other ButtonIcon entry. Arrays that mix in such smaller values, as ButtonIcon,
     * TextInput and Slider do, list them first.
     */
    public static int ButtonIcon_android_contentDescription = 0;
    public static int ButtonIcon_buttonIcon_Icon = 1;
    public static int ButtonIcon_buttonIcon_Variant = 2;
    public static int ButtonIcon_isOverlay = 3;
    /**
     * Button's six indices, 0 through 5, cover all six entries of the Button array. The last one,
     * Button_enabled, shares its attribute value 2130969183 with ChatInput_enabled,
     * Checkbox_enabled, PopupButton_enabled, SearchInput_enabled, TextInput_enabled and
     * Toggle_enabled. Their indices differ (3, 2, 0, 0, 1 and 0) because each array places the
     * value according to its sort order.
     */
    public static int Button_buttonOverlay = 0;
    public static int Button_buttonText = 1;
    public static int Button_buttonVariant = 2;
    public static int Button_button_icon = 3;
    public static int Button_coreButtonSize = 4;
    public static int Button_enabled = 5;
    public static int Callout_calloutBodyText = 0;
    public static int Callout_calloutButtonPrimaryText = 1;
    public static int Callout_calloutButtonSecondaryText = 2;
    public static int Callout_calloutImage = 3;
    public static int Callout_calloutImageType = 4;
    public static int Callout_calloutPillText = 5;
    public static int Callout_calloutPillType = 6;
    public static int Callout_calloutTitle = 7;
    public static int ChannelStatusTextIndicator_channelStatusTextIndicator_type = 0;
    public static int ChannelStatusTextIndicator_isOverlay = 1;
    public static int ChatInput_chatInputBitsEnabled = 0;
    public static int ChatInput_chatInputEmotesEnabled = 1;
    public static int ChatInput_chatInputHint = 2;
    public static int ChatInput_enabled = 3;
    public static int Checkbox_checkboxColorType = 0;
    public static int Checkbox_checked = 1;
    public static int Checkbox_enabled = 2;
    /**
     * Checkmark_checked points at 2130968898, the same value as Checkbox_checked, but at index 0
     * rather than 1. So an index from one component cannot be reused for another.
     */
    public static int Checkmark_checked = 0;
    public static int Checkmark_enabled = 1;
    public static int Checkmark_isOverlay = 2;
    public static int ContentTypeIndicator_contentTypeIndicator_type = 0;
    public static int FormTag_formTag_selected = 0;
    public static int FormTag_formTag_size = 1;
    public static int FormTag_formTag_style = 2;
    public static int FormTag_formTag_text = 3;
    public static int Pill_pillSize = 0;
    public static int Pill_pillText = 1;
    public static int Pill_pillType = 2;
    public static int PlaceholderRoundedRectangle_placeholderRadius = 0;
    public static int PopupButton_enabled = 0;
    public static int PopupButton_isOverlay = 1;
    public static int PopupButton_popupButton_size = 2;
    public static int PopupButton_popupButton_text = 3;
    public static int PopupButton_popupButton_variant = 4;
    public static int ProgressBar_progressBarColor = 0;
    public static int ProgressBar_progressBarMax = 1;
    public static int ProgressBar_progressBarProgress = 2;
    public static int ProgressBar_progressBarRounded = 3;
    public static int ProgressBar_progressBarSize = 4;
    public static int RadioGroup_radioOptions = 0;
    public static int RadioGroup_radioOverlay = 1;
    public static int SearchInput_enabled = 0;
    public static int SearchInput_searchInputHint = 1;
    /**
     * Slider_sliderColorType is the only Slider index in this class. It selects Slider[10] =
     * 2130969931 out of thirty-one entries, and the other thirty entries have no named index here.
     */
    public static int Slider_sliderColorType = 10;
    public static int TableCell_tableCellDescription = 0;
    public static int TableCell_tableCellIcon = 1;
    public static int TableCell_tableCellTitle = 2;
    public static int Tag_isOverlay = 0;
    public static int Tag_tag_size = 1;
    public static int Tag_tag_text = 2;
    public static int TextInput_android_inputType = 0;
    public static int TextInput_enabled = 1;
    public static int TextInput_textInputClearEnabled = 2;
    public static int TextInput_textInputHint = 3;
    public static int Toggle_enabled = 0;
    public static int Toggle_isOverlay = 1;
    public static int Toggle_toggle_isChecked = 2;
    /**
     * Within every array the values are in ascending order, and the index constants follow that
     * order. A new attribute goes at the position its value sorts to, and every index after it
     * moves up by one.
     */
    public static int[] ActionSheetTableRow = {2130968614, 2130968615, 2130968616};
    public static int[] Avatar = {2130968672, 2130968673};
    public static int[] AvatarStories = {2130968674, 2130968675};
    public static int[] Button = {2130968759, 2130968764, 2130968767, 2130968768, 2130969063, 2130969183};
    public static int[] ButtonIcon = {16843379, 2130968757, 2130968758, 2130969389};
    public static int[] Callout = {2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776};
    public static int[] ChannelStatusTextIndicator = {2130968888, 2130969389};
    public static int[] ChatInput = {2130968889, 2130968890, 2130968891, 2130969183};
    public static int[] Checkbox = {2130968896, 2130968898, 2130969183};
    public static int[] Checkmark = {2130968898, 2130969183, 2130969389};
    public static int[] ContentTypeIndicator = {2130969057};
    public static int[] FormTag = {2130969307, 2130969308, 2130969309, 2130969310};
    public static int[] Pill = {2130969772, 2130969773, 2130969774};
    public static int[] PlaceholderRoundedRectangle = {2130969778};
    public static int[] PopupButton = {2130969183, 2130969389, 2130969789, 2130969790, 2130969791};
    public static int[] ProgressBar = {2130969816, 2130969817, 2130969819, 2130969820, 2130969821};
    public static int[] RadioGroup = {2130969837, 2130969838};
    public static int[] SearchInput = {2130969183, 2130969872};
    public static int[] Slider = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969323, 2130969324, 2130969427, 2130969428, 2130969663, 2130969931, 2130970131, 2130970132, 2130970133, 2130970138, 2130970139, 2130970140, 2130970144, 2130970145, 2130970146, 2130970147, 2130970148, 2130970152, 2130970153, 2130970154, 2130970188, 2130970189, 2130970190, 2130970195, 2130970196, 2130970197};
    public static int[] TableCell = {2130970048, 2130970049, 2130970050};
    /**
     * The value 2130969389, the isOverlay attribute, appears in ButtonIcon,
     * ChannelStatusTextIndicator, Checkmark, PopupButton, Tag and Toggle, each time at its own
     * position.
     */
    public static int[] Tag = {2130969389, 2130970052, 2130970053};
    public static int[] TextInput = {16843296, 2130969183, 2130970108, 2130970112};
    public static int[] Toggle = {2130969183, 2130969389, 2130970174};
}
