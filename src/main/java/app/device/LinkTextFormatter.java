/*
 * Marks up a text in place by attaching one clickable span per key text found. A tap starts
 * HCOtherWebViewAc with the key's target as web_url and the key as web_title. Each span draws the
 * key in its own colour, underlined.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.bralazo.caseapp.activity.HCOtherWebViewAc;
import com.bralazo.caseapp.bean.KeyTextBean;

import java.util.List;

/**
 * Turns each key text found in a text into a link in the key's colour; a tap opens the key's
 * target in HCOtherWebViewAc, titled with the key.
 */
public final class LinkTextFormatter {
    private static final LinkTextFormatter INSTANCE = new LinkTextFormatter();

    private LinkTextFormatter() {
    }

    public static LinkTextFormatter getInstance() {
        return INSTANCE;
    }

    public SpannableString format(Context context, CharSequence text, List<KeyTextBean> keyTexts) {
        // A null text is treated as empty, so an empty spannable is returned.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (keyTexts == null) {
            return spannable;
        }
        String plain = spannable.toString();
        for (KeyTextBean keyText : keyTexts) {
            // Only the first occurrence of each key is linked; in "terms and terms", the key
            // "terms" links just the first word.
            int start = plain.indexOf(keyText.getKey());
            if (start < 0) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The passed context is the one used to start the activity.
                    Intent intent = new Intent(context, HCOtherWebViewAc.class);
                    intent.putExtra("web_url", keyText.getTarget());
                    intent.putExtra("web_title", keyText.getKey());
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    // The colour text is parsed each time the span is drawn, and Color.parseColor
                    // throws on text it cannot read.
                    paint.setColor(Color.parseColor(keyText.getColor()));
                    paint.setUnderlineText(true);
                }
            }, start, start + keyText.getKey().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
