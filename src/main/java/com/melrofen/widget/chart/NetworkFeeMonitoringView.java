/*
 * Draws a fee series, labelled in Gwei, as a smoothed curve over a labelled grid, and lets the
 * user drag across the chart to select a point that gets a ringed marker and a value box. setData
 * replaces the data, preselects the last point and asks for a redraw. onDraw recomputes yScale,
 * draws the grid, labels and curve when hasData is set, then draws the marker and tooltip for the
 * current selection. Touch moves feed selectNearestPoint, which updates the shared selectedX,
 * selectedY and selectedPoint fields and invalidates. The chart rectangle is derived from measured
 * label text on every call, so it tracks the current data and paints.
 */
package com.melrofen.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.walletconnect.FeeChartPoint;
import com.walletconnect.FeeChartData;
import com.walletconnect.AbstractChartView;

import java.util.ArrayList;
import java.util.List;

public class NetworkFeeMonitoringView extends AbstractChartView {

    /**
     * Receives the selected point from setData when points are supplied, and again from
     * drawTooltip on every redraw that shows a marker, so the same point can arrive many times.
     */
    public interface PointSelectedListener {
        void onPointSelected(FeeChartPoint point);
    }

    /**
     * These colours are copied into the paints only in the constructor, so assigning them later
     * does not change what is drawn.
     */
    public int gridColor = Color.parseColor("#F6F6F6");
    public int lineColor = Color.parseColor("#5887E3");
    public int textColor = Color.parseColor("#999999");

    public Paint labelPaint;
    public Paint gridPaint;
    public Paint textPaint;
    public Paint linePaint;
    public Paint fillPaint;

    /**
     * Works in a field initializer because initializers run after the superclass constructor, so
     * getContext() already has a value.
     */
    public float strokeWidth = dpToPx(2f);

    /**
     * selectedX and selectedY both at zero mean nothing is selected, and onDraw then skips the
     * marker.
     */
    public float selectedX;
    public float selectedY;
    public FeeChartPoint selectedPoint;
    /**
     * Pixels taken off the chart height before values are scaled, so the largest axis value sits
     * baseOffset below the chart top.
     */
    public float baseOffset;
    public float yScale;
    public boolean hasData;
    public String firstLabel;
    public String secondLabel;

    public FeeChartData mChartData = new FeeChartData(new ArrayList<>(), 5, 15);

    public Path curvePath;
    public Paint markerPaint;

    public PointSelectedListener listener;

    public NetworkFeeMonitoringView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Color.parseColor("#4D5887E3");
        Color.parseColor("#055887E3");

        labelPaint = new Paint();
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(spToPx(10));

        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(dpToPx(1f));

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(spToPx(10));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        curvePath = new Path();
        Path fillPath = new Path();

        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setStrokeWidth(strokeWidth);
        markerPaint.setStrokeCap(Paint.Cap.ROUND);
        markerPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * Maps a value to a y pixel measured up from the chart bottom, e.g. startY 10, height 200,
     * value 50 and scale 2 give 10 + 200 - 100 = 110.
     */
    public final float valueToY(float value, float scaleY) {
        return getChartStartY() + getChartHeight() - value * scaleY;
    }

    /**
     * Clamps the touch x into the chart, then floors to a column, so it picks the point at or left
     * of the finger rather than the closest one. With width 300 and 4 points, dx is 100 and a
     * touch 250px in gives index 2.
     */
    public final void selectNearestPoint(MotionEvent event) {
        List<FeeChartPoint> points = mChartData.getPoints();
        if (points == null || points.size() == 0) {
            return;
        }

        selectedX = event.getX();

        float dx = 0, index;
        int size = points.size();
        if (selectedX < getChartStartX()) {
            index = 0;
            selectedX = getChartStartX();
        } else if (selectedX > getChartStartX() + getChartWidth()) {
            index = size - 1;
            selectedX = getChartStartX() + getChartWidth();
        } else {
            dx = getChartWidth() / (size * 1.0f - 1.0f);
            index = (int) Math.floor((selectedX - getChartStartX()) / dx);
            if (index > size) {
                index = size;
            }
        }

        // The clamped branches leave dx at 0, so it is recomputed here before snapping selectedX
        // onto the chosen point's column.
        dx = getChartWidth() / (points.size() * 1.0f - 1.0f);
        selectedX = getChartStartX() + dx * index;

        // A zero mChartData.getAxisMax() gives scale 0 instead of a division, which puts every point on the
        // baseline.
        float scaleY = mChartData.getAxisMax() == 0 ? 0 : yScale / mChartData.getAxisMax();
        selectedPoint = points.get((int) index);
        // The min keeps values below zero from putting the marker under the chart bottom.
        selectedY = Math.min(valueToY(selectedPoint.getValue(), scaleY), getChartStartY() + getChartHeight());

        // The redraw draws the marker and tooltip, which also notify the listener.
        invalidate();
    }

    /**
     * Rounds half away from zero, e.g. 2dp at density 2.75 gives 5.5 + 0.5 = 6px.
     */
    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp >= 0 ? dp * density + 0.5f : dp * density - 0.5f);
    }


    /**
     * Outlines a box around the selected value text near (x, y), then notifies the listener. The
     * local string selectedY hides the field of the same name.
     */
    public final void drawTooltip(Canvas canvas, float x, float y) {
        markerPaint.setStrokeWidth(0f);
        markerPaint.setStyle(Paint.Style.FILL);

        markerPaint.setTextSize(spToPx(10));
        String selectedY = String.valueOf(selectedPoint.getValue()) + "Gwei";
        Rect labelRect = measureText(selectedY, markerPaint);
        int border = dpToPx(1f);
        int radius = dpToPx(3f);
        int padding = dpToPx(5f);
        int arrow = dpToPx(8f);
        int tooltipWidth = padding * 2 + labelRect.width();
        int tooltipHeight = padding * 2 + labelRect.height();

        // Half the box width, e.g. a 40px label with 5px padding gives a 50px box and 25px here.
        int componentWidth = tooltipWidth / 2;
        float left;
        float top;
        float right;
        Path tooltipPath = new Path();
        RectF tooltipRectF = new RectF();
        // Near the left edge the box goes to the right of the point, and near the right edge to
        // its left. Otherwise it is centred above. The side placements keep the box bottom no
        // lower than viewHeight - border.
        if (x - componentWidth < getChartStartX()) {//左
            // Leaves an arrow-plus-radius gap between the point and the box's near edge, with the
            // mirror image in the right-edge branch.
            left = x + arrow + radius;
            right = left + tooltipWidth;
            top = y - tooltipHeight / 2 + arrow;
            if (top > viewHeight - tooltipHeight - border) {
                top = viewHeight - tooltipHeight - border;
            }
        } else if (x + componentWidth > getChartStartX() + getChartWidth()) {
            right = x - arrow - radius;
            left = right - tooltipWidth;
            top = y - tooltipHeight / 2 + arrow;
            if (top > viewHeight - tooltipHeight - border) {
                top = viewHeight - tooltipHeight - border;
            }
        } else {
            left = x - componentWidth;
            right = x + componentWidth;
            // The centred box ends radius pixels above y, and onDraw already passes y as the top
            // of the marker halo.
            top = y - radius - tooltipHeight;
        }

        canvas.save();

        tooltipRectF.set(left, top, right, top + tooltipHeight);
        // Only the outline is stroked here; the FILL style set afterwards applies to the text
        // alone.
        tooltipPath.addRect(tooltipRectF, Path.Direction.CCW);
        markerPaint.setColor(0xFF333333);
        markerPaint.setStrokeWidth(1f);
        markerPaint.setStrokeCap(Paint.Cap.SQUARE);
        markerPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(tooltipPath, markerPaint);
        //填充矩形
        markerPaint.setStrokeWidth(0f);
        markerPaint.setStyle(Paint.Style.FILL);
        //text
        y = top + padding + labelRect.height();
        markerPaint.setColor(0xFF333333);
        markerPaint.setTextSize(spToPx(10));
        canvas.drawText(selectedY, left + componentWidth - labelRect.width() / 2, y, markerPaint);
        canvas.restore();

        // Runs on every draw that reaches the tooltip, not only when the selection changes.
        if (listener != null && selectedPoint != null) {
            listener.onPointSelected(selectedPoint);
        }
    }

    /**
     * Draws mChartData.getHorizontalLabelCount() vertical lines labelled 1 to that count, and getVerticalLabelCount() + 1 horizontal lines. Labels
     * step down from getAxisMax() at the top to 0 at the bottom, e.g. 100 and 5 labels give 100, 80, 60,
     * 40, 20, 0.
     */
    public void drawGrid(Canvas canvas) {
        int coordinate, horizontalCoordinateSize, verticalCoordinateSize;
        horizontalCoordinateSize = mChartData.getHorizontalLabelCount();
        verticalCoordinateSize = mChartData.getVerticalLabelCount();
        // Vertical lines are count - 1 intervals apart, so the first and last lines sit on the
        // chart edges.
        coordinate = horizontalCoordinateSize - 1;
        float dx = getChartWidth() / coordinate;
        for (int i = 0; i <= coordinate; i++) {
            float startX = getChartStartX() + (i * dx);
            canvas.drawLine(startX, getChartStartY(), startX, getChartStartY() + getChartHeight(), gridPaint);
            String value = String.valueOf(i + 1);
            Rect rect = measureText(value, textPaint);
            // Column labels are centred on their lines, with the baseline at the bottom edge of
            // the view.
            canvas.drawText(value, startX - rect.width() / 2, viewHeight, textPaint);
        }

        float dy = getChartHeight() / verticalCoordinateSize;
        for (int i = 0; i <= verticalCoordinateSize; i++) {
            float startY = getChartStartY() + (i * dy);
            canvas.drawLine(getChartStartX(), startY, getChartStartX() + getChartWidth(), startY, gridPaint);

            String value = String.valueOf(mChartData.getAxisMax() / verticalCoordinateSize * (verticalCoordinateSize - i));
            Rect rect = measureText(value, textPaint);
            // Right-aligns each value 2dp left of viewWidth.
            canvas.drawText(value, viewWidth - rect.width() - dpToPx(2f), startY + rect.height() / 2, textPaint);
        }
    }

    /**
     * Joins consecutive points with cubic curves whose two control points share the midpoint x,
     * one at the start height and one at the end height. The curve is flat at each point and stays
     * between the two neighbouring values.
     */
    public void drawCurve(Canvas canvas) {
        curvePath.reset();

        List<FeeChartPoint> points = mChartData.getPoints();

        int numCount = points.size();
        // With a single point the loop adds no segment, so the path stays empty.
        if (numCount < 1) return;

        float dx = getChartWidth() / (numCount * 1.0f - 1.0f);
        float scaleY = mChartData.getAxisMax() == 0 ? 0 : yScale / mChartData.getAxisMax();
        for (int i = 0; i < numCount; i++) {
            FeeChartPoint point = points.get(i);
            float cpx, cpy, cpx1, cpy1;
            float x = getChartStartX() + i * dx;
            float y = valueToY(point.getValue(), scaleY);
            //曲线
            if (i != numCount - 1) {
                FeeChartPoint point1 = points.get(i + 1);
                cpx1 = getChartStartX() + (i + 1) * dx;
                cpy1 = valueToY(point1.getValue(), scaleY);

                cpx = (x + cpx1) / 2;

                // The path was reset, so only the first segment needs a moveTo, and later cubics
                // continue from the previous end.
                if (i == 0)
                    curvePath.moveTo(x, y);

                curvePath.cubicTo(cpx, y, cpx, cpy1, cpx1, cpy1);
            }
        }
        canvas.drawPath(curvePath, linePaint);
    }

    /**
     * Draws the highest and lowest values near the top left of the chart, and only when both label
     * prefixes are non-empty.
     */
    public void drawLabels(Canvas canvas) {
        if (TextUtils.isEmpty(firstLabel) || TextUtils.isEmpty(secondLabel)) {
            return;
        }
        String label1 = firstLabel + ": " + mChartData.getHighest() + " Gwei";
        String label2 = secondLabel + ": " + mChartData.getLowest() + " Gwei";

        Rect rect1 = measureText(label1, labelPaint);
        float x = getChartStartX() + dpToPx(5f);
        float y = getChartStartY() + dpToPx(10f) + rect1.height() / 2;
        canvas.drawText(label1, x, y, textPaint);

        Rect rect2 = measureText(label2, labelPaint);
        // The second label starts 12dp after the first label's measured width, e.g. a 90px first
        // label at density 2 puts it at startX + 10 + 90 + 24.
        x = getChartStartX() + dpToPx(5f) + rect1.width() + dpToPx(12f);
        y = getChartStartY() + dpToPx(10f) + rect2.height() / 2;
        canvas.drawText(label2, x, y, textPaint);
    }

    public float getChartHeight() {
        // Leaves room for the column labels under the chart, half a value-label height above it,
        // and 5dp.
        return viewHeight - getHTextRect().height() - getVTextRect().height() / 2 - dpToPx(5f);
    }

    public float getChartStartX() {
        // Half a column label's width, so a label centred on the first line is not clipped at the
        // left.
        return getHTextRect().width() / 2;
    }

    public float getChartStartY() {
        return getVTextRect().height() / 2;
    }

    public float getChartWidth() { // 减去纵坐标轴宽度
        // Keeps the value-label column, padded by 5dp inside getVTextRect, plus 5dp on the right
        // of the chart.
        return viewWidth - getHTextRect().width() / 2 - getVTextRect().width() - dpToPx(5f);
    }

    public Rect getHTextRect() {
        // Measures the digits of getVerticalLabelCount() as the size used for column labels in
        // layout.
        return measureText(String.valueOf(mChartData.getVerticalLabelCount()), textPaint);
    }

    public Rect getVTextRect() {
        int u = 5;
        // Sizes the value-label column from the text of getAxisMax(), widened by 5dp, with the
        // height unchanged.
        Rect rect = measureText(String.valueOf(mChartData.getAxisMax()), textPaint);
        return new Rect(0, 0, rect.width() + dpToPx(u), rect.height());
    }

    /**
     * Returns the tight glyph bounds in a new Rect, so each layout getter allocates on every call.
     */
    public final Rect measureText(String text, Paint p) {
        Rect rect = new Rect();
        p.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * yLabel and xLabel go to FeeChartData in that order. A null or empty list clears hasData and
     * leaves the selection at zero, so nothing is drawn.
     */
    public void setData(List<FeeChartPoint> points, float baseOffset, int yLabel, int xLabel, String label1, String label2) {

        this.baseOffset = baseOffset;
        this.firstLabel = label1;
        this.secondLabel = label2;

        selectedX = 0;
        selectedY = 0;

        mChartData = new FeeChartData(points, yLabel, xLabel);

        if (points != null && points.size() > 0) {
            hasData = true;
            // Preselects the last point, whose column is the right edge of the chart.
            selectedX = getChartStartX() + getChartWidth();

            // yScale is only set in onDraw, so the scale is worked out here the same way from the
            // current size.
            float scaleY = mChartData.getAxisMax() == 0 ? 0 : (getChartHeight() - baseOffset) / mChartData.getAxisMax();
            selectedPoint = points.get(points.size() - 1);
            selectedY = Math.min(valueToY(selectedPoint.getValue(), scaleY), getChartStartY() + getChartHeight());

            // 通知最新费率
            if (listener != null) {
                listener.onPointSelected(selectedPoint);
            }
        } else {
            hasData = false;
        }
        // postInvalidate schedules the redraw on the UI thread, unlike invalidate.
        postInvalidate();
    }

    /**
     * Same rounding as dpToPx, but uses scaledDensity so text follows the user's font scale.
     */
    public final int spToPx(int spValue) {
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue >= 0 ? spValue * fontScale + 0.5f : spValue * fontScale - 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed on each draw so the scale follows size changes, using the same formula
        // setData uses.
        yScale = getChartHeight() - baseOffset;
        if (hasData) {
            drawGrid(canvas);
            drawLabels(canvas);
            drawCurve(canvas);
        }

        if (selectedX != 0 || selectedY != 0) {
            if (selectedPoint == null) return; //防止空指针

            // This local strokeWidth is the radius of the solid centre dot and hides the field.
            // The marker is an 8dp translucent halo, a 3.5dp white ring and a 3dp solid dot.
            float strokeWidth = dpToPx(3f);
            float innerRadius = dpToPx(3.5f);
            float shadowRadius = dpToPx(8f);
            markerPaint.setStyle(Paint.Style.FILL);
            markerPaint.setStrokeWidth(this.strokeWidth);
            markerPaint.setColor(0x335887E3);
            canvas.drawCircle(selectedX, selectedY, shadowRadius, markerPaint);
            markerPaint.setColor(Color.WHITE);
            canvas.drawCircle(selectedX, selectedY, innerRadius, markerPaint);
            markerPaint.setColor(0xFF5887E3);
            canvas.drawCircle(selectedX, selectedY, strokeWidth, markerPaint);

            drawTooltip(canvas, selectedX, selectedY - shadowRadius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent scrolling containers from taking the drag; the flag is cleared on release
        // or cancel.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                selectNearestPoint(event);
                break;
            }
            // Selects the point under the lifted finger, then falls into the cancel case.
            case MotionEvent.ACTION_UP: {
                selectNearestPoint(event);
            }
            // fall through: release the parent's touch interception
            case MotionEvent.ACTION_CANCEL: {
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        // Returning true for every action keeps the move and up events coming after the down.
        return true;
    }

    /**
     * Passing null turns callbacks off, since every call site checks for null.
     */
    public void setNetworkFeeMonitoringPointListener(PointSelectedListener listener) {
        this.listener = listener;
    }

}
