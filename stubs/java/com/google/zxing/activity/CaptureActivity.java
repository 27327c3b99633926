// Stand-in for the zxing scanner UI's CaptureActivity (app-embedded camera code, not in
// com.google.zxing:core and not served by any registry). There is no camera here, so the screen,
// built in code, lets the user type the code a scan would have read: OK returns it to the caller
// as the "qr_scan_result" extra with result code 161, the code the callers check for a scan;
// Back leaves with RESULT_CANCELED and no data. The field is android.R.id.edit and the button
// android.R.id.button1.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    /**
     * The result code the callers compare against for a successful scan.
     */
    private static final int RESULT_SCAN = 161;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        final EditText etCode = new EditText(this);
        etCode.setId(android.R.id.edit);
        etCode.setSingleLine(true);
        etCode.setInputType(InputType.TYPE_CLASS_TEXT);
        layout.addView(etCode, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button btnOk = new Button(this);
        btnOk.setId(android.R.id.button1);
        btnOk.setText(android.R.string.ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                // Like a scanner that has decoded nothing yet, an empty field returns nothing.
                if (code.isEmpty()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("qr_scan_result", code);
                setResult(RESULT_SCAN, data);
                finish();
            }
        });
        layout.addView(btnOk, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }
}
