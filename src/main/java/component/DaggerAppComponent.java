/*
 * Builds and holds the provider wiring behind ComponentProvider. The Builder collects a Y4.e_2
 * module and a ModuleDependencies and creates a default Y4.c_2, and the private constructor wires
 * every provider in initialize. Four nested providers read values from ModuleDependencies on each
 * get, and the rest come from static a(...) calls, most passed through U4.b_2.a. getComponent
 * returns whatever mainProvider yields, cast to T4.b_2.
 */
package component;

import V4.g_2;
import V4.k_2;
import V4.o_2;

import android.app.Application;

import java.util.Map;

public final class DaggerAppComponent implements ComponentProvider {
    private m9.a_2 mainProvider;

    private m9.a_2 moduleProvider;

    private m9.a_2 mapProvider;

    private m9.a_2 applicationProvider;

    private m9.a_2 cacheProvider;

    private m9.a_2 configProvider;

    /**
     * Filled with a ClockProvider, whose get returns dependencies.getCache(), not anything
     * clock-related.
     */
    private m9.a_2 analyticsProvider;

    private m9.a_2 dispatcherProvider;

    private m9.a_2 repositoryProvider;

    private m9.a_2 clockProvider;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public T4.b_2 getComponent() {
        // The cast is unchecked against mainProvider's declared type, so mainProvider must yield a
        // T4.b_2 or a ClassCastException follows.
        return (T4.b_2) DaggerAppComponent.this.mainProvider.get();
    }

    private DaggerAppComponent(Y4.e_2 moduleInstance, Y4.c_2 configModuleInstance, ModuleDependencies dependenciesInstance) {

        initialize(moduleInstance, configModuleInstance, dependenciesInstance);
    }

    /**
     * The order matters: repositoryProvider takes applicationProvider and clockProvider,
     * cacheProvider takes repositoryProvider, and mainProvider takes almost all of them, so each
     * field must be assigned before a later line passes it; moving a line up would pass null
     * instead.
     */
    private void initialize(final Y4.e_2 moduleInstance, final Y4.c_2 configModuleInstance, final ModuleDependencies dependenciesInstance) {
        DaggerAppComponent.this.moduleProvider = U4.b_2.a(Y4.f_2.a(moduleInstance));
        DaggerAppComponent.this.mapProvider = new MapProvider(dependenciesInstance);
        DaggerAppComponent.this.applicationProvider = new ApplicationProvider(dependenciesInstance);
        DaggerAppComponent.this.clockProvider = U4.b_2.a(k_2.a());
        DaggerAppComponent.this.repositoryProvider = U4.b_2.a(Y4.d_2.a(configModuleInstance, DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.clockProvider));
        DaggerAppComponent.this.cacheProvider = U4.b_2.a(V4.f_2.a(DaggerAppComponent.this.repositoryProvider));
        DaggerAppComponent.this.configProvider = new ConfigProvider(dependenciesInstance);
        DaggerAppComponent.this.analyticsProvider = new ClockProvider(dependenciesInstance);
        DaggerAppComponent.this.dispatcherProvider = U4.b_2.a(V4.d_2.a());
        // mainProvider receives nine inputs, with o_2.a() supplied directly in both the fourth and
        // the fifth position.
        DaggerAppComponent.this.mainProvider = U4.b_2.a(T4.d_2.a(DaggerAppComponent.this.moduleProvider, DaggerAppComponent.this.mapProvider, DaggerAppComponent.this.cacheProvider, o_2.a(), o_2.a(), DaggerAppComponent.this.configProvider, DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.analyticsProvider, DaggerAppComponent.this.dispatcherProvider));
    }

    /**
     * Like the three providers below it, this keeps the dependencies reference and calls its
     * getter on every get, caching nothing.
     */
    private static class ClockProvider implements m9.a_2 {
        private final ModuleDependencies dependencies;

        ClockProvider(ModuleDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public V4.a_2 get() {
            // The value from getCache is handed to U4.d_2.c together with the null-return message,
            // and that call's result is what get returns.
            return (V4.a_2) U4.d_2.c(dependencies.getCache(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigProvider implements m9.a_2 {
        private final ModuleDependencies dependencies;

        ConfigProvider(ModuleDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public g_2 get() {
            return (g_2) U4.d_2.c(dependencies.getConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements m9.a_2 {
        private final ModuleDependencies dependencies;

        ApplicationProvider(ModuleDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Application get() {
            return (Application) U4.d_2.c(dependencies.getApplication(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class MapProvider implements m9.a_2 {
        private final ModuleDependencies dependencies;

        MapProvider(ModuleDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Map get() {
            return (Map) U4.d_2.c(dependencies.getMap(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private Y4.e_2 moduleInstance;

        private Y4.c_2 configModuleInstance;

        private ModuleDependencies dependencies;

        private Builder() {
        }

        public Builder moduleInstance(Y4.e_2 moduleInstance) {
            // Passes the module through U4.d_2.b before storing it, and returns the builder so
            // calls can be chained.
            this.moduleInstance = (Y4.e_2) U4.d_2.b(moduleInstance);
            return this;
        }

        public Builder dependencies(ModuleDependencies dependenciesModule) {
            this.dependencies = (ModuleDependencies) U4.d_2.b(dependenciesModule);
            return this;
        }

        public ComponentProvider build() {
            U4.d_2.a(moduleInstance, Y4.e_2.class);
            // The Builder has no setter for this field, so build always supplies a new Y4.c_2.
            if (configModuleInstance == null) {
                this.configModuleInstance = new Y4.c_2();
            }
            // Both required inputs are given to U4.d_2.a along with their class before the
            // component is constructed.
            U4.d_2.a(dependencies, ModuleDependencies.class);
            return new DaggerAppComponent(moduleInstance, configModuleInstance, dependencies);
        }
    }
}
