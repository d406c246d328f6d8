package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Posted once a new ImageSliderAdapter is attached: the pages were bound before the pager's first
 * layout, when their width was still 0, so they are bound again at their measured size. kind is
 * the table case the call site passes.
 */
class DelayedRunnable(val viewPager: ViewPager2, val kind: Int) : Runnable {

    override fun run() {
        viewPager.adapter?.notifyDataSetChanged()
    }
}
