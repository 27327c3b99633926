/*
 * Holds two static helpers: one looks up an attached USB device by its name, and one turns a
 * printer status into a per-language code.
 */
package com.welletra.assistant.module.print;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.HashMap;

public class Utils {

    /**
     * Looks the name up in the UsbManager device map, so it returns null when no attached device
     * has that key.
     */
    public static UsbDevice getUsbDeviceFromName(Context context, String usbDeviceName) { 
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);  
        HashMap<String, UsbDevice> usbDeviceList = usbManager.getDeviceList();  
        UsbDevice usbDevice = usbDeviceList.get(usbDeviceName);  
        return usbDevice;  
    } 

   /**
    * For language 2, bits 3, 5 and 6 give a code from 0 to 9; languages 3 and 4 test bits 6 and 5;
    * other languages return the status unchanged.
    */
   public static int changeCode(int statusOfGoWell,int language){
	    int chCodeOfstatus = 0;
	    switch (language) {
		case 2:
			// Bits count from 0. For example, status 40 (binary 101000) sets bits 3 and 5, so sum
			// is 2 and the result is 6.
			int flag1 = (statusOfGoWell >> 3) & 1;
			int flag2 = (statusOfGoWell >> 5) & 1;
			int flag3 = (statusOfGoWell >> 6) & 1;
			int sum = flag1 + flag2 + flag3;
			switch (sum) {
			case 0:
				chCodeOfstatus = 0;
				break;
			case 1:
				if (flag2 == 1) {
					chCodeOfstatus = 1;
				} else if (flag3 == 1) {
					chCodeOfstatus = 2;
				} else {
					chCodeOfstatus = 3;
				}
				break;
			case 2:
				// With sum 2, two equal flags must both be 1: bits 3 and 5 give 6, bits 3 and 6
				// give 7, and bits 5 and 6 give 8.
				if (flag1 == flag2) {
					chCodeOfstatus = 6;
				} else if (flag1 == flag3) {
					chCodeOfstatus = 7;
				} else {
					chCodeOfstatus = 8;
				}
				break;
			case 3:
				chCodeOfstatus = 9;
				break;
			default:
				break;
			}
			break;
		case 3:  //第6位为1时返回4
			int flag4 = (statusOfGoWell >> 6) & 1;
			if (flag4 == 1) {
				chCodeOfstatus = 4;
			}
			break;
		case 4:
			int flag5 = (statusOfGoWell >> 5) & 1;
			int flag6 = (statusOfGoWell >> 6) & 1;
			// Gives 5 only when both bits 5 and 6 are set; otherwise the result stays 0.
			if ((flag5 & flag6) == 1) {
				chCodeOfstatus = 5;
			}
			break;
		default:
			//其它语言直接返回原状态
			chCodeOfstatus = statusOfGoWell;
			break;
		}
	  return chCodeOfstatus;
   }
}
