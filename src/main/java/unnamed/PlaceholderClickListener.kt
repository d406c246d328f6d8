package unnamed

import android.view.View
import com.bralalin.mobile.HomeFragment
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.contentmanagement.DynamicContentAdapter
import com.bralalin.mobile.contentmanagement.MyStoreMapsCallback
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.melverix.sendRequestDefault
import core.bralalin.storemapping.StoreMapService
import core.utils.toList

/**
 * Clicks of DynamicContentAdapter's placeholder rows, by selector: 0 sign in, 1 learn more
 * (create an account), 2 the credit card card (the home page's quick tender), 3 my store's
 * details, 4 my store's maps, 5 choose a store.
 */
class PlaceholderClickListener(val adapter: DynamicContentAdapter, val selector: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val presenter = adapter.presenter
        when (selector) {
            0 -> presenter.startPresenter(SignInActivity::class.java, null)
            1 -> presenter.startPresenter(CreateAccountActivity::class.java, null)
            2 -> (presenter as? HomeFragment)?.quickTenderNavigate()
            3 -> presenter.startPresenter(StoreDetailsFragment::class.java, null)
            4 -> StoreMapService.GetSVGStoreMaps().toList().sendRequestDefault(MyStoreMapsCallback(adapter))
            else -> presenter.startPresenter(SelectStoreFragment::class.java, null)
        }
    }
}
