package di.scope;

import javax.inject.Provider;

/**
 * Marker type for providers bound to a scope; it adds no methods to Provider.
 */
public interface ScopedProvider extends Provider {
}
