/*
 * Holds an acceleration total and a moving flag, both stored as strings.
 */
package app.diagnostics

data class AccelerometerModel(
    val totalAcceleration: String,
    val isMoving: String
)
