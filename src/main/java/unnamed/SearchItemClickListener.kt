/*
 * When a result row is tapped, turns the row's text into a ProductType name. It then looks up the
 * typed search text as that product type and navigates through a ProductNavigationBuilder built on
 * the given activity.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.http.DebugMenuActivity
import core.bralalin.products.ProductType

class SearchItemClickListener(
    val searchField: EditText,
    val resultList: ListView,
    val navigator: DebugMenuActivity
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A row reading "gift card" becomes GIFT_CARD; valueOf throws IllegalArgumentException if
        // no constant has that name.
        SearchService.findProduct(
            searchField.text.toString(),
            ProductType.valueOf(
                resultList.getItemAtPosition(position).toString().uppercase().replace(' ', '_')
            ),
            ProductNavigationBuilder(navigator, false)
        )
    }

}
