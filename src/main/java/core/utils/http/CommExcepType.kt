package core.utils.http

/** What kind of failure a request met, as [toCommExcepType] sorts them. */
enum class CommExcepType {
    GENERAL_ERROR,
    NO_CONNECTION,
    RETRY_ERROR,
    UPDATE_REQUIRED,
}
