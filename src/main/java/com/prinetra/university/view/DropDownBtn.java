/*
 * A single-choice dropdown: a row with a name and the chosen value that opens a grid of IdAndName
 * options in a PopupWindow below it. setData only stores the options and flags a rebuild. The next
 * onDraw inflates the row, builds a new OptionAdapter and wires the outside-touch, shadow, item
 * and dismiss handlers. Picking an option closes the popup, shows the option in the row and passes
 * parent and position to the OnSelectedListener.
 */
package com.prinetra.university.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetra.university.adapter.OptionAdapter;
import com.prinetra.university.listener.OnSelectedListener;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class DropDownBtn extends LinearLayout {

    private static final String TAG = "DropDownBtn";

    private String name;//选项名
    private String value;//已选值
    private int numColumns=5;//输入的列数，默认是5

    private int whiteColor;
    private int bgColor;
    private int textColor;
    private int hintColor;
    private int selectedColor;

    private List<IdAndName> data = new ArrayList<>();

    private ViewHolder viewHolder;
    private PopupViewHolder popupViewHolder;

    private PopupWindow popupWindow;

    /**
     * Set by setData and cleared at the end of onDraw, so any number of setData calls lead to one
     * rebuild at the next draw.
     */
    private boolean needsInit = false;

    private OnSelectedListener listener;

    private boolean debug = true;

    /**
     * Cleared when the outside touch that closes the popup lands on the row, so the click that
     * same touch produces is swallowed instead of reopening the popup. The row's click handler
     * then sets it back.
     */
    private boolean enabled = true;

    private Context context;

    public DropDownBtn(Context context) {
        super(context);

        init(context);
    }

    public DropDownBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        this.context  =context;
        View popupView = LayoutInflater.from(context).inflate(R.layout.dropdown_btn_popup, null);
        popupViewHolder = new PopupViewHolder(popupView);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);

        whiteColor = ContextCompat.getColor(context,R.color.white);
        bgColor = ContextCompat.getColor(context,R.color.bg_e1e6fc);
        textColor = ContextCompat.getColor(context,R.color.tc_333333);
        hintColor = ContextCompat.getColor(context,R.color.tc_999999);
        selectedColor = ContextCompat.getColor(context,R.color.tc_5ba8ff);
    }
    /**
     * Each row gives the id at index 0 and the name at index 1, so a row shorter than two throws
     * ArrayIndexOutOfBoundsException. Clearing in place also empties any list handed in earlier
     * through setData(List).
     */
    public void setData(String[][] data) {
        this.data.clear();
        for (String[] value : data){
            this.data.add(new IdAndName(value[0],value[1]));
        }
        needsInit = true;
        invalidate();
    }
    /**
     * Keeps the caller's list itself rather than a copy, and the next rebuild passes that same
     * list to the adapter.
     */
    public void setData(List<IdAndName> data) {
        this.data = data;
        needsInit = true;
        invalidate();
    }
    public TextView getValueTv() {
        return viewHolder.valueTv;
    }
    public void setNumColumns(int num){
        this.numColumns = num;
    }

    /**
     * Name and value reach the row only when onDraw rebuilds it, so a change made after that shows
     * only after another setData.
     */
    public void setNameText(String name) {
        this.name = name;
    }
    public void setValueText(String value){
        this.value = value;
    }
    public void setIsDebug(boolean debug){
        this.debug = debug;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Building at draw time means the view has been laid out, so getWidth() below gives the
        // real width for the row.
        if (needsInit) {
            // Because the popup is not focusable, is outside-touchable and has a background
            // drawable, taps outside it reach the interceptor below as ACTION_OUTSIDE.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Example: with the popup open, a tap on the row arrives here first. It clears
                    // enabled and dismisses the popup. The row's click then sees enabled false,
                    // sets it back and leaves the popup closed, so tapping the row toggles the
                    // popup. Returning true consumes the outside event.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        if (DisplayUtils.isPointInView(viewHolder.btnLayout,(int)(event.getRawX()), (int) event.getRawY())){
                            enabled = false;
                        }
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            // 阴影部分点击消失
            popupViewHolder.shadowLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            final OptionAdapter adapter = new OptionAdapter(context, data);
            adapter.setSelectedValue(value);
            popupViewHolder.gridView.setAdapter(adapter);
            popupViewHolder.gridView.setNumColumns(numColumns);
            // 选项点击事件
            popupViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Dismissing first runs the dismiss listener, which restores the closed look
                    // before the row text changes.
                    popupWindow.dismiss();
                    IdAndName idAndName = (IdAndName) parent.getItemAtPosition(position);
                    // The row text and the adapter's selected value both take the item's
                    // toString(), so they stay in the same form.
                    viewHolder.valueTv.setText(idAndName.toString());
                    adapter.setSelectedValue(idAndName.toString());
                    adapter.notifyDataSetChanged();
                    // With no listener, nobody is notified; a long Toast reports this only while
                    // debug is true.
                    if (listener == null && debug) {
                        Toast.makeText(context, "MenuSelectedListener is  null", Toast.LENGTH_LONG).show();
                    } else if (listener != null) {
                        listener.onSelected(parent, position);
                    }
                }
            });
            //popupWindow消失点击事件
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every close: pick, outside touch or shadow tap. The value text goes
                    // to the hint colour even after an option has been picked.
                    viewHolder.btnLayout.setBackgroundColor(whiteColor);
                    Drawable drawable = ContextCompat.getDrawable(context,R.drawable.ic_down);
                    viewHolder.valueTv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                    viewHolder.valueTv.setTextColor(hintColor);
                    viewHolder.nameTv.setTextColor(textColor);
                }
            });
            // The row of an earlier setData is replaced, not kept beside this one.
            if (viewHolder != null) {
                removeView((View) viewHolder.btnLayout.getParent());
            }
            @SuppressLint("InflateParams") final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout
                    .dropdown_btn, null, false);
            viewHolder = new ViewHolder(layout);
            viewHolder.nameTv.setText(name);
            viewHolder.valueTv.setText(value);
            layout.setLayoutParams(new LayoutParams(getWidth(), LayoutParams.MATCH_PARENT));

            addView(layout, 0);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (enabled) {
                        viewHolder.valueTv.setTextColor(selectedColor);
                        viewHolder.nameTv.setTextColor(selectedColor);
                        viewHolder.btnLayout.setBackgroundColor(bgColor);
                        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.ic_up);
                        viewHolder.valueTv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                        // On API 24 only, the popup is placed by absolute screen position at x 0
                        // and the row's bottom edge. For example, a row at screen y 300 with
                        // height 120 puts the popup's top at 420. Every other version anchors it
                        // below the row.
                        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
                            popupWindow.showAsDropDown(layout);
                        } else {
                            int[] location = new int[2];
                            layout.getLocationOnScreen(location);
                            popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, 0,
                                    location[1] + layout.getHeight());
                        }
                    } else {
                        // A click that follows an outside touch on the row only re-arms the
                        // toggle.
                        enabled = true;
                    }
                }
            });
            needsInit = false;
        }
    }

    static class ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.valueTv)
        TextView valueTv;
        @BindView(R.id.btnLayout)
        LinearLayout btnLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    static class PopupViewHolder{
        @BindView(R.id.gridView)
        GridView gridView;
        @BindView(R.id.shadowLayout)
        RelativeLayout shadowLayout;
        PopupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
