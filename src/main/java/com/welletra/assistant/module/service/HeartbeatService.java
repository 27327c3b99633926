/*
 * Runs a repeating timer that, after a 2 s delay and then every 60 s, calls the registered
 * listener's heartbeat and asks PrintManager to check for unprinted kitchen orders. Clients bind
 * to the service, take the instance from MyBinder, set the listener, and record the times of the
 * last server heartbeat and the last local send. The two check methods compare those times with
 * the current clock against multiples of the interval. The timer is started in onCreate and
 * stopped in onDestroy.
 */
package com.welletra.assistant.module.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.welletra.assistant.common.utils.MyLog;
import com.welletra.assistant.module.print.PrintManager;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatService extends Service {

    private Timer timer;
    private TimerTask task;

    /**
     * The timer task dereferences this without a check, so it must be set before the first tick 2
     * s after onCreate.
     */
    OnTimerServiceListener onTimerServiceListener;

    /**
     * Tick period in milliseconds (60000); both staleness checks are multiples of it.
     */
    private long INTERVAL_TIME = 60*1000;

    /**
     * Epoch milliseconds of the last server heartbeat; while it stays 0, the gap equals the whole
     * current time, so isWebsocketConnClose reports closed.
     */
    private long serviceHeartTime = 0;
    /**
     * Epoch milliseconds of the last local heartbeat send; while it stays 0, checkLocalHeartTime
     * returns false.
     */
    private long localHeartTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        startTimer();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public HeartbeatService getServiceInstance() {
            return HeartbeatService.this;
        }
    }


    public void startTimer() {
        // The null guard keeps repeated calls from stacking a second timer; stopTimer resets it so
        // the timer can be restarted.
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                     onTimerServiceListener.heartbeat();
                    // 检查未打印的厨打数据
                    PrintManager.getInstance().checkUnPrintCook();
                }
            };
            // 延时2s后开始定时
            timer.schedule(task, 2000, INTERVAL_TIME);
        }
    }
    public void setServiceHeartTime(long serviceHeartTime) {
        this.serviceHeartTime = serviceHeartTime;
    }
    public void setLocalHeartTime(long heartTime){
        this.localHeartTime = heartTime;
    }
   public boolean checkLocalHeartTime(){
       MyLog.iModule("发送心跳时间间隔为："+(System.currentTimeMillis() - localHeartTime));
        // Fresh when under 2 intervals (120000 ms): a last send 90 s ago gives true, 130 s ago
        // gives false.
        if ((System.currentTimeMillis() - localHeartTime) < (INTERVAL_TIME*2)){
            return true;
        }else {
            return false;
        }
   }

    /**
     *  当前连接的websocket是否已经断开
     */
    public boolean isWebsocketConnClose(){
        MyLog.iModule("时间间隔为："+ (System.currentTimeMillis() - serviceHeartTime));
        // The threshold is 2.5 × 60000 = 150000 ms, compared as a double: 151 s of server silence
        // counts as closed, 149 s does not.
        if ((System.currentTimeMillis() - serviceHeartTime ) > (INTERVAL_TIME*2.5)){
            return true;
        }else {
            return false;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }
    /**
     * Cancels the task and the timer, then clears both fields so a later startTimer builds a new
     * pair.
     */
    public void stopTimer() {
        if (timer != null) {
            task.cancel();
            timer.cancel();
            task = null;
            timer = null;
        }
    }

    public void setOnTimerServiceListener(OnTimerServiceListener timerServiceListener){
        this.onTimerServiceListener = timerServiceListener;
    }
}
