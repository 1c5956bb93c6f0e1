/*
 * Serves image requests whose URI has the file scheme and first path segment android_asset by
 * opening that file from the app's AssetManager.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

class b_2 extends v_2 {
    private static final int d = "file:///android_asset/".length();
    private AssetManager c;
    private final Context a;
    private final Object b = new Object();

    b_2(Context context) {
        this.a = context;
    }

    // Strips the "file:///android_asset/" prefix from the request URI.
    static String j(t_2 request) {
        return request.d.toString().substring(d);
    }

    @Override
    public boolean c(t_2 request) {
        Uri uri = request.d;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public v_2.a_2 f(t_2 request, int i) throws IOException {
        // Double-checked locking on b fetches the AssetManager once, on first load.
        if (this.c == null) {
            synchronized (this.b) {
                if (this.c == null) {
                    this.c = this.a.getAssets();
                }
            }
        }
        return new v_2.a_2(streaming.Streams.source(this.c.open(j(request))), q_2.e_2.DISK);
    }
}
