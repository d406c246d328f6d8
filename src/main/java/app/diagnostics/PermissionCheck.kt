/*
 * Fails when a named runtime permission has not been granted, as reported by
 * PermissionChecks.isGranted for the Context passed in. It answers description, check, copy,
 * field, equality and hash requests through one key-driven dispatch method, and equals, hashCode
 * and toString delegate to that method.
 */
package app.diagnostics

import android.content.Context

/**
 * Ensures a runtime permission is already granted before proceeding.
 */
public class PermissionCheck(public val permission: String) : CheckResult(0) {
    override val description: String = "Permission granted: $permission"

    public fun dispatch(key: Int, vararg args: Any?): Any? {
        val index = key % (KeyTable.seed() xor 0x8ee9e259.toInt())
        return when (index) {
            1 -> description
            2 -> {
                val context = args[0] as Context
                // A granted permission yields null, meaning the check passed; otherwise the result
                // is a Failure carrying ANDROID_PERMISSION and the description.
                if (PermissionChecks.isGranted(context, permission)) {
                    null
                } else {
                    Failure(ErrorCode.ANDROID_PERMISSION, this, description)
                }
            }
            3 -> PermissionCheck(args[0] as String)
            5 -> permission
            243 -> {
                val other = args[0]
                this === other || (other is PermissionCheck && permission == other.permission)
            }
            493 -> permission.hashCode()
            1055 -> description
            else -> baseDispatch(index)
        }
    }

    override fun equals(other: Any?): Boolean = dispatch(22131, other) as Boolean

    override fun hashCode(): Int = dispatch(107629) as Int

    override fun toString(): String = dispatch(47135) as String
}
