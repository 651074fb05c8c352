/*
 * Draws the names from a Province list as rows around the view's middle and turns vertical drags
 * into a new chosen row. selected and offset together place every row: onTouchEvent adds finger
 * movement to offset, settle() turns each whole row dragged into a change of selected, and onDraw
 * lays rows out from both. Data has to be set through setData or refreshData before touches do
 * anything.
 */
package com.prinetra.university.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prinetra.university.mine.bean.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of names: the middle row is the chosen one. Dragging turns the wheel (told through
 * {@link OnSelectListener#selecting}); letting go settles on the nearest row
 * ({@link OnSelectListener#endSelect}).
 */
public class WheelView extends View {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    /**
     * Sets only the preferred height: five rows of rowHeight, e.g. 5 × 80 px = 400 px at density
     * 2.
     */
    private static final int SHOWN_ROWS = 5;

    private final List<String> names = new ArrayList<>();
    private int selected;
    /**
     * Pixel shift of the wheel not yet turned into rows; settle() keeps it within about half a
     * row, and release sets it back to 0.
     */
    private float offset;
    private float lastY;
    private final int rowHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener onSelectListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Rows are 40 dp tall, e.g. 80 px at density 2.
        rowHeight = (int) (40 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<Province> data) {
        refreshData(data);
    }

    /** Shows the given rows, keeping the chosen position where it still exists. */
    public void refreshData(ArrayList<Province> data) {
        names.clear();
        for (Province item : data) {
            names.add(item.getName());
        }
        // Clamps the old choice into the new list; for an empty list min gives -1 and max lifts it
        // to 0, so selected is never negative.
        selected = Math.max(0, Math.min(selected, names.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setDefault(int index) {
        if (index >= 0 && index < names.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets a parent's exact or at-most height override the five-row height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * SHOWN_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < names.size(); i++) {
            // Example: height 400, rowHeight 80, selected 3, offset 0: row 5 is drawn at 200 + 2 ×
            // 80 = 360.
            float y = centerY + (i - selected) * rowHeight + offset;
            // Rows lying more than one row height outside the view are not drawn.
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            paint.setColor(i == selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Subtracting half of descent plus ascent centres the glyphs on y instead of sitting
            // them on it as a baseline.
            canvas.drawText(names.get(i), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no rows there is nothing to choose, so the gesture is left to the parents.
        if (names.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claiming the down event is what brings the following move and up events here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down makes offset positive and moves earlier rows toward the middle.
                offset += event.getY() - lastY;
                lastY = event.getY();
                settle();
                if (onSelectListener != null) {
                    onSelectListener.selecting(selected, names.get(selected));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps onto the chosen row at once; there is no animation.
                offset = 0;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.endSelect(selected, names.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the chosen row by the whole rows dragged past, within the ends of the list. */
    private void settle() {
        // Example: rowHeight 80, offset -130: 130 / 80 = 1.625 rounds to 2, so selected moves two
        // rows on and offset becomes -130 + 160 = 30.
        int rows = Math.round(-offset / rowHeight);
        int target = Math.max(0, Math.min(selected + rows, names.size() - 1));
        offset += (target - selected) * rowHeight;
        selected = target;
        // At either end a further outward drag is cancelled, so the wheel can't be pulled past the
        // first or last row; e.g. on the last row with offset -130 the target clamps to itself and
        // offset is reset to 0.
        if (selected == 0 && offset > 0 || selected == names.size() - 1 && offset < 0) {
            offset = 0;
        }
    }
}
