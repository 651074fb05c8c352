/*
 * Shows success stories in a RecyclerView. onCreateViewHolder inflates one row, and ViewHolder
 * looks up its three views once. onBindViewHolder then fills those views from the story at that
 * position and sets a click listener that passes the story to the ItemClickListener given at
 * construction. The list is kept by reference, so later changes to it appear only after the owner
 * notifies the adapter.
 */
package com.prinetra.university.mine.superVip.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.bean.vip.SimpleVipCaseBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.Constants;

import java.util.List;

/**
 * One card per success story: picture, title, name and university. A tap hands the story to the
 * listener.
 */
public class SimpleVipCaseAdapter extends RecyclerView.Adapter<SimpleVipCaseAdapter.ViewHolder> {

    /**
     * The caller's list, used as is; its size is the item count.
     */
    private final List<SimpleVipCaseBean.InfoBean> cases;
    private final Activity activity;
    private final ItemClickListener listener;

    public SimpleVipCaseAdapter(List<SimpleVipCaseBean.InfoBean> cases, Activity activity, ItemClickListener listener) {
        this.cases = cases;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent supplies the layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_simple_vip_case, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SimpleVipCaseBean.InfoBean bean = cases.get(position);
        // The image address is Constants.imgUrl followed by the story's img path, loaded into
        // holder.img.
        ImageLoaderUtil.getInstance().loadImage(Constants.imgUrl + bean.getImg(), holder.img);
        holder.title.setText(bean.getTitle());
        // Name and college share one line, separated by a single space.
        holder.name.setText(bean.getName() + " " + bean.getCollege());
        // A new listener is set on every bind, so a recycled row reports the story it now shows
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cases.size();
    }

    /**
     * Finds the row's views once per inflated row, so each bind only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView title;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_case_img);
            title = itemView.findViewById(R.id.tv_case_title);
            name = itemView.findViewById(R.id.tv_case_name);
        }
    }
}
