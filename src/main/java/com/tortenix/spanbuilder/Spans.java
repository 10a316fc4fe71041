/*
 * Accumulates text in one SpannableStringBuilder. mPieceStart marks where the most recent text()
 * piece begins, so color() can span exactly that piece.
 */
package com.tortenix.spanbuilder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: Spans.builder().text("a").color(c1).text("b").color(c2).build().
 * color() applies to the piece added by the text() before it.
 */
public class Spans {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final SpannableStringBuilder mText = new SpannableStringBuilder();
        /**
         * Start offset of the last appended piece. Its end is always the builder's current length.
         */
        private int mPieceStart;

        public Builder text(CharSequence text) {
            // Example: text("ab") then text("cd") sets the start to 2, and a following color spans
            // offsets 2 to 4.
            mPieceStart = mText.length();
            // A null piece appends nothing.
            mText.append(text == null ? "" : text);
            return this;
        }

        public Builder color(int color) {
            mText.setSpan(new ForegroundColorSpan(color), mPieceStart, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public CharSequence build() {
            // Returns the builder itself, so further calls on this Builder change text already
            // handed out.
            return mText;
        }
    }
}
