package com.bralalin.mobile.cart.adapter

import core.bralalin.cart.model.CartLineGroup
import core.utils.parseInt

// Numeric group id, or the get-it type's ordinal when the id is not a number
fun CartLineGroup.groupKey() = groupId.parseInt() ?: getItType.ordinal

/** The same key, in the form that names the group first. */
@JvmName("groupKeyOf")
fun groupKey(group: CartLineGroup) = group.groupKey()
