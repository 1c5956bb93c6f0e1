/*
 * Implements ServiceComponent from a single q_2 module. The Builder takes the module, and
 * initialize creates three base providers from it and then four more, each built from those same
 * three. Each accessor returns its provider's get result, cast to the declared type.
 */
package component;

import W4.g_2;
import W4.h_2;
import W4.i_2;

import Y4.q_2;
import Y4.r_2;
import Y4.s_2;
import Y4.t_2;

public final class DaggerServiceComponent implements ServiceComponent {
    private m9.a_2 syncRunner;

    private m9.a_2 networkStore;

    private m9.a_2 retryPolicy;

    private m9.a_2 workManagerProvider;

    private m9.a_2 remoteSource;

    private m9.a_2 notifierProvider;

    private m9.a_2 settingsProvider;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public W4.f_2 getNetworkStore() {
        // The accessors do not follow the field names: getNetworkStore reads remoteSource (built
        // by g_2.a), getSyncRunner reads settingsProvider (W4.e_2.a), getRetryPolicy reads
        // notifierProvider (W4.b_2.a), and getRemoteSource reads workManagerProvider (i_2.a).
        return (W4.f_2) remoteSource.get();
    }

    @Override
    public W4.d_2 getSyncRunner() {
        return (W4.d_2) settingsProvider.get();
    }

    @Override
    public W4.a_2 getRetryPolicy() {
        return (W4.a_2) notifierProvider.get();
    }

    @Override
    public h_2 getRemoteSource() {
        return (h_2) workManagerProvider.get();
    }

    private DaggerServiceComponent(q_2 moduleInstance) {

        initialize(moduleInstance);
    }

    /**
     * The three base fields must be assigned first, because the last four calls receive them;
     * unlike the others, retryPolicy is not passed through U4.b_2.a.
     */
    private void initialize(final q_2 moduleInstance) {
        DaggerServiceComponent.this.networkStore = U4.b_2.a(r_2.a(moduleInstance));
        DaggerServiceComponent.this.syncRunner = U4.b_2.a(t_2.a(moduleInstance));
        DaggerServiceComponent.this.retryPolicy = s_2.a(moduleInstance);
        DaggerServiceComponent.this.remoteSource = U4.b_2.a(g_2.a(DaggerServiceComponent.this.networkStore, DaggerServiceComponent.this.syncRunner, DaggerServiceComponent.this.retryPolicy));
        DaggerServiceComponent.this.workManagerProvider = U4.b_2.a(i_2.a(DaggerServiceComponent.this.networkStore, DaggerServiceComponent.this.syncRunner, DaggerServiceComponent.this.retryPolicy));
        DaggerServiceComponent.this.notifierProvider = U4.b_2.a(W4.b_2.a(DaggerServiceComponent.this.networkStore, DaggerServiceComponent.this.syncRunner, DaggerServiceComponent.this.retryPolicy));
        DaggerServiceComponent.this.settingsProvider = U4.b_2.a(W4.e_2.a(DaggerServiceComponent.this.networkStore, DaggerServiceComponent.this.syncRunner, DaggerServiceComponent.this.retryPolicy));
    }

    public static final class Builder {
        private q_2 moduleInstance;

        private Builder() {
        }

        public Builder moduleInstance(q_2 moduleInstance) {
            this.moduleInstance = (q_2) U4.d_2.b(moduleInstance);
            return this;
        }

        public ServiceComponent build() {
            // The module is given to U4.d_2.a with its class before the component is built.
            U4.d_2.a(moduleInstance, q_2.class);
            return new DaggerServiceComponent(moduleInstance);
        }
    }
}
