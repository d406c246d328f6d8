/*
 * Gives ViewPager2 one ProductGalleryFragment per string in values, passing that string in the
 * fragment's arguments under the "IMAGE" key.
 */
package com.bralalin.mobile.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bralalin.mobile.products.ProductGalleryFragment
import com.bralalin.mobile.products.ProductImageGalleryActivity

class BoundFragmentPagerAdapter(context: ProductImageGalleryActivity, private val values: List<String>) : FragmentStateAdapter(context) {

    private val fragmentClass: Class<*> = ProductGalleryFragment::class.java
    private val argumentKey: String = "IMAGE"
    /**
     * One page per string, so an empty list shows no pages.
     */
    final override fun getItemCount(): Int {
        return values.size
    }


    override fun createFragment(index: Int): Fragment {
        return try {
            (fragmentClass.newInstance() as Fragment).apply {
                arguments = Bundle().apply {
                    putString(argumentKey, values[index])
                }
            }
        } catch (e: InstantiationException) {
            Fragment()
        } catch (e: IllegalAccessException) {
            Fragment()
        }
    }
}
