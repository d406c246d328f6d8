/*
 * Runs debug menu actions chosen by actionCode. Code 0 opens an environment picker. Codes 1 and 2
 * pass a string argument to SearchService search or lookup. Any other code opens a dialog for
 * navigating to a product. Every branch returns Unit. Branches 1 and 2 need p0 to be a String, or
 * the cast throws.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bralalin.mobile.R
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.http.DebugMenuActivity
import core.bralalin.networking.MenardEnvironment

class DebugMenuHandler(val activity: DebugMenuActivity, val actionCode: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (actionCode) {
            0 -> {
                val builder = MaterialAlertDialogBuilder(activity, 0)
                builder.setTitle("Environment")
                // Shows MenardEnvironment.environments as plain text rows. A tap on a row is
                // handled by DialogItemClickListener(1), not by this class.
                builder.setAdapter(
                    ArrayAdapter(
                        activity,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1,
                        MenardEnvironment.environments
                    ), DialogItemClickListener(1)
                )
                builder.create().show()
                return Unit
            }
            1 -> {
                SearchService.search(activity, p0 as String)
                return Unit
            }
            2 -> {
                SearchService.lookup(activity, p0 as String)
                return Unit
            }
            else -> {
                val builder = MaterialAlertDialogBuilder(activity, 0).setTitle("Navigate to Product")
                // The layout is inflated with no parent, so its views are looked up on the
                // returned view itself.
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.design_it_search_products, null)
                val searchText = view.findViewById<EditText>(R.id.searchEditText)
                val productList = view.findViewById<ListView>(R.id.design_it_m_products)

                // The listener receives the search field, the product list and the activity, so a
                // row tap can use all three.
                productList.onItemClickListener =
                    SearchItemClickListener(searchText, productList, activity)
                builder.e(view)
                builder.create().show()
                return Unit
            }
        }
    }
}
