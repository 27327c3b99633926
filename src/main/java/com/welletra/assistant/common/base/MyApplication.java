package com.welletra.assistant.common.base;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The application named in the manifest. getInstants() returns the running instance, which is set
 * in onCreate, so it must not be called before the application has been created.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    // Every BaseActivity registers itself in onCreate and leaves in onDestroy.
    private final List<BaseActivity> mActivityList = new ArrayList<>();

    // Lifecycle state of MainActivity: 1 start, 2 resume, 3 pause, 4 stop. 0 until MainActivity
    // first starts.
    private int mState = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstants() {
        return instance;
    }

    public void addActivity(BaseActivity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        mActivityList.remove(activity);
    }

    /**
     * Finishes every registered activity. Each one removes itself later in onDestroy, so the loop
     * runs over a copy of the list.
     */
    public void finishAll() {
        for (BaseActivity activity : new ArrayList<>(mActivityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void setState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
