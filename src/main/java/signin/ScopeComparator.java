/*
 * Singleton Comparator that orders Google Sign-In Scope objects by comparing what each one's g()
 * returns.
 */
package signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE = new ScopeComparator();

    private ScopeComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        // Both arguments must be Scope objects, or these casts throw ClassCastException.
        Scope scope = (Scope) o;
        Scope scope2 = (Scope) o1;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return scope.g().compareTo(scope2.g());
    }
}
