/*
 * Stand-in for the app's backend (part of stubs/server): the list of its areas. An area is one
 * file in stubs/server/routes that registers its handlers on the router; a new area file adds one
 * line here.
 */
package stubs.server

import stubs.server.routes.AccountRoutes
import stubs.server.routes.AiAnswerRoutes
import stubs.server.routes.AuthRoutes
import stubs.server.routes.CartRoutes
import stubs.server.routes.CheckoutRoutes
import stubs.server.routes.DesignRoutes
import stubs.server.routes.ListRoutes
import stubs.server.routes.ProductRoutes
import stubs.server.routes.ProjectGalleryRoutes
import stubs.server.routes.RebateRoutes
import stubs.server.routes.ReceiptRoutes
import stubs.server.routes.SearchRoutes
import stubs.server.routes.ContentRoutes
import stubs.server.routes.MessagingRoutes
import stubs.server.routes.OrderRoutes
import stubs.server.routes.StoreMapRoutes
import stubs.server.routes.StoreRoutes
import stubs.server.routes.SweepstakesRoutes
import stubs.server.routes.UpdateGateRoutes
import stubs.server.routes.VerbiageRoutes
import stubs.server.routes.WalletRoutes
import stubs.server.routes.WeeklyAdRoutes

/** One area of the backend, e.g. stores or cart. */
fun interface Area {
    fun register(router: Router, backend: Backend)
}

/** Every area the server answers, one a line. */
val areas: List<Area> = listOf(
    AccountRoutes,
    AiAnswerRoutes,
    AuthRoutes,
    CartRoutes,
    CheckoutRoutes,
    ContentRoutes,
    DesignRoutes,
    ListRoutes,
    MessagingRoutes,
    OrderRoutes,
    ProductRoutes,
    ProjectGalleryRoutes,
    RebateRoutes,
    ReceiptRoutes,
    SearchRoutes,
    StoreMapRoutes,
    StoreRoutes,
    SweepstakesRoutes,
    UpdateGateRoutes,
    VerbiageRoutes,
    WalletRoutes,
    WeeklyAdRoutes,
)
