/* Stand-in for Fabric (not served): holds the kits it is started with; reports no crash anywhere. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private final Object[] kits;

    private Fabric(Object[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric(kits);
    }
}
