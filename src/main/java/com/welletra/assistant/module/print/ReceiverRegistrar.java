/*
 * Static helpers that pass a receiver, an intent filter and an integer flags value to the flags
 * overload of registerReceiver. There is one overload for each of three concrete context types,
 * and each returns whatever the platform call returns.
 */
package com.welletra.assistant.module.print;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.module.food.PayResultActivity;
import com.welletra.assistant.module.main.MainActivity;

/**
 * 为 MyApplication、PayResultActivity、MainActivity 提供带 flags 参数的 registerReceiver 调用。
 */
public final class ReceiverRegistrar {

    /**
     * The exported argument is forwarded unchanged as the flags parameter, for example
     * Context.RECEIVER_NOT_EXPORTED.
     */
    public static Intent registerReceiver(MyApplication context, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        return context.registerReceiver(receiver, filter, exported);
    }

    public static Intent registerReceiver(PayResultActivity context, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        return context.registerReceiver(receiver, filter, exported);
    }

    public static Intent registerReceiver(MainActivity context, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        return context.registerReceiver(receiver, filter, exported);
    }
}
