/*
 * Function0 bound to a NewPushMessageFragment that runs one of two static actions on that fragment
 * each time it is invoked and returns the action's result. Kind 0 runs the primary action and any
 * other kind the secondary.
 */
package unnamed;

import com.bralalin.mobile.messagecenter.NewPushMessageFragment;

import kotlin.jvm.functions.Function0;

public final class PushMessageFunction implements Function0 {
    public final int kind;
    public final NewPushMessageFragment fragment;

    public PushMessageFunction(NewPushMessageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NewPushMessageFragment.invokePrimaryAction(this.fragment);
            default:
                return NewPushMessageFragment.invokeSecondaryAction(this.fragment);
        }
    }
}
