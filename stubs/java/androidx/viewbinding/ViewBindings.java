// Stand-in for the androidx.viewbinding:viewbinding library (not served by any registry): the
// lookup helper the generated binding classes call for each view id of their layout.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Searches the views below rootView (each child and its descendants, not rootView itself)
     * for the id. Returns null when rootView has no children or none of them holds the id; the
     * result type is whatever the binding assigns it to.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
