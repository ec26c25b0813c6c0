/*
 * Draws an order-book depth chart: bids as a stepped area in the left half, asks as a stepped area
 * in the right half, with a gap between them, price labels along a bottom strip and amount labels
 * on the left. setData wraps the two lists in a DepthChartData and sets hasData. onDraw then
 * derives the layout fields (chartHeight, chartWidth, plotHeight, plotTop) from the inherited
 * viewWidth and viewHeight before any draw helper reads them. Touches go through onTouchEvent to a
 * gesture detector, which moves the crosshair, and a scale detector, which zooms chartData. Both
 * ask for a redraw.
 */
package com.melrofen.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.walletconnect.AbstractChartView;
import com.walletconnect.AskEntry;
import com.walletconnect.BidEntry;
import com.walletconnect.DecimalFormatUtils;
import com.walletconnect.DepthChartData;
import com.walletconnect.TextMetrics;

import java.util.ArrayList;
import java.util.List;

public class DepthView extends AbstractChartView {

    public int bidLineColor = Color.parseColor("#06B579");//买入颜色

    public int bidFillColor = Color.parseColor("#00ffffff");//买入填充颜色

    public int askLineColor = Color.parseColor("#DD204F");//卖出颜色

    public int askFillColor = Color.parseColor("#00ffffff");//卖出填充颜色

    /**
     * Stroke width for both step lines; half of it is also added to every plotted y.
     */
    public float lineWidth = 3;

    /**
     * Horizontal gap between the bid half and the ask half; see the layout worked in onDraw.
     */
    public float twoDepthSpaceWidth = 36;
    /**
     * Height of the strip below the chart that holds the price labels; chartHeight is viewHeight
     * minus this.
     */
    public float depthPadButtomHeight = 50;
    /**
     * When false, the bottom labels add the outer and middle prices; when true, only the two
     * prices next to the central gap are drawn.
     */
    public boolean showFirstXLabel = true;
    public boolean showTopYLabel = false;
    public boolean showGridLine = true;
    /**
     * Passed as the second argument to DecimalFormatUtils.formatDouble for the left amount labels;
     * bottomTextFormat does the same for the price labels.
     */
    public int leftTextFormat = 2;
    public int bottomTextFormat = 5;
    /**
     * Replaced by chartData.getTitle() on every chart draw, so a value set through the setter does
     * not survive a redraw with data.
     */
    public String topCenterText = "";

    /**
     * Pixel position of the crosshair; updateCrossFromTouch sets crossX from the touch and crossY
     * from the touched entry's amount.
     */
    public float crossY = 0;
    public float crossX = 0;
    /**
     * False only when setData got two empty (or null) lists; onDraw then draws the placeholder
     * instead of the chart.
     */
    public boolean hasData;
    /**
     * Value shown on the crosshair's left label; updateCrossFromTouch stores an entry's amount
     * here and its price in crossXText.
     */
    public float crossYText = 0;
    public float crossXText = 0;

    /**
     * True between onScaleBegin and onScaleEnd; setData reads it to skip its own redraw while a
     * pinch is active.
     */
    public boolean scaling;
    /**
     * 图表区域高度和宽度
     */
    public float chartHeight, chartWidth;
    /**
     * Recomputed in onDraw: the plot uses the lower 80% of chartHeight, and plotTop is the 20%
     * headroom above it.
     */
    public float plotHeight, plotTop;

    /**
     * The crosshair is drawn only while this is true, and pinch zoom is ignored while it is true.
     */
    public boolean crossMode;

    public DepthChartData chartData;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * view's context here. A long press and a confirmed single tap both move the crosshair;
     * scrolling is only logged.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            Log.i("DepthView", "onLongPress," + crossMode);
            updateCrossFromTouch(e);
            postInvalidate();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i("DepthView", "onScroll," + crossMode);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.i("DepthView", "onSingleTapConfirmed," + crossMode);
            updateCrossFromTouch(e);
            postInvalidate();
            return super.onSingleTapConfirmed(e);
        }
    });


    public DepthView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Zoom is applied to chartData itself, so the next onDraw uses the zoomed data.
        // onScaleBegin returns true so that the detector keeps sending onScale for this gesture.
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!crossMode && chartData != null) {
                    chartData.zoom(detector.getScaleFactor());
                    postInvalidate();
                }
                return super.onScale(detector);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                Log.i("scaleGestureDetector", "onScaleBegin");
                scaling = true;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                scaling = false;
                Log.i("scaleGestureDetector", "onScaleEnd");
            }
        });
    }

    /**
     * 绘制十字架
     *
     * @param canvas
     */
    public void drawCrossHair(Canvas canvas) {
        // Drawn last in drawChart, so the lines and labels sit on top of the plot.
        if (crossMode) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.LTGRAY);
            paint.setAntiAlias(true);

            //水平线
            canvas.drawLine(0, crossY, viewWidth, crossY, paint);
            //垂直线
            canvas.drawLine(crossX, 0, crossX, chartHeight, paint);

            paint.reset();
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(30f);
            paint.setColor(Color.LTGRAY);
            paint.setAntiAlias(true);
            //绘制y轴value标签
            String priceText = DecimalFormatUtils.formatDouble(crossYText, 0);
            float priceHeight = TextMetrics.getTextHeight(priceText, paint);
            float priceWidth = TextMetrics.getTextWidth(priceText, paint);
            // Gray box behind the amount label, flush with the left edge and centred on crossY,
            // with 5 px of padding above, below and to the right.
            canvas.drawRect(0, crossY - priceHeight / 2 - 5, priceWidth + 10, crossY + priceHeight / 2 + 5, paint);

            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(30f);
            canvas.drawText(priceText, 5, crossY + priceHeight / 2, paint);

            paint.reset();
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(30f);
            paint.setColor(Color.LTGRAY);
            paint.setAntiAlias(true);
            //绘制x轴标签
            String depthText = DecimalFormatUtils.formatDouble(crossXText, 6);
            float circleHeight = TextMetrics.getTextHeight(String.valueOf(depthText), paint);
            float circleWidth = TextMetrics.getTextWidth(String.valueOf(depthText), paint);
            // The price label box is centred on crossX, then clamped to the view. Example: crossX
            // 995, viewWidth 1000, text width 80 gives 995-40-5 = 950, which is more than
            // 1000-80-10 = 910, so the box starts at 910.
            float startXPosion = crossX - circleWidth / 2 - 5;
            if (startXPosion > viewWidth - circleWidth - 10) {
                startXPosion = viewWidth - circleWidth - 10;
            } else if (startXPosion < 0) {
                startXPosion = 0;
            }
            // The box sits just under the chart, in the label strip, from chartHeight down by the
            // text height plus 10.
            canvas.drawRect(startXPosion, chartHeight, startXPosion + circleWidth + 10, chartHeight + circleHeight + 10, paint);

            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(30f);


            // The text uses the same clamping without the 5 px padding, so it stays inside its
            // box.
            float crossPosion = crossX - circleWidth / 2;
            if (crossPosion > viewWidth - circleWidth) {
                crossPosion = viewWidth - circleWidth;
            } else if (crossPosion < 0) {
                crossPosion = 0;
            }
            canvas.drawText(depthText, crossPosion, chartHeight + circleHeight + 5, paint);
            paint.reset();
        }

    }

    /**
     * 绘制网格线
     *
     * @param canvas
     */
    public void drawGrid(Canvas canvas) {
        // Draws the left, right and bottom borders, plus a thin rule 3 px below chartHeight that
        // separates the plot from the label strip.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#999999"));
        paint.setAntiAlias(true);

        canvas.drawLine(0, 0, 0, viewHeight, paint);
        canvas.drawLine(viewWidth, 0, viewWidth, viewHeight, paint);
        canvas.drawLine(0, viewHeight, viewWidth, viewHeight, paint);

        paint.setStrokeWidth(0.5f);
        canvas.drawLine(0, chartHeight + 3, viewWidth, chartHeight + 3, paint);
        paint.reset();
    }

    /**
     * 绘制chart
     *
     * @param canvas
     */
    public void drawChart(Canvas canvas) {
        // Painting order sets the layering: each fill is drawn after its line, and the crosshair
        // is drawn last.
        drawTopCenterText(canvas);
        drawBidLine(canvas);
        drawBidFill(canvas);
        drawBottomLabels(canvas);
        drawAskLine(canvas);
        drawAskFill(canvas);
        drawBottomRightLabels(canvas);
        drawLeftLabels(canvas);
        drawCrossHair(canvas);
    }

    /**
     * 绘制买入区域阴影
     *
     * @param canvas
     */
    public final void drawBidFill(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Vertical gradient from the line color at plotTop to the fill color at chartHeight; CLAMP
        // keeps the end colors outside that span.
        LinearGradient linearGradient = new LinearGradient(0, plotTop, 0, chartHeight, new int[]{bidLineColor, bidFillColor}
                , null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        List<BidEntry> bids = chartData.getBids();
        int bidsSize = bids.size();
        if (bidsSize < 1) {
            return;
        }
        //每个点间距
        float pointSpace = chartWidth / 2 / (bidsSize);
        float[] fillAreas = new float[bidsSize * 2 * 4];
        //创建Path
        Path path = new Path();
        //左下角起点
        path.moveTo(0, chartHeight);
        // Each bid gets an equal slice of the left half (pointSpace = chartWidth / 2 / n). Each
        // step runs across at the entry's own height and then down or up to the next entry's
        // height. The last entry steps to a zero-amount entry, which brings the outline back to
        // the baseline.
        for (int i = 0; i < bidsSize; i++) {
            BidEntry curPoint = bids.get(i);
            BidEntry nextPoint;
            if (i < bidsSize - 1) {
                nextPoint = bids.get(i + 1);
            } else {
                nextPoint = new BidEntry(0, 0);
            }
            float start = lineWidth / 2;
            float x1 = i * pointSpace;
            // Amount maps linearly onto the plot: the maximum amount lands at plotTop and zero at
            // chartHeight, both shifted by lineWidth / 2. Example: chartHeight 450, plotTop 90,
            // plotHeight 360, amount half of max gives 90 + 180 + 1.5 = 271.5.
            float y1 = (float) (plotTop + plotHeight * (1 - curPoint.amount / chartData.getMaxAmount()) + start);
            float x2 = (i + 1) * pointSpace;
            float y2 = (float) (plotTop + plotHeight * (1 - nextPoint.amount / chartData.getMaxAmount()) + start);

            int offset = i * 4 * 2;
            fillAreas[offset] = x1;
            fillAreas[offset + 1] = y1;
            fillAreas[offset + 2] = x2;
            fillAreas[offset + 3] = y1;
            fillAreas[offset + 4] = x2;
            fillAreas[offset + 5] = y1;
            fillAreas[offset + 6] = x2;
            fillAreas[offset + 7] = y2;
            //绘制当前点
            path.lineTo(x1, y1);

            path.lineTo(x2, y1);

            path.lineTo(x2, y2);
        }
        // Closes the shape along the baseline back to the start at x = 0, so the gradient fills
        // everything under the steps.
        path.lineTo(chartWidth / 2, chartHeight);
        path.close();

        canvas.drawPath(path, paint);

        paint.reset();
    }

    /**
     * 绘制底部标签
     *
     * @param canvas
     */
    public final void drawBottomLabels(Canvas canvas) {
        // Bid prices are labelled under the left half; the label y is a baseline that centres the
        // text in the bottom strip. Example: strip 50, text height 20 gives a baseline at
        // viewHeight - 15.
        double minPrice = chartData.getBidMinPrice();
        double maxPrice = chartData.getBidMaxPrice();
        String minPriceLabel = DecimalFormatUtils.formatDouble(minPrice, bottomTextFormat);
        String maxPriceLabel = DecimalFormatUtils.formatDouble(maxPrice, bottomTextFormat);
        String midPriceLabel = DecimalFormatUtils.formatDouble((minPrice + maxPrice) / 2, bottomTextFormat);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(26f);
        if (!showFirstXLabel) {
            // The minimum price sits at the left edge; the midpoint of min and max is centred at a
            // quarter of the width.
            canvas.drawText(minPriceLabel, 0, viewHeight - (depthPadButtomHeight - TextMetrics.getTextHeight(maxPriceLabel, paint)) / 2, paint);
            canvas.drawText(midPriceLabel, viewWidth * 1 / 4f - TextMetrics.getTextWidth(midPriceLabel, paint) / 2, viewHeight - (depthPadButtomHeight - TextMetrics.getTextHeight(midPriceLabel, paint)) / 2, paint);
        }
        // Always drawn, left-aligned so that it ends at viewWidth / 2 - twoDepthSpaceWidth / 2,
        // which is where the bid area ends.
        canvas.drawText(maxPriceLabel, viewWidth * 2 / 4f - TextMetrics.getTextWidth(maxPriceLabel, paint) - twoDepthSpaceWidth / 2, viewHeight - (depthPadButtomHeight - TextMetrics.getTextHeight(maxPriceLabel, paint)) / 2, paint);

        paint.reset();
    }

    /**
     * 绘制左边轴值标签
     *
     * @param canvas
     */
    public final void drawLeftLabels(Canvas canvas) {
        double maxBidAmount = chartData.getMaxAmount();
        // The top of the axis is max amount × 5/4, because the maximum is plotted at 80% of
        // chartHeight. With max 100 the labels are 125, 93.75, 62.5 and 31.25, before formatting.
        String maxAmountLabel = DecimalFormatUtils.formatDouble(maxBidAmount * 5 / 4, leftTextFormat);
        String threeAmountLable = DecimalFormatUtils.formatDouble(maxBidAmount * 5 / 4 * 3 / 4, leftTextFormat);
        String twoAmountLabel = DecimalFormatUtils.formatDouble(maxBidAmount * 5 / 4 * 2 / 4, leftTextFormat);
        String oneAmountLabel = DecimalFormatUtils.formatDouble(maxBidAmount * 5 / 4 * 1 / 4, leftTextFormat);
        String zeroAmountLabel = DecimalFormatUtils.formatDouble(0, leftTextFormat);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(26f);
        if (showTopYLabel) {
            canvas.drawText(maxAmountLabel, 0, TextMetrics.getTextHeight(maxAmountLabel, paint), paint);
        }
        // Each label's height matches the crosshair mapping chartHeight × (1 - value / (max ×
        // 5/4)); for example, the value 3/4 of the top sits at a quarter of chartHeight.
        canvas.drawText(threeAmountLable, 20, chartHeight * 1 / 4f, paint);
        canvas.drawText(twoAmountLabel, 20, chartHeight * 2 / 4f, paint);
        canvas.drawText(oneAmountLabel, 20, chartHeight * 3 / 4f, paint);

        paint.reset();
    }

    /**
     * 绘制买入线条
     *
     * @param canvas
     */
    public final void drawBidLine(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(bidLineColor);
        paint.setStrokeWidth(lineWidth);
        List<BidEntry> bids = chartData.getBids();

        int bidSize = bids.size();

        // With no bids nothing is drawn, which also keeps the array size below from going
        // negative.
        if (bidSize < 1) {
            return;
        }
        //每个点间距
        float pointSpace = chartWidth / 2 / bidSize;
        //线段端点坐标
        float[] areas = new float[bidSize * 2 * 4 - 4];

        // drawLines takes four floats per segment, and each entry adds a horizontal segment plus a
        // vertical one to the next entry. The last entry has no next entry, so its vertical is
        // skipped. That is why the array holds n × 8 - 4 floats, which fits exactly.
        for (int i = 0; i < bidSize; i++) {
            BidEntry curPoint = bids.get(i);
            BidEntry nextPoint;
            if (i < bidSize - 1) {
                nextPoint = bids.get(i + 1);
            } else {
                nextPoint = new BidEntry(0, 0);
            }
            float start = lineWidth / 2;
            float x1 = i * pointSpace;
            float y1 = (float) (plotTop + plotHeight * (1 - curPoint.amount / chartData.getMaxAmount()) + start);
            float x2 = (i + 1) * pointSpace;
            float y2 = (float) (plotTop + plotHeight * (1 - nextPoint.amount / chartData.getMaxAmount()) + start);

            int offset = i * 4 * 2;
            areas[offset] = i * pointSpace;
            areas[offset + 1] = y1;
            areas[offset + 2] = (i + 1) * pointSpace;
            areas[offset + 3] = y1;

            if (i < bidSize - 1) {
                areas[offset + 4] = (i + 1) * pointSpace;
                areas[offset + 5] = y1;
                areas[offset + 6] = (i + 1) * pointSpace;
                areas[offset + 7] = y2;
            }

        }
        // Uses the same x spacing and y mapping as drawBidFill, so the line follows the fill's top
        // edge.
        canvas.drawLines(areas, paint);
        paint.reset();
    }

    /**
     * 绘制空数据时的占位符
     *
     * @param canvas
     */
    public void drawNoData(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(30f);
        String noDataStr = "No Data";
        // The x centres the text; the y is used as the baseline, so the text sits slightly above
        // the true centre.
        canvas.drawText(noDataStr, (viewWidth - TextMetrics.getTextWidth(noDataStr, paint)) / 2, (viewHeight - TextMetrics.getTextHeight(noDataStr, paint)) / 2, paint);

    }

    /**
     * 绘制卖出区域
     *
     * @param canvas
     */
    public final void drawAskFill(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Same gradient as the bid fill, but anchored at the right edge; only its vertical run
        // matters.
        LinearGradient linearGradient = new LinearGradient(viewWidth, plotTop, viewWidth, chartHeight, new int[]{askLineColor, askFillColor}
                , null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        List<AskEntry> asks = chartData.getAsks();
        int askSize = asks.size();

        if (askSize < 1) {
            return;
        }
        //每个点间距
        float pointSpace = chartWidth / 2 / (askSize);

        float[] fillAreas = new float[askSize * 2 * 4];
        //创建Path
        Path path = new Path();
        //卖出区域左下角起点
        path.moveTo(viewWidth / 2 + twoDepthSpaceWidth / 2, chartHeight);
        // Asks start at viewWidth / 2 + twoDepthSpaceWidth / 2 and use a slice of chartWidth / 2,
        // so they end exactly at viewWidth. Example: viewWidth 1000 and a gap of 36 give bids over
        // 0 to 482 and asks over 518 to 1000.
        for (int i = 0; i < askSize; i++) {
            AskEntry curPoint = asks.get(i);
            AskEntry nextPoint;
            if (i < askSize - 1) {
                nextPoint = asks.get(i + 1);
            } else {
                nextPoint = new AskEntry(0, 0);
            }
            float start = lineWidth / 2;
            float x1 = viewWidth / 2 + i * pointSpace + twoDepthSpaceWidth / 2;
            float y1 = (float) (plotTop + plotHeight * (1 - curPoint.amount / chartData.getMaxAmount()) + start);
            float x2 = viewWidth / 2 + (i + 1) * pointSpace + twoDepthSpaceWidth / 2;
            float y2 = (float) (plotTop + plotHeight * (1 - nextPoint.amount / chartData.getMaxAmount()) + start);

            int offset = i * 4 * 2;
            fillAreas[offset] = x1;
            fillAreas[offset + 1] = y1;
            fillAreas[offset + 2] = x2;
            fillAreas[offset + 3] = y1;
            fillAreas[offset + 4] = x2;
            fillAreas[offset + 5] = y1;
            fillAreas[offset + 6] = x2;
            fillAreas[offset + 7] = y2;

            //绘制当前点
            path.lineTo(x1, y1);

            path.lineTo(x2, y1);

            path.lineTo(x2, y2);
        }
        // Closes the ask area along the baseline at the right edge; the last step already dropped
        // to the baseline through the zero-amount entry.
        path.lineTo(viewWidth, chartHeight);
        path.close();

        canvas.drawPath(path, paint);

        paint.reset();
    }

    /**
     * 绘制底部标签
     *
     * @param canvas
     */
    public final void drawBottomRightLabels(Canvas canvas) {

        double minAskPrice = chartData.getAskMinPrice();
        double maxAskPrice = chartData.getAskMaxPrice();
        String minPriceLabel = DecimalFormatUtils.formatDouble(minAskPrice, bottomTextFormat);
        String maxPriceLabel = DecimalFormatUtils.formatDouble(maxAskPrice, bottomTextFormat);
        String midPriceLabel = DecimalFormatUtils.formatDouble((minAskPrice + maxAskPrice) / 2, bottomTextFormat);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#999999"));
        // The paint is right-aligned, so each x below marks the right end of its text.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(26f);

        // Adding the text width to the right end puts the text's left edge at viewWidth / 2 +
        // twoDepthSpaceWidth / 2, where the ask area starts.
        canvas.drawText(minPriceLabel, viewWidth * 2 / 4f + TextMetrics.getTextWidth(minPriceLabel, paint) + twoDepthSpaceWidth / 2, viewHeight - (depthPadButtomHeight - TextMetrics.getTextHeight(minPriceLabel, paint)) / 2, paint);
        if (!showFirstXLabel) {
            // Adding half the width centres the mid label at three quarters of the view; the max
            // label ends flush with the right edge.
            canvas.drawText(midPriceLabel, viewWidth * 3 / 4f + TextMetrics.getTextWidth(midPriceLabel, paint) / 2, viewHeight - (depthPadButtomHeight - TextMetrics.getTextHeight(midPriceLabel, paint)) / 2, paint);
            canvas.drawText(maxPriceLabel, viewWidth * 4 / 4f, viewHeight - (depthPadButtomHeight - TextMetrics.getTextHeight(maxPriceLabel, paint)) / 2, paint);
        }

        paint.reset();
    }

    /**
     * 绘制卖出线条
     *
     * @param canvas
     */
    public final void drawAskLine(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(askLineColor);
        paint.setStrokeWidth(lineWidth);
        List<AskEntry> asks = chartData.getAsks();
        int askSize = asks.size();

        if (askSize < 1) {
            return;
        }
        //每个点间距
        float pointSpace = chartWidth / 2 / askSize;

        // Same sizing as drawBidLine: n × 8 - 4 floats, because the final vertical is left out.
        float[] areas = new float[askSize * 2 * 4 - 4];

        for (int i = 0; i < askSize; i++) {
            AskEntry curPoint = asks.get(i);
            AskEntry nextPoint;
            if (i < askSize - 1) {
                nextPoint = asks.get(i + 1);
            } else {
                nextPoint = new AskEntry(0, 0);
            }
            float start = lineWidth / 2;
            float x1 = viewWidth / 2 + i * pointSpace + twoDepthSpaceWidth / 2;
            float y1 = (float) (plotTop + plotHeight * (1 - curPoint.amount / chartData.getMaxAmount()) + start);
            float x2 = viewWidth / 2 + (i + 1) * pointSpace + twoDepthSpaceWidth / 2;
            float y2 = (float) (plotTop + plotHeight * (1 - nextPoint.amount / chartData.getMaxAmount()) + start);

            int offset = i * 4 * 2;
            areas[offset] = x1;
            areas[offset + 1] = y1;
            areas[offset + 2] = x2;
            areas[offset + 3] = y1;
            if (i < askSize - 1) {
                areas[offset + 4] = x2;
                areas[offset + 5] = y1;
                areas[offset + 6] = x2;
                areas[offset + 7] = y2;
            }
        }
        canvas.drawLines(areas, paint);
        paint.reset();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layout must be recomputed before any helper runs, since every helper reads these fields.
        // Example: a 500 × 1000 view with a 50 strip and a 36 gap gives chartHeight 450,
        // chartWidth 964, plotHeight 360 and plotTop 90.
        chartHeight = viewHeight - depthPadButtomHeight;
        chartWidth = viewWidth - twoDepthSpaceWidth;

        plotHeight = chartHeight * 0.8f;
        plotTop = chartHeight - plotHeight;

        if (showGridLine) {
            drawGrid(canvas);
        }

        // Every chart helper reads chartData without a null check; hasData is only true after
        // setData has created it.
        if (hasData) {
            drawChart(canvas);

        } else {
            drawNoData(canvas);
        }

    }


    public void setCrossXText(float crossXText) {
        this.crossXText = crossXText;
    }

    public void setCrossYText(float crossYText) {
        this.crossYText = crossYText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a tap or long press are tracked on the
        // same stream. Returning true keeps the rest of each gesture coming to this view.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        return true;
    }

    public void drawTopCenterText(Canvas canvas) {
        topCenterText = chartData.getTitle();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.parseColor("#666666"));
        paint.setAntiAlias(true);
        // An 80 px bracket centred at the top: a 3 px stroke at y = 1.5 so it is fully visible
        // from y = 0, with 10 px ticks down at both ends.
        canvas.drawLine((viewWidth - 80) / 2, 1.5f, (viewWidth + 80) / 2, 1.5f, paint);

        canvas.drawLine((viewWidth - 80) / 2, 1.5f, (viewWidth - 80) / 2, 11.5f, paint);
        canvas.drawLine((viewWidth + 80) / 2, 1.5f, (viewWidth + 80) / 2, 11.5f, paint);


        paint.reset();

        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(26f);

        // Centred title whose baseline sits one text height below the bracket ticks at 11.5.
        canvas.drawText(topCenterText, (viewWidth - TextMetrics.getTextWidth(topCenterText, paint)) / 2, TextMetrics.getTextHeight(topCenterText, paint) + 0 + 11.5f, paint);
    }

    public final void updateCrossFromTouch(MotionEvent event) {
        // crossX is updated before the region checks, so a touch in the central gap moves the
        // vertical line but keeps the old crossY and labels.
        if (chartData == null) {
            return;
        }
        crossX = event.getX();
        // The bid region is 0 to chartWidth / 2. The slot index is the touch x divided by the slot
        // width; for example, x 250 with 10 bids over 482 px gives floor(250 / 48.2) = 5.
        if (crossX > 0 && crossX < chartWidth / 2) {
            int bidSize = chartData.getBids().size();
            if (bidSize == 0) {
                return;
            }
            double space = (chartWidth / 2) / (double) (bidSize);
            int thePosion = (int) Math.floor(crossX / (space));
            if (thePosion > bidSize) {
                thePosion = bidSize;
            }
            float bidPriceValue = (float) chartData.getBids().get(thePosion).price;
            float bidAmountValue = (float) chartData.getBids().get(thePosion).amount;
            Log.i("DepthView", "thePosion," + thePosion);
            // Uses the same amount-to-height mapping as the left labels, so the horizontal line
            // lines up with the axis values.
            crossY = (float) (chartHeight * (1 - bidAmountValue / (chartData.getMaxAmount() * 5 / 4)));
            setCrossYText(bidAmountValue);
            setCrossXText(bidPriceValue);


        }
        // Equal to viewWidth / 2 + twoDepthSpaceWidth / 2, the x where drawing of the ask area
        // begins.
        float askStartX = chartWidth / 2 + twoDepthSpaceWidth;
        if (crossX > askStartX && crossX < viewWidth) {
            int askSize = chartData.getAsks().size();
            if (askSize == 0) {
                return;
            }
            //touch in right area
            double space = (chartWidth / 2) / (double) (askSize);
            // The index is measured from the ask start. Example: askStartX 518, x 600, 10 asks
            // over 482 px gives floor(82 / 48.2) = 1.
            int thePosion = (int) Math.floor((crossX - askStartX) / space);
            if (thePosion > askSize) {
                thePosion = 0;
            }
            float askAmountValue = (float) chartData.getAsks().get(thePosion).amount;
            float askPriceValue = (float) chartData.getAsks().get(thePosion).price;
            Log.i("DepthView", "thePosion," + thePosion);
            crossY = (float) (chartHeight * (1 - askAmountValue / (chartData.getMaxAmount() * 5 / 4)));
            setCrossYText(askAmountValue);
            setCrossXText(askPriceValue);
        }
    }


    public void setData(List<BidEntry> bids, List<AskEntry> asks) {
        // Null lists become empty ones, so DepthChartData and the size checks below always get
        // lists.
        if (bids == null) {
            bids = new ArrayList<>();
        }
        if (asks == null) {
            asks = new ArrayList<>();
        }

        chartData = new DepthChartData(bids, asks);
        // The chart is drawn if either side has entries; a side with no entries draws no line or
        // fill.
        if (bids.size() < 1 && asks.size() < 1) {
            hasData = false;
        } else {
            hasData = true;
        }
        // During a pinch the new data is stored without an immediate redraw; the next onScale
        // posts one.
        if (scaling) {
            return;
        }
        postInvalidate();
    }

    public void setDepthPadButtomHeight(float depthPadButtomHeight) {
        this.depthPadButtomHeight = depthPadButtomHeight;
    }

    public void setLeftTextFormat(int leftTextFormat) {
        this.leftTextFormat = leftTextFormat;
    }


    public void setShowFirstXLabel(boolean showFirstXLabel) {
        this.showFirstXLabel = showFirstXLabel;
    }

    public void setShowGridLine(boolean showGridLine) {
        this.showGridLine = showGridLine;
    }

    public void setShowTopYLabel(boolean showTopYLabel) {
        this.showTopYLabel = showTopYLabel;
    }

    /**
     * drawTopCenterText replaces this value with the chart data's title at each chart draw.
     */
    public void setTopCenterText(String topCenterText) {
        this.topCenterText = topCenterText;
    }

    /**
     * Read in onDraw to compute chartWidth, so a new gap takes effect at the next redraw.
     */
    public void setTwoDepthSpaceWidth(float twoDepthSpaceWidth) {
        this.twoDepthSpaceWidth = twoDepthSpaceWidth;
    }

}
