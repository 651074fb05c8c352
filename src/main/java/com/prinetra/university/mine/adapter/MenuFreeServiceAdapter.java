package com.prinetra.university.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;
import com.prinetra.university.common_work.R;
import com.prinetra.university.hp.adapter.FreeServiceAdapter;
import com.prinetra.university.hp.bean.FreeServiceItem;

/**
 * The service list of the simple mine tab: like the grid, plus the points and the sign-in state
 * on the entry that carries them, and a gap above the entries that start a group.
 */
public class MenuFreeServiceAdapter extends FreeServiceAdapter {

    public MenuFreeServiceAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    protected void bindExtra(View view, FreeServiceItem item) {
        TextView pointTv = view.findViewById(R.id.servicePointTv);
        if (item.isSign()) {
            pointTv.setVisibility(View.VISIBLE);
            pointTv.setText(view.getContext().getString(item.isSigned() ? R.string.user_signed : R.string.user_sign)
                    + " " + (item.getPoint() == null ? "" : item.getPoint()));
        } else {
            pointTv.setVisibility(View.GONE);
        }
        view.setPadding(view.getPaddingLeft(), item.isGap() ? view.getResources().getDimensionPixelSize(R.dimen.mine_menu_gap) : 0,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
