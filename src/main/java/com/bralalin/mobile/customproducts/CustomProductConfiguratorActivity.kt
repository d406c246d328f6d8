/*
 * Modal screen for a custom product's configuration form. onCreate sets the layout from the lazily
 * built binding and hands the requirements from the launch extras to the view model. It then
 * observes the view model's result list and routes the confirm button's clicks to a handler built
 * with this activity.
 */
package com.bralalin.mobile.customproducts

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.bralalin.mobile.databinding.CustomProductFormBinding
import com.bralalin.mobile.fragment.ModalActivity
import core.bralalin.products.model.custom.BaseConfiguration
import unnamed.ActivityParamsProvider
import unnamed.CustomProductObserver
import unnamed.ViewClickRouter

class CustomProductConfiguratorActivity() : ModalActivity() {

    /**
     * The binding is created on first use, which here is setContentLayout.
     */
    val binding: CustomProductFormBinding by lazy(ActivityParamsProvider(this, 0) as () -> CustomProductFormBinding)
    /**
     * The view model is fetched from viewModelProvider on every access rather than stored in a
     * field.
     */
    val viewModel: CustomProductConfiguratorViewModel get() = viewModelProvider[CustomProductConfiguratorViewModel::class.java]
    val titleLazy = lazy(ActivityParamsProvider(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        val arguments = extras
        // A list missing under "custom_requirements" becomes an empty list, so requirements is not
        // set to null here.
        viewModel.requirements.setValue(BundleCompat.getParcelableArrayList(arguments, "custom_requirements", BaseConfiguration::class.java) ?: emptyList())
        // Reading .value on the lazy creates the result LiveData at this point if it does not
        // exist yet.
        viewModel.resultLiveDataLazy.value.observe(this, CustomProductObserver(this, 0))
        binding.confirmQuestions.setOnClickListener(ViewClickRouter(this, 19))
    }

    companion object {
        const val defaultIndex = 0
    }
}
