package unnamed

import android.widget.CompoundButton
import android.widget.Spinner
import com.bralalin.mobile.databinding.FioTableRowContainerBinding
import com.bralalin.mobile.products.FactoryInstalledOptionAdapter
import core.bralalin.products.model.FactoryInstalledOption
import kotlin.math.max

/**
 * Wraps around [CompoundButton.OnCheckedChangeListener] to keep the selected
 * factory-installed option of a row in the parent view model
 * @param adapter The calling adapter that is used for accessing the parent view model
 * @param fioOptions The options of this row
 * @param option The fio option this listener is tied to
 * @param spinner The spinner to access the selected item
 * @param binding The row whose installed label is updated
 */
class FioCheckedListener(val adapter: FactoryInstalledOptionAdapter, val fioOptions: List<FactoryInstalledOption>, val option: FactoryInstalledOption, val spinner: Spinner, val binding: FioTableRowContainerBinding): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val fragment = adapter.fragment
        // This row's ids are cleared first, on check and on uncheck alike, so the selection holds
        // at most one id per row.
        fragment.viewModel.selectedOptionIds.removeAll(fioOptions.map { it.itemId })
        if (isChecked) {
            // A single-option row takes its option directly, without reading the spinner.
            if (fioOptions.size == 1) {
                fragment.viewModel.selectedOptionIds.add(option.itemId)
            } else {
                // max with 0 turns the spinner's -1 for "nothing selected" into the first option.
                val selectedId = fioOptions[max(spinner.selectedItemPosition, 0)].itemId
                fragment.viewModel.selectedOptionIds.add(selectedId)
            }
        }

        // A null text clears the label when the option is unchecked.
        binding.installedText.text = if (isChecked) "Installed" else null
    }
}
