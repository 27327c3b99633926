// Stand-in for the androidx.viewbinding:viewbinding library (not served by any registry): the
// interface every generated binding class in com.welletra.assistant.databinding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    /**
     * The root view of the bound layout; bindings narrow the return type to their root class.
     */
    View getRoot();
}
