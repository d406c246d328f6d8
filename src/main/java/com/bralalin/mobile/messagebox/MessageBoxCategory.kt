package com.bralalin.mobile.messagebox

/**
 * The kind of message a [MessageBoxActivity] shows.
 */
enum class MessageBoxCategory {
    INFORMATION,
}
