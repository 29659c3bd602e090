package tv.twitch.android.shared.portal;

public final class R$styleable {
	/**
	 * Lists the attribute ids of the PortalView styleable; the constants below give each
	 * attribute's index in that list.
	 */
	public static int[] PortalView = { 16842961, 2130969796, 2130969797 };
	public static int PortalView_android_tag = 0;
	public static int PortalView_portalProgressType = 1;
	/**
	 * For example, index 2 reads the portalStack attribute from a TypedArray obtained with
	 * PortalView.
	 */
	public static int PortalView_portalStack = 2;
}
