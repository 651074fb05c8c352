/*
 * A multi-choice dropdown: a row showing a name that opens a grid of IdAndName options with a
 * confirm button in a PopupWindow. confirmedIds and confirmedNames hold the last confirmed choice.
 * selectedIds and selectedNames are a working copy, refilled from the confirmed lists at each open
 * and changed by item taps. Confirm copies the working lists back, may rewrite the row text and
 * passes the ids to OnConfirmListener; closing any other way drops the working changes. setData
 * only flags a rebuild, and the row, adapter and handlers are built at the next onDraw.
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
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.adapter.OptionAdapter;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class DropDownMultiBtn extends LinearLayout {

    private static final String TAG = "DropDownMultiBtn";

    private String name;//选项名
    private int numColumns = 5;//输入的列数，默认是5
    private int maxEms=5;//nameTv可以显示的最多字数，默认5
    /**
     * setData overwrites this from the first option, so setSpecial holds only when called after
     * setData. While it is false, names are not tracked and confirm leaves the row text alone.
     */
    private boolean special;//确认后nameTv是否显示所选项名称，默认为否

    private int whiteColor;
    private int bgColor;
    private int textColor;
    private int selectedColor;

    private List<IdAndName> data = new ArrayList<>();
    /**
     * Last confirmed choice; replaced only by confirm or by setData, and kept across popup closes.
     */
    private List<String> confirmedIds = new ArrayList<>();
    private List<String> confirmedNames = new ArrayList<>();
    /**
     * Working choice while the popup is open; replaced by copies of the confirmed lists at every
     * open.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<String> selectedNames = new ArrayList<>();

    private ViewHolder viewHolder;
    private PopupViewHolder popupViewHolder;
    private PopupWindow popupWindow;
    private OptionAdapter adapter;

    private boolean needsInit = false;

    private OnConfirmListener confirmListener;

    private Context context;

    private boolean clickable = true;

    /**
     * First option, kept from setData for the exclusive-first rule applied on item taps.
     */
    private IdAndName firstItem;
    private boolean exclusiveFirst = false;


    public DropDownMultiBtn(Context context) {
        super(context);

        init(context);
    }

    public DropDownMultiBtn(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View popupView = LayoutInflater.from(context).inflate(R.layout.dropdown_multi_btn_popup, null);
        popupViewHolder = new PopupViewHolder(popupView);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);

        whiteColor = ContextCompat.getColor(context,R.color.white);
        bgColor = ContextCompat.getColor(context,R.color.bg_e1e6fc);
        textColor = ContextCompat.getColor(context,R.color.tc_333333);
        selectedColor = ContextCompat.getColor(context,R.color.tc_5ba8ff);
    }


    public void setSpecial(boolean special) {
        this.special = special;
    }

    /**
     * Needs at least one row, each with the id at index 0 and the name at index 1; an empty array
     * makes data.get(0) throw IndexOutOfBoundsException.
     */
    public void setData(String[][] data) {
        this.data.clear();
        for (String[] value : data){
            this.data.add(new IdAndName(value[0],value[1]));
        }
        // A new load starts from no confirmed choice, not from the previous load's.
        confirmedIds = new ArrayList<>();
        confirmedNames = new ArrayList<>();

        firstItem = this.data.get(0);
        // The match is on name, not id. Only the first option's id goes into confirmedIds and
        // confirmedNames stays empty, so confirming just this option shows the plain name.
        if (TextUtils.equals(firstItem.getName(),Constants.PROVINCES[0][1]) || TextUtils.equals(firstItem.getName(),Constants.SCHOOL_TYPES[0][1])){
        // 首项与其他选项互斥，默认选中首项
            special = true;
            exclusiveFirst = true;
            confirmedIds.add(firstItem.getId());
        }else {
            special = false;
            exclusiveFirst = false;
        }
        needsInit = true;
        invalidate();
    }
    public void setNumColumns(int num){
        this.numColumns = num;
    }
    public void setMaxEms(int maxEms){
        this.maxEms = maxEms;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Built at draw time so getWidth() gives the laid-out width. Each rebuild replaces the
        // row, adapter and listeners, while the PopupWindow from init is reused.
        if (needsInit) {

            // The row of an earlier setData is replaced, not kept beside this one.
            if (viewHolder != null) {
                removeView((View) viewHolder.btnLayout.getParent());
            }
            final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout
                    .dropdown_multi_btn, null, false);
            viewHolder = new ViewHolder(layout);
            // maxEms caps the name text's width, which bounds how much of a joined selection
            // shows.
            viewHolder.nameTv.setMaxEms(maxEms);
            viewHolder.nameTv.setText(name);
            layout.setLayoutParams(new LayoutParams(getWidth(), LayoutParams.MATCH_PARENT));

            addView(layout, 0);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable) {
                        viewHolder.btnLayout.setBackgroundColor(bgColor);
                        viewHolder.nameTv.setTextColor(selectedColor);
                        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.ic_up);
                        viewHolder.nameTv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);

                        // Copies, so taps edit only the working lists until confirm; the adapter
                        // is pointed at the new selectedIds before redrawing.
                        selectedNames = new ArrayList<>(confirmedNames);
                        selectedIds = new ArrayList<>(confirmedIds);

                        adapter.setSelectedIds(selectedIds);
                        adapter.notifyDataSetChanged();
                        // On API 24 only, the popup goes to x 0 at the row's bottom screen edge,
                        // e.g. y 300 plus height 120 gives 420; elsewhere it is anchored below the
                        // row.
                        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
                            popupWindow.showAsDropDown(layout);
                        } else {
                            int[] location = new int[2];
                            layout.getLocationOnScreen(location);
                            popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, 0,
                                    location[1] + layout.getHeight());
                        }
                    } else {
                        // The click that follows an outside touch on the row only re-arms
                        // clickable, so that touch closes the popup without reopening it.
                        clickable = true;
                    }
                }
            });
            // Not focusable, outside-touchable and with a background, the popup sends outside taps
            // to the interceptor as ACTION_OUTSIDE. One that lands on the row clears clickable
            // before dismissing, and true consumes the event.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        if (DisplayUtils.isPointInView(viewHolder.btnLayout,(int)(event.getRawX()), (int) event.getRawY())){
                            clickable = false;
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

            // 确定点击事件
            popupViewHolder.confirmBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // New lists again, so later taps on the working lists leave the confirmed
                    // choice unchanged.
                    confirmedNames = new ArrayList<>(selectedNames);
                    confirmedIds = new ArrayList<>(selectedIds);

                    // With special on, the row shows the confirmed names joined, or name when none
                    // are recorded, as after a reset to the first option.
                    if (special){
                        if (EmptyUtils.isEmpty(confirmedNames)){
                            viewHolder.nameTv.setText(name);
                        }else {
                            viewHolder.nameTv.setText(joinNames(confirmedNames));
                        }
                    }
                    // A listener must be set before the first confirm. It receives the ids before
                    // dismiss restores the closed look.
                    confirmListener.onConfirm(confirmedIds);
                    popupWindow.dismiss();
                }
            });

            //popupWindow消失点击事件
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewHolder.btnLayout.setBackgroundColor(whiteColor);
                    Drawable drawable = ContextCompat.getDrawable(context,R.drawable.ic_down);
                    viewHolder.nameTv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                    viewHolder.nameTv.setTextColor(textColor);
                }
            });

            // The adapter starts on selectedIds as it stands at this rebuild; each open hands it
            // the new working list through setSelectedIds.
            adapter = new OptionAdapter(context, data, selectedIds);
            popupViewHolder.gridView.setAdapter(adapter);
            popupViewHolder.gridView.setNumColumns(numColumns);
            // 选项点击事件
            popupViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // A second tap on the same option undoes the first, and names follow ids only
                    // while special is on.
                    IdAndName idAndName = data.get(position);
                    if (selectedIds.contains(idAndName.getId())) {
                        selectedIds.remove(idAndName.getId());
                        if (special){
                            selectedNames.remove(idAndName.getName());
                        }
                    } else {
                        selectedIds.add(idAndName.getId());
                        if (special){
                            selectedNames.add(idAndName.getName());
                        }
                    }
                    // 首项与其他选项互斥；其他选项全选时改为只选首项
                    if (exclusiveFirst && special){
                        if ((position != 0) && selectedIds.contains(firstItem.getId())){
                            selectedIds.remove(firstItem.getId());
                        }
                        if ((position == 0) || (selectedIds.size() == (data.size() - 1))){
                            selectedIds.clear();
                            selectedNames.clear();
                            selectedIds.add(firstItem.getId());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });

            needsInit = false;
        }
    }

    /**
     * Concatenates with no separator, e.g. ["A", "B"] gives "AB".
     */
    private String joinNames(List<String> names) {
        String result = "";
        for (String name : names){
            result = result + name;
        }
        return result;
    }


    static class ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.btnLayout)
        LinearLayout btnLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    static class PopupViewHolder{
        @BindView(R.id.gridView)
        GridView gridView;
        @BindView(R.id.confirmBtn)
        TextView confirmBtn;
        @BindView(R.id.shadowLayout)
        RelativeLayout shadowLayout;
        PopupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * onConfirm receives a new list of confirmed ids, in tap order, or just the first option's id
     * after an exclusive reset.
     */
    public  interface OnConfirmListener {
        void onConfirm(List<String> value);

        void onCancel();
    }
}
