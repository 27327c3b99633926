package com.welletra.assistant.module.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.lvfq.pickerview.lib.WheelView;
import com.welletra.assistant.AppTest;
import com.welletra.assistant.R;
import com.welletra.assistant.module.foodmanager.FoodClassificationActivity;
import com.welletra.assistant.module.foodmanager.FoodListManageActivity;

import java.time.Duration;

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

    public static void type(int id, String text) {
        ((EditText) inDialog(id)).setText(text);
    }

    /** The dish list of the category at this position of the menu settings' list. */
    public FoodListManageActivity openDishes(int category) {
        FoodClassificationActivity categories = openTile(2, FoodClassificationActivity.class);
        RecyclerView rows = categories.findViewById(R.id.rv_food_classification);
        waitFor("the categories", () -> rows.getAdapter() != null);
        row(rows, category).findViewById(R.id.ll_item_view).performClick();
        FoodListManageActivity dishes = open(FoodListManageActivity.class, waitForStarted(categories));
        RecyclerView list = dishes.findViewById(R.id.rv_food_list);
        waitFor("the dishes", () -> list.getAdapter() != null);
        return dishes;
    }

    /** Drags the wheel (items twice the text size in sp) down by that many items, up if negative, and lets it settle. */
    public static void dragWheel(WheelView wheel, int textSp, int items) {
        float item = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSp,
                wheel.getResources().getDisplayMetrics());
        float from = items > 0 ? 100 : 100 - items * item;
        float to = items > 0 ? 100 + items * item : 100;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
