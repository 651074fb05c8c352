/*
 * A FrameLayout that shows one chosen text and, on tap, opens a popup list of options below it.
 * The row is inflated once in the constructor, and every setter stores its input and calls
 * updateView, which refreshes text, arrow and click listener at once. The popup, its list and
 * adapter are built anew on each tap, using this view's width and the dataList current then.
 * Picking an item sets valueText and the row text, then calls the listener if one is set.
 */
package com.prinetra.university.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetra.university.adapter.OptionAdapter;
import com.prinetra.university.listener.OnSelectedListener;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;

import java.util.ArrayList;
import java.util.List;

public class DropDownSpinner2 extends FrameLayout {
    private Context context;
    private OnSelectedListener onSelectedListener;
    private String valueText;
    private List<IdAndName> dataList = new ArrayList<>();
    /**
     * Created once in initView; every later update goes through it.
     */
    private ViewHolder viewHolder;

    public DropDownSpinner2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DropDownSpinner2(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent and then added with no params, so the FrameLayout's default
        // match-parent params apply.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dropdown_spinner2, null, false);
        viewHolder = new ViewHolder(view);
        this.addView(view);
    }

    /**
     * Safe to call at any time after construction, since it changes only the existing row.
     */
    private void updateView() {
        viewHolder.valueTv.setText(valueText);
        // Clears any earlier listener first, so a switch to one option or a disabled view leaves
        // no stale tap handler.
        viewHolder.valueTv.setOnClickListener(null);
        if (dataList.size() > 1) {
            if (isEnabled()) {
                // The down arrow marks a closed popup; the tap handler swaps it for the up arrow.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_down);
                viewHolder.valueTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                viewHolder.valueTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_up);
                        viewHolder.valueTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        // A new popup per tap means later changes to dataList or width appear on
                        // the next open.
                        View popterView = LayoutInflater.from(context).inflate(R.layout.dropdown_spinner_popup, null);
                        //初始化popupWindow，宽度与本控件相同
                        final PopupWindow popupWindow = new PopupWindow(popterView, DropDownSpinner2.this.getWidth(), LayoutParams.WRAP_CONTENT, true);
                        //创建listView用于展示数据

                        ListView listView = (ListView) popterView.findViewById(R.id.listView);

                        //设置PopupWindow属性
                        popupWindow.setTouchable(true);
                        // Outside touch with a background drawable makes a tap outside dismiss the
                        // popup.
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable());
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_down);
                                viewHolder.valueTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                            }
                        });

                        //初始化适配器，并且为ListView设置适配器
                        final OptionAdapter optionAdapter = new OptionAdapter(context, dataList, R.layout.simple_spinner_list_item);
                        optionAdapter.setSelectedValue(valueText);
                        listView.setAdapter(optionAdapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Dismiss runs first, and its listener resets the arrow to down.
                                popupWindow.dismiss();
                                IdAndName pole = (IdAndName) parent.getItemAtPosition(position);
                                //将点击的数据，赋值给子控件
                                optionAdapter.setSelectedValue(pole.toString());
                                valueText = pole.toString();
                                optionAdapter.notifyDataSetChanged();
                                viewHolder.valueTv.setText(pole.toString());
                                // The listener is optional; with none set, the selection still
                                // updates text and mark.
                                if (onSelectedListener != null) {
                                    onSelectedListener.onSelected(parent, position);
                                }
                            }
                        });
                        popupWindow.showAsDropDown(viewHolder.valueLayout);
                    }
                });
            } else {
                // isEnabled is read only when updateView runs, so setEnabled alone does not
                // refresh the arrow or listener.
                viewHolder.valueTv.setCompoundDrawables(null, null, null, null);
            }
        } else {
            viewHolder.valueTv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Each string is passed as both arguments of IdAndName; a null list throws
     * NullPointerException in the loop.
     */
    public void setStringData(List<String> datas) {
        dataList = new ArrayList<>();
        for (String string : datas) {
            dataList.add(new IdAndName(string, string));
        }
        updateView();
    }

    /**
     * Each row needs at least two entries; a shorter row throws ArrayIndexOutOfBoundsException.
     */
    public void setData(String[][] datas) {
        dataList = new ArrayList<>();
        for (String[] strings : datas) {
            dataList.add(new IdAndName(strings[0], strings[1]));
        }
        updateView();
    }

    /**
     * Keeps the caller's list itself; the option count is checked now, but the popup reads the
     * list at each tap.
     */
    public void setData(List<IdAndName> datas) {
        this.dataList = datas;
        updateView();
    }

    public String getmValueText() {
        return valueText;
    }

    /**
     * Returns the first option whose name equals valueText, comparing with TextUtils.equals; null
     * when none matches.
     */
    public IdAndName getSelectValue() {
        for (IdAndName pole : dataList) {
            if (TextUtils.equals(pole.getName(), valueText)) {
                return pole;
            }
        }
        return null;
    }

    /**
     * The text is shown even when no option has that name, in which case getSelectValue returns
     * null.
     */
    public void setValueText(String valueText) {
        this.valueText = valueText;
        updateView();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    static class ViewHolder {
        @BindView(R.id.valueTv)
        TextView valueTv;
        @BindView(R.id.valueLayout)
        ViewGroup valueLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
