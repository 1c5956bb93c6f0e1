/*
 * Four accessors, each of which DaggerServiceComponent answers from one of its provider fields.
 */
package component;

import W4.h_2;

public interface ServiceComponent {
    W4.f_2 getNetworkStore();
    W4.d_2 getSyncRunner();
    W4.a_2 getRetryPolicy();
    h_2 getRemoteSource();
}
