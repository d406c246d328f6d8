/*
 * Non-cancelable progress popup, found through its "progress" tag when shown or dismissed, lightly
 * dimming the screen behind it.
 */
package com.melverix

import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CircleProgressBinding

class ProgressDialogFragment : PopupFragment<CircleProgressBinding>(R.layout.circle_progress) {

	override val dim get() = 0.14f
	override val cancelOnTouchOutside get() = false

	override fun getBinding(view: View): CircleProgressBinding {
		// Back presses cannot dismiss it either.
		isCancelable = false
		return CircleProgressBinding.bind(view)
	}

	companion object {
		const val tag = "progress"
	}
}
