/*
 * Draws a smoothed price line with a gradient-filled area beneath it, and lets the user drag a
 * finger across it to pick a point and show a tooltip for it. setData stores the points and asks
 * for a redraw. onDraw first works out plotHeight, then calls drawChart, and finally draws the
 * selection dot and drawMarker. Touch events go through selectPointAt, which turns the finger's x
 * into an entry index and stores the position in touchX and touchY. selectPointAt reads the
 * plotHeight left by the last onDraw, so a touch before the first draw uses a scale of 0.
 */
package com.melrofen.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.walletconnect.ChartPoint;
import com.walletconnect.PriceChartData;
import com.walletconnect.AbstractChartView;

import java.util.ArrayList;
import java.util.List;

public class DeFiMarketPriceView extends AbstractChartView {
    /**
     * Starts as an empty list in the constructor, so getPoints is non-null before setData is
     * called.
     */
    public PriceChartData chartData;

    public int lineColor = Color.parseColor("#5887E3");
    /**
     * Same RGB as lineColor with alpha 0x4D. It is the gradient's colour at the top of the plot.
     */
    public int areaTopColor = Color.parseColor("#4D5887E3");
    /**
     * Same RGB with alpha 0x05, so the fill fades almost to transparent at the bottom edge.
     */
    public int areaBottomColor = Color.parseColor("#055887E3");
    public float strokeWidth;

    public Path linePath;
    public Path areaPath;
    public Paint linePaint;
    public Paint areaPaint;

    public Paint markerPaint;

    /**
     * The finger's x, clamped to 0..viewWidth and not snapped to the entry. When both touchX and
     * touchY are 0, onDraw hides the marker.
     */
    public float touchX;
    /**
     * The y of the selected entry's value, not the finger's y.
     */
    public float touchY;
    public float bottomInset;
    /**
     * Set to viewHeight - bottomInset on each draw. The maximum value maps to this height above
     * the bottom.
     */
    public float plotHeight;
    public boolean hasData;

    public ChartPoint selectedItem;

    public DeFiMarketPriceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        strokeWidth = dpToPx(1);
        chartData = new PriceChartData(new ArrayList<ChartPoint>());

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);

        areaPaint = new Paint();
        areaPaint.setAntiAlias(true);
        areaPaint.setStyle(Paint.Style.FILL);

        linePath = new Path();
        areaPath = new Path();

        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setStrokeWidth(strokeWidth);
        markerPaint.setStrokeCap(Paint.Cap.ROUND);
        markerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Flips the value into canvas coordinates, where y grows downward. Example: viewHeight 400,
     * bottomInset 40 gives plotHeight 360. A max of 90 gives scaleFactor 4, so the value 45 lands
     * at y 400 - 180 = 220.
     */
    public final float valueToY(final float value, final float scaleFactor) {
        return this.viewHeight - value * scaleFactor;
    }

    public final void selectPointAt(final MotionEvent event) {
        final List<ChartPoint> entries = chartData.getPoints();
        if (entries == null || entries.size() == 0) {
            return;
        }

        touchX = event.getX();

        // Starts at the entry count, so the right-edge branch turns it into the last index.
        int pos = entries.size();

        if (touchX < 0) {
            pos = 0;
            touchX = 0;
        } else if (touchX > this.viewWidth) {
            touchX = this.viewWidth;
            pos -= 1;
        } else {
            // Spacing between entries, the same as entryWidth in drawChart. Example: viewWidth 300
            // and 4 entries give a step of 100, and touchX 250 floors to index 2. The value snaps
            // to the entry on the left, not the nearest one. With a single entry the step is
            // infinite, so the quotient is 0.
            final float step = this.viewWidth / (entries.size() * 1f - 1);
            final int finalPos = (int) Math.floor(touchX / step);
            pos = Math.min(finalPos, pos);
        }

        final float scaleFactor = chartData.getMaxValue() != 0 ? plotHeight / (float) chartData.getMaxValue() : 0;

        final ChartPoint touchedItem = entries.get(pos);
        final float touchedValue = (float) touchedItem.getValue();
        // Capped at viewHeight so the dot never goes below the bottom edge.
        touchY = Math.min(valueToY(touchedValue, scaleFactor), this.viewHeight);
        selectedItem = touchedItem;
        invalidate();
    }

    public final int dpToPx(final float dp) {
        // Rounds half away from zero. Example: density 2.625 and 3.5dp give 9.1875 + 0.5, which
        // truncates to 9.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + (dp >= 0 ? .5f : -.5f));
    }

    public final int spToPx(final int sp) {
        // Uses scaledDensity, so text sizes follow the user's font scale as well as screen
        // density.
        return (int) (getContext().getResources().getDisplayMetrics().scaledDensity * sp + (sp >= 0 ? .5f : -.5f));
    }

    public final void drawMarker(Canvas c, float posX, float posY) {
        final int innerMargin = dpToPx(1);
        final int padding = dpToPx(3);
        final int outerMargin = dpToPx(5);
        // Doubles as the corner radius, and times four it is the horizontal padding (8 × padding
        // in all).
        final int arrowTopPadding = padding * 2;
        final int yOffset = dpToPx(8);
        boolean drawLeft = false;
        boolean drawRight = false;

        markerPaint.setStrokeWidth(0);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setTextSize(spToPx(12));
        Rect titleBound = null;
        Rect subTitleBound = null;
        Rect rateBound = null;


        String currentType = selectedItem.title;
        titleBound = measureText(currentType, markerPaint);

        String currentPrice = selectedItem.priceText;
        if (currentPrice != null) {
            subTitleBound = measureText(currentPrice, markerPaint);
        }

        markerPaint.setTextSize(spToPx(10));
        String rate = "≈ $" + selectedItem.usdValue;
        rateBound = measureText(rate, markerPaint);


        // These local viewWidth and viewHeight are the tooltip box's size. They shadow the view
        // fields, which are reached through this.
        int viewWidth = Math.max(titleBound.width(), subTitleBound != null ? subTitleBound.width() : titleBound.width());
        viewWidth = Math.max(viewWidth, rateBound.width());
        viewWidth += arrowTopPadding * 4;
        // Height is the title, price and rate glyph heights plus one padding and outerMargin above
        // and below. The price height is left out when priceText is null.
        int viewHeight = titleBound.height() + padding + 2 * outerMargin + (subTitleBound == null ? 0 : subTitleBound.height()) + rateBound.height();
        final float halfWidth = viewWidth / 2;
        float viewPosX = posX - halfWidth;
        float viewPosY;
        float viewRight;

        // place the tip beside the point near the edges, above it otherwise
        if (viewPosX < 0) {
            viewPosX = posX + yOffset + padding;
            viewPosY = Math.min(posY - viewHeight / 2 + yOffset, this.viewHeight - viewHeight - innerMargin);
            viewRight = viewPosX + viewWidth;
            drawLeft = true;
        } else {
            viewRight = posX + halfWidth;
            if (viewRight > this.viewWidth) {
                viewRight = posX - yOffset - padding;
                viewPosY = Math.min(posY - viewHeight / 2 + yOffset, this.viewHeight - viewHeight - innerMargin);
                viewPosX = viewRight - viewWidth;
                drawRight = true;
            } else {
                viewPosY = posY - padding - viewHeight;
            }
        }


        // Saved so the clip added below is undone by restore and does not affect later drawing.
        c.save();

        Path path = new Path();
        // clip out the arrow area
        {
            if (drawLeft) {
                // Same V as the border triangle, shifted innerMargin toward the box. Clipping out
                // the area it encloses leaves the box outline undrawn where the arrow opens into
                // it.
                path.moveTo(posX + yOffset + padding + innerMargin, posY + yOffset - outerMargin);
                path.lineTo(posX + yOffset + innerMargin, posY + yOffset);
                path.lineTo(posX + yOffset + padding + innerMargin, posY + yOffset + outerMargin);
            } else if (drawRight) {
                path.moveTo(posX - yOffset - padding - innerMargin, posY + yOffset - outerMargin);
                path.lineTo(posX - yOffset - innerMargin, posY + yOffset);
                path.lineTo(posX - yOffset - padding - innerMargin, posY + yOffset + outerMargin);
            } else {
                path.moveTo(posX + outerMargin, posY - padding - innerMargin);
                path.lineTo(posX, posY - innerMargin);
                path.lineTo(posX - outerMargin, posY - padding - innerMargin);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // clipOutPath is used from API 26, and the DIFFERENCE region op before that.
                c.clipOutPath(path);
            } else {
                c.clipPath(path, Region.Op.DIFFERENCE);
            }
            path.reset();
        }


        // rounded rect border
        {
            RectF rect = new RectF();
            rect.set(viewPosX,
                    viewPosY,
                    viewRight,
                    viewPosY + viewHeight
            );
            // Counter-clockwise rounded rect with corner radius 2 × padding. It is stroked 2dp
            // wide in 0xBF-alpha line colour.
            path.addRoundRect(rect, arrowTopPadding, arrowTopPadding, Path.Direction.CCW);

            markerPaint.setColor(0xBF5887E3);
            markerPaint.setStrokeWidth(dpToPx(2));
            markerPaint.setStrokeCap(Paint.Cap.ROUND);
            markerPaint.setStyle(Paint.Style.STROKE);
            c.drawPath(path, markerPaint);
            path.reset();
        }


        // draw border triangle
        {
            // An open three-point V whose tip is at the anchor. The paint is still STROKE from the
            // border step, so only its two sides are drawn.
            if (drawLeft) {
                path.moveTo(posX + yOffset + padding, posY + yOffset - outerMargin);
                path.lineTo(posX + yOffset, posY + yOffset);
                path.lineTo(posX + yOffset + padding, posY + yOffset + outerMargin);
            } else if (drawRight) {
                path.moveTo(posX - yOffset - padding, posY + yOffset - outerMargin);
                path.lineTo(posX - yOffset, posY + yOffset);
                path.lineTo(posX - yOffset - padding, posY + yOffset + outerMargin);
            } else {
                path.moveTo(posX + outerMargin, posY - padding);
                path.lineTo(posX, posY);
                path.lineTo(posX - outerMargin, posY - padding);
            }

            markerPaint.setColor(0xBF5887E3);
            c.drawPath(path, markerPaint);
        }

        // draw text
        {
            markerPaint.setStrokeWidth(0);
            markerPaint.setStyle(Paint.Style.FILL);
            markerPaint.setColor(Color.parseColor("#FF333333"));
            markerPaint.setTextSize(spToPx(12));

            float currentTypeTextPosX = viewPosX + viewWidth / 2 - titleBound.width() / 2;
            // drawText takes a baseline, so adding the bound's height puts the title's glyphs just
            // below the top margin.
            float currentTypeTextPosY = viewPosY + outerMargin + titleBound.height();
            c.drawText(currentType, currentTypeTextPosX, currentTypeTextPosY, markerPaint);

            // Stays 2dp below the title when there is no price, so the rate line moves up into the
            // price's place.
            float currentPriceTextPosY = currentTypeTextPosY + dpToPx(2);
            if (subTitleBound != null) {
                currentPriceTextPosY = currentPriceTextPosY + subTitleBound.height();
                c.drawText(currentPrice, viewPosX + viewWidth / 2 - subTitleBound.width() / 2, currentPriceTextPosY, markerPaint);
            }


            markerPaint.setColor(Color.parseColor("#FF999999"));
            markerPaint.setTextSize(spToPx(10));
            final float convertTextPosX = viewPosX + viewWidth / 2 - rateBound.width() / 2;
            final float convertTextPosY = currentPriceTextPosY + dpToPx(2) + rateBound.height();
            c.drawText(rate, convertTextPosX, convertTextPosY, markerPaint);


        }
        c.restore();
    }

    public void drawChart(Canvas canvas) {
        linePath.reset();
        areaPath.reset();

        final List<ChartPoint> entries = chartData.getPoints();
        final int entrySize = entries.size();

        // An empty list draws nothing. The paths were already reset above, so no stale curve
        // remains.
        if (entrySize < 1) {
            return;
        }

        final float bottom = this.viewHeight;
        final float top = bottom - plotHeight;
        float entryWidth = 0;
        float areaStartX = 0;
        float areaStartY = 0;

        final int[] gradientColors = new int[2];
        gradientColors[0] = areaTopColor;
        gradientColors[1] = areaBottomColor;
        // Vertical gradient from the plot top (bottomInset below the view top) to the view bottom.
        // CLAMP holds the end colours beyond that range.
        final LinearGradient areaGradient = new LinearGradient(0, top, 0, bottom, gradientColors, null, Shader.TileMode.CLAMP);
        areaPaint.setShader(areaGradient);

        // A single entry gets width 0 and sits at x 0. Otherwise the first and last entries touch
        // the left and right edges.
        entryWidth = entrySize > 1 ? this.viewWidth / (entrySize * 1f - 1) : 0;
        final float scaleFactor = chartData.getMaxValue() != 0 ? plotHeight / (float) chartData.getMaxValue() : 0;

        for (int i = 0; i < entrySize; i++) {
            final ChartPoint cur = entries.get(i);
            final float curDx = i * entryWidth;
            final float curDy = valueToY((float) cur.getValue(), scaleFactor);

            if (i == 0) {
                areaStartX = curDx;
                areaStartY = curDy;
            }

            if (i != entrySize - 1) {
                final ChartPoint next = entries.get(i + 1);
                final float nextDx = (i + 1) * entryWidth;
                final float nextDy = valueToY((float) next.getValue(), scaleFactor);

                // control points halfway between the two entries
                final float leftConDx = (curDx + nextDx) / 2f;
                final float leftConDy = curDy;
                final float rightConDx = leftConDx;
                final float rightConDy = nextDy;

                if (i == 0) {
                    linePath.moveTo(curDx, curDy);
                    areaPath.moveTo(curDx, curDy);
                }

                linePath.cubicTo(leftConDx, leftConDy, rightConDx, rightConDy, nextDx, nextDy);
                areaPath.cubicTo(leftConDx, leftConDy, rightConDx, rightConDy, nextDx, nextDy);
            } else {
                // After the last entry, the area drops straight to the bottom, runs back under the
                // first entry, and rises to its start to close the fill.
                areaPath.lineTo(curDx, bottom);
                areaPath.lineTo(areaStartX, bottom);
                areaPath.lineTo(areaStartX, areaStartY);
            }
        }

        canvas.drawPath(linePath, linePaint);
        // The area is painted after the line, so its translucent fill lies over the stroke.
        canvas.drawPath(areaPath, areaPaint);
    }

    public final Rect measureText(final String text, final Paint paint) {
        // Bounds are relative to the baseline, and height is ink height, not line height.
        final Rect bound = new Rect();
        paint.getTextBounds(text, 0, text.length(), bound);
        return bound;
    }

    public void setData(final List<ChartPoint> data, final float bottomInset) {
        this.bottomInset = bottomInset;
        chartData = new PriceChartData(data);
        // hasData gates drawChart in onDraw. postInvalidate lets this be called off the UI thread.
        hasData = data != null && data.size() > 0;
        postInvalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        plotHeight = this.viewHeight - bottomInset;

        if (hasData) {
            drawChart(canvas);
        }

        // No marker is shown until a touch has set selectedItem.
        if ((touchX == 0 && touchY == 0) || selectedItem == null) {
            return;
        }

        // The halo is 8dp and translucent. The white 3.5dp ring under the 3dp dot shows as a thin
        // white outline.
        final float randius = dpToPx(3);
        final float ringRadius = dpToPx(3.5f);
        final float haloRadius = dpToPx(8);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setStrokeWidth(strokeWidth);

        markerPaint.setColor(0x335887E3);
        canvas.drawCircle(touchX, touchY, haloRadius, markerPaint);

        markerPaint.setColor(Color.parseColor("#FFFFFFFF"));
        canvas.drawCircle(touchX, touchY, ringRadius, markerPaint);

        markerPaint.setColor(Color.parseColor("#FF5887E3"));
        canvas.drawCircle(touchX, touchY, randius, markerPaint);

        // draw tips additional view
        drawMarker(canvas, touchX, touchY - haloRadius);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Stops parents such as scroll containers from taking the drag while the finger moves
        // along the chart.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                selectPointAt(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                selectPointAt(event);
                break;
            // This also covers ACTION_DOWN. Returning true is needed to keep getting the gesture's
            // MOVE and UP events. The selection is not changed until the finger moves or lifts.
            default:
                return true;
        }
        // Reached only on UP or CANCEL, which hand interception back to the parent. The selection
        // and marker stay after the finger lifts.
        getParent().requestDisallowInterceptTouchEvent(false);
        return true;
    }
}
