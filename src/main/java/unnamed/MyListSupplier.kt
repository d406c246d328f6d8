/*
 * Builds a new LiveData on each call by mapping the view model's myList with MyListMapper, using
 * mode 4 for kind 0 and mode 0 otherwise.
 */
package unnamed

import androidx.lifecycle.map
import com.bralalin.mobile.mylists.features.manage.MyListViewModel

class MyListSupplier(val model:MyListViewModel, val kind: Int) : ()->Any? {
    override fun invoke(): Any {
        val mode = when(kind){
            0 -> 4
            else-> 0


        }

        return model.myList.map(MyListMapper(model,mode))
    }
}
