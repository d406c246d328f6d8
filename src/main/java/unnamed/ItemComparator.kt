/*
 * A single Comparator whose type value, fixed at construction, selects one of nineteen orderings
 * over unrelated element types. These include Compose tasks, layout nodes and measured items,
 * media formats, base URLs, WebVTT cues, files, Crashlytics attributes, sizes, integers, pairs,
 * and list and registry items. Each call casts both arguments to the class its case expects, so a
 * mismatched element throws ClassCastException. Cases 11 to 16 delegate to static helpers on
 * MyListSortType and RegistrySortType.
 */
package unnamed

import android.util.Size
import androidx.compose.foundation.lazy.LazyListMeasuredItem
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.foundation.lazy.layout.PriorityTask
import androidx.compose.ui.node.LayoutNode
import androidx.media3.common.Format
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import core.bralalin.list.model.MyListItem
import core.bralalin.list.model.MyListSortType
import core.bralalin.list.model.RegistryItem
import core.bralalin.list.model.RegistrySortType
import java.io.File
import java.util.Comparator
import kotlin.math.sign

class ItemComparator(val type: Int) : Comparator<Any?> {
    override fun compare(obj1: Any?, obj2: Any?): Int {
        when (this.type) {
            0 -> {
                val task = obj1 as PriorityTask
                val task2 = obj2 as PriorityTask
                // The arguments are swapped, so tasks sort by descending a.
                return task2.a.compareTo(task.a)
            }
            1 -> {
                // Descending by j through subtraction: when obj1 has j 3 and obj2 has j 7, the
                // result is 4, so obj1 sorts after obj2.
                return (obj2 as Format).j - (obj1 as Format).j
            }
            2 -> {
                val baseUrl = obj1 as BaseUrl
                val baseUrl2 = obj2 as BaseUrl
                val compareTo = baseUrl.c.compareTo(baseUrl2.c)
                // Ascending by c, with b breaking ties.
                return if (compareTo == 0) baseUrl.b.compareTo(baseUrl2.b) else compareTo
            }
            3 -> {
                // Newest file first, because obj2's modification time is compared against obj1's.
                return (obj2 as File).lastModified().compareTo((obj1 as File).lastModified())
            }
            4 -> {
                val file1 = obj1 as File
                val file2 = obj2 as File
                // File names in reverse lexical order.
                return file2.name.compareTo(file1.name)
            }
            5 -> {
                val file1 = obj1 as File
                val file2 = obj2 as File
                // Only the first CrashlyticsReportPersistence.f characters of each name are
                // compared, and a shorter name makes substring throw.
                return file1.name.substring(0, CrashlyticsReportPersistence.f)
                    .compareTo(file2.name.substring(0, CrashlyticsReportPersistence.f))
            }
            6 -> {
                val i = obj1 as Int
                val i2 = obj2 as Int
                // -1 sorts before every other value and two -1s are equal; otherwise the plain
                // difference is used, so 5 against 2 gives 3.
                if (i == -1) {
                    return if (i2 != -1) -1 else 0
                }
                return if (i2 == -1) 1 else i - i2
            }
            7 -> {
                val pair1 = obj1 as Pair<*, *>
                val pair2 = obj2 as Pair<*, *>
                val num = pair1.second as Number
                val num2 = pair1.first as Number
                val num3 = pair2.second as Number
                val num4 = pair2.first as Number
                // Pairs are ordered by second minus first: (2,10) spans 8 and (1,4) spans 3,
                // giving 5, so the wider pair sorts later.
                return num.toInt() - num2.toInt() - (num3.toInt() - num4.toInt())
            }
            8 -> {
                val node1 = obj1 as LayoutNode
                val node2 = obj2 as LayoutNode
                val f1 = node1.F.p.E
                val f2 = node2.F.p.E
                // Ascending by the nested E value, falling back to t() when those are equal.
                return if (f1 == f2) node1.t().compareTo(node2.t()) else f1.compareTo(f2)
            }
            9 -> {
                val item1 = obj1 as LazyLayoutMeasuredItem
                val item2 = obj2 as LazyLayoutMeasuredItem
                // Both items must actually be LazyListMeasuredItem instances; they are ordered by
                // ascending a.
                return (item1 as LazyListMeasuredItem).a.compareTo((item2 as LazyListMeasuredItem).a)
            }
            10 -> {
                val size1 = obj1 as Size
                val size2 = obj2 as Size
                // Width and height are widened to Long before multiplying so large areas cannot
                // overflow, and sign reduces the difference to -1, 0 or 1. For example, 1920x1080
                // against 1280x720 gives 1.
                return (size1.width.toLong() * size1.height - size2.width.toLong() * size2.height).sign
            }
            11 -> {
                return MyListSortType.d(obj1 as MyListItem, obj2 as MyListItem)
            }
            12 -> {
                return MyListSortType.b(obj1 as MyListItem, obj2 as MyListItem)
            }
            13 -> {
                return MyListSortType.a(obj1 as MyListItem, obj2 as MyListItem)
            }
            14 -> {
                return MyListSortType.c(obj1 as MyListItem, obj2 as MyListItem)
            }
            15 -> {
                return RegistrySortType.b(obj1 as RegistryItem, obj2 as RegistryItem)
            }
            16 -> {
                return RegistrySortType.a(obj1 as RegistryItem, obj2 as RegistryItem)
            }
            17 -> {
                // Ascending by each attribute's b().
                return (obj1 as CrashlyticsReport.CustomAttribute).b()
                    .compareTo((obj2 as CrashlyticsReport.CustomAttribute).b())
            }
            else -> {
                // Every other type value compares WebVTT cue infos by ascending b.
                return (obj1 as WebvttCueInfo).b.compareTo((obj2 as WebvttCueInfo).b)
            }
        }
    }
}
