/*
 * Serializable record of app and transaction ids, SDK version strings, emulator score and name,
 * device lists, and optional logging and API statistics.
 */
package app.diagnostics

import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
  val appId: String?,
  val buildProtection: String,
  val emulatorScore: Int,
  val emulatorName: String?,
  val sdkVersion: String,
  val inauthenticateSdkVersion: String,
  val pid: List<Any>,
  val deviceInfo: List<Any>,
  val transactionId: String?,
  val instructionSetImpact: InstructionSetImpact?,
  val localLogConfig: List<Any>?,
  val apiStats: List<Any>?
)
