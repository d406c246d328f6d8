/*
 * One click listener class serves three item actions, chosen by type. Type 0 copies or moves a
 * list item. It posts a "MOVE" fragment result to the parent fragment manager and dismisses the
 * dialog. Type 1 sends a vehicle delete request, with MultiStepCallback handling the response.
 * Every other type finishes the business-category activity, returning the chosen category. target
 * and payload are cast to the types each branch expects.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.profile.SelectBusinessCategoryActivity
import com.bralalin.mobile.databinding.ProjectListMoveItemBinding
import com.bralalin.mobile.mylists.features.manage.CopyMoveItemFragment
import com.bralalin.mobile.orderpickup.SavedVehiclesAdapter
import com.melverix.finishWithResult
import core.bralalin.account.AccountService
import core.bralalin.list.model.MyList
import core.bralalin.orders.model.PickUpVehicle

class ItemActionClickListener private constructor(
    private val type:Int,
    private val index:Int,
    private val target:Any,
    private val payload:Any?,
):View.OnClickListener{

    /**
     * This always builds the copy/move variant: the fragment is the target and the list is the
     * payload.
     */
    constructor(index:Int, fragment:CopyMoveItemFragment, list:MyList):this(0,index,fragment,list)

    override fun onClick(view: View?) {
        when(type){
            0-> {
                val fragment = target as CopyMoveItemFragment
                val list = payload as MyList
                // An index at or past the end of fragment.lists does nothing: no result is posted
                // and the dialog stays open.
                if (index < fragment.lists.size) {
                    // "moving" is true whenever the checked button is not the copy button. This
                    // includes the case where no button is checked and the id is -1.
                    val bundle = bundleOf(
                            "moving" to ((fragment.requireBinding() as ProjectListMoveItemBinding).radioGroup.checkedRadioButtonId != R.id.copyRadioButton),
                            "LIST_ID" to list.id
                    )
                    // The result is posted before dismissing, so the parent receives it even as
                    // this fragment goes away.
                    fragment.parentFragmentManager.setFragmentResult("MOVE", bundle)
                    fragment.dismiss()
                }
            }
            1->{
                val vehicle = target as PickUpVehicle
                val adapter = payload as SavedVehiclesAdapter
                // The cast makes MultiStepCallback usable as the two-argument response function
                // that uponResponse takes.
                @Suppress("UNCHECKED_CAST")
                AccountService.DeleteVehicle(vehicle.id).uponResponse(MultiStepCallback(adapter,index,1) as (Any?, Throwable?) -> Unit)
            }
            else->{
                val activity = target as SelectBusinessCategoryActivity
                val adapter = payload as SelectBusinessCategoryActivity.BusinessCategoryAdapter
                // index must be a valid position in adapter.categories, because the element is
                // read directly.
                activity.finishWithResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("CATEGORY_SELECTED", adapter.categories[index])
                )
            }
        }
    }

    /**
     * This reorders (target, index, type, payload) into the private constructor's order, and here
     * payload is non-null.
     */
    constructor(target:Any,index:Int,type:Int,payload: Any):this(type,index,target,payload)

}
