/*
 * Response entity that adds the cook, front and label print lists and shared MachineData to
 * BaseResponseEntity's fields.
 */
package com.welletra.assistant.module.print.entity;

import com.welletra.assistant.common.base.BaseResponseEntity;

import java.util.List;

public class PrintContentEntity extends BaseResponseEntity {
	public List<CookPrintItemEntity> cookPrintData;//后厨
	public List<FrontPrintItemEntity> frontPrintMachineNum;
	public List<LabelPrintItemEntity> labelPrintData;//标签
	public MachineData machineData;
}
