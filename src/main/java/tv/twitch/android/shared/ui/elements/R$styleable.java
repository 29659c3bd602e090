/*
 * Describes custom view attributes in two forms. Each int[] lists the attribute ids passed to
 * obtainStyledAttributes. Each Name_attr int is the position of that attribute within the Name
 * array and is used to read the returned TypedArray. The two forms must stay in step, because
 * reading at a wrong position returns another attribute's value.
 */
package tv.twitch.android.shared.ui.elements;

public final class R$styleable {
    public static int AspectRatioMaintainingNetworkImageWidget_android_maxHeight = 1;
    public static int AspectRatioMaintainingNetworkImageWidget_android_maxWidth = 0;
    public static int AspectRatioMaintainingNetworkImageWidget_scaleBy = 2;
    public static int DraggableConstraintLayout_Layout_layout_isDraggable = 0;
    public static int InteractiveRowView_alternateIcon = 2;
    public static int InteractiveRowView_android_icon = 0;
    public static int InteractiveRowView_android_title = 1;
    /**
     * Index 3 selects the fourth entry of the InteractiveRowView array; InteractiveRowView uses
     * these indices both to read the TypedArray and as keys in its attribute map.
     */
    public static int InteractiveRowView_description = 3;
    public static int InteractiveRowView_hideSeparator = 4;
    public static int InteractiveRowView_iconColor = 5;
    public static int InteractiveRowView_layoutResourceId = 6;
    public static int InteractiveRowView_selectedIcon = 7;
    public static int LabeledCheckBox_android_icon = 0;
    public static int LabeledCheckBox_text = 1;
    public static int LabeledCheckBox_textSize = 2;
    public static int LoadingIconButton_image = 0;
    public static int LoadingIconButton_tint = 1;
    public static int NetworkImageWidget_display = 0;
    public static int NetworkImageWidget_fallback = 1;
    public static int NetworkImageWidget_fitCenter = 2;
    public static int NetworkImageWidget_placeholder = 3;
    public static int SquareNetworkImageWidget_useWidth = 0;
    public static int StatusIndicator_statusIndicatorAnimate = 0;
    public static int StatusIndicator_statusIndicatorSize = 1;
    public static int StatusIndicator_statusIndicatorType = 2;
    public static int VolumeMeterView_showMarkers = 0;
    /**
     * Indexes the single-entry selectable array; InteractiveRowView and LabeledCheckBox each
     * obtain that array separately to read their initial selected flag.
     */
    public static int selectable_selected = 0;
    /**
     * Attribute id arrays; the order of their entries fixes the index constants above.
     */
    public static int[] AspectRatioMaintainingNetworkImageWidget = {16843039, 16843040, 2130969863};
    public static int[] DraggableConstraintLayout_Layout = {2130969509};
    public static int[] IndexIndicator = {2130969138, 2130969139, 2130969886, 2130970228};
    public static int[] InteractiveRowView = {16842754, 16843233, 2130968639, 2130969113, 2130969337, 2130969348, 2130969438, 2130969885};
    public static int[] LabeledCheckBox = {16842754, 2130970059, 2130970123};
    public static int[] LoadingIconButton = {2130969360, 2130970155};
    public static int[] NetworkImageWidget = {2130969125, 2130969239, 2130969254, 2130969776};
    public static int[] ObscuredNetworkImageWidget = {2130969573};
    public static int[] SquareNetworkImageWidget = {2130970237};
    public static int[] StatusIndicator = {2130969985, 2130969986, 2130969987};
    public static int[] VolumeMeterView = {2130969913};
    public static int[] selectable = {2130969883};
}
