// Stand-in for the com.lvfq.pickerview library (not served by any registry): the items a
// WheelView shows, taken from a list; each row shows String.valueOf(item).
package com.lvfq.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
