// Stand-in for androidx.databinding:viewbinding (not served): the interface PowerMenu's classes refer to.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
