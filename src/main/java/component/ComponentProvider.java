/*
 * Single accessor returning a T4.b_2; DaggerAppComponent implements it.
 */
package component;

public interface ComponentProvider {
    T4.b_2 getComponent();
}
