/*
 * Returns a Dagger Hilt generated component of the requested type from an object that is either
 * the component itself or a manager holding it. Managers are unwrapped recursively. Any other
 * object raises an exception naming both accepted interfaces.
 */
package component.util;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentResolver {
    public static Object resolveComponent(Object something, Class componentType) {
        if (something instanceof GeneratedComponent) {
            // Class.cast throws ClassCastException if the component is not an instance of
            // componentType, instead of returning null.
            return componentType.cast(something);
        } else {
            // Unwrap holders until the component itself is reached
            if (something instanceof GeneratedComponentManager){
                Object component = ((GeneratedComponentManager) something).generatedComponent();
                // The manager may return another manager, so recursion continues until a component
                // or an unsupported object is reached.
                return resolveComponent(component, componentType);
            }
        }

        throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s",
                something.getClass(), GeneratedComponent.class,
                GeneratedComponentManager.class));
    }
}
