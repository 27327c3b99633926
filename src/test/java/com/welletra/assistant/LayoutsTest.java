/*
 * Inflates every XML file under src/main/res/layout in a themed context and, where a generated
 * binding class exists for that layout, calls its static bind on the inflated view. Failures are
 * collected instead of thrown, so a single run reports every broken layout at once. The layout
 * directory is a relative path, so the run's working directory must be the module root.
 */
package com.welletra.assistant;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates, and every binding class binds the layout it names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesAndEveryBindingBindsIt() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes used in the layouts resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        for (File file : new File("src/main/res/layout").listFiles()) {
            // A file name such as activity_main.xml gives the R.layout field name activity_main,
            // read below by reflection to get the resource id.
            String layout = file.getName().replace(".xml", "");
            try {
                // A RelativeLayout parent also takes the <merge> layouts of the RelativeLayout views.
                RelativeLayout parent = new RelativeLayout(context);
                LayoutInflater.from(context).inflate(R.layout.class.getField(layout).getInt(null), parent, true);
                Class<?> binding = bindingOf(layout);
                if (binding != null) {
                    // bind gets the first view the inflate added to the parent; for a merge layout
                    // that is its first merged view.
                    binding.getMethod("bind", View.class).invoke(null, parent.getChildAt(0));
                }
            } catch (Throwable e) {
                // Walks to the root cause, since bind's exception arrives wrapped in
                // InvocationTargetException and inflate errors are wrapped as well.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(layout + ": " + cause);
            }
        }
        // Comparing with an empty list makes the failure message show each broken layout with its
        // cause.
        assertEquals(new ArrayList<String>(), failed);
    }

    /**
     * activity_main becomes com.welletra.assistant.databinding.ActivityMainBinding; null means the
     * layout has no binding class, and bind is skipped for it.
     */
    private static Class<?> bindingOf(String layout) {
        StringBuilder name = new StringBuilder("com.welletra.assistant.databinding.");
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return Class.forName(name.append("Binding").toString());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
