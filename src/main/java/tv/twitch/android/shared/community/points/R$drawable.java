/*
 * Holds drawable resource IDs for community points views: artwork, backgrounds for the
 * claim-available and earned states, and icons. Each field stores only an ID, not the image
 * itself.
 */
package tv.twitch.android.shared.community.points;

public final class R$drawable {
    public static int april_fools_gradient = 2131230899;
    public static int community_points_artwork = 2131231166;
    public static int community_points_claim_available_background = 2131231167;
    public static int community_points_earned_background = 2131231168;
    public static int ic_camera = 2131231689;
    public static int ic_claim = 2131231708;
    public static int ic_crystal_ball = 2131231731;
}
