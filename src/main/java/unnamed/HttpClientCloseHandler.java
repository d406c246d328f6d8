/*
 * A completion callback for an HttpClient, called with a Throwable cause or null. Each branch acts
 * only when the cause is non-null and always returns Unit.INSTANCE. The one-argument constructor
 * selects case 0 and the two-argument one case 1.
 */
package unnamed;

import io.ktor.client.HttpClient;
import io.ktor.client.statement.HttpResponse;
import io.ktor.client.utils.ClientEventsKt;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScopeKt;

public final class HttpClientCloseHandler implements Function1 {
   public final int caseIndex;
   public final HttpClient client;

   public HttpClientCloseHandler(HttpClient httpClient) {
      this.caseIndex = 0;
      this.client = httpClient;
   }

   @Override
   public final Object invoke(Object cause) {
      Throwable err = (Throwable)cause;
      switch(this.caseIndex) {
      case 0:
         if (err != null) {
            // On failure, client.a is passed to CoroutineScopeKt.cancel with a null cause, which
            // cancels that scope's job with a default CancellationException.
            CoroutineScopeKt.cancel(this.client.a, null);
         } else {
            AtomicIntegerFieldUpdater closedUpdater = HttpClient.m;
         }

         return Unit.INSTANCE;
      case 1:
      default:
         HttpClient httpClient = this.client;
         if (err != null) {
            httpClient.k.a(ClientEventsKt.e);
         }

         return Unit.INSTANCE;
      }
   }

   public HttpClientCloseHandler(HttpClient httpClient, HttpResponse response) {
      this.caseIndex = 1;
      this.client = httpClient;
   }
}
