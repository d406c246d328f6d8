/*
 * Handles RadioGroup check changes for three screens, chosen by branch, with target cast to that
 * screen's type. Branch 0 maps the checked button's tag to a configurator choice and selects it in
 * the adapter's view model. Branch 1 hands off to TagRadioGroup's default handling. Otherwise, the
 * blinds configurator rebuilds its window treatment for one, two or three blinds. It toggles the
 * related views and then pushes each blind pair's measurements into its input block.
 */
package unnamed

import android.widget.RadioButton
import android.widget.RadioGroup
import com.bralalin.mobile.R
import com.bralalin.mobile.customproducts.CustomConfiguratorAdapter
import com.bralalin.mobile.customproducts.WindowBlindsConfiguratorActivity
import com.bralalin.mobile.view.TagRadioGroup
import core.bralalin.products.model.custom.InitializedCustomProduct
import core.bralalin.products.model.custom.MountType
import core.bralalin.products.model.custom.WindowTreatment
import core.bralalin.products.model.custom.findChoiceById

// Radio group listener whose behaviour is selected by [branch].
class ConfiguratorCheckedListener(
    @JvmField val target: Any,
    @JvmField val branch: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (branch) {
            0 -> {
                // When the check is cleared, checkedId is -1 and no view is found, so the event is
                // ignored.
                val radioButton = group.findViewById<RadioButton>(checkedId)
                val button = radioButton as RadioButton?
                if (button != null) {
                    val viewModel = (target as CustomConfiguratorAdapter).viewModel
                    // The button's tag holds the choice id looked up in the requirements.
                    val tagToSearch = button.tag.toString()

                    // With requirements not yet loaded, or an unknown id, nothing is selected.
                    val requirements = viewModel.requirements.value
                    if (requirements != null) {
                        val targetChoice = requirements.findChoiceById(tagToSearch)
                        if (targetChoice != null) {
                            viewModel.selectChoice(targetChoice)
                        }
                    }
                    return Unit
                } else {
                    return Unit
                }
            }

            1 -> {
                TagRadioGroup.onDefaultCheckedChanged(target as TagRadioGroup, group, checkedId)
                return Unit
            }

            else -> {
                val configuratorActivity = target as WindowBlindsConfiguratorActivity
                val initProd = configuratorActivity.initializedProduct
                val mountType = configuratorActivity.mountType
                val bindingConstant = WindowBlindsConfiguratorActivity.INITIAL_VALUE
                // A single blind uses a plain treatment built from the mount type, and the split
                // options are hidden.
                if (checkedId == R.id.one_blind_button) {
                    configuratorActivity.windowTreatment = WindowTreatment(mountType)
                    configuratorActivity.binding.blindOptions.setVisibility(8)
                    configuratorActivity.refreshBlindLayout()
                } else {
                    configuratorActivity.binding.blindOptions.setVisibility(0)
                    val customBlockLeftTrim = configuratorActivity.binding
                    // Any button other than three-blind is treated as two blinds.
                    if (checkedId == R.id.three_blind_button) {
                        customBlockLeftTrim.middleBlindLayout.setVisibility(0)
                        configuratorActivity.binding.threeBlindDivider.setVisibility(0)
                        // The blind count (3 or 2) is passed on to build the default treatment
                        // from the product and mount type.
                        configuratorActivity.windowTreatment = configuratorActivity.blindRequirement.defaultWindowTreatment(
                            initProd, 3, mountType)
                        configuratorActivity.binding.middleBlind.root.setVisibility(0)
                    } else {
                        customBlockLeftTrim.middleBlindLayout.setVisibility(8)
                        configuratorActivity.binding.threeBlindDivider.setVisibility(8)
                        configuratorActivity.windowTreatment = configuratorActivity.blindRequirement.defaultWindowTreatment(
                            initProd, 2, mountType)
                        configuratorActivity.binding.middleBlind.root.setVisibility(8)
                    }
                }
                // Measurements are refreshed for all three blocks after every choice, including
                // the middle block while it is hidden.
                val customBlockLeftTrim2 = configuratorActivity.binding.leftBlind
                val windowTreatment = configuratorActivity.windowTreatment
                WindowBlindsConfiguratorActivity.setMeasurementValues(customBlockLeftTrim2, windowTreatment.leftBlindPair)
                val customBlockCenterTrim = configuratorActivity.binding.middleBlind
                val treatment = configuratorActivity.windowTreatment
                WindowBlindsConfiguratorActivity.setMeasurementValues(customBlockCenterTrim, treatment.middleBlindPair)
                val customBlockRightTrim = configuratorActivity.binding.rightBlind
                val treatment2 = configuratorActivity.windowTreatment
                WindowBlindsConfiguratorActivity.setMeasurementValues(customBlockRightTrim, treatment2.rightBlindPair)
                return Unit
            }
        }
    }
}
