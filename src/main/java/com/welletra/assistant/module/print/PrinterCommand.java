package com.welletra.assistant.module.print;

/**
 * 打印机指令集：ESC 为 ESC/POS 小票指令，TSC 为 TSPL 标签指令
 */
public enum PrinterCommand {
    ESC,
    TSC
}
