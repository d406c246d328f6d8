// Stand-in for the bot-protection SDK's token source (com.welrorel.protection.android, not served).
// It makes no token and sends nothing: every request for one ends in a failure.
package com.welrorel.protection.android;

import android.content.Context;
import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.model.NetworkFailureException;
import java.net.URL;
import java.util.concurrent.Executor;

/** Gets bot-protection tokens for one challenge URL. */
public final class Protection {
    private final URL challengeUrl;

    private Protection(URL challengeUrl) {
        this.challengeUrl = challengeUrl;
    }

    public static Protection protection(Context context, URL challengeUrl) {
        return new Protection(challengeUrl);
    }

    /** Reports on the executor, to onFailure (a Receiver of NetworkFailureException), that no token can be made. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void getToken(Receiver onToken, Receiver onFailure, Executor executor) {
        executor.execute(() -> onFailure.accept(
                new NetworkFailureException("No token for " + challengeUrl.getHost() + ": the stand-in makes none")));
    }
}
