/*
 * Shows the price messages of one cart line as a list with one cell per entry in
 * item.pricing.priceMessages. That list sets the item count and is indexed by position in
 * bindItem. Each bind loads the message image, then sets the switch and text views in one of three
 * ways. Recycling cancels the image load, so a reused cell does not show an old picture.
 */
package com.bralalin.mobile.cart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.cart.formatPricingMessage
import com.bralalin.mobile.databinding.CartCellPricingMessageBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setImageUrl
import core.bralalin.MR
import core.bralalin.cart.model.ShoppingCartLine
import core.utils.appContext
import dev.icerock.moko.resources.desc.desc
import unnamed.IndexProvider

class CartPricingMessageAdapter(
    val viewModel: CartViewModel, val item: ShoppingCartLine, val groupId: String
) : SimpleBoundAdapter<CartCellPricingMessageBinding>() {
    override fun bindItem(binding: CartCellPricingMessageBinding, position: Int, adapterPosition: IndexProvider) {
        val message = item.pricing.priceMessages[position]
        val imgUrl = message.imageUrl
        val imageView = binding.imageMessage
        val addPuap = binding.switchTo
        val textView = binding.puapMessage
        setImageUrl(imageView, imgUrl, null)
        // Bindings are reused and only the last branch installs a listener, so without this reset
        // a cell that once offered the switch would stay clickable after being rebound to another
        // case.
        binding.pricingMessageContainer.setOnClickListener(null)
        // Volume pricing takes priority: the switch is hidden even when the line has its own
        // priceMessageText.
        if (message.volumePricingAvailable) {
            addPuap.isVisible = false
            textView.text = formatPricingMessage(message, true)
        } else {
            // priceMessageText belongs to the whole line, so when it is set, every non-volume
            // message cell of this line shows the same text.
            if (item.priceMessageText != null) {
                textView.text = item.priceMessageText
                addPuap.isVisible = false
            } else {
                // The switch label depends on pickupAtPlantEligible. In both cases a tap on the
                // container passes groupId to the view model.
                val resId = when {
                    item.selectGetItOption.pickupAtPlantEligible -> MR.strings.puap_issue_message.desc()
                    else -> MR.strings.puap_changing_messaging.desc()
                }
                addPuap.text = resId.toString(appContext)
                addPuap.isVisible = true
                textView.text = formatPricingMessage(message, true)
                binding.pricingMessageContainer.setOnClickListener {
                    viewModel.onAddPuapClicked(context = appContext, groupId = groupId)
                }
            }
        }
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): CartCellPricingMessageBinding {
        return CartCellPricingMessageBinding.inflate(inflater, parent, false)
    }

    override fun onBindingRecycled(binding: CartCellPricingMessageBinding) {
        super.onBindingRecycled(binding)
        Glide.with(appContext).clear(binding.imageMessage)
    }

    override fun getItemCount() = item.pricing.priceMessages.size
}
