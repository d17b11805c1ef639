// Stand-in for the support library's ActivityOptionsCompat (called at run time by arouter-api 1.5.2).
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    protected ActivityOptionsCompat() {
    }

    /** No options beyond the defaults. */
    public Bundle toBundle() {
        return null;
    }
}
