/*
 * Paint subclass whose extra constructors install a Porter-Duff transfer mode, whose alpha setter
 * clamps input to 0..255 on every API level, and which ignores text locale changes.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import androidx.core.math.MathUtils;

public class CompatPaint extends Paint {
    public CompatPaint() {
        super();
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int alpha) {
        // Below API 30 the alpha is written straight into the color's top byte. For example, color
        // 0x00FF8800 with alpha 300 clamps to 255 and becomes 0xFFFF8800.
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            alpha = MathUtils.clamp(alpha,0,255);
            setColor((color & 0x00ffffff) | (alpha << 24));
        } else {
            super.setAlpha(MathUtils.clamp(alpha,0,255));
        }
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
        // Locale changes are ignored.
    }
}
