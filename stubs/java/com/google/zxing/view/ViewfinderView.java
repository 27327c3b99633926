// Stand-in for the zxing scanner UI's ViewfinderView (app-embedded camera code, not in
// com.google.zxing:core and not served by any registry). There is no camera preview here: the
// view draws the scanner overlay - a dimmed mask around a centred square frame with corner marks,
// a laser line across its middle and a label below it - in the colours and text given by the
// ViewfinderView attributes of the layout.
package com.google.zxing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.welletra.assistant.R;

public class ViewfinderView extends View {

    private final int cornerColor;
    private final int frameColor;
    private final String labelText;
    private final int labelTextColor;
    private final float labelTextSize;
    private final int laserColor;
    private final int maskColor;
    /**
     * Colours a real scanner uses for a decoded frame and its result points; kept from the
     * layout, unused without a camera.
     */
    private final int resultColor;
    private final int resultPointColor;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        cornerColor = a.getColor(R.styleable.ViewfinderView_corner_color, 0xff00ff00);
        frameColor = a.getColor(R.styleable.ViewfinderView_frame_color, 0xffffffff);
        String text = a.getString(R.styleable.ViewfinderView_label_text);
        labelText = text == null ? "" : text;
        labelTextColor = a.getColor(R.styleable.ViewfinderView_label_text_color, 0xffffffff);
        labelTextSize = a.getDimension(R.styleable.ViewfinderView_label_text_size, defaultTextSize);
        laserColor = a.getColor(R.styleable.ViewfinderView_laser_color, 0xff00ff00);
        maskColor = a.getColor(R.styleable.ViewfinderView_mask_color, 0x60000000);
        resultColor = a.getColor(R.styleable.ViewfinderView_result_color, 0xb0000000);
        resultPointColor = a.getColor(R.styleable.ViewfinderView_result_point_color, 0xc0ffff00);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        int length = (int) (16 * density);
        int thick = (int) (4 * density);
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);

        paint.setColor(laserColor);
        canvas.drawRect(frame.left + thick, frame.centerY() - density, frame.right - thick,
                frame.centerY() + density, paint);

        paint.setColor(labelTextColor);
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(labelText, frame.centerX(), frame.bottom + labelTextSize * 2, paint);
    }
}
