/*
 * Casting the root component to this type lets the application inject itself.
 */
package app.injection;

import com.dornedex.daktarbhai.application.DaktarbhaiApplication;

public interface ApplicationInjector {
  void inject(DaktarbhaiApplication application);
}
