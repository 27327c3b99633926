/*
 * Keeps a fixed pool of twenty print queues, each a first-in first-out LinkedList buffer of
 * PrintData, created through the nested Build class. Building a queue registers it in the static
 * pool at its id, replacing any queue already stored there.
 */
package com.welletra.assistant.module.print;

import com.welletra.assistant.module.print.entity.PrintData;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 打印队列
 */
public class PrintQueue {

    private int id;
    /**
     * buffer 队列
     */
    public Queue<PrintData> printQueue;
    /**
     * 打印队列池
     */
    private static PrintQueue[] printQueues = new PrintQueue[20];

    public static PrintQueue[] getPrintQueues() {
        return printQueues;
    }

    private PrintQueue(Build build) {
        this.id = build.id;
        if (printQueue == null) {
            printQueue = new LinkedList<PrintData>();
        }
        // An id outside 0 to 19 throws ArrayIndexOutOfBoundsException here.
        printQueues[this.id] = this;
    }

    public static final class Build {
        private int id;


        public Build setId(int id) {
            this.id = id;
            return this;
        }

        public PrintQueue build() {
            return new PrintQueue(this);
        }
    }


}
