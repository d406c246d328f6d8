package core.bralalin.store.model

import core.bralalin.store.model.StoreQuadTree.StoreQuadCorners.StoreQuadrant.BL
import core.bralalin.store.model.StoreQuadTree.StoreQuadCorners.StoreQuadrant.BR
import core.bralalin.store.model.StoreQuadTree.StoreQuadCorners.StoreQuadrant.TL
import core.bralalin.store.model.StoreQuadTree.StoreQuadCorners.StoreQuadrant.TR
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Basic 2D QuadTree for geographical lat/long coordinates; used to determine whether a
 * user is within a radius of a store. The stores are split into quadrants of the bounding
 * box of all their coordinates, and nodes holding more than [StoreQuadNode.STORES_PER_QUAD_NODE]
 * stores are split further.
 *
 * 1. Find the box a location's coordinates belong in.
 * 2. If a branch of that box contains the location, descend into it.
 * 3. Otherwise check the box's stores linearly against the user and return the first in radius.
 */
class StoreQuadTree<T: Locatable>(stores: List<T>) {

    private val tl: StoreQuadNode<T>
    private val tr: StoreQuadNode<T>
    private val bl: StoreQuadNode<T>
    private val br: StoreQuadNode<T>
    /**
     * Declared before init because properties initialize in order, and init needs it to sort the
     * stores.
     */
    private val corners = StoreQuadCorners(stores)

    init {
        val tlStores = mutableListOf<T>()
        val trStores = mutableListOf<T>()
        val blStores = mutableListOf<T>()
        val brStores = mutableListOf<T>()
        // All four top-level nodes always exist, even when empty. An empty node keeps sentinel
        // bounds, so contains() is always false for it.
        stores.forEach {
            when (corners.getQuadrant(it)) {
                TL -> tlStores.add(it)
                TR -> trStores.add(it)
                BL -> blStores.add(it)
                BR -> brStores.add(it)
            }
        }
        tl = StoreQuadNode(tlStores)
        tr = StoreQuadNode(trStores)
        bl = StoreQuadNode(blStores)
        br = StoreQuadNode(brStores)
    }

    /**
     * Children are tried in tl, tr, bl, br order, and the first box holding the point wins. A
     * point outside all four boxes is checked against the stores of each node in turn.
     */
    fun getStoreUserIsInside(lat: Double, lng: Double, radius: Double = StoreQuadNode.DEFAULT_RADIUS): T? {
        return when {
            tl.contains(lat, lng) -> tl.getStoreUserIsInside(lat, lng, radius)
            tr.contains(lat, lng) -> tr.getStoreUserIsInside(lat, lng, radius)
            bl.contains(lat, lng) -> bl.getStoreUserIsInside(lat, lng, radius)
            br.contains(lat, lng) -> br.getStoreUserIsInside(lat, lng, radius)
            else -> tl.getStoreUserIsInside(lat, lng, radius)
                ?: tr.getStoreUserIsInside(lat, lng, radius)
                ?: bl.getStoreUserIsInside(lat, lng, radius)
                ?: br.getStoreUserIsInside(lat, lng, radius)
        }
    }

    class StoreQuadNode<T: Locatable>(val stores: List<T>) {

        val corners = StoreQuadCorners(stores)

        var tl: StoreQuadNode<T>? = null
        var tr: StoreQuadNode<T>? = null
        var bl: StoreQuadNode<T>? = null
        var br: StoreQuadNode<T>? = null

        init {
            // Only nodes holding more than STORES_PER_QUAD_NODE stores are split. A split node
            // still keeps its full list, and empty quadrants stay null.
            if (stores.size > STORES_PER_QUAD_NODE) {
                val tlStores= mutableListOf<T>()
                val trStores= mutableListOf<T>()
                val blStores= mutableListOf<T>()
                val brStores= mutableListOf<T>()
                stores.forEach { store ->
                    when (corners.getQuadrant(store)) {
                        TL -> tlStores.add(store)
                        TR -> trStores.add(store)
                        BL -> blStores.add(store)
                        BR -> brStores.add(store)
                    }
                }
                if (tlStores.isNotEmpty()) tl = StoreQuadNode(tlStores)
                if (trStores.isNotEmpty()) tr = StoreQuadNode(trStores)
                if (blStores.isNotEmpty()) bl = StoreQuadNode(blStores)
                if (brStores.isNotEmpty()) br = StoreQuadNode(brStores)
            }
        }

        /**
         * Bounds are inclusive and come from this node's own stores, so a point on a shared edge
         * can fall in more than one child.
         */
        fun contains(lat: Double, lng: Double): Boolean {
            return lat <= corners.tl.lat && lat >= corners.br.lat
                    && lng <= corners.br.long && lng >= corners.tl.long
        }

        /**
         * Once a child box holds the point, that child's result is returned as is, even null.
         * Siblings and this node's stores are not searched then. The fallback returns the first
         * store in list order within radius, not the nearest.
         */
        fun getStoreUserIsInside(lat: Double, lng: Double, radius: Double = DEFAULT_RADIUS): T? {
            // Check branches first for speed.
            return when {
                tl?.contains(lat, lng) == true -> tl?.getStoreUserIsInside(lat, lng, radius)
                tr?.contains(lat, lng) == true -> tr?.getStoreUserIsInside(lat, lng, radius)
                bl?.contains(lat, lng) == true -> bl?.getStoreUserIsInside(lat, lng, radius)
                br?.contains(lat, lng) == true -> br?.getStoreUserIsInside(lat, lng, radius)
                else -> stores.firstOrNull {
                    // Nothing in the quadrant, fallback to linear calculation.
                    val distance = getDistance(lat, it.latitude, lng, it.longitude)
                    abs(distance) <= radius
                }
            }
        }

        companion object {

            const val STORES_PER_QUAD_NODE = 10

            const val DEFAULT_RADIUS = 200.0// meters

            /**
             * Haversine distance between two coordinates, in meters.
             */
            fun getDistance(lat1: Double, lat2: Double, long1: Double, long2: Double): Double {
                // With this radius, one degree of latitude comes to about 111,319 m.
                val r = 6378.137// Radius of earth in KM
                val dLat = lat2 * PI / 180.0 - lat1 * PI / 180.0
                val dLon = long2 * PI / 180.0 - long1 * PI / 180.0
                val a =
                    sin(dLat / 2) * sin(dLat / 2) + cos(lat1 * PI / 180.0) * cos(lat2 * PI / 180.0) * sin(dLon / 2) * sin(dLon / 2)
                val c = 2 * atan2(sqrt(a), sqrt(1 - a))
                return r * c * 1000// meters
            }
        }
    }

    /**
     * Bounding corners and center of the given stores' latitudes and longitudes.
     */
    class StoreQuadCorners(stores: List<Locatable>) {

        /**
         * These sentinels make the first store replace all four bounds. With no stores they
         * remain, and center becomes (0, 0).
         */
        private var tLat = -Double.MAX_VALUE
        private var bLat = Double.MAX_VALUE
        private var lLong = Double.MAX_VALUE
        private var rLong = -Double.MAX_VALUE

        data class StoreQuadPoint(val lat: Double, val long: Double)

        val tl: StoreQuadPoint // Top-left
        val tr: StoreQuadPoint // Top-right
        val bl: StoreQuadPoint // Bottom-left
        val br: StoreQuadPoint // Bottom-right
        val center: StoreQuadPoint // Center of "cross"

        init {
            // Determine the corners of a "square" within all provided latitudes/longitudes.
            stores.forEach { store ->
                val lat = store.latitude
                val long = store.longitude
                // Top is the largest latitude and left is the smallest longitude.
                if (lat > tLat) tLat = lat
                if (lat < bLat) bLat = lat
                if (long < lLong) lLong = long
                if (long > rLong) rLong = long
            }
            // Set points.
            tl = StoreQuadPoint(tLat, lLong)
            tr = StoreQuadPoint(tLat, rLong)
            bl = StoreQuadPoint(bLat, lLong)
            br = StoreQuadPoint(bLat, rLong)
            center = StoreQuadPoint(
                (tLat + bLat) / 2,
                (lLong + rLong) / 2,
            )
        }

        fun getQuadrant(store: Locatable): StoreQuadrant {
            val lat = store.latitude
            val long = store.longitude
            return when {
                // A latitude from the center up to the top goes to a top quadrant. Everything else
                // goes to a bottom one.
                lat <= tLat && lat >= center.lat -> {
                    if (long >= lLong && long <= center.long)
                        TL
                    else
                        TR
                }
                else -> {
                    if (long >= lLong && long <= center.long)
                        BL
                    else
                        BR
                }
            }
        }

        enum class StoreQuadrant {
            TL, TR, BL, BR
        }
    }
}
