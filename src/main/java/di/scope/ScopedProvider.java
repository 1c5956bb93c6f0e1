package di.scope;

import provision.InstanceProvider;

/**
 * Marker type for providers bound to a scope; it adds no methods to InstanceProvider.
 */
public interface ScopedProvider extends InstanceProvider {
}
