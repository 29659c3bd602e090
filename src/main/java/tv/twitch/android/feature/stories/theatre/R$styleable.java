/*
 * Attribute set for the elastic drag-dismiss layout: an array of attribute identifiers plus named
 * index constants into that array.
 */
package tv.twitch.android.feature.stories.theatre;

public final class R$styleable {
    public static int[] ElasticDragDismissFrameLayout = {2130969140, 2130969141, 2130969143, 2130969144, 2130969145, 2130969146};
    /**
     * Each constant is a slot in the array above: dragActivationDistance, at 0, reads the first
     * entry, and dragElasticity, at 5, reads the last.
     */
    public static int ElasticDragDismissFrameLayout_dragActivationDistance = 0;
    public static int ElasticDragDismissFrameLayout_dragActivationFraction = 1;
    public static int ElasticDragDismissFrameLayout_dragDismissDistance = 2;
    public static int ElasticDragDismissFrameLayout_dragDismissFraction = 3;
    public static int ElasticDragDismissFrameLayout_dragDismissScale = 4;
    public static int ElasticDragDismissFrameLayout_dragElasticity = 5;
}
