package com.welletra.assistant.common.animation;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 图片沿抛物线飞入/飞出购物车的动画效果
 */
public class AddCartAnimation {

    /**
     * 属性动画实现（从图片所在位置移动到目标控件的位置）
     *
     * @param imgv      开始执行动画的图片
     * @param goView    执行的目标控件
     * @param context   上下文
     * @param parent    动画执行的容器
     * @param animTime  动画持续时间 (单位:s)
     */
    public static void AddToCart(ImageView imgv, View goView, Context context, RelativeLayout parent, int animTime) {
        AddToCart(imgv, goView, context, parent, animTime, false);
    }


    /**
     * 属性动画实现（从目标控件所在位置移动到图片的位置）
     *
     * @param imgv      执行动画的图片
     * @param goView    动画开始位置的控件
     * @param context   上下文
     * @param parent    动画执行的容器
     * @param animTime  动画持续时间 (单位:s)
     */
    public static void SubFromCart(ImageView imgv, View goView, Context context, RelativeLayout parent, int animTime) {
        AddToCart(imgv, goView, context, parent, animTime, true);
    }


    /**
     * 属性动画实现（在图片与目标控件之间沿抛物线移动）
     *
     * @param imgv     执行动画的ImageView
     * @param goView   目标控件
     * @param context  上下文
     * @param parent   动画执行的容器
     * @param animTime 动画持续时间 (单位:s)
     * @param hasAlpha 为true时方向相反，从目标控件移动到图片
     */
    public static void AddToCart(ImageView imgv, View goView, Context
            context, final RelativeLayout parent, int animTime, boolean hasAlpha) {

        // A copy of the image flies inside parent; the original view never moves.
        final ImageView goImg = new ImageView(context);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgv.getWidth(), imgv.getHeight());
        goImg.setImageDrawable(imgv.getDrawable());

        //获取父布局容器的在屏幕窗口的坐标
        final int[] pLoc = new int[2];
        parent.getLocationInWindow(pLoc);

        final int[] startLoc = new int[2];
        final int[] endLoc = new int[2];
        if (hasAlpha) {
            imgv.getLocationInWindow(endLoc);
            goView.getLocationInWindow(startLoc);
        } else {
            imgv.getLocationInWindow(startLoc);
            goView.getLocationInWindow(endLoc);
        }

        // The margins convert the window start position into parent coordinates, so the copy
        // starts exactly over the start view.
        params.leftMargin = (startLoc[0] - pLoc[0] - parent.getPaddingLeft());
        params.topMargin = (startLoc[1] - pLoc[1] - parent.getPaddingTop());

        parent.addView(goImg, params);
        // Horizontal travel. In reverse mode it is the start-to-end offset, so the copy lands on
        // the image; otherwise it centres the copy over goView: the start-to-end offset, plus half
        // of goView's width, minus half of the image's width.
        final int desX = hasAlpha ? endLoc[0] - startLoc[0]
                : (endLoc[0] - startLoc[0] + goView.getWidth() / 2) - imgv.getWidth() / 2;
        // animTime must be non-zero; both operands are int.
        final float vx = desX / animTime;
        final float desY = endLoc[1] - startLoc[1];
        //y 方向的加速度
        final float a;
        if (vx > 0) {
            // The path is x = vx·t, y = a·t²/2 − |vx|·t, so the copy first rises, then lands at
            // desY when t = animTime. Both branches give a = 2(desY + |vx|·T)/T². For example,
            // with T = 1, vx = 200 and desY = 100, a = 600. At t = 0.5, x = 100 and y = −25, which
            // is above the start; at t = 1, y = 100.
            a = (desY + (vx) * animTime) / animTime / animTime * 2;
        } else {
            a = (desY - (vx) * animTime) / animTime / animTime * 2;
        }
        final float accel = a;

        ValueAnimator valAnim = new ValueAnimator();
        valAnim.setDuration(animTime * 1000);
        valAnim.setObjectValues(new PointF(0, 0));
        // The start and end values are ignored; the point comes from fraction alone and is a
        // translation from the start margins.
        valAnim.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, final PointF startValue, PointF endValue) {
                PointF point = new PointF();
                point.x = vx * fraction * animTime;
                if (vx > 0) {
                    point.y = accel * (animTime * fraction) * (animTime * fraction) / 2 - vx * fraction * animTime;
                } else {
                    point.y = accel * (animTime * fraction) * (animTime * fraction) / 2 + vx * fraction * animTime;
                }
                return point;
            }
        });
        valAnim.start();
        valAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                goImg.setTranslationX(point.x);
                goImg.setTranslationY(point.y);
            }
        });

        valAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The temporary copy is removed only when the animation ends.
                parent.removeView(goImg);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
