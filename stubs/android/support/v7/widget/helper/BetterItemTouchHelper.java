// Stand-in for BetterItemTouchHelper (android.support.v7.widget.helper): an ItemTouchHelper that also reports down, move and up with the touch point.
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class BetterItemTouchHelper extends ItemTouchHelper {
    private final HandleEventWithXY handleEvent;
    private RecyclerView.ViewHolder touched;

    public BetterItemTouchHelper(Callback callback, HandleEventWithXY handleEvent) {
        super(callback);
        this.handleEvent = handleEvent;
    }

    @Override
    public void attachToRecyclerView(final RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                report(rv, e);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                report(rv, e);
            }
        });
    }

    private void report(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                touched = child == null ? null : rv.getChildViewHolder(child);
                if (touched != null) {
                    handleEvent.handleDown(rv, touched, e.getX(), e.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    handleEvent.handleMove(rv, touched, e.getX(), e.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched != null) {
                    handleEvent.handleUp(rv, touched, e.getX(), e.getY());
                    touched = null;
                }
                break;
            default:
                break;
        }
    }

    public interface HandleEventWithXY {
        void handleDown(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float x, float y);

        void handleMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float x, float y);

        void handleUp(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float x, float y);
    }
}
