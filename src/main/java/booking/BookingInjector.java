package booking;

import com.dornedex.daktarbhai.activities.payment_gateway.PGWBkashAndSSLActivity;

/**
 * Implemented by the activity component: fills the injected fields of PGWBkashAndSSLActivity.
 */
public interface BookingInjector {
    void inject(PGWBkashAndSSLActivity pGWBkashAndSSLActivity);
}
