// Stand-in for the com.lvfq.pickerview library (not served by any registry): told by WheelView
// which item the wheel came to rest on after the user dragged or flung it.
package com.lvfq.pickerview.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
