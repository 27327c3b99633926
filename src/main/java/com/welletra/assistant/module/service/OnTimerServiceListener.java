/*
 * Callback that the heartbeat service's timer invokes once on every tick.
 */
package com.welletra.assistant.module.service;

public interface OnTimerServiceListener {
      void heartbeat();
}
