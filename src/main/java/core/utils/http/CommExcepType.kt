package core.utils.http

/**
 * What kind of failure a request met, as [toCommExcepType] sorts them; in the order of the cases
 * that Navigator.showReconnectDialog takes by their position.
 */
enum class CommExcepType {
    NO_CONNECTION,
    GENERAL_ERROR,
    RETRY_ERROR,
    UPDATE_REQUIRED,
}
