/*
 * A Navigator that also exposes its layout resource and can dismiss itself.
 */
package com.melverix

interface ModalFragment : Navigator {
    val layoutId: Int
    fun dismiss()
}
