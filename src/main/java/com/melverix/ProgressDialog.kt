@file:JvmName("ProgressDialogFragmentKt")

package com.melverix

fun Presenter.dismissProgressDialog() {
	(dialogFragmentManager.findFragmentByTag(ProgressDialogFragment.tag) as? ProgressDialogFragment)
			?.dismissAllowingStateLoss()
}

fun Presenter.showProgressDialog() {
	dialogFragmentManager.run {
		// Skips when state is saved, because showNow would throw, and when a dialog already
		// exists, so at most one is shown.
		if (!isStateSaved && findFragmentByTag(ProgressDialogFragment.tag) == null) {
			try {
				ProgressDialogFragment().showNow(this, ProgressDialogFragment.tag)
			} catch (e: IllegalStateException) {
				// the fragment manager can't show the dialog right now, so it is skipped
			}
		}
	}
}
