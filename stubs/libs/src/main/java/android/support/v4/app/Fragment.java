// Stand-in for the support library's Fragment (arouter-api 1.5.2 checks for it and sets its arguments).
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }
}
