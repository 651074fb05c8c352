/*
 * Draws a chart of integer values: horizontal grid lines, a dashed vertical guide and label per
 * value, and a dot, marker bitmap and number at each point. setData stores values, labels and
 * scale and derives the grid line count; onSizeChanged takes the view size once. onDraw runs grid,
 * x-axis, points and value text in that order, because drawXAxis fills xPositions, which getPoints
 * reads, and drawValueText uses the points drawPoints stores. setData has to come before the first
 * draw, as every step reads its fields.
 */
package com.prinetra.university.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.prinetra.university.common_work.R;

import java.util.ArrayList;

public class LineGraphicView extends View {
    private static final String TAG = "LineGraphicView";

    private int height;
    private DisplayMetrics displayMetrics;

    private static final int CIRCLE_RADIUS = 12;

    private Paint paint;
    private Resources resources;
    private int width;
    private Context context;
    /**
     * Plot height in pixels; 0 means onSizeChanged derives it as height minus bottomMargin, e.g.
     * 600 − 80 = 520.
     */
    private int axesHeight = 0 ;
    /**
     * Every y coordinate of the grid, guides and points is shifted down by this.
     */
    private int topMargin = 30;
    private int bottomMargin = 80;
    /**
     * Size is captured only on the first size change; later resizes keep the old width and height.
     */
    private boolean firstLayout = true;
    private ArrayList<Integer> xPositions = new ArrayList<Integer>();
    private ArrayList<Integer> values;
    private int axesLeftWidth;
    private ArrayList<String> labels;
    private Point[] points;
    private int intervalCount;
    private float maxValue;
    /**
     * In the shown code it only feeds the grid line count in setData.
     */
    private int valueStep;
    protected Bitmap pointBitmap;

    public LineGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LineGraphicView(Context context) {
        this(context, null);
    }

    private void init() {
        resources = context.getResources();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointBitmap = BitmapFactory.decodeResource(resources, R.drawable.blue_button_frame);
        displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The w and h arguments are not used; the size is read from the view itself.
     */
    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (firstLayout) {
            height = getHeight();
            width  = getWidth();
            if (axesHeight == 0) {
                axesHeight = height - bottomMargin;
            }
            // Inset at both the left and right ends of the grid lines.
            axesLeftWidth = resources.getDimensionPixelSize(R.dimen.axes_left_width);
            firstLayout = false;
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        drawGrid(canvas);
        drawXAxis(canvas);
        drawPoints(canvas);
        drawValueText(canvas);
    }

    /**
     * Draws each nonzero value centred above its marker; it reuses points from drawPoints, so it
     * has to run after it.
     */
    private void drawValueText(Canvas canvas) {
        paint.setColor(resources.getColor(R.color.white));
        paint.setTextSize(resources.getDimensionPixelSize(R.dimen.label_text));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < points.length; i++) {
            if (!"0".equals(String.valueOf(values.get(i)))) {
                // Baseline sits half the bitmap height plus half the margin above the point.
                canvas.drawText(String.valueOf(values.get(i)), points[i].x, points[i].y - pointBitmap.getHeight() / 2 - resources.getDimension(R.dimen.point_text_margin) / 2, paint);
            }
        }
    }

    private void drawPoints(Canvas canvas) {
        points = getPoints();
        paint.setColor(resources.getColor(R.color.tc_5ba8ff));
        paint.setStrokeWidth(resources.getDimension(R.dimen.line_width));
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < points.length; i++) {
            canvas.drawCircle(points[i].x, points[i].y, CIRCLE_RADIUS, paint);

            if (!"0".equals(String.valueOf(values.get(i)))) {
                // The marker is centred on x, and its bottom edge sits the margin above the point.
                canvas.drawBitmap(pointBitmap, points[i].x - pointBitmap.getWidth() / 2, points[i].y - pointBitmap.getHeight() - resources.getDimension(R.dimen.point_text_margin), paint);
            }
        }
    }

    /**
     * Draws intervalCount + 1 lines from the bottom up, the bottom one darker; this needs
     * intervalCount above 0, since 0 makes the integer division throw.
     */
    private void drawGrid(Canvas canvas) {
        paint.setStrokeWidth(resources.getDimension(R.dimen.axes_width));
        for (int i = 0; i < intervalCount + 1; i++) {
            paint.setColor(i == 0 ? resources.getColor(R.color.line_cccccf) : resources.getColor(R.color.line_f3f3f5));
            // Integer step: axesHeight 520 with 6 intervals gives 86 per line, so the top line
            // lands at 520 − 516 = 4 plus topMargin.
            canvas.drawLine(axesLeftWidth, axesHeight - axesHeight / intervalCount * i + topMargin, width - axesLeftWidth, axesHeight - axesHeight / intervalCount * i + topMargin, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        // positions are recomputed on every draw
        xPositions.clear();
        for (int i = 0; i < values.size(); i++) {
            int xPosition;
            // A single value is centred, which also keeps the formula below from dividing by zero.
            if (values.size() == 1) {
                 xPosition = width / 2;
            } else {
                // Spread across the width less both insets and 100 px per side; width 1080,
                // axesLeftWidth 40 and 5 values give a step of 200 and x = 140, 340, … 940.
                xPosition = (width - axesLeftWidth * 2 - 200) / (values.size() - 1) * i + axesLeftWidth + 100;
            }
            xPositions.add(xPosition);
            Path path = new Path();
            path.moveTo(xPosition, topMargin);
            path.lineTo(xPosition, axesHeight + topMargin);

            PathEffect effects = new DashPathEffect(new float[]{20, 8},1);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setPathEffect(effects);
            p.setStyle(Paint.Style.STROKE);
            p.setColor(resources.getColor(R.color.line_cccccf));
            p.setStrokeWidth(resources.getDimension(R.dimen.axes_width));
            canvas.drawPath(path, p);

            // labels must have at least as many entries as values.
            drawLabel(labels.get(i), xPosition, axesHeight + topMargin + resources.getDimensionPixelSize(R.dimen.axes_text_margin), canvas);
        }
    }

    /**
     * Joins each neighbouring pair of points with a straight segment; it needs xPositions filled
     * first.
     */
    private void drawLines(Canvas canvas) {
        points = getPoints();
        paint.setColor(resources.getColor(R.color.tc_5ba8ff));
        paint.setStrokeWidth(resources.getDimension(R.dimen.line_width));
        paint.setStyle(Paint.Style.STROKE);

        for (int i = 0; i < points.length - 1; i++) {
            Point start = points[i];
            Point end = points[i + 1];
            canvas.drawLine(start.x, start.y, end.x, end.y, paint);
        }
    }

    /**
     *
     * @param label
     *            标签文字
     * @param x
     *            标签中心的X坐标
     * @param y
     *            标签基线的Y坐标
     */
    private void drawLabel(String label, int x, int y, Canvas canvas) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(resources.getDimensionPixelSize(R.dimen.axes_text));
        p.setColor(resources.getColor(R.color.tc_999999));
        p.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, x , y, p);
    }

    /**
     * Maps value/maxValue onto the plot height from the bottom: axesHeight 520, maxValue 100 and
     * value 25 give 520 − 130 + 30 = 420 with topMargin 30.
     */
    private Point[] getPoints() {
        Point[] points = new Point[values.size()];
        for (int i = 0; i < values.size(); i++) {
            Integer value = values.get(i);
            // Unboxed and divided as float, so values above maxValue land above the top line.
            float p = value / maxValue;
            int y = axesHeight - (int) (axesHeight * p);
            points[i] = new Point(xPositions.get(i), y + topMargin);
        }
        return points;
    }

    public void setData(ArrayList<Integer> values, ArrayList<String> labels, float maxValue, int valueStep) {
        this.maxValue = maxValue;
        this.valueStep = valueStep;
        this.points = new Point[values.size()];
        this.labels = labels;
        this.values = values;
        // The cast applies to maxValue before the division, so 100.5 with step 20 gives 100 / 20 =
        // 5.
        this.intervalCount = (int) maxValue / valueStep;
        invalidate();
    }
}
