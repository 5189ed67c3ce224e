/*
 * Draws text with an outline by laying it out twice with StaticLayout. The first pass uses a
 * stroke paint whose width and color come from setShadowLayer, and the second pass draws a fill
 * paint in the text color over it. initPaints rebuilds both paints after each setter changes size,
 * color, typeface or shadow. onMeasure sizes the view from the stroke paint and adds room for the
 * stroke width.
 */
package com.se7.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class OutlineTextView extends TextView {
    private TextPaint fillPaint;

    private TextPaint strokePaint;

    /**
     * Set from setShadowLayer's radius; used as the stroke width and to pad both measured
     * dimensions.
     */
    private float shadowRadius;

    /**
     * Outline color; 0 until setShadowLayer sets it.
     */
    private int shadowColor;

    /**
     * Written in onMeasure from the stroke paint; ascent is negative, so the line height uses
     * -ascent.
     */
    private int ascent = 0;

    /**
     * These spacing and padding values are assigned only here and are passed unchanged to every
     * StaticLayout.
     */
    private float lineSpacingMultiplier = 1.0f;

    private float lineSpacingExtra = 0.0f;

    private boolean includePad = true;

    /**
     * Paints are built after super so they take the size, color and typeface set from the
     * attributes.
     */
    public OutlineTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
    }

    public OutlineTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initPaints();
    }

    /**
     * Under EXACTLY the spec size is used. Otherwise the whole text is measured as one line with
     * the stroke paint, horizontal padding is added, and the result is capped under AT_MOST.
     * Example: text 100 px wide with padding 8 and 8 gives 116, and AT_MOST 80 gives 80.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int measureSpecMode = View.MeasureSpec.getMode(measureSpec);
        int measureSpecSize = View.MeasureSpec.getSize(measureSpec);

        if (measureSpecMode == View.MeasureSpec.EXACTLY) {
            result = measureSpecSize;
        } else {
            // Width comes from getText(), measured with the stroke paint.
            result = (int) strokePaint.measureText(getText().toString()) + getPaddingLeft() + getPaddingRight();

            if (measureSpecMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, measureSpecSize);
            }
        }

        return result;
    }

    /**
     * Rebuilds both paints from the current size, typeface, text color and stored outline color.
     * Each setter must update its field and call super before calling this.
     */
    private void initPaints() {
        fillPaint = new TextPaint();
        fillPaint.setAntiAlias(true);
        fillPaint.setTextSize(getTextSize());
        fillPaint.setColor(getCurrentTextColor());
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTypeface(getTypeface());

        strokePaint = new TextPaint();
        strokePaint.setAntiAlias(true);
        strokePaint.setTextSize(getTextSize());
        strokePaint.setColor(shadowColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setTypeface(getTypeface());
        strokePaint.setStrokeWidth(shadowRadius);
    }

    /**
     * Layout is requested because both the width and the line count depend on the text.
     */
    public final void updateText(String strText) {
        super.setText(strText);
        this.requestLayout();
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layout stroke第一
        StaticLayout layout = new StaticLayout(this.getText(), strokePaint, this.getWidth(),
                Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, lineSpacingExtra, includePad);
        layout.draw(canvas);

        // fill text
        layout = new StaticLayout(this.getText(), fillPaint, this.getWidth(),
                Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, lineSpacingExtra, includePad);
        layout.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text is laid out at the measured width to count its lines; the height is one line's
        // height times that count.
        StaticLayout layout = new StaticLayout(this.getText(), strokePaint,
                measureWidth(widthMeasureSpec), Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier,
                lineSpacingExtra, includePad);
        int lineCount = layout.getLineCount();
        // account for shadow radius
        int paddingHeight = (int) (shadowRadius * 2 + 1);
        int textHeight = 0;
        // resolveSize keeps the spec size under EXACTLY and caps the value at it under AT_MOST.
        int textWith = resolveSize(measureWidth(widthMeasureSpec) + paddingHeight, widthMeasureSpec);

        int measureSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int measureSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        ascent = (int) strokePaint.ascent();

        // Under EXACTLY textHeight is the whole spec size, but resolveSize below still returns
        // exactly that size.
        if (measureSpecMode == View.MeasureSpec.EXACTLY) {
            textHeight = measureSpecSize;
        } else {
            // Example: ascent -20 and descent 5 give 25; with no padding, two lines and radius 2
            // measure 2 * 25 + 5 = 55.
            textHeight = (int) (-ascent + strokePaint.descent());
            textHeight += getPaddingTop() + getPaddingBottom();
            if (measureSpecMode == MeasureSpec.AT_MOST) {
                textHeight = Math.min(textHeight, measureSpecSize);
            }
        }
        setMeasuredDimension(textWith, resolveSize(lineCount * textHeight + paddingHeight, heightMeasureSpec));
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        super.setShadowLayer(radius, dx, dy, color);
        // Radius and color are stored before initPaints so the stroke paint picks them up; the
        // radius also changes the measured padding, hence the layout request.
        shadowRadius = radius;
        shadowColor = color;
        this.requestLayout();
        this.invalidate();
        initPaints();
    }

    @Override
    public void setTextColor(int color) {
        // Only a redraw is needed, since color does not change the measured size.
        super.setTextColor(color);
        // for when text color needs changing
        invalidate();
        initPaints();
    }

    @Override
    public void setTextSize(float size) {
        // Size feeds both paints and the measured size, hence the layout request.
        super.setTextSize(size);
        this.requestLayout();
        this.invalidate();
        initPaints();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        this.requestLayout();
        this.invalidate();
        initPaints();
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(tf, style);
        this.requestLayout();
        this.invalidate();
        initPaints();
    }
}
