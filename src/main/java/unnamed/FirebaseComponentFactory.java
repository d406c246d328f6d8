/*
 * Builds Firebase components from a ComponentContainer, using the Qualified key captured at
 * construction. id 0 assembles a DefaultHeartBeatController from the container's Context, the
 * FirebaseApp's persistence key, the set of HeartBeatConsumer components, a UserAgentPublisher
 * provider, and the Executor registered under the qualified key. Any other id hands the key and
 * container to FirebaseMessagingRegistrar.a and returns its result.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.concurrent.Executor;

public final class FirebaseComponentFactory implements ComponentFactory {
    public final /* synthetic */ int id;
    public final /* synthetic */ Qualified qualified;

    public /* synthetic */ FirebaseComponentFactory(Qualified qualified, int i) {
        this.id = i;
        this.qualified = qualified;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        int i = this.id;
        Qualified qualified = this.qualified;
        switch (i) {
            case 0:
                Context context = (Context) componentContainer.get(Context.class);
                FirebaseApp firebaseApp = (FirebaseApp) componentContainer.get(FirebaseApp.class);
                // getProvider hands over a Provider, so the UserAgentPublisher is obtained only
                // when the controller asks for it. setOf gathers every component registered
                // unqualified as HeartBeatConsumer, and the qualified lookup must yield an
                // Executor or the cast fails.
                return new DefaultHeartBeatController(context, firebaseApp.getPersistenceKey(), componentContainer.setOf(Qualified.unqualified(HeartBeatConsumer.class)), componentContainer.getProvider(UserAgentPublisher.class), (Executor) componentContainer.get(qualified));
            default:
                return FirebaseMessagingRegistrar.a(qualified, componentContainer);
        }
    }
}
