/*
 * Lists six categories of messages; the constants have no fields or behavior of their own.
 */
package core.bralalin.messsagecenter.model

enum class MessageType {
    WEEKLY_ADS,
    FLASH_SALES,
    MY_STORE,
    CONTRACTOR_CARD,
    BIG_CARD,
    BUSINESS_ACCOUNT,
}
