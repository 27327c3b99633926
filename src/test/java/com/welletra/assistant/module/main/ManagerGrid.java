package com.welletra.assistant.module.main;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.welletra.assistant.AppTest;
import com.welletra.assistant.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Base of the tests that start from a tile of the manager grid (the main screen's third tab). */
public abstract class ManagerGrid extends AppTest {

    protected MainActivity main;

    /** Logs the device user in, switches to the manager tab, taps the tile and opens its screen. */
    public <T extends Activity> T openTile(int position, Class<T> screen) {
        main = loginToMain();
        waitFor("the manager grid", () -> main.findViewById(R.id.gv_manager) != null);
        main.findViewById(R.id.rl_setting).performClick();
        GridView grid = main.findViewById(R.id.gv_manager);
        grid.performItemClick(grid.getChildAt(position), position, 0);
        return open(screen, waitForStarted(main));
    }

    /** The screen comes to the front again, as when the screen it started closes. */
    public void backTo(Activity screen) {
        controllerOf(screen).pause().resume();
    }

    /** A RecyclerView's row as its adapter binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The view of the newest showing dialog that has it. */
    public static View inDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).findViewById(id);
            if (dialogs.get(i).isShowing() && view != null) {
                return view;
            }
        }
        throw new AssertionError("no showing dialog has " + id);
    }

    public static void type(int id, String text) {
        ((EditText) inDialog(id)).setText(text);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The calls of this path the stand-in has had. */
    public long calls(String path) {
        return server.log().stream().filter(l -> l.startsWith("call " + path + " ")).count();
    }
}
