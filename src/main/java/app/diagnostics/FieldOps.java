/*
 * Declares four abstract integer operations and exposes three shared instances, one per concrete
 * subclass, built once when FieldOps initializes.
 */
package app.diagnostics;

public abstract class FieldOps {
    public static final FieldOps gfSmall = new GfOps();
    public static final FieldOps gfMedium = new GfOpsMedium();
    public static final FieldOps gfLarge = new GfOpsWide();
    public abstract int normalize(int value);
    public abstract int reduce(int value);
    public abstract int degree();
    public abstract boolean isValid(int value);
}
