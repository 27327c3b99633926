/*
 * Shows three fixed printer type options with ids "1" to "3" and keeps the chosen id in CacheUtils
 * under "printTypeId". The entry whose id matches the cached value starts out chosen. Tapping a
 * row moves the choice in PrinterTypeAdapter and caches the id the adapter then reports.
 */
package com.welletra.assistant.module.setting.devicemanage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.module.setting.devicemanage.adapter.PrinterTypeAdapter;
import com.welletra.assistant.module.setting.devicemanage.entity.PrinterTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class PrinterTypeManageActivity extends BaseActivity {

    private ListView lv_printer_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_type);
        setTitle(R.string.printer_type_setting);

        lv_printer_type = (ListView) findViewById(R.id.lv_printer_type);

        initData();
    }

    private void initData() {
        // With nothing cached, the default "1" marks the first option as chosen.
        String printTypeId = CacheUtils.getStringData("printTypeId", "1");

        List<PrinterTypeEntity> list = new ArrayList<>();
        // Ids are built as text from i, so option 2 gets id "2".
        for (int i = 1; i <= 3; i++) {
            PrinterTypeEntity entity = new PrinterTypeEntity();
            entity.id = "" + i;
            // A cached value outside "1" to "3" leaves every option unchosen.
            entity.choose = entity.id.equals(printTypeId);

            if (i == 1) {
                entity.title = getString(R.string.intelligent_choose);
                entity.msg = getString(R.string.intelligent_choose_hint);
            }
            if (i == 2) {
                entity.title = getString(R.string.manually_choose_len);
                entity.msg = getString(R.string.manually_choose_len_hint);
            }
            if (i == 3) {
                entity.title = getString(R.string.manually_choose_cloud);
                entity.msg = getString(R.string.manually_choose_cloud_hint);
            }

            list.add(entity);
        }

        final PrinterTypeAdapter adapter = new PrinterTypeAdapter(this, list);
        lv_printer_type.setAdapter(adapter);
        lv_printer_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setChoose must run first, since the cached id is read back from the adapter
                // right after.
                adapter.setChoose(position);
                CacheUtils.cacheStringData("printTypeId", adapter.getChoose());
            }
        });
    }
}
