package effects.text.spans;

import android.animation.ValueAnimator;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the outside text animation library's span: moves its characters up and back down,
 * redrawing the TextView on every frame, until stop().
 */
public final class AnimatedSpan extends MetricAffectingSpan implements ValueAnimator.AnimatorUpdateListener {
    static final long DURATION = 1200;

    public final ValueAnimator animator;

    private final WeakReference<TextView> textView;

    private int shift;

    AnimatedSpan(TextView textView, long delay) {
        this.textView = new WeakReference<>(textView);
        animator = ValueAnimator.ofInt(0, -(int) (textView.getTextSize() / 3), 0);
        animator.setDuration(DURATION);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView view = textView.get();
        if (view == null) {
            stop();
            return;
        }
        shift = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift += shift;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.baselineShift += shift;
    }

    public void stop() {
        animator.cancel();
        animator.removeAllUpdateListeners();
        shift = 0;
    }
}
