/*
 * Builds a fixed list of emoji from Unicode code points, each as a string that is both the text to
 * insert and the text to draw. init fills the shared list once and must be called before getEmojis
 * returns anything. getEmojis hands out copies. Each Emoji draws itself through a TextDrawable
 * sized in density-independent pixels, and because emoji are plain characters, setEmojiText only
 * sets the text.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji of the emoji panel. They are Unicode emoji, so a text holding them shows them as it
 * is, and the panel draws each from its character.
 */
public class EmojiManager {
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F60E, 0x1F618, 0x1F61C, 0x1F61D, 0x1F622, 0x1F62D, 0x1F620, 0x1F621, 0x1F631,
            0x1F633, 0x1F634, 0x1F637, 0x1F914, 0x1F917, 0x1F923, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F,
            0x1F4AA, 0x1F44C, 0x270C, 0x1F91D, 0x2764, 0x1F494, 0x1F339, 0x1F381, 0x1F382, 0x1F389,
            0x2615, 0x1F37A, 0x1F35A, 0x1F4B0, 0x1F4E6, 0x1F697, 0x26FD, 0x2600, 0x1F319, 0x2B50};
    /**
     * Shared by all callers; it is read and written only inside the synchronized methods.
     */
    private static final List<Emoji> emojis = new ArrayList<>();

    public static synchronized void init(Context context) {
        // Later calls do nothing, so the list is never filled twice. The context is not used.
        if (emojis.isEmpty()) {
            for (int codePoint : CODE_POINTS) {
                // A code point above 0xFFFF becomes a surrogate pair of two chars, while one at or
                // below it becomes a single char.
                String code = new String(Character.toChars(codePoint));
                emojis.add(new Emoji(code, code));
            }
        }
    }

    public static synchronized List<Emoji> getEmojis() {
        // The copy keeps callers from changing the shared list.
        return new ArrayList<>(emojis);
    }

    public static void setEmojiText(Context context, TextView textView, String text) {
        textView.setText(text);
    }

    public static class Emoji {
        private final String code;
        private final String text;

        public Emoji(String code, String text) {
            this.code = code;
            this.text = text;
        }

        /** What the emoji inserts into the text. */
        public String getCode() {
            return code;
        }

        public Drawable getDrawable(Context context) {
            // The box is 28 dp converted to pixels; at density 3 it is 84 px.
            return new TextDrawable(text, 28 * context.getResources().getDisplayMetrics().density);
        }
    }

    /** Draws a short text centred in its bounds. */
    private static class TextDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;
        private final int size;

        TextDrawable(String text, float size) {
            this.text = text;
            // The size is truncated to whole pixels for the intrinsic width and height, but the
            // unrounded value sets the text size.
            this.size = (int) size;
            // The glyph is drawn at 80% of the box, so an 84 px box gives text of size 67.2 px.
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Paint.FontMetrics fm = paint.getFontMetrics();
            // The ascent is negative and the descent positive, so subtracting half their sum
            // centres the glyph vertically. With ascent -50 and descent 14, the baseline falls 18
            // px below the centre.
            canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
