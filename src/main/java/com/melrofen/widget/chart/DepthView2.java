/*
 * Draws an order-book depth chart as two stepped lines with gradient fills, bids on the left and
 * asks on the right, and lets the user inspect entries with a touch crosshair. setData wraps the
 * two lists in a DepthChartData and sets hasData. onDraw then recomputes the layout fields
 * (chartHeight, chartWidth, plotTop, plotHeight) from the inherited view size and draws either the
 * grid and chart or a "No Data" text. Touches reach the gesture detectors only while hasData is
 * true: a long press turns on crossMode, scrolling moves the crosshair through
 * updateCrossFromTouch, a confirmed tap turns it off, and a pinch zooms the data while crossMode
 * is off. The touch mapping reads the layout fields left by the most recent onDraw, so it uses
 * that frame's geometry.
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

import com.walletconnect.BidEntry;
import com.walletconnect.AskEntry;
import com.walletconnect.TextMetrics;
import com.walletconnect.DepthChartData;
import com.walletconnect.DecimalFormatUtils;
import com.walletconnect.AbstractChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Depth chart with bids on the left half and asks on the right half, separated by a strip of
 * twoDepthSpaceWidth centred at viewWidth / 2. Example: viewWidth = 1080 and a gap of 36 put bids on 0..522 and
 * asks on 558..1080.
 */
public class DepthView2 extends AbstractChartView {

    /**
     * Built by setData and null until then; in this class it is read only on paths guarded by
     * hasData, which setData sets at the same time.
     */
    public DepthChartData depthData;
    /**
     * False only when both lists are empty; one non-empty side is enough to draw the chart and
     * enable gestures.
     */
    public boolean hasData;

    /**
     * True between onScaleBegin and onScaleEnd, so that setData skips its redraw during a pinch.
     */
    public boolean isScaling;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Set by a long press and cleared by a confirmed single tap; while it is set, drawCrossHair
     * draws and pinch zoom is ignored.
     */
    public boolean crossMode;
    /**
     * Raw touch X, so the vertical crosshair line follows the finger exactly.
     */
    public float crossX;
    /**
     * Y of the horizontal line, derived from the selected entry's amount rather than from the
     * touch Y.
     */
    public float crossY;

    /**
     * Height of the plot above the bottom label strip, viewHeight - depthPadBottomHeight,
     * refreshed on each onDraw.
     */
    public float chartHeight;
    /**
     * Combined width of both sides, viewWidth - twoDepthSpaceWidth; each side gets half.
     */
    public float chartWidth;

    /**
     * plotTop is chartHeight / 12 and plotHeight the other 11/12, so the largest amount is drawn
     * at plotTop instead of at the top edge. Example: chartHeight 600 gives 50 and 550.
     */
    public float plotTop;
    public float plotHeight;
    /**
     * Line colour for bids and start of the fill gradient at plotTop; bidFillColor is the gradient
     * end at chartHeight, and its 00 alpha makes the fill fade out.
     */
    public int bidColor = Color.parseColor("#06B579");
    public int bidFillColor = Color.parseColor("#00ffffff");

    public int askColor = Color.parseColor("#DD204F");
    public int askFillColor = Color.parseColor("#00ffffff");
    /**
     * Stroke width of the depth lines; half of it is added to every plotted Y, so lines and fills
     * rest on chartHeight + lineWidth / 2.
     */
    public float lineWidth = 3;
    /**
     * Gap between the two sides in pixels; onDraw subtracts it from viewWidth to get chartWidth.
     */
    public float twoDepthSpaceWidth = 36.0F;
    /**
     * Height of the strip below the chart that holds the price labels and the crosshair price box.
     */
    public float depthPadBottomHeight = 50.0F;

    //是否显示第一个X标签
    public boolean showFirstXLabel = true;

    //是Y轴上面是否显示Y值最大值
    public boolean showTopYLabel = false;
    //表格中间是否显示灰色的网格线
    public boolean showGridLine = true;
    //Y轴上的数字显示的几位小数
    public int leftTextFormat = 2;
    //X轴上的数字显示几位小数
    public int bottomTextFormat = 5;
    /**
     * This is replaced by depthData.getTitle() on every drawTopCenterText, so a set value lasts only
     * until the next draw with data.
     */
    public String topCenterText = "";

    /**
     * Amount and price of the entry last picked by updateCrossFromTouch, shown in the crosshair
     * boxes.
     */
    public float crossYText = 0.00f;
    public float crossXText = 0.00f;


    /**
     * Both detectors are created here; onTouchEvent feeds every event to them while hasData is
     * true.
     */
    public DepthView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Long press, scroll and confirmed tap drive crossMode; each state or position change
        // calls postInvalidate so the next frame redraws the crosshair.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                Log.i("DepthView", "onLongPress," + crossMode);
                // A long press while already in cross mode does nothing, so once it is on the
                // crosshair moves only by scrolling.
                if (!crossMode) {
                    crossMode = true;
                    updateCrossFromTouch(e);
                    postInvalidate();
                }

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.i("DepthView", "onScroll," + crossMode);
                // Scrolling outside cross mode is ignored; e2 is the current event, so the
                // crosshair tracks the finger.
                if (crossMode) {
                    updateCrossFromTouch(e2);
                    postInvalidate();
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.i("DepthView", "onSingleTapConfirmed," + crossMode);
                // The detector confirms a single tap only after ruling out a double tap, so a
                // double tap does not leave cross mode.
                if (crossMode) {
                    crossMode = false;
                    postInvalidate();
                }
                return super.onSingleTapConfirmed(e);
            }
        });

        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor reaches depthData.zoom only when cross mode is off.
                if (!crossMode) {
                    depthData.zoom(detector.getScaleFactor());
                    postInvalidate();
                }
                return super.onScale(detector);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                Log.i("scaleGestureDetector", "onScaleBegin");
                isScaling = true;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                isScaling = false;
                Log.i("scaleGestureDetector", "onScaleEnd");
            }
        });
    }

    /**
     * Draws only in cross mode: a full-width horizontal line at crossY and a vertical line down to
     * chartHeight, then an amount box at the left edge centred on crossY and a price box in the
     * bottom strip under crossX.
     */
    public void drawCrossHair(Canvas canvas) {
        if (crossMode) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.LTGRAY);
            paint.setAntiAlias(true);

            // 横向线
            canvas.drawLine(0, crossY, viewWidth, crossY, paint);

            //竖向线
            canvas.drawLine(crossX, 0, crossX, chartHeight, paint);

            paint.reset();

            Paint paintTopYLabel = new Paint();
            paintTopYLabel.setStyle(Paint.Style.FILL);
            paintTopYLabel.setTextSize(30.0F);
            paintTopYLabel.setColor(Color.LTGRAY);
            paintTopYLabel.setAntiAlias(true);

            // The amount is rounded to 0 decimals here, while the price below uses 6;
            // leftTextFormat does not apply to this box.
            String leftText = DecimalFormatUtils.formatDouble(crossYText, 0);

            float topYTextHeight = TextMetrics.getTextHeight(leftText, paintTopYLabel);
            float topYTextWidth = TextMetrics.getTextWidth(leftText, paintTopYLabel);
            // The grey box runs from x 0 to text width + 10 and extends h / 2 + 5 above and below
            // crossY; the text sits at x 5 with its baseline at crossY + h / 2. Example: text
            // height 20 and crossY 300 give a box from 285 to 315 and a baseline at 310.
            canvas.drawRect(0, crossY - topYTextHeight / 2 - 5.0F, topYTextWidth + 10.0F, crossY + topYTextHeight / 2 + 5.0F, paintTopYLabel);
            paintTopYLabel.setColor(Color.WHITE);
            paintTopYLabel.setTextAlign(Paint.Align.LEFT);
            paintTopYLabel.setTextSize(30.0F);
            canvas.drawText(leftText, 5.0F, crossY + topYTextHeight / 2, paintTopYLabel);
            paintTopYLabel.reset();
            Paint paintBottomLabel = new Paint();
            paintBottomLabel.setStyle(Paint.Style.FILL);
            paintBottomLabel.setTextSize(30.0F);
            paintBottomLabel.setColor(Color.LTGRAY);
            paintBottomLabel.setAntiAlias(true);
            String bottomText = DecimalFormatUtils.formatDouble(crossXText, 6);

            float bottomTextHeight = TextMetrics.getTextHeight(String.valueOf(bottomText), paintBottomLabel);
            float bottomTextWidth = TextMetrics.getTextWidth(String.valueOf(bottomText), paintBottomLabel);
            // The box is centred on crossX, then clamped into 0..viewWidth. Example: viewWidth = 1080, text width
            // 100 and crossX 1060 give 1005, clamped to 970.
            float backRectX = (crossX - bottomTextWidth / 2 - 5.0F);
            if (backRectX > viewWidth - (bottomTextWidth + 10.0F)) {
                backRectX = viewWidth - (bottomTextWidth + 10.0F);
            } else if (backRectX < 0) {
                backRectX = 0;
            }
            // With its top at chartHeight, the box sits just under the plot inside the bottom
            // strip and is text height + 10 tall.
            canvas.drawRect(backRectX, chartHeight, backRectX + bottomTextWidth + 10.0F, chartHeight + bottomTextHeight + 10.0F, paintBottomLabel);
            paintBottomLabel.setColor(Color.WHITE);
            paintBottomLabel.setTextAlign(Paint.Align.LEFT);
            paintBottomLabel.setTextSize(30.0F);
            // The text X is clamped by the text width alone, not the box width, so at the right
            // edge the text ends flush with viewWidth inside the box. Example: viewWidth 1080 and
            // width 100 give a box 970..1080 and text 980..1080.
            float x = crossX - bottomTextWidth / 2;
            if (x > viewWidth - bottomTextWidth) {
                x = viewWidth - bottomTextWidth;
            } else if (x < 0) {
                x = 0;
            }
            canvas.drawText(bottomText, x, chartHeight + bottomTextHeight + 5.0F, paintBottomLabel);
            paintBottomLabel.reset();
        }
    }

    /**
     * Maps a touch X to one entry on the side under it and sets crossX, crossY and both texts. A
     * touch in the central gap, at x 0 or beyond the edges, or over an empty side moves only
     * crossX and keeps crossY and the texts from the previous pick.
     */
    public final void updateCrossFromTouch(MotionEvent e) {
        crossX = e.getX();
        if (crossX > 0 && crossX < chartWidth / 2 && !depthData.getBids().isEmpty()) {
            int dataCount = depthData.getBids().size();
            // Each bid covers m = chartWidth / 2 / count pixels, the same step width drawBidLine
            // uses. Example: chartWidth 1044 and 4 bids give m = 130.5, so crossX 200 selects
            // index 1.
            int thePosion = (int) Math.floor(crossX / (chartWidth / 2.0 / dataCount));

            if (thePosion > dataCount) {
                thePosion = dataCount;
            }

            float selectdX = (float) depthData.getBids().get(thePosion).price;
            float selectdY = (float) depthData.getBids().get(thePosion).amount;

            Log.i("DepthView", "thePosion," + thePosion);
            // This uses the same scale as the plotted lines: getMaxAmount() sits chartHeight / 12 from the
            // top and zero sits at chartHeight. Example: getMaxAmount() = 110, chartHeight 600 and selectdY
            // 55 give crossY 325.
            crossY = (float) ((1.0 - selectdY / (depthData.getMaxAmount() * 12.0 / 11.0)) * chartHeight);
            setCrossYText(selectdY);
            setCrossXText(selectdX);
        }

        // The ask side starts at chartWidth / 2 + twoDepthSpaceWidth, which equals viewWidth / 2 +
        // twoDepthSpaceWidth / 2, the X where the ask line begins.
        if (crossX > chartWidth / 2 + twoDepthSpaceWidth && crossX < viewWidth && !depthData.getAsks().isEmpty()) {
            int dataCount = depthData.getAsks().size();
            // The same step width, measured from the start of the ask side. Example: viewWidth
            // 1080, gap 36 and 4 asks give m = 130.5, and crossX 700 gives (700 - 558) / 130.5,
            // which is index 1.
            int thePosion = (int) Math.floor((crossX - (chartWidth / 2 + twoDepthSpaceWidth)) / (chartWidth / 2.0 / dataCount));

            if (thePosion > dataCount) {
                thePosion = 0;
            }

            float selectdY = (float) depthData.getAsks().get(thePosion).amount;
            float selectdX = (float) depthData.getAsks().get(thePosion).price;

            Log.i("DepthView", "thePosion," + thePosion);
            // The same amount-to-Y mapping as on the bid side, so the crosshair lines up with the
            // ask steps as well.
            crossY = (float) ((1.0 - selectdY / (depthData.getMaxAmount() * 12.0 / 11.0)) * chartHeight);
            setCrossYText(selectdY);
            setCrossXText(selectdX);
        }
    }

    /**
     * Null lists are treated as empty, and the new DepthChartData replaces the previous one.
     */
    public void setData(List<BidEntry> bids, List<AskEntry> asks) {
        if (bids == null) {
            bids = new ArrayList<>();
        }
        if (asks == null) {
            asks = new ArrayList<>();
        }
        depthData = new DepthChartData(bids, asks);
        // hasData is false only when both lists are empty; it gates both drawChart and the gesture
        // detectors.
        if (bids.size() < 1 && asks.size() < 1) {
            hasData = false;
        } else {
            hasData = true;
        }

        // During a pinch the redraw is skipped, and the new data appears on a later frame, such as
        // the one posted by the next onScale.
        if (!isScaling) {
            postInvalidate();
        }
    }

    public void setTopCenterText(String text) {
        this.topCenterText = text;
    }

    /**
     * Stores the value only; onDraw reads it when recomputing chartHeight, so the strip changes on
     * the next frame, which this setter does not request.
     */
    public void setDepthPadButtomHeight(float buttomHeight) {
        this.depthPadBottomHeight = buttomHeight;
    }

    /**
     * Stores the value only; after the next onDraw it changes chartWidth, shifts the ask side and
     * changes the ask touch mapping.
     */
    public void setTwoDepthSpaceWidth(float width) {
        this.twoDepthSpaceWidth = width;
    }

    /**
     * Controls the extra amount label at the top of the Y axis, drawn by drawLeftLabels at x 0.
     */
    public void setShowTopYLabel(boolean showTopYLabel) {
        this.showTopYLabel = showTopYLabel;
    }

    /**
     * When true, drawBottomLabels and drawBottomRightLabels draw only the two labels beside the
     * gap; the outer and centre price labels appear only when this is false.
     */
    public void setShowFirstXLabel(boolean showFirstXLabel) {
        this.showFirstXLabel = showFirstXLabel;
    }

    /**
     * Decimal places for the Y-axis amount labels drawn by drawLeftLabels.
     */
    public void setLeftTextFormat(int valueDigitsNumber) {
        this.leftTextFormat = valueDigitsNumber;
    }

    /**
     * Read by onDraw to decide whether drawGrid runs before the chart.
     */
    public void setShowGridLine(boolean showGridLine) {
        this.showGridLine = showGridLine;
    }

    /**
     * Draws the left, right and bottom borders of the whole view and a thinner divider that
     * separates the plot from the label strip.
     */
    public void drawGrid(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#999999"));
        paint.setAntiAlias(true);
        //左侧竖向线
        canvas.drawLine(0, 0, 0, viewHeight, paint);
        //右侧竖向线
        canvas.drawLine(viewWidth, 0, viewWidth, viewHeight, paint);
        //横向下面
        canvas.drawLine(0, viewHeight, viewWidth, viewHeight, paint);
        //横向中间线
        paint.setStrokeWidth(0.5f);
        // The 0.5 px divider at chartHeight + 3 lies just under the lines' baseline, which sits at
        // chartHeight + 1.5 with the default lineWidth of 3.
        canvas.drawLine(0, chartHeight + 3.0F, viewWidth, chartHeight + 3.0F, paint);
        paint.reset();
    }

    /**
     * Later calls paint over earlier ones: each fill comes after its line, and the crosshair is
     * drawn last so it sits above lines, fills and labels.
     */
    public void drawChart(Canvas canvas) {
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
     * Copies the data title into topCenterText on each call, then draws a 100 px bracket at the
     * top centre with the title below it. The text baseline is 11.5 plus the text height, just
     * below the bracket legs, which end at y 11.5.
     */
    public void drawTopCenterText(Canvas canvas) {
        topCenterText = depthData.getTitle();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.parseColor("#666666"));
        paint.setAntiAlias(true);

        // The bracket is 100 px wide and centred on viewWidth / 2; the 3 px stroke at y 1.5 puts its top
        // edge at y 0.
        canvas.drawLine((viewWidth - 100.0F) / 2, 1.5F, (viewWidth + 100.0F) / 2, 1.5F, paint);
        canvas.drawLine((viewWidth - 100.0F) / 2, 1.5F, (viewWidth - 100.0F) / 2, 11.5F, paint);
        canvas.drawLine((viewWidth + 100.0F) / 2, 1.5F, (viewWidth + 100.0F) / 2, 11.5F, paint);
        paint.reset();

        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(26.0F);
        String toptext = topCenterText;
        canvas.drawText(toptext, (viewWidth - TextMetrics.getTextWidth(toptext, paint)) / 2, 11.5F + TextMetrics.getTextHeight(topCenterText, paint), paint);
    }

    public final void drawLeftLabels(Canvas canvas) {
        double maxVolume = depthData.getMaxAmount();
        // The axis top is getMaxAmount() * 12 / 11, which matches plotHeight being 11/12 of chartHeight.
        // Example: getMaxAmount() = 110 gives labels 90, 60 and 30 at the quarter heights.
        double maxText = maxVolume * 12 / 11;
        double topText = maxText;
        double highText = maxText * 3 / 4;
        double centerText = maxText * 2 / 4;
        double lowText = maxText * 1 / 4;
        double bottomText = 0;

        String topTextS = DecimalFormatUtils.formatDouble(topText, leftTextFormat);
        String highTextS = DecimalFormatUtils.formatDouble(highText, leftTextFormat);
        String centerTextS = DecimalFormatUtils.formatDouble(centerText, leftTextFormat);
        String lowTextS = DecimalFormatUtils.formatDouble(lowText, leftTextFormat);
        String bottomTextS = DecimalFormatUtils.formatDouble(bottomText, leftTextFormat);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(26.0F);
        if (showTopYLabel) {
            canvas.drawText(topTextS, 0, TextMetrics.getTextHeight(topTextS, paint), paint);
        }
        // The Y values are text baselines, so each label's text sits just above its quarter line,
        // starting at x 20.
        canvas.drawText(highTextS, 20.0F, chartHeight * 1 / 4, paint);
        canvas.drawText(centerTextS, 20.0F, chartHeight * 2 / 4, paint);
        canvas.drawText(lowTextS, 20.0F, chartHeight * 3 / 4, paint);
        paint.reset();
    }


    /**
     * Labels the bid side: getBidMinPrice at x 0, the midpoint of the two prices centred at
     * viewWidth / 4, and getBidMaxPrice ending at the gap.
     */
    public final void drawBottomLabels(Canvas canvas) {
        double low = depthData.getBidMinPrice();
        double high = depthData.getBidMaxPrice();

        String lowText = DecimalFormatUtils.formatDouble(low, bottomTextFormat);
        String highText = DecimalFormatUtils.formatDouble(high, bottomTextFormat);
        String centerText = DecimalFormatUtils.formatDouble((high + low) / 2, bottomTextFormat);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(26.0F);

        if (!showFirstXLabel) {
            // The baseline viewHeight - (depthPadBottomHeight - textHeight) / 2 centres the text in the
            // bottom strip. Example: a strip of 50 and text height 20 put the baseline 15 px above
            // viewHeight.
            canvas.drawText(lowText, 0, viewHeight - (depthPadBottomHeight - TextMetrics.getTextHeight(highText, paint)) / 2, paint);
            canvas.drawText(centerText, 1.0f * viewWidth / 4 - TextMetrics.getTextWidth(centerText, paint) / 2, viewHeight - (depthPadBottomHeight - TextMetrics.getTextHeight(centerText, paint)) / 2, paint);
        }
        // Left-aligned at viewWidth / 2 - width - twoDepthSpaceWidth / 2, so its right edge meets the end
        // of the bid side.
        canvas.drawText(highText, 2.0f * viewWidth / 4 - TextMetrics.getTextWidth(highText, paint) - twoDepthSpaceWidth / 2, viewHeight - (depthPadBottomHeight - TextMetrics.getTextHeight(highText, paint)) / 2, paint);
        paint.reset();
    }

    /**
     * Mirrors drawBottomLabels on the ask side with right-aligned text: getAskMaxPrice starts at
     * the gap, the midpoint is centred at 3 * viewWidth / 4, and getAskMinPrice ends at viewWidth.
     */
    public final void drawBottomRightLabels(Canvas canvas) {
        double high = depthData.getAskMaxPrice();
        double low = depthData.getAskMinPrice();

        String lowText = DecimalFormatUtils.formatDouble(low, bottomTextFormat);
        String highText = DecimalFormatUtils.formatDouble(high, bottomTextFormat);
        String centerText = DecimalFormatUtils.formatDouble((high + low) / 2, bottomTextFormat);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(26.0F);

        // Right-aligned at viewWidth / 2 + width + gap / 2, so its left edge starts where the ask side
        // begins.
        canvas.drawText(highText, 2.0f * viewWidth / 4 + TextMetrics.getTextWidth(highText, paint) + twoDepthSpaceWidth / 2, viewHeight - (depthPadBottomHeight - TextMetrics.getTextHeight(highText, paint)) / 2, paint);
        if (!showFirstXLabel) {
            // With right alignment, adding half the text width to 3 * viewWidth / 4 centres the
            // text there. Example: viewWidth 1080 and width 80 give a right edge at 850, so the
            // text spans 770..850.
            canvas.drawText(centerText, 3.0f * viewWidth / 4 + TextMetrics.getTextWidth(centerText, paint) / 2, viewHeight - (depthPadBottomHeight - TextMetrics.getTextHeight(centerText, paint)) / 2, paint);
            // Right-aligned at viewWidth, so the last label ends at the right border.
            canvas.drawText(lowText, 4.0f * viewWidth / 4, viewHeight - (depthPadBottomHeight - TextMetrics.getTextHeight(lowText, paint)) / 2, paint);
        }
        paint.reset();
    }

    /**
     * Builds a closed path that starts on the baseline at the ask side's start and follows the
     * same steps as drawAskLine. After the last step it drops to the zero line at viewWidth and
     * closes along chartHeight. The gradient fades from askColor at plotTop to askFillColor at
     * chartHeight.
     */
    public final void drawAskFill(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new LinearGradient(viewWidth, plotTop, viewWidth, chartHeight, new int[]{askColor, askFillColor}, null,
                Shader.TileMode.CLAMP));

        int dataCount = depthData.getAsks().size();

        // An empty ask list returns before any path is built, so that half of the chart stays
        // blank.
        if (dataCount < 1) {
            return;
        }
        float m = chartWidth / 2.0F / dataCount;
        int pointArrayLength = (dataCount * 2 * 4);
        float[] points = new float[pointArrayLength];

        // 画填充多边形
        Path path = new Path();

        path.moveTo(viewWidth / 2 + twoDepthSpaceWidth / 2, chartHeight);

        for (int i = 0; i < dataCount; i++) {
            AskEntry currentX = depthData.getAsks().get(i);
            AskEntry nextX;
            if (i < dataCount - 1) {
                nextX = depthData.getAsks().get(i + 1);
            } else {
                // A zero-amount entry after the last one makes the final vertical edge drop to the
                // baseline, so the outline reaches the bottom at the right edge.
                nextX = new AskEntry(0, 0);
            }
            float lineWHeith = lineWidth / 2;
            // Step i covers one m-wide slice starting at viewWidth / 2 + twoDepthSpaceWidth / 2.
            // Example: viewWidth 1080, gap 36 and 4 asks give m = 130.5, so step 0 spans
            // 558..688.5 and step 3 ends at 1080.
            float x0 = viewWidth / 2 + i * m + twoDepthSpaceWidth / 2;
            // Value v maps to plotTop + (1 - v / getMaxAmount()) * plotHeight, shifted down by half the
            // stroke width. Example: chartHeight 600 and lineWidth 3 put v = getMaxAmount() at 51.5 and v = 0
            // at 601.5.
            float y0 = (float) (plotTop + (1 - currentX.amount / depthData.getMaxAmount()) * plotHeight + lineWHeith);

            float x1 = viewWidth / 2 + (i + 1) * m + twoDepthSpaceWidth / 2;
            float y1 = (float) (plotTop + (1 - nextX.amount / depthData.getMaxAmount()) * plotHeight + lineWHeith);

            int startIndex = i * 4 * 2;

            points[startIndex + 0] = x0;
            points[startIndex + 1] = y0;
            points[startIndex + 2] = x1;
            points[startIndex + 3] = y0;

            points[startIndex + 4] = x1;
            points[startIndex + 5] = y0;
            points[startIndex + 6] = x1;
            points[startIndex + 7] = y1;

            // Each entry adds a horizontal edge at its own amount and a vertical edge to the next
            // amount, which gives the stepped outline.
            path.lineTo(x0, y0);
            path.lineTo(x1, y0);
            path.lineTo(x1, y1);
        }
        path.lineTo(viewWidth, chartHeight);
        path.close();
        canvas.drawPath(path, paint);
        paint.reset();
    }

    /**
     * Draws the ask outline as separate segments with drawLines, four floats per segment: one
     * horizontal run per entry and a vertical joint to the next entry, with no joint after the
     * last entry.
     */
    public final void drawAskLine(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(askColor);
        paint.setStrokeWidth(lineWidth);

        int dataCount = depthData.getAsks().size();
        if (dataCount < 1) {
            return;
        }
        float m = chartWidth / 2.0F / dataCount;
        // Each entry takes 8 floats for two segments, except the last, which has only its
        // horizontal run, giving 8 * count - 4. Example: 3 asks give 20 floats, which is five
        // segments.
        int pointArrayLength = (dataCount * 2 * 4) - 4;
        float[] points = new float[pointArrayLength];

        for (int i = 0; i < dataCount; i++) {
            AskEntry currentX = depthData.getAsks().get(i);
            AskEntry nextX;
            if (i < dataCount - 1) {
                nextX = depthData.getAsks().get(i + 1);
            } else {
                nextX = new AskEntry(0, 0);
            }
            float lineWHeith = lineWidth / 2;
            float x0 = viewWidth / 2 + i * m + twoDepthSpaceWidth / 2;
            float y0 = (float) (plotTop + (1 - currentX.amount / depthData.getMaxAmount()) * plotHeight + lineWHeith);

            float x1 = viewWidth / 2 + (i + 1) * m + twoDepthSpaceWidth / 2;
            float y1 = (float) (plotTop + (1 - nextX.amount / depthData.getMaxAmount()) * plotHeight + lineWHeith);

            int startIndex = i * 4 * 2;

            points[startIndex + 0] = x0;
            points[startIndex + 1] = y0;
            points[startIndex + 2] = x1;
            points[startIndex + 3] = y0;

            // Skipping the last joint keeps the writes inside the 8 * count - 4 array, so the zero
            // entry's y1 is used only by the fill.
            if (i < dataCount - 1) {
                points[startIndex + 4] = x1;
                points[startIndex + 5] = y0;
                points[startIndex + 6] = x1;
                points[startIndex + 7] = y1;
            }
        }

        canvas.drawLines(points, paint);
        paint.reset();
    }

    /**
     * Builds the same kind of closed, gradient-filled outline as drawAskFill, but for the bids,
     * from x 0 to chartWidth / 2.
     */
    public final void drawBidFill(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new LinearGradient(0, plotTop, 0, chartHeight, new int[]{bidColor, bidFillColor}, null,
                Shader.TileMode.CLAMP));

        int dataCount = depthData.getBids().size();

        if (dataCount < 1) {
            return;
        }
        float m = chartWidth / 2.0F / dataCount;
        int pointArrayLength = (dataCount * 2 * 4);
        float[] points = new float[pointArrayLength];

        // 画填充多边形
        Path path = new Path();

        // The path starts at the bottom-left corner; the zero-amount step after the last bid ends
        // at chartWidth / 2, where the bid side ends.
        path.moveTo(0, chartHeight);

        for (int i = 0; i < dataCount; i++) {
            BidEntry currentX = depthData.getBids().get(i);
            BidEntry nextX;
            if (i < dataCount - 1) {
                nextX = depthData.getBids().get(i + 1);
            } else {
                nextX = new BidEntry(0, 0);
            }
            float lineWHeith = lineWidth / 2;
            // Bid steps start at x 0 with no gap offset; step i spans i * m to (i + 1) * m.
            float x0 = i * m;
            float y0 = (float) (plotTop + (1 - currentX.amount / depthData.getMaxAmount()) * plotHeight + lineWHeith);

            float x1 = (i + 1) * m;
            float y1 = (float) (plotTop + (1 - nextX.amount / depthData.getMaxAmount()) * plotHeight + lineWHeith);

            int startIndex = i * 4 * 2;

            points[startIndex + 0] = x0;
            points[startIndex + 1] = y0;
            points[startIndex + 2] = x1;
            points[startIndex + 3] = y0;

            points[startIndex + 4] = x1;
            points[startIndex + 5] = y0;
            points[startIndex + 6] = x1;
            points[startIndex + 7] = y1;

            path.lineTo(x0, y0);
            path.lineTo(x1, y0);
            path.lineTo(x1, y1);
        }
        path.lineTo(chartWidth / 2, chartHeight);
        path.close();
        canvas.drawPath(path, paint);
        paint.reset();
    }

    /**
     * The text is centred horizontally, but the Y passed to drawText is its baseline, so the text
     * sits just above the middle. Example: viewHeight 600 and text height 22 give a baseline at
     * 289.
     */
    public void drawNoData(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(30.0F);
        String text = "No Data";
        canvas.drawText(text, (viewWidth - TextMetrics.getTextWidth(text, paint)) / 2, (viewHeight - TextMetrics.getTextHeight(text, paint)) / 2, paint);
    }

    /**
     * Mirrors drawAskLine for the bids on 0..chartWidth / 2, using the same segment layout and
     * array length.
     */
    public final void drawBidLine(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(bidColor);
        paint.setStrokeWidth(lineWidth);

        int dataCount = depthData.getBids().size();
        if (dataCount < 1) {
            return;
        }
        float m = chartWidth / 2.0F / dataCount;
        // The same length rule as for asks: 8 floats per bid, minus the 4 for the joint after the
        // last one.
        int pointArrayLength = (dataCount * 2 * 4) - 4;
        float[] points = new float[pointArrayLength];

        for (int i = 0; i < dataCount; i++) {
            BidEntry currentX = depthData.getBids().get(i);
            BidEntry nextX;
            if (i < dataCount - 1) {
                nextX = depthData.getBids().get(i + 1);
            } else {
                nextX = new BidEntry(0, 0);
            }
            float lineWHeith = lineWidth / 2;
            float x0 = i * m;
            float y0 = (float) (plotTop + (1 - currentX.amount / depthData.getMaxAmount()) * plotHeight + lineWHeith);

            float x1 = (i + 1) * m;
            float y1 = (float) (plotTop + (1 - nextX.amount / depthData.getMaxAmount()) * plotHeight + lineWHeith);

            int startIndex = i * 4 * 2;

            points[startIndex + 0] = x0;
            points[startIndex + 1] = y0;
            points[startIndex + 2] = x1;
            points[startIndex + 3] = y0;

            if (i < dataCount - 1) {
                points[startIndex + 4] = x1;
                points[startIndex + 5] = y0;
                points[startIndex + 6] = x1;
                points[startIndex + 7] = y1;
            }
        }

        canvas.drawLines(points, paint);

        paint.reset();
    }

    /**
     * Recomputes the layout from the current view size and settings on every frame before drawing,
     * so the draw methods and later touches all use these values.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        chartHeight = viewHeight - depthPadBottomHeight;
        chartWidth = viewWidth - twoDepthSpaceWidth;

        // Assigns plotHeight inside the expression. Example: chartHeight 600 gives plotHeight 550
        // and plotTop 50.
        plotTop = chartHeight - (plotHeight = chartHeight * (1f - 1f / 12));
        if (showGridLine) {
            drawGrid(canvas);
        }
        if (hasData) {
            drawChart(canvas);
        } else {
            drawNoData(canvas);
        }
    }

    /**
     * Returning true while there is data keeps the whole gesture stream coming to this view, and
     * both detectors see every event, the scale detector first. Without data the default handling
     * applies, so neither the crosshair nor zoom can start.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hasData) {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stores the value only; drawCrossHair reads it on the next frame.
     */
    public void setCrossYText(float selectdY) {
        this.crossYText = selectdY;
    }

    public void setCrossXText(float selectdX) {
        this.crossXText = selectdX;
    }
}
