package com.tortenix.spanbuilder;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpansTest {

    @Test
    public void eachPieceCarriesItsOwnColour() {
        Spanned text = (Spanned) Spans.builder().text("正确答案：").color(Color.GRAY).text("B").color(Color.RED).build();
        assertEquals("正确答案：B", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(Color.GRAY, spans[0].getForegroundColor());
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(5, text.getSpanEnd(spans[0]));
        assertEquals(Color.RED, spans[1].getForegroundColor());
        assertEquals(5, text.getSpanStart(spans[1]));
        assertEquals(6, text.getSpanEnd(spans[1]));
    }
}
