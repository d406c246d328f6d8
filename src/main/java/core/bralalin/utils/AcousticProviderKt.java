/*
 * A single static, settable zero-argument Kotlin function slot, null until assigned.
 */
package core.bralalin.utils;

import kotlin.jvm.functions.Function0;

public abstract class AcousticProviderKt {
    public static Function0 acousticProvider;
}
