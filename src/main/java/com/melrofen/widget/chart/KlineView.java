/*
 * Draws a candlestick chart with a volume section under it and a label strip on the right, reading
 * all price data from the ChartRenderer in klineData. klineData keeps the full list allItems and
 * the window visibleItems. Panning and pinching replace that window with a subList of allItems and
 * ask for a throttled redraw, while taps and long presses pick a candle for the crosshair. Each
 * onDraw recomputes the layout from viewWidth and viewHeight, passes the sizes to klineData, then
 * paints chart layers and grid. Touches are ignored until klineData exists, and reset hides all
 * drawing until setData receives a non-empty list.
 */
package com.melrofen.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.melrofen.widget.chart.utils.TimeUtil;
import com.walletconnect.LabelFormatter;
import com.walletconnect.CandleEntry;
import com.walletconnect.TextMetrics;
import com.walletconnect.ChartRenderer;
import com.walletconnect.DecimalFormatUtils;
import com.walletconnect.AbstractChartView;

import java.math.BigDecimal;
import java.util.List;

/**
 * K线图绘制
 */
public class KlineView extends AbstractChartView {

    /**
     * Null until setData gets a non-empty list, so onTouchEvent checks it and onDraw only uses it
     * when hasData is true.
     */
    public ChartRenderer klineData;

    /**
     * upColor is used only when close is strictly above open; downColor covers falling candles and
     * those with open equal to close.
     */
    public int upColor = Color.parseColor("#06B579");
    public int downColor = Color.parseColor("#DD204F");

    // 画笔
    public Paint gridPaint, candleFillPaint, candleWickPaint, highlightPaint;
    public Paint volumeBarPaint, priceLabelPaint, xLabelPaint, volumeLabelPaint, crosshairPaint, crossTextPaint;
    public Paint infoTextPaint;
    public Paint labelBackgroundPaint;

    /**
     * Width kept free at the right for price, volume and crosshair labels; chartWidth is viewWidth
     * minus this.
     */
    public float rightLabelWidth = 150f;
    public float chartWidth;
    public float topPadding = 100f;
    public float sectionGap = 50f;
    /**
     * Recomputed in onDraw. Example: viewHeight 900 gives topSectionHeight 600 and candleHeight
     * 600 - 36 - 100 - 50 = 414.
     */
    public float candleHeight;
    public float topSectionHeight;
    public float volumeHeight;
    public float xLabelHeight = 36f;
    /**
     * One third of viewHeight; for viewHeight 900 this is 300, leaving volumeHeight 270 for the
     * bars above the 30 px label strip.
     */
    public float volumeSectionHeight;
    public float volumeLabelHeight = 30f;

    /**
     * Shift of the window in items, not pixels, counted back from the newest item; 0 shows the
     * newest data. onScroll keeps it between visibleCount - allItems.size() and 0, e.g. -140..0
     * for 200 items and a window of 60.
     */
    public float scrollOffset;
    public float contentWidth;
    /**
     * True while a pan or pinch is running; setData drops incoming data while it is set. It is
     * cleared on ACTION_UP, ACTION_CANCEL, onScaleEnd and reset.
     */
    public boolean isInteracting;
    public GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            // A long press shows the crosshair at the pressed candle and redraws at once,
            // bypassing the throttle.
            crosshairVisible = true;
            updateCrosshair(e);
            invalidate();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Panning hides the crosshair, and the flag blocks setData until the finger lifts.
            isInteracting = true;
            crosshairVisible = false;
            // Panning is skipped during a pinch, since onScale sets visibleItems and scrollOffset
            // itself.
            if(!isScaling){
                // scrollOffset is later cast to int and used as an index shift, so the pixel
                // distance is divided by klineData.getStepWidth() before it is added.
                float themoveX = distanceX / klineData.getStepWidth();
                // 拖动X轴 更新最后一个数据对应的x轴不再靠右边
                scrollOffset += themoveX;
                //左滑极限判断
                if(scrollOffset > 0){
                    scrollOffset = 0f;
                }
                // 右滑极限判断
                if(scrollOffset < (klineData.visibleCount - klineData.allItems.size())){
                    scrollOffset = klineData.visibleCount - klineData.allItems.size();
                }
                // The window only moves when it is already full; with fewer items than
                // visibleCount there is nothing to pan, so the offset snaps back to 0.
                if (klineData.visibleItems.size() >= klineData.visibleCount){
                    // Example: 200 items, visibleCount 60, scrollOffset -20.7 truncates to -20,
                    // giving start 120 and end 180. Fractional drags build up in scrollOffset
                    // until they cross a whole item.
                    int stastIndex = klineData.allItems.size() - klineData.visibleCount + (int) scrollOffset;
                    int endIndex = klineData.allItems.size() + (int) scrollOffset;
                    Log.i("scaleGestureDetector", (stastIndex + endIndex)/2 + "," + stastIndex + "," + endIndex + ",newShowCount:" + visibleCount + ",stepMove:" + (int) scrollOffset);
                    // subList gives a view of allItems rather than a separate list, so allItems
                    // must not be structurally changed while this window is in use.
                    klineData.visibleItems = klineData.allItems.subList(stastIndex, endIndex);
                    invalidateThrottled();
                }else{
                    scrollOffset = 0f;
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed single tap behaves like a long press: it shows the crosshair and selects
            // the nearest candle.
            crosshairVisible = true;
            updateCrosshair(e);
            invalidate();
            return super.onSingleTapConfirmed(e);
        }
    });

    // 手势缩放相关: 放大比例及放大得到的点数
    public float zoomScale = 1.0f;
    /**
     * Window size taken from zoomScale * defaultCount; onScale also copies it to
     * klineData.visibleCount.
     */
    public int visibleCount;
    /**
     * Same value as visibleCount but capped at allItems.size(), so the subList in onScale stays in
     * range.
     */
    public int scaledCount;
    /**
     * Index in allItems under the pinch focus, fixed once in onScaleBegin and used as the zoom
     * centre for the whole gesture.
     */
    public int scalePosition;
    public boolean isScaling;
    public ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {

        public int stastIndex;//开始的数据
        public int endIndex;//结束的数据
        // Size of visibleItems when the pinch started, used to map the focus X to an item.
        public int startCount;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Only acts between onScaleBegin and onScaleEnd.
            if(isScaling){
                // Spreading the fingers (factor above 1) divides zoomScale, so fewer items show
                // and the chart zooms in. The step is damped by half: a factor of 1.2 divides by
                // 1.1, taking 1.0 to about 0.909.
                zoomScale /= 1 + (detector.getScaleFactor() - 1) * 0.5f;
                Log.i("ScaleGestureDetector", zoomScale + "");
                // zoomScale is clamped so the window holds between tickCount and maxPoints items.
                // Example: defaultCount 60, tickCount 20, maxPoints 240 allows 0.333 to 4.
                if(zoomScale < (float) klineData.tickCount / klineData.defaultCount){
                    zoomScale = (float) klineData.tickCount / klineData.defaultCount;
                }
                if(zoomScale > (float) klineData.maxPoints / klineData.defaultCount){
                    zoomScale = (float) klineData.maxPoints / klineData.defaultCount;
                }
                visibleCount = (int)(zoomScale * klineData.defaultCount);
                scaledCount =(int)( zoomScale * klineData.defaultCount);

                if(scaledCount > klineData.allItems.size()){
                    scaledCount = klineData.allItems.size();
                }

                // The window is centred on scalePosition, then pushed back inside 0..size.
                // Example: size 200, scalePosition 150, scaledCount 80 gives start 110, end 190,
                // scrollOffset -10.
                int start = scalePosition - scaledCount / 2;
                if(start > (klineData.allItems.size() - scaledCount)){
                    start = klineData.allItems.size() - scaledCount;
                }
                if(start < 0){
                    start = 0;
                }
                stastIndex = start;
                endIndex = start + scaledCount;
                // scrollOffset is derived again from the new window so a later pan continues from
                // it.
                scrollOffset = endIndex - klineData.allItems.size();
                Log.i("scaleGestureDetector", (stastIndex + endIndex )/2 + "," + stastIndex + "," + endIndex + ",newShowCount:" + visibleCount + ",stepMove:" + scrollOffset);
               // klineData receives the uncapped visibleCount even when scaledCount was cut to the
               // data size.
               klineData.visibleCount = visibleCount;
               klineData.visibleItems = klineData.allItems.subList(stastIndex, endIndex);
               invalidateThrottled();
            }
            return super.onScale(detector);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Log.i("scaleGestureDetector", "onScaleBegin");
            // Starting a pinch hides the crosshair and switches onScroll off until onScaleEnd.
            isInteracting = true;
            crosshairVisible = false;
            isScaling = true;
            startCount = klineData.visibleItems.size();//没缩放前 已展示点的个数
            float startX = detector.getFocusX();//开始缩放时 X轴的焦点位置
            // scalePosition turns the pinch focus X into an index of klineData.allItems. It counts
            // startCount * (1 - x / chartWidth) items back from the right edge, then shifts by
            // scrollOffset. Example: a.size()=200, startCount=60, focus at mid-width,
            // scrollOffset=-20 gives 200 - (30 + 20) = 150.
            scalePosition = (klineData.allItems.size() - ((int)(startCount * (1 - startX/chartWidth)) - (int) scrollOffset));
            Log.i("scaleGestureDetector", "scalePosition:" + scalePosition + ",stepMove:" + (int) scrollOffset);
            // Returning true lets the detector go on to deliver onScale events.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.i("scaleGestureDetector", "onScaleEnd");
            // Only the scaling flags are cleared; zoomScale and scrollOffset keep the last window
            // for the next gesture.
            isInteracting = false;
            isScaling = false;
        }
    });

    /**
     * Time of the last invalidate that invalidateThrottled let through.
     */
    public long lastInvalidateTime;

    /**
     * Close price and time of the selected candle, stored by updateCrosshair for the crosshair
     * labels.
     */
    public double crosshairPrice = 0;
    public double crosshairTime = 0;

    /**
     * Snaps the touch to a candle. minOffset is the left edge of the drawn items when they fill
     * less than chartWidth. Example: chartWidth 930, 40 items, stepWidth 15 gives minOffset 330.
     */
    public final void updateCrosshair(MotionEvent e){
        float minOffset = chartWidth-klineData.visibleItems.size()*klineData.getStepWidth();
        crosshairX =  e.getX();
        if(crosshairX < minOffset){
            crosshairX = minOffset;
        }
        if(crosshairX > chartWidth){
            crosshairX = chartWidth;
        }
        // The test is strict, so a touch clamped onto either edge moves only crosshairX and keeps
        // the previous selection, price and time.
        if(crosshairX > minOffset && crosshairX < chartWidth) {
            // Each slot is chartWidth / visibleCount wide. Example: 930 / 62 = 15, so x 500 with
            // minOffset 330 gives floor(170 / 15) = 11.
            int thePosion = (int) Math.floor((crosshairX - minOffset) / (chartWidth / klineData.visibleCount));//获取点击的是第几个元素
            CandleEntry candleEntry = klineData.visibleItems.get(thePosion);
            this.selectedEntry = candleEntry;
            double selectPrice = candleEntry.close;
            double selectTime = candleEntry.time;
            if (klineData.getRange() != 0) {
                // Maps the close linearly: getMaxHigh() lands at topPadding and getMaxHigh() -
                // getRange() lands at topPadding + candleHeight.
                crosshairY = (float) ((klineData.getMaxHigh() - selectPrice) / klineData.getRange() * candleHeight + topPadding);//根据价格计算Y轴值
            } else {
                crosshairY = priceTopOffset;//价格区间为0时取主图顶部
            }
            // crosshairX is moved onto the chosen slot's start plus half the bar padding, so the
            // line no longer follows the raw finger position.
            crosshairX = minOffset + ((chartWidth - minOffset) * thePosion / klineData.visibleItems.size() + klineData.getBarPadding() / 2f);//根据时间计算X轴值
            crosshairPrice = selectPrice;
            crosshairTime = selectTime;
            Log.i("getCrossTrueValueByAxis", "thePosion:" + thePosion);
        }
    }

    /**
     * crosshairVisible gates drawCrosshair and drawTopInfo; hasData chooses between drawChart and
     * drawEmpty in onDraw.
     */
    public boolean crosshairVisible;
    public boolean hasData;
    public CandleEntry selectedEntry;
    public float crosshairX;
    public float crosshairY;
    /**
     * When set, these replace the TimeUtil output and receive the raw time value as a string.
     */
    public LabelFormatter topTimeFormatter;
    public LabelFormatter xLabelFormatter;
    /**
     * Top of the candle area, set to topPadding on every onDraw; used for crosshair clamping.
     */
    public float priceTopOffset;

    // 构造函数
    public KlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paints are built once here; colours that depend on each candle are set on each draw.
        initPaints();
    }

    /**
     * candleFillPaint, candleWickPaint and volumeBarPaint get no colour here, because the draw
     * loops set them per item.
     */
    public final void initPaints() {
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(0.3f);
        gridPaint.setColor(Color.GRAY);
        gridPaint.setAntiAlias(true);

        candleFillPaint = new Paint();
        candleFillPaint.setStyle(Paint.Style.FILL);
        candleFillPaint.setAntiAlias(true);

        candleWickPaint = new Paint();
        candleWickPaint.setStrokeWidth(2f);
        candleWickPaint.setAntiAlias(true);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setStrokeWidth(1f);

        volumeBarPaint = new Paint();
        volumeBarPaint.setStyle(Paint.Style.FILL);
        volumeBarPaint.setAntiAlias(true);

        priceLabelPaint = new Paint();
        priceLabelPaint.setColor(Color.LTGRAY);
        priceLabelPaint.setTextAlign(Paint.Align.LEFT);
        priceLabelPaint.setTextSize(26);

        xLabelPaint = new Paint();
        xLabelPaint.setColor(Color.LTGRAY);
        xLabelPaint.setTextAlign(Paint.Align.LEFT);
        xLabelPaint.setTextSize(26);

        volumeLabelPaint = new Paint();
        volumeLabelPaint.setColor(Color.LTGRAY);
        volumeLabelPaint.setTextAlign(Paint.Align.LEFT);
        volumeLabelPaint.setTextSize(26);

        crosshairPaint = new Paint();
        crosshairPaint.setStyle(Paint.Style.STROKE);
        crosshairPaint.setStrokeWidth(1f);
        crosshairPaint.setColor(Color.LTGRAY);
        crosshairPaint.setAntiAlias(true);

        labelBackgroundPaint = new Paint();
        labelBackgroundPaint.setStyle(Paint.Style.FILL);
        labelBackgroundPaint.setTextSize(30f);
        labelBackgroundPaint.setColor(Color.LTGRAY);
        labelBackgroundPaint.setAntiAlias(true);

        crossTextPaint = new Paint();
        crossTextPaint.setColor(Color.WHITE);
        crossTextPaint.setTextAlign(Paint.Align.LEFT);
        crossTextPaint.setTextSize(20f);

        infoTextPaint = new Paint();
        infoTextPaint.setAntiAlias(true);
        infoTextPaint.setColor(Color.WHITE);
        infoTextPaint.setTextAlign(Paint.Align.LEFT);
        infoTextPaint.setTextSize(20f);
    }

    /**
     * Allows at most one invalidate per 16 ms. A call inside that window is dropped, not delayed,
     * so the last change of a fast burst can wait for the next call.
     */
    public final void invalidateThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastInvalidateTime > 16) {
            invalidate();
            lastInvalidateTime = now;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // a、b 为父类中的视图宽、高
        // 考虑底部标签高度
        topSectionHeight = viewHeight * 2 / 3f;

        // The volume section fills the bottom third; volumeHeight excludes its label strip at the
        // bottom.
        volumeSectionHeight = viewHeight * 1 / 3f;
        volumeHeight = volumeSectionHeight - volumeLabelHeight;

        chartWidth = viewWidth - rightLabelWidth;

        // The candle area sits below topPadding and above sectionGap plus the x-label strip in the
        // top two thirds.
        candleHeight = topSectionHeight - xLabelHeight - topPadding - sectionGap;         // 主图在顶部 2/3
        // Always equal to chartWidth.
        contentWidth = viewWidth - rightLabelWidth ;
        priceTopOffset = topPadding;

        // After reset nothing is drawn, not even the grid, until setData sets isReset to false.
        if (!isReset) {
            if(hasData) {
                // klineData receives the current sizes before drawChart runs, on every frame.
                klineData.viewWidth = chartWidth;
                klineData.viewHeight = candleHeight;
                klineData.topMargin = contentWidth;
                klineData.bottomMargin = volumeHeight;
                drawChart(canvas);
                // The grid is drawn after the chart, so its lines lie over candles and bars.
                drawGrid(canvas);
            }else{
                drawEmpty(canvas);
            }
        }
    }

    public void drawEmpty(Canvas canvas) {

    }

    /**
     * Horizontal lines mark the top, the candle-area bottom (topSectionHeight - xLabelHeight), the
     * volume-section top, the volume midline and baseline, and the bottom. Vertical lines split
     * the candle area into thirds. Example: viewHeight 900 puts the candle-area bottom at 564 and
     * the volume baseline at 870.
     */
    public void drawGrid(Canvas canvas) {
        // 上
        canvas.drawLine(0, 0, chartWidth, 0, gridPaint);

        // 主图底线
        canvas.drawLine(0, topSectionHeight - xLabelHeight, chartWidth, topSectionHeight - xLabelHeight, gridPaint);

        // 中下线
        canvas.drawLine(0, topSectionHeight , chartWidth, topSectionHeight , gridPaint);

        // 成交量线
        canvas.drawLine(0, viewHeight - volumeLabelHeight - volumeHeight / 2, chartWidth, viewHeight - volumeLabelHeight - volumeHeight / 2, gridPaint);

        // 成交量baseLine
        canvas.drawLine(0, viewHeight - volumeLabelHeight, chartWidth, viewHeight - volumeLabelHeight, gridPaint);

        // 底线
        canvas.drawLine(0, viewHeight, chartWidth, viewHeight, gridPaint);

        // k线图竖直方向平均线分割线
        canvas.drawLine(chartWidth * 1 / 3f, 0,chartWidth * 1 / 3f, topSectionHeight - xLabelHeight, gridPaint);
        canvas.drawLine(chartWidth * 2 / 3f, 0, chartWidth * 2 / 3f, topSectionHeight - xLabelHeight, gridPaint);

        // 左右线
        canvas.drawLine(0, 0, 0, viewHeight, gridPaint);
        canvas.drawLine(chartWidth, 0, chartWidth, viewHeight, gridPaint);

        // k线图虚线
        Path cutPath = new Path();
        // The dashed line sits at half of topSectionHeight - xLabelHeight, measured from the top
        // of the view.
        cutPath.moveTo(0, (topSectionHeight - xLabelHeight) / 2f);
        cutPath.lineTo(chartWidth, (topSectionHeight - xLabelHeight) / 2f);
        // gridPaint is shared, so the dash effect is removed right after use to keep the other
        // grid lines solid.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{5,5},0));
        canvas.drawPath(cutPath, gridPaint);
        gridPaint.setPathEffect(null);
    }


    // ========= 绘图主逻辑 =========

    public void drawChart(Canvas canvas) {
        // Later calls paint over earlier ones, so the crosshair labels and the top info band end
        // up on top.
        drawCandles(canvas);
        drawVolumeBars(canvas);
        drawXLabels(canvas);
        drawPriceLabels(canvas);
        drawVolumeLabels(canvas);
        drawCrosshair(canvas);
        drawTopInfo(canvas);
    }

    public final void drawCandles(Canvas canvas) {
      // Every getBounds rect is shifted right by this empty-slot count times the step width, for
      // candles, bars and labels alike.
      int num =  klineData.getEmptyCount();
        for (int i = 0; i < klineData.visibleItems.size(); i++) {
            CandleEntry e = klineData.visibleItems.get(i);
            // Only e.open < e.close gets upColor; equal values are drawn with downColor.
            if (e.open < e.close) {
                candleFillPaint.setColor(upColor);
                candleWickPaint.setColor(upColor);
            } else {
                candleFillPaint.setColor(downColor);
                candleWickPaint.setColor(downColor);
            }

            Rect rect = klineData.getBounds(i);
            // Every rect from klineData.getBounds(i) is shifted right by n() * k() pixels; the same shift
            // is used for bars and labels.
            rect.left += (int)(num * klineData.getStepWidth());
            rect.right += (int)(num * klineData.getStepWidth());

            // Raising the top by 1 px keeps a body visible when its rect top and bottom are equal.
            rect.top -= 1;
            // The rect from getBounds is shifted down by topPadding, the top of the candle area.
            rect.top += (int) topPadding;
            rect.bottom += (int) topPadding;
            canvas.drawRect(rect, candleFillPaint);

            // The wick runs through the body centre from the high to the low Y, with the same
            // topPadding shift.
            canvas.drawLine(
                    (rect.right + rect.left) / 2f,
                    klineData.getHighY(i) + (int) topPadding,
                    (rect.right + rect.left) / 2f,
                    klineData.getLowY(i) + (int) topPadding,
                    candleWickPaint
            );
        }
    }

    /**
     * X comes from getBounds with the empty-slot shift; Y is replaced with a bar rising from the
     * volume baseline.
     */
    public final void drawVolumeBars(Canvas canvas) {
        int num =  klineData.getEmptyCount();
        for (int i = 0; i < klineData.visibleItems.size(); i++) {
            CandleEntry e = klineData.visibleItems.get(i);
            // Same colour rule as drawCandles, so an equal open and close uses downColor.
            volumeBarPaint.setColor(e.open < e.close ? upColor : downColor);
            Rect rect = klineData.getBounds(i);
            rect.left += (int)(num * klineData.getStepWidth());

            rect.right += (int)(num * klineData.getStepWidth());
            double maxVolume = klineData.getMaxVolume();

            if (maxVolume > 0) {
                // Bar height is e.volume / o() of volumeHeight above the baseline b -
                // volumeLabelHeight. Example: o()=1000, e.volume=250, volumeHeight=270 gives 67.5 px.
                // When o() is 0, all bars have zero height.
                rect.top = (int)(viewHeight - volumeLabelHeight - (e.volume / maxVolume) * volumeHeight);
            } else {
                rect.top = (int)(viewHeight - volumeLabelHeight);
            }
            rect.bottom = (int)(viewHeight - volumeLabelHeight);
            canvas.drawRect(rect, volumeBarPaint);
        }
    }

    /**
     * The label count depends on how much of chartWidth the items fill: above 4/5 gives div 5,
     * down to 1 at or below 1/5. Example: chartWidth 900, 50 items * 15 = 750 > 720, so div 5,
     * modNum 10, labels at 0, 10, 20, 30, 40.
     */
    public final void drawXLabels(Canvas canvas) {
        int num =  klineData.getEmptyCount();
        int div = 1;
        // 按已展示部分占图宽的比例决定标签个数
        if(klineData.visibleItems.size() * klineData.getStepWidth() > (chartWidth * 4/5) && klineData.visibleItems.size() * klineData.getStepWidth() <= chartWidth){
            div = 5;
        }else if(klineData.visibleItems.size() * klineData.getStepWidth() > (chartWidth * 3/5) && klineData.visibleItems.size() * klineData.getStepWidth() <= (chartWidth * 4/5)){
            div = 4;
        }else if(klineData.visibleItems.size() * klineData.getStepWidth() > (chartWidth * 2/5) && klineData.visibleItems.size() * klineData.getStepWidth() <= (chartWidth * 3/5)){
            div = 3;
        }else if(klineData.visibleItems.size() * klineData.getStepWidth() > (chartWidth * 1/5) && klineData.visibleItems.size() * klineData.getStepWidth() <= (chartWidth * 2/5)){
            div = 2;
        } else if(klineData.visibleItems.size() * klineData.getStepWidth() > (chartWidth * 0/5) && klineData.visibleItems.size() * klineData.getStepWidth() <= (chartWidth * 1/5)){
            div = 1;
        }
        int modNum = klineData.visibleItems.size() / div;
        for (int i = 0; i < klineData.visibleItems.size(); i++) {
            CandleEntry e = klineData.visibleItems.get(i);
            // TimeUtil receives e.time times 1000, but a set formatter receives the raw e.time as text.
            String xAxisTime = TimeUtil.formatTime(e.time*1000L, TimeUtil.Time.MM_DD);
            if(xLabelFormatter != null){
                xAxisTime = xLabelFormatter.format(String.valueOf(e.time));
            }
            float sumWidth = TextMetrics.getTextWidth(xAxisTime, xLabelPaint);
            float textHeight = TextMetrics.getTextHeight(xAxisTime, xLabelPaint);
            Rect rect = klineData.getBounds(i);
            rect.left += (int)(num * klineData.getStepWidth());
            rect.right += (int)(num * klineData.getStepWidth());
            // The first label starts at its candle's left edge; the others are centred on their
            // candle.
            if(i == 0) {
                // The baseline topSectionHeight - (xLabelHeight - textHeight) / 2 centres the text
                // vertically in the strip from topSectionHeight - xLabelHeight to
                // topSectionHeight.
                canvas.drawText(xAxisTime, rect.left, topSectionHeight - (xLabelHeight - textHeight) / 2, xLabelPaint);
            }else if(i % modNum == 0){
                canvas.drawText(xAxisTime, (rect.left + rect.right) / 2f - sumWidth / 2f, topSectionHeight - (xLabelHeight - textHeight) / 2, xLabelPaint);
            }
        }
    }

    /**
     * Labels the highest high, the midpoint and the lowest low at the top, middle and bottom of
     * the candle area, left-aligned just right of chartWidth.
     */
    public final void drawPriceLabels(Canvas canvas) {

        double maxPrice = klineData.getMaxHigh();
        double minPrice = klineData.getMinLow();

        String maxStr =  String.valueOf(maxPrice);
        String minStr =   String.valueOf(minPrice);
        String midStr =  String.valueOf((maxPrice + minPrice) / 2);

        maxStr =  DecimalFormatUtils.formatString(maxStr,5);
        midStr =  DecimalFormatUtils.formatString(midStr,5);
        minStr =  DecimalFormatUtils.formatString(minStr,5);

        String[] priceLabelMinTexts = {maxStr, midStr, minStr};//自定义的最大最小

        float priceTextHeight = TextMetrics.getTextHeight(priceLabelMinTexts[0], priceLabelPaint);

        canvas.drawText(priceLabelMinTexts[0], chartWidth, topPadding + priceTextHeight / 2, priceLabelPaint);

        // With a zero range all three prices are the same, so only the top label is drawn.
        if (klineData.getRange() != 0) {
            canvas.drawText(priceLabelMinTexts[1], chartWidth, topPadding + candleHeight / 2 + priceTextHeight / 2, priceLabelPaint);
            canvas.drawText(priceLabelMinTexts[2], chartWidth, topPadding + candleHeight + priceTextHeight / 2, priceLabelPaint);
        }
    }

    /**
     * "0" is always drawn at the volume baseline; the maximum and half-maximum labels only appear
     * when the maximum volume is nonzero.
     */
    public final void drawVolumeLabels(Canvas canvas) {

        String maxStr =  String.valueOf(klineData.getMaxVolume());
        String midStr =  String.valueOf(klineData.getMaxVolume() / 2);
        String minStr =  "0";

        maxStr =  DecimalFormatUtils.formatString(maxStr,5);
        midStr =  DecimalFormatUtils.formatString(midStr,5);

        String[] priceLabelMinTexts = {maxStr, midStr, minStr};//自定义的最大最小

        float priceTextHeight = TextMetrics.getTextHeight(priceLabelMinTexts[0], priceLabelPaint);

        if (klineData.getMaxVolume() != 0) {
            // Adding the text height drops the max label below the top of the tallest possible
            // bar, so it stays inside the section.
            canvas.drawText(priceLabelMinTexts[0], chartWidth, viewHeight - volumeLabelHeight - volumeHeight + priceTextHeight, volumeLabelPaint);
            canvas.drawText(priceLabelMinTexts[1], chartWidth, viewHeight - volumeLabelHeight - volumeHeight / 2 + priceTextHeight / 2, volumeLabelPaint);

        }
        canvas.drawText(priceLabelMinTexts[2], chartWidth, viewHeight - volumeLabelHeight, volumeLabelPaint);
    }

    /**
     * Draws a horizontal line at the selected close and a vertical line at the selected candle,
     * plus price, time and volume boxes clamped inside the chart.
     */
    public final void drawCrosshair(Canvas canvas) {
        if(!crosshairVisible){
            return;
        }
        if(selectedEntry == null){
            return;
        }
        // 十字线
        canvas.drawLine(0, crosshairY, chartWidth, crosshairY, crosshairPaint);
        canvas.drawLine(crosshairX, 0, crosshairX-1, viewHeight, crosshairPaint);
        // 右侧价格
        String priceStr = String.valueOf(crosshairPrice);
        // toPlainString avoids the exponent form String.valueOf(double) gives for tiny or huge
        // values: "1.0E-5" becomes "0.000010".
        priceStr = new BigDecimal(priceStr).toPlainString();
        //头文字Y轴高度
        float textSize = TextMetrics.getTextHeight(priceStr, crossTextPaint);
        // The box is textSize + 10 tall. Its top is clamped so the box stays centred no further
        // than the top or bottom edge of the candle area.
        float priceRect = crosshairY - textSize/2 - 5;
        //划出坐标背景矩形Y轴高度
        if(priceRect > priceTopOffset + candleHeight + (textSize+10)/2){
            priceRect = priceTopOffset + candleHeight + (textSize+10)/2;
        }else if (priceRect < priceTopOffset - (textSize+10) / 2) {
            priceRect = priceTopOffset - (textSize+10) / 2;
        }
        //画矩形背景
        canvas.drawRect(chartWidth, priceRect, chartWidth + rightLabelWidth, priceRect + textSize + 10, labelBackgroundPaint);
        //坐标文字
        float priceTextY = crosshairY - textSize/2 ;
        // priceTextY is the top of the text, clamped the same way; drawText then receives
        // priceTextY + textSize as the baseline.
        if(priceTextY > priceTopOffset + candleHeight + textSize/2){
            priceTextY = priceTopOffset + candleHeight + textSize/2;
        }else if(priceTextY < priceTopOffset - textSize/2){
            priceTextY = priceTopOffset - textSize/2;
        }
        canvas.drawText(priceStr, chartWidth + 5, priceTextY + textSize, crossTextPaint);

        //底部文字,边界控制
        String timeStr = TimeUtil.formatTime((long) (crosshairTime*1000), TimeUtil.Time.MM_DD);
        // The default path turns seconds into milliseconds for TimeUtil, while a set formatter
        // receives whole seconds as text.
        if(xLabelFormatter != null){
            timeStr = xLabelFormatter.format(String.valueOf((long) (crosshairTime)));
        }
        float bottomTextHeight = TextMetrics.getTextHeight(String.valueOf(timeStr), crossTextPaint);
        float bottomSumTextWidth = TextMetrics.getTextWidth(String.valueOf(timeStr), crossTextPaint);
        float bottomRectWidth = bottomSumTextWidth+10;
        float bottomTimeStartX = crosshairX - bottomSumTextWidth / 2f - 5;//矩形起点,限制在图内
        // The box is centred on crosshairX and kept within 0..chartWidth. Its Y span, topPadding +
        // sectionGap + candleHeight plus xLabelHeight, is exactly the x-label strip.
        if(bottomTimeStartX > (chartWidth-bottomRectWidth)){
            bottomTimeStartX = (chartWidth-bottomRectWidth);
        }else if(bottomTimeStartX < 0){
            bottomTimeStartX = 0;
        }
        //画矩形背景
        canvas.drawRect(bottomTimeStartX, topPadding+sectionGap+candleHeight, bottomTimeStartX + bottomRectWidth, topPadding+sectionGap+candleHeight + xLabelHeight, labelBackgroundPaint);
        //底部时间文字
        float bottomTimeTextX = crosshairX - bottomSumTextWidth / 2f;//文字起点,限制在图内
        if(bottomTimeTextX > (chartWidth-bottomSumTextWidth)){
            bottomTimeTextX = (chartWidth-bottomSumTextWidth)-1;
        }else if(bottomTimeTextX < 0){
            bottomTimeTextX = 0;
        }
        canvas.drawText(timeStr, bottomTimeTextX, topPadding+sectionGap+candleHeight+(xLabelHeight+bottomTextHeight)/2, crossTextPaint);


        //底部成交量
        String volumeStr = new BigDecimal(String.valueOf(selectedEntry.volume)).toPlainString();
        volumeStr = DecimalFormatUtils.formatString(volumeStr,5);
        float volumeTextHeight = TextMetrics.getTextHeight(volumeStr, crossTextPaint);
        float volumeTextWidth = TextMetrics.getTextWidth(volumeStr, crossTextPaint);
        float volumeRectWidth = volumeTextWidth+10;
        float volumeRectStartX = crosshairX - volumeTextWidth / 2f - 5;//矩形起点,限制在图内
        if(volumeRectStartX > (chartWidth-volumeRectWidth)){
            volumeRectStartX = (chartWidth-volumeRectWidth);
        }else if(volumeRectStartX < 0){
            volumeRectStartX = 0;
        }

        // topSectionHeight + volumeHeight is the volume baseline and topSectionHeight +
        // volumeSectionHeight is viewHeight, so this box fills the bottom label strip.
        canvas.drawRect(volumeRectStartX, topSectionHeight + volumeHeight, volumeRectStartX + volumeRectWidth, topSectionHeight + volumeSectionHeight, labelBackgroundPaint);
        //成交量文字
        float volumeTextStartX = crosshairX - volumeTextWidth / 2f;//文字起点,限制在图内
        if(volumeTextStartX > (chartWidth-volumeTextWidth)){
            volumeTextStartX = (chartWidth-volumeTextWidth)-1;
        }else if(volumeTextStartX < 0){
            volumeTextStartX = 0;
        }
        canvas.drawText(volumeStr, volumeTextStartX, topSectionHeight+volumeHeight+(volumeLabelHeight+volumeTextHeight)/2, crossTextPaint);

    }

    /**
     * Shows the selected candle's time and its open, high, low and close in a 50 px band across
     * the full viewWidth, drawn inside the topPadding space.
     */
    public final void drawTopInfo(Canvas canvas) {
        if (!crosshairVisible) {
            return;
        }
        if (selectedEntry == null) {
            return;
        }
        canvas.drawRect(0, 0, viewWidth, 50, labelBackgroundPaint);
        String topTimeStr = TimeUtil.formatTime(selectedEntry.time * 1000L, TimeUtil.Time.YY__MM__DD);
        if(topTimeFormatter != null){
            topTimeStr = topTimeFormatter.format(String.valueOf(selectedEntry.time));
        }
        String soText = topTimeStr +" 开:" + new BigDecimal(String.valueOf(selectedEntry.open)).toPlainString() + " 高:" + new BigDecimal(String.valueOf(selectedEntry.high)).toPlainString() + " 低:" + new BigDecimal(String.valueOf(selectedEntry.low)).toPlainString() + " 收:" + new BigDecimal(String.valueOf(selectedEntry.close)).toPlainString();
        //頭部文字位置
        float topTextHeight = TextMetrics.getTextHeight(soText, infoTextPaint);
        float topTextWidth = TextMetrics.getTextWidth(soText, infoTextPaint);
        // The text is centred horizontally over viewWidth, and the baseline (50 - h) / 2 + h
        // centres it vertically in the band.
        float topTextX = (viewWidth - topTextWidth)/2;//水平居中
        canvas.drawText(soText, topTextX, (50-topTextHeight)/2+topTextHeight, infoTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(klineData != null) {
            gestureDetector.onTouchEvent(event);
            scaleDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            // Lifting or cancelling ends the interaction, so setData is accepted again.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                isInteracting = false;
            }
        }
        return true;
    }

    /**
     * 设置数据
     * @param allItems
     */
    public void setData(List<CandleEntry> allItems){
        // Data that arrives during a pan or pinch is dropped, not queued. Each accepted list gets
        // a new ChartRenderer, while scrollOffset and zoomScale here keep their old values.
        if(!isInteracting){
            if(allItems != null && allItems.size()>0) {
                this.klineData = new ChartRenderer(allItems);
                this.isReset = false;
                this.hasData = true;
                crosshairVisible = false;
            }else{
                // A null or empty list only clears hasData; the previous klineData stays, so
                // touches still act on old data.
                hasData = false;
            }
            // Throttled, so two setData calls within 16 ms may leave the second one without a
            // redraw until something else invalidates.
            invalidateThrottled();
        }
    }
    /**
     * The formatter applies to the axis time labels and the crosshair time box.
     */
    public void setCandleXLabelFormatterInterf(LabelFormatter labelFormatter) {
        this.xLabelFormatter = labelFormatter;
    }

    /**
     * The formatter applies only to the time in the top info band.
     */
    public void setTopTimeFormatterInterf(LabelFormatter labelFormatter) {
        this.topTimeFormatter = labelFormatter;
    }

    /**
     * Set by reset and cleared by setData with data; while true, onDraw draws nothing.
     */
    public boolean isReset;
    /**
     * Clears pan, zoom and the interaction flag and blanks the view. klineData and its window are
     * kept until the next setData with data.
     */
    public void reset() {
        scrollOffset = 0f;
        zoomScale = 1.0f;
        isInteracting = false;
        this.isReset = true;
        invalidate();
    }

}
