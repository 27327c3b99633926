package com.welletra.assistant.module.stock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.zxing.activity.CaptureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welletra.assistant.AppTest;
import com.welletra.assistant.R;
import com.welletra.assistant.http.RetrofitServiceManager;
import com.welletra.assistant.module.main.MainActivity;
import com.welletra.assistant.module.setting.entity.ManagerEntity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** The stock screens as a user moves between them: a screen pauses while the one it opened runs. */
public abstract class StockTest extends AppTest {

    protected MainActivity main;

    /** Logs in (once) and taps the manager tile with this title on the main screen. */
    protected <T extends Activity> ActivityController<T> fromTile(int title, Class<T> screen) {
        if (main == null) {
            main = loginToMain();
        }
        String name = main.getString(title);
        waitFor("the manager tiles", () -> main.findViewById(R.id.gv_manager) != null);
        GridView tiles = main.findViewById(R.id.gv_manager);
        for (int i = 0; i < tiles.getCount(); i++) {
            if (name.equals(((ManagerEntity) tiles.getItemAtPosition(i)).name)) {
                tiles.performItemClick(null, i, 0);
            }
        }
        ActivityController<T> opened = controllerOf(open(screen, waitForStarted(main)));
        settle();
        return opened;
    }

    /** Opens the screen the given one has started; the given one pauses. */
    protected static <T extends Activity> ActivityController<T> next(ActivityController<?> from, Class<T> screen) {
        Intent intent = waitForStarted(from.get());
        from.pause();
        ActivityController<T> opened = controllerOf(open(screen, intent));
        settle();
        return opened;
    }

    /** The screen opened for a result has finished: its result goes back and the caller resumes. */
    protected static void back(ActivityController<?> caller, ActivityController<?> done) {
        assertTrue(done.get().isFinishing());
        Intent request = done.get().getIntent();
        shadowOf(caller.get()).receiveResult(request, shadowOf(done.get()).getResultCode(),
                shadowOf(done.get()).getResultIntent());
        caller.resume();
        settle();
    }

    /**
     * Idles until the app has had no request in flight for a while, so that every reply has been
     * handled (a screen reloads on resume: a late reply would overwrite a later one).
     */
    protected static void settle() {
        Dispatcher calls;
        try {
            Field retrofit = RetrofitServiceManager.class.getDeclaredField("mRetrofit");
            retrofit.setAccessible(true);
            calls = ((OkHttpClient) ((Retrofit) retrofit.get(RetrofitServiceManager.getInstance())).callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long[] busy = {System.currentTimeMillis()};
        waitFor("the app's requests", () -> {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                busy[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - busy[0] > 300;
        });
    }

    /** Scans the code: the scan button, the scanner (a camera stand-in that takes the code typed). */
    protected static void scan(ActivityController<?> screen, int button, String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(screen.get(), button);
        ActivityController<CaptureActivity> scanner = next(screen, CaptureActivity.class);
        type(scanner.get(), android.R.id.edit, code);
        click(scanner.get(), android.R.id.button1);
        back(screen, scanner);
    }

    private static final int[] DIGITS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
            R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};

    /** Types the number on the number pad (id kbv) in the view and presses its OK. */
    protected static void pad(View parent, String number) {
        View pad = parent.findViewById(R.id.kbv);
        for (char digit : number.toCharArray()) {
            pad.findViewById(DIGITS[digit - '0']).performClick();
        }
        pad.findViewById(R.id.btn_ok).performClick();
    }

    /** The list of a screen (id lv_data) once it shows the number of rows. */
    protected static ListView rows(Activity screen, int count) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_data)).getRefreshableView();
        settle();
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** The view of a row as the list shows it. */
    protected static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A record of the stand-in's list by a field's value. */
    protected JsonObject record(String list, String field, String value) {
        return server.state().find(list, field, value);
    }
}
