/*
 * Sets the inventory router field of a BenchmarkActivity directly, with no null check.
 */
package tv.twitch.android.shared.benchmark;

import tv.twitch.android.routing.routers.InventoryRouter;

public final class BenchmarkActivity_MembersInjector {
    public static void injectInventoryRouter(BenchmarkActivity benchmarkActivity, InventoryRouter inventoryRouter) {
        benchmarkActivity.inventoryRouter = inventoryRouter;
    }
}
