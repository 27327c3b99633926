/*
 * Bound service that starts a timer on creation to call the registered listener's heartbeat, and
 * stops it on destroy. It also stores two timestamps that clients set. Clients bind, get the
 * instance from MyBinder, register the listener, then update those times and query the two checks.
 */
package com.welletra.assistant.module.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.module.service.OnTimerServiceListener;

import java.util.Timer;
import java.util.TimerTask;

public class LineUpService extends Service {
    private Timer timer;
    private TimerTask task;
    private long INTERVAL_TIME = 60 * 1000;
    private long serviceHeartTime = 0;
    private long localHeartTime = 0;
    OnTimerServiceListener onTimerServiceListener;

    @Override
    public void onCreate() {
        super.onCreate();
        startTimer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    onTimerServiceListener.heartbeat();
                }
            };
            // First beat after 2 s, then every 60 s on the Timer's own thread; a second call while
            // the timer runs starts nothing.
            timer.schedule(task, 2000, INTERVAL_TIME);
        }
    }

    public void setServiceHeartTime(long time) {
        serviceHeartTime = time;
    }

    public void setLocalHeartTime(long time) {
        localHeartTime = time;
    }

    public boolean checkLocalHeartTime() {
        MyLog.iModule("发送心跳时间间隔为：" + (System.currentTimeMillis() - localHeartTime));
        // True while localHeartTime is under 120 s old; with its initial 0 this is false.
        return System.currentTimeMillis() - localHeartTime < 2 * INTERVAL_TIME;
    }

    public boolean isWebsocketConnClose() {
        MyLog.iModule("时间间隔为：" + (System.currentTimeMillis() - serviceHeartTime));
        // True once serviceHeartTime is over 150 s old, which is two intervals plus 30 s; it stays
        // true until setServiceHeartTime is first called.
        return System.currentTimeMillis() - serviceHeartTime > 2 * INTERVAL_TIME + 30 * 1000;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    public void stopTimer() {
        if (timer != null) {
            task.cancel();
            timer.cancel();
            task = null;
            timer = null;
        }
    }

    public void setOnTimerServiceListener(OnTimerServiceListener listener) {
        this.onTimerServiceListener = listener;
    }


    public class MyBinder extends Binder {
        public LineUpService getServiceInstance() {
            return LineUpService.this;
        }
    }

}
