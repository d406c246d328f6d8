/*
 * Adapts a two-argument Compose call to one of two static SignUpForEmailsFragment content
 * functions. The composer and the unboxed int are forwarded, and the function's result is
 * returned.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment;

import kotlin.jvm.functions.Function2;

public final class SignUpForEmailsComposable implements Function2 {
    public final int index;
    public final SignUpForEmailsFragment fragment;

    public SignUpForEmailsComposable(SignUpForEmailsFragment signUpForEmailsFragment, int index) {
        this.index = index;
        this.fragment = signUpForEmailsFragment;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int index = this.index;
        Composer composer = (Composer) composerValue;
        // The second argument is unboxed, so null throws NullPointerException. Index 0 composes
        // the layout content, and any other index renders the sign-in prompt.
        int intValue = (Integer) changedValue;
        switch (index) {
            case 0:
                return SignUpForEmailsFragment.composeLayoutContent(this.fragment, composer, intValue);
            default:
                return SignUpForEmailsFragment.renderSignInPrompt(this.fragment, composer, intValue);
        }
    }
}
