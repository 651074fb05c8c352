/*
 * A LinearLayout that shows one chosen text and opens a popup list of IdAndName options under it.
 * The setters only store data or text, raise dataLoaded and invalidate. onDraw then inflates a
 * fresh row, builds a PopupWindow as wide as this view, wires an OptionAdapter and replaces the
 * previous row. A tap on an item updates valueText, the adapter's mark and the row text, then
 * calls the listener. getSelectValue maps the current text back to an option by name.
 */
package com.prinetra.university.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetra.university.adapter.OptionAdapter;
import com.prinetra.university.listener.OnSelectedListener;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy spinner: the visible row and the popup are built in onDraw, once for each data load or
 * value set, so both can take this view's laid-out width.
 */
public class DropDownSpinner extends LinearLayout {
    private Context context;
    private ListView listView;
    /**
     * Rebuilt on each draw that has dataLoaded set; the row's click listener reads this field when
     * tapped, so it opens the latest popup.
     */
    private PopupWindow popupWindow;
    private OnSelectedListener onSelectedListener;
    /**
     * Text shown in the row; an item click sets it from the option's toString(), and
     * getSelectValue compares it with option names.
     */
    private String valueText;
    private boolean dataLoaded=false;
    /**
     * When true, an item click with no listener set shows a toast instead of failing silently.
     */
    private boolean debugMode=false;
    private List<IdAndName> dataList = new ArrayList<>();

    public DropDownSpinner(Context context) {
        super(context);
        setContext(context);
    }

    public DropDownSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list with a new one, passing each string as both arguments of IdAndName; a null
     * list throws NullPointerException in the loop.
     */
    public  void setStringData(List<String> datas){
        dataList = new ArrayList<>();
        for (String string:datas){
            dataList.add(new IdAndName(string,string));
        }
        dataLoaded=true;
        invalidate();
    }

    /**
     * Each row needs at least two entries, taken as the two IdAndName arguments; a shorter row
     * throws ArrayIndexOutOfBoundsException.
     */
    public  void setData(String[][] datas){
        dataList = new ArrayList<>();
        for (String[] strings:datas){
            dataList.add(new IdAndName(strings[0], strings[1]));
        }
        dataLoaded=true;
        invalidate();
    }

    /**
     * Keeps the caller's list itself, so changes the caller makes to it show up at the next
     * rebuild.
     */
    public  void setData(List<IdAndName> datas){
        this.dataList =datas;
        dataLoaded=true;
        invalidate();
    }

    public List<IdAndName> getmList() {
        return dataList;
    }

    public String getmValueText() {
        return valueText;
    }

    /**
     * Linear scan returning the first option whose name equals valueText (TextUtils.equals also
     * accepts nulls); returns null for an empty list or no match.
     */
    public IdAndName getSelectValue() {
        for (IdAndName pole : dataList){
            if (TextUtils.equals(pole.getName(), valueText)){
                return pole;
            }
        }
        return null;
    }

    /**
     * Sets dataLoaded, so the next draw rebuilds the row and popup showing and marking this text.
     */
    public void setValueText(String valueText){
        this.valueText=valueText;
        dataLoaded=true;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs once per data load or setValueText. dataLoaded is cleared at the end, so plain
        // redraws do not inflate again.
        if (dataLoaded){
            // Inflated with no parent, so the layout params are set by hand on the next line.
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dropdown_spinner, null, false);
            view.setLayoutParams(new LayoutParams(this.getWidth(), LayoutParams.MATCH_PARENT));
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.valueTv.setText(valueText);
            // Zero or one option gives a row with no arrow and no click listener, so the popup
            // never opens.
            if (dataList.size()>1){
                if (isEnabled()){
                    viewHolder.valueTv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_up);
                            viewHolder.valueTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                            popupWindow.showAsDropDown(viewHolder.valueLayout);
                        }
                    });
                }else {
                    // isEnabled is read only here, so changing the enabled state has no effect
                    // until a setter triggers another rebuild.
                    viewHolder.valueTv.setCompoundDrawables(null,null,null,null);
                }
            }else {
                    viewHolder.valueTv.setCompoundDrawables(null,null,null,null);
            }

            View popterView = LayoutInflater.from(context).inflate(R.layout.dropdown_spinner_popup, null);
            //初始化popupWindow，宽度与本控件相同
            popupWindow = new PopupWindow(popterView, this.getWidth(), LayoutParams.WRAP_CONTENT, true);
            //创建listView用于展示数据

            listView = (ListView) popterView.findViewById(R.id.listView);

            //设置PopupWindow属性
            popupWindow.setTouchable(true);
            // A background drawable plus outside touch lets a tap outside the popup dismiss it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            // Restores the down arrow whenever the popup closes, including after an item click.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_down);
                    viewHolder.valueTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            });

            //初始化适配器，并且为ListView设置适配器
            final OptionAdapter optionAdapter = new OptionAdapter(context, dataList, R.layout.simple_spinner_list_item);
            // Marks the option matching the current text in the list.
            optionAdapter.setSelectedValue(valueText);
            listView.setAdapter(optionAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismissing first also fires the dismiss listener, so the arrow points down
                    // again.
                    popupWindow.dismiss();
                    IdAndName pole = (IdAndName) parent.getItemAtPosition(position);
                    //将点击的数据，赋值给子控件
                    optionAdapter.setSelectedValue(pole.toString());
                    valueText=pole.toString();
                    optionAdapter.notifyDataSetChanged();
                    viewHolder.valueTv.setText(pole.toString());
                    if (onSelectedListener==null){
                        if (debugMode){
                            Toast.makeText(context, "MenuSelectedListener is  null", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        onSelectedListener.onSelected(parent, position);
                    }
                }
            });

            // The row of an earlier build is replaced, not kept beside this one.
            removeView(findViewById(R.id.valueLayout));
            //将子控件LinearLayout加到本控件中
            this.addView(view, 0);
            // Cleared last, so later redraws skip the whole rebuild until another setter sets it.
            dataLoaded=false;
        }
    }
    /**
     * One holder per rebuild; the click, dismiss and item listeners of that build all capture it.
     */
    static class ViewHolder {
        @BindView(R.id.valueTv)
        TextView valueTv;
        @BindView(R.id.valueLayout)
        LinearLayout valueLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
