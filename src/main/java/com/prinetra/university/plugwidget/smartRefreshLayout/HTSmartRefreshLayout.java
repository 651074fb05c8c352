package com.prinetra.university.plugwidget.smartRefreshLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.university.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's refresh layout: pull to refresh and load more, and over its content a tip for an empty
 * list (icon, text, detail and an optional button, set by the screen) or for a failed load (tap to
 * retry).
 */
public class HTSmartRefreshLayout extends SmartRefreshLayout {

    private int load_nodata_icon;
    private String load_nodata;
    private String load_nodata_detail;
    private String load_nodata_btn;
    private View.OnClickListener tipEmptyOnClickListener;
    private View.OnClickListener tipErrorOnClickListener;

    private LinearLayout tipView;
    private ImageView tipIv;
    private TextView tipTv;
    private TextView tipDetailTv;
    private Button tipBtn;

    public HTSmartRefreshLayout(Context context) {
        super(context);
    }

    public HTSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoad_nodata_icon(int load_nodata_icon) {
        this.load_nodata_icon = load_nodata_icon;
    }

    public void setLoad_nodata(String load_nodata) {
        this.load_nodata = load_nodata;
    }

    public void setLoad_nodata_detail(String load_nodata_detail) {
        this.load_nodata_detail = load_nodata_detail;
    }

    public void setLoad_nodata_btn(String load_nodata_btn) {
        this.load_nodata_btn = load_nodata_btn;
    }

    public void setTipEmptyOnClickListener(View.OnClickListener listener) {
        tipEmptyOnClickListener = listener;
    }

    public void setTipErrorOnClickListener(View.OnClickListener listener) {
        tipErrorOnClickListener = listener;
    }

    /**
     * Ends a refresh or load more. The empty tip shows when this load brought no data and the list
     * is empty; otherwise the content shows.
     */
    public void finishLoad(boolean noData, boolean listEmpty) {
        finishRefresh();
        finishLoadmore();
        if (noData && listEmpty) {
            showTip(load_nodata_icon, load_nodata == null ? getContext().getString(R.string.empty_data) : load_nodata, load_nodata_detail, load_nodata_btn, tipEmptyOnClickListener);
        } else {
            hideTip();
        }
    }

    /**
     * Ends a failed refresh or load more. With showError the error tip covers the content (a tap
     * on it calls the error listener); otherwise what was shown stays.
     */
    public void finishWithError(boolean showError) {
        finishRefresh();
        finishLoadmore();
        if (showError) {
            showTip(0, getContext().getString(R.string.network_error), null, null, tipErrorOnClickListener);
        }
    }

    private void showTip(int icon, String text, String detail, String btn, final View.OnClickListener listener) {
        if (tipView == null) {
            tipView = new LinearLayout(getContext());
            tipView.setOrientation(LinearLayout.VERTICAL);
            tipView.setGravity(Gravity.CENTER);
            tipView.setBackgroundColor(Color.WHITE);
            tipIv = new ImageView(getContext());
            tipTv = new TextView(getContext());
            tipDetailTv = new TextView(getContext());
            tipBtn = new Button(getContext());
            tipView.addView(tipIv);
            tipView.addView(tipTv);
            tipView.addView(tipDetailTv);
            tipView.addView(tipBtn);
            addView(tipView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        tipIv.setImageResource(icon);
        tipIv.setVisibility(icon == 0 ? GONE : VISIBLE);
        tipTv.setText(text);
        tipDetailTv.setText(detail);
        tipDetailTv.setVisibility(detail == null ? GONE : VISIBLE);
        tipBtn.setText(btn);
        tipBtn.setVisibility(btn == null ? GONE : VISIBLE);
        tipBtn.setOnClickListener(listener);
        tipView.setOnClickListener(listener);
        tipView.setVisibility(VISIBLE);
    }

    private void hideTip() {
        if (tipView != null) {
            tipView.setVisibility(GONE);
        }
    }
}
