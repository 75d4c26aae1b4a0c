package effects.text.spans;

import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the outside text animation library: makes the trailing dots of a TextView's text
 * jump one after another.
 */
public final class TextSpanAnimator {
    public final AnimatedSpan[] spans;

    public final WeakReference<TextView> textView;

    private TextSpanAnimator(AnimatedSpan[] spans, TextView textView) {
        this.spans = spans;
        this.textView = new WeakReference<>(textView);
    }

    /**
     * Puts an AnimatedSpan over each trailing dot of the text and starts them.
     */
    public static TextSpanAnimator animateTrailingDots(TextView textView) {
        CharSequence text = textView.getText();
        int start = text.length();
        while (start > 0 && text.charAt(start - 1) == '.') {
            start--;
        }
        SpannableString spannable = new SpannableString(text);
        AnimatedSpan[] spans = new AnimatedSpan[text.length() - start];
        for (int i = 0; i < spans.length; i++) {
            spans[i] = new AnimatedSpan(textView, i * AnimatedSpan.DURATION / 6);
            spannable.setSpan(spans[i], start + i, start + i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        return new TextSpanAnimator(spans, textView);
    }
}
