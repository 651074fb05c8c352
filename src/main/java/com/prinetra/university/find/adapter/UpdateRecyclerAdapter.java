/*
 * Shows a list of Update posts in a RecyclerView, one find_update_item row per post, and wires
 * every action on that row. onBindViewHolder hands each holder to bindItem, which reads the post
 * at that position and fills its images, author, time, rich title, follow and like state, counters
 * and popups. Setters called before binding decide which parts appear. Actions pass through
 * SingleCall with a LoginValidator, call HttpRequests, then change an Update's flags or the shared
 * updates list and redraw through the RecyclerView's current adapter, which may be a header
 * wrapper.
 */
package com.prinetra.university.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prinetra.baselibrary.utils.ColorUtils;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.adapter.CommonPicsAdapter;
import com.prinetra.university.adapter.DialogListChooseAdapter;
import com.prinetra.university.bean.ExeResult;
import com.prinetra.university.callback.FollowCallback;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.find.bean.AT;
import com.prinetra.university.find.bean.Topic;
import com.prinetra.university.find.bean.Update;
import com.prinetra.university.find.hp.FindInformActivity;
import com.prinetra.university.find.hp.UserHpActivity;
import com.prinetra.university.find.topic.FindTopicDetailActivity;
import com.prinetra.university.find.update.FindUpdateDetailActivity;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.mine.collect.MineCollectActivity;
import com.prinetra.university.share.ShareManager;
import com.prinetra.university.share.SharePopUi;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.ValidCallback;
import com.prinetra.university.valid.validator.LoginValidator;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.BaseRecyclerHolder;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.HeaderAdapter;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateRecyclerAdapter extends BaseRecyclerAdapter {
    /**
     * Tag passed to DialogUtils.log for the image-size and delete traces.
     */
    private static final String LOG_TAG = "UpdateAdapter";
    /**
     * Layout kinds read by layoutImages. TYPE_ONE and TYPE_TWO arrange three images. TYPE_THREE,
     * TYPE_FOUR and TYPE_FIVE size a single image as landscape, portrait or square.
     */
    private static final int TYPE_ONE = 1, TYPE_TWO = 2, TYPE_THREE = 3, TYPE_FOUR = 4, TYPE_FIVE = 5;
    /**
     * Held by reference, not copied, so the owner sees every change. bindItem indexes it by the
     * position RecyclerView passes, and the follow, collect-mode and delete handlers modify it in
     * place.
     */
    private List<Update> updates;
    /**
     * When true, titles are never cut. One- and three-image posts are also laid out at once,
     * without first loading an image to learn its shape.
     */
    private boolean expanded = false;
    /**
     * scrolling makes both image layout methods return without drawing. userClickDisabled stops
     * the avatar and info area from opening the author's page. commentClickable, the only one of
     * the three that starts true, decides whether the comment area, the title and the whole row
     * open the detail screen.
     */
    private boolean scrolling, userClickDisabled, commentClickable = true;
    private Context context;
    /**
     * Maps a bracketed face token found in a title to the code that names its drawable. It is
     * loaded once, in the constructor.
     */
    private Map<String, String> faceMap;
    /**
     * Replaced on every bind by the collect button of the popup that bind builds. It is only used
     * while that bind sets the popup up.
     */
    private Button cameraBtn;
    /**
     * In collect mode the row swaps the share, comment and like bar for a single
     * remove-from-collection control and hides the more-operations icon.
     */
    private boolean collectMode = false;

    /**
     * Together with collectMode, this decides whether iv_moreOperate shows. operateType picks the
     * choice list that icon opens, and only RECOMMEND puts items in it.
     */
    private boolean moreOperateVisible = true;
    private DialogListChooseAdapter.MOREOPERATETYPE operateType = DialogListChooseAdapter.MOREOPERATETYPE.RECOMMEND;
    /**
     * moreVisible shows moreIv, which opens the collect and delete-or-report popup. followVisible
     * shows the follow button on other users' posts while someone is logged in.
     */
    private boolean moreVisible = false;
    private boolean followVisible = false;
    /**
     * True sends every post to the grid path: one large image, or a three-column picture list.
     * False builds nested LinearLayouts inside imgLayout instead, but only for posts that have
     * images.
     */
    private boolean useImgLayout = true;
    /**
     * This boxed flag is unboxed in bindItem and in the more-operations handler, so it must not be
     * null. True hides the bottom bar and adds a reply choice to the more-operations list.
     */
    private Boolean hideBottom = false;

    /**
     * Passed as the COMMENT_TYPE extra each time a row opens the detail screen.
     */
    private int commentType = 0;

    public void setFollowVisible(boolean followVisible) {
        this.followVisible = followVisible;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    /**
     * The value is stored as hideBottom, so passing true hides the bottom layout.
     */
    public void setHideBottom(Boolean showBottom) {
        this.hideBottom = showBottom;
    }

    public void setUseImgLayout(boolean useImgLayout) {
        this.useImgLayout = useImgLayout;
    }

    public void setCollectMode(boolean collectMode) {
        this.collectMode = collectMode;
    }

    public void setMoreOperateVisible(boolean isVisible) {
        this.moreOperateVisible = isVisible;
    }

    public void setOperateType(DialogListChooseAdapter.MOREOPERATETYPE type) {
        this.operateType = type;
    }

    public void setMoreVisible(boolean moreVisible) {
        this.moreVisible = moreVisible;
    }

    /**
     * This only switches user clicks off. Nothing in this class turns them back on.
     */
    public void disableUserClick() {
        this.userClickDisabled = true;
    }

    public void setCommentClickable(boolean commentClickable) {
        this.commentClickable = commentClickable;
    }

    /**
     * Read while binding, so rows already on screen keep their old form until they are bound
     * again.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Checked whenever loadSingleImage or layoutImages runs, including inside image-size callbacks
     * that finish after the bind.
     */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /**
     * Every Update passed in needs a non-null getImg() array and a non-null uid, because bindItem
     * reads both without checks. The face map is loaded once, here.
     */
    public UpdateRecyclerAdapter(Context context, List<Update> updates) {
        this.context = context;
        this.updates = updates;
        this.faceMap = DisplayUtils.getFaceMap();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Each entry counts as a row, null entries included. bindItem returns early for a null
        // entry and leaves that row's views as they were.
        return updates.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The view type is ignored and every row inflates the same layout. The ViewHolder constructor
     * then prepares the picture grid.
     */
    public ViewHolder createHolder(ViewGroup parent, int type) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.find_update_item, parent, false));
        return holder;
    }

    /**
     * callbackPosition indexes updates. A null holder is ignored; refreshItem passes one when the
     * row is not currently laid out.
     */
    public void bindViewHolder(ViewHolder holder, int callbackPosition) {
        if (holder != null) {
            // The holder's own adapter position is passed on, and the collect handlers later use
            // it in notifyItemRangeChanged.
            int realPosition = holder.getAdapterPosition();
            bindItem(holder.itemView, holder, callbackPosition, realPosition);
        }
    }

    /**
     * Shows imageView and loads imageUrl into it, but only while not scrolling and only if the
     * view's tag still equals imageUrl. A view that has since been rebound to another post is
     * therefore not overwritten.
     */
    private void loadSingleImage(final ArrayList<ImageView> imageViews, final String imageUrl, final LinearLayout imgLayout, final ImageView imageView) {
        if (scrolling || imageView.getTag() == null || !imageView.getTag().equals(imageUrl)) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageLoaderUtil.getInstance().loadImage(imageUrl, R.drawable.default_img, imageView);
    }

    // type 1: one wide image above two; type 2: one tall image beside two stacked; others: a single image
    private void layoutImages(int type, final ArrayList<ImageView> imageViews, final ArrayList<String> urls, final LinearLayout imgLayout) {
        // bindItem set this tag to the first URL. When an image-size callback finishes after the
        // holder was rebound to another post, the tags differ and this stale layout is dropped.
        // urls must not be empty.
        if (scrolling || imgLayout.getTag() == null || !imgLayout.getTag().equals(urls.get(0))) {
            return;
        }
        // Clears anything an earlier bind or callback added, so repeated calls for the same row do
        // not stack images.
        imgLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = null;
        layoutParams = new LinearLayout.LayoutParams(0, 0);

        if (type == TYPE_ONE) {
            ImageView imageView = new ImageView(context);

            layoutParams = new LinearLayout.LayoutParams(0, 0);
            // TYPE_ONE: the container is screen wide and 360 dp tall. The top image spans the
            // width at half that height, and two squares sit side by side below it. For example,
            // on a 1080 px screen where 4 dp is 12 px, the top image is 1080 x 540 and each square
            // is (1080 - 12) / 2 = 534 px.
            layoutParams.width = DisplayUtils.getScreenWidth(context);
            layoutParams.height = DisplayUtils.dp2px(context, 360);
            imgLayout.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(0, 0);
            layoutParams.width = DisplayUtils.getScreenWidth(context);
            layoutParams.height = layoutParams.width / 2;
            layoutParams.bottomMargin = DisplayUtils.dp2px(context, 4);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.getInstance().loadImage(urls.get(0), R.drawable.default_img, imageView);
            imgLayout.addView(imageView);
            imageViews.add(imageView);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            imgLayout.addView(linearLayout);

            // j takes the values 1 and 2, so urls needs at least three entries. Only the first
            // square gets the right margin that forms the gap.
            for (int j = 1; j < 3; j++) {
                imageView = new ImageView(context);
                layoutParams = new LinearLayout.LayoutParams(0, 0);
                layoutParams.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(
                        context, 4)) / 2;
                layoutParams.height = layoutParams.width;
                if (j < 2)
                    layoutParams.rightMargin = DisplayUtils.dp2px(
                            context, 4);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtil.getInstance().loadImage(urls.get(j), R.drawable.default_img, imageView);
                linearLayout.addView(imageView);
                imageViews.add(imageView);
            }
        } else if (type == TYPE_TWO) {
            // TYPE_TWO: a square container of screen width. A tall left image is half the width
            // minus the gap and the full screen height, with a column of two squares to its right.
            layoutParams = new LinearLayout.LayoutParams(0, 0);
            layoutParams.width = DisplayUtils.getScreenWidth(context);
            layoutParams.height = DisplayUtils.getScreenWidth(context);
            imgLayout.setLayoutParams(layoutParams);

            LinearLayout linearLayout0 = new LinearLayout(context);
            linearLayout0.setOrientation(LinearLayout.HORIZONTAL);

            ImageView imageView = new ImageView(context);
            layoutParams = new LinearLayout.LayoutParams(0, 0);
            layoutParams.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(
                    context, 4)) / 2;
            layoutParams.height = DisplayUtils.getScreenWidth(context);
            layoutParams.rightMargin = DisplayUtils.dp2px(context, 4);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.getInstance().loadImage(urls.get(0), R.drawable.default_img, imageView);
            linearLayout0.addView(imageView);
            imageViews.add(imageView);

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout0.addView(linearLayout);

            for (int j = 1; j < 3; j++) {
                imageView = new ImageView(context);
                layoutParams = new LinearLayout.LayoutParams(0, 0);
                layoutParams.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(
                        context, 4)) / 2;
                layoutParams.height = layoutParams.width;
                // Only the upper square gets a bottom margin, which is the vertical gap between
                // the two.
                if (j < 2)
                    layoutParams.bottomMargin = DisplayUtils.dp2px(context, 4);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtil.getInstance().loadImage(urls.get(j), R.drawable.default_img, imageView);
                linearLayout.addView(imageView);
                imageViews.add(imageView);
            }
            imgLayout.addView(linearLayout0);
        } else {
            ImageView imageView = new ImageView(context);

            layoutParams = new LinearLayout.LayoutParams(0, 0);
            // Single image: the width is fixed at 360 dp. The height is 270 dp for TYPE_THREE, 480
            // dp for TYPE_FOUR and 360 dp otherwise, making a square. The same params object goes
            // on both the container and the image.
            layoutParams.width = DisplayUtils.dp2px(context, 360);
            layoutParams.height = layoutParams.width;
            if (type == TYPE_THREE)
                layoutParams.height = DisplayUtils.dp2px(context, 270);
            else if (type == TYPE_FOUR)
                layoutParams.height = DisplayUtils.dp2px(context, 480);

            imgLayout.setLayoutParams(layoutParams);

            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.getInstance().loadImage(urls.get(0), R.drawable.default_img, imageView);
            imageViews.add(imageView);
            imgLayout.addView(imageView);
        }

        // Each image opens the full-screen previewer at its own index over the whole URL list. pos
        // is copied on each pass so every listener keeps its own index. context must be an
        // Activity for the cast.
        for (int i = 0; i < imageViews.size(); i++) {
            final int pos = i;
            imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<LocalMedia> selectList = new ArrayList<>();
                    for (String url : urls) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(url);
                        selectList.add(localMedia);
                    }
                    PictureSelector.create((Activity) context).themeStyle(R.style.picture_white_style).openExternalPreview(pos, selectList);
                }
            });
        }
    }

    /**
     * Rebinds one row in place after its Update changed. position indexes updates. When the
     * RecyclerView's adapter is a HeaderAdapter wrapping this one, its header count is added to
     * find the holder. For example, position 3 with 2 headers looks up adapter position 5.
     * itemView serves only as a null guard.
     */
    public void refreshItem(View itemView, int position) {
        if (itemView == null) {
            return;
        }

        int headerCount = 0;
        RecyclerView.Adapter adapter = getRecyclerView().getAdapter();
        if (adapter != this && adapter instanceof HeaderAdapter) {
            HeaderAdapter headerAdapter = (HeaderAdapter) adapter;
            headerCount = headerAdapter.getHeaderCount();
        }
        int realAdapterPos = position + headerCount;
        bindViewHolder((ViewHolder) getRecyclerView().findViewHolderForAdapterPosition(realAdapterPos), position);
    }

    /**
     * Fills one row from updates.get(position). position feeds the intents and logs, while
     * adapterPosition is what the collect handlers redraw. Most listeners are set again on every
     * bind so a recycled holder acts on its current post. Most actions run through SingleCall
     * behind a LoginValidator.
     */
    private void bindItem(final View view, final ViewHolder holder, final int position, final int adapterPosition) {
        final Update update = updates.get(position);
        if (update == null) {
            return;
        }

        // Nested-layout path, taken only when the post has images and useImgLayout is false. Each
        // full URL is Constants.imgUrl followed by the stored image name.
        if (update.getImg().length > 0 && !useImgLayout) {
            final ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < update.getImg().length; i++) {
                urls.add(Constants.imgUrl + update.getImg()[i]);
            }

            final ArrayList<ImageView> imageViews = new ArrayList<>();
            holder.imgLayout.removeAllViews();

            // Both tags record which post the holder shows. layoutImages compares against the
            // imgLayout tag when a delayed size check finishes.
            holder.imgLayout.setTag(urls.get(0));
            holder.ivSingleImg.setTag(urls.get(0));

            // One image: an expanded row goes straight to a square. Otherwise the image is loaded
            // first and its bitmap shape picks the layout: for example 800 x 600 gives TYPE_THREE,
            // 600 x 800 TYPE_FOUR, and 600 x 600 TYPE_FIVE.
            if (urls.size() == 1) {
                if (expanded) {
                    layoutImages(TYPE_FIVE, imageViews, urls, holder.imgLayout);
                } else {
                    ImageLoader.getInstance().loadImage(urls.get(0), Constants.IMG_OPTIONS, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            DialogUtils.log(LOG_TAG, "one onLoadingComplete");
                            if (loadedImage.getWidth() == loadedImage.getHeight()) {
                                layoutImages(TYPE_FIVE, imageViews, urls, holder.imgLayout);
                            } else if (loadedImage.getWidth() < loadedImage.getHeight()) {
                                layoutImages(TYPE_FOUR, imageViews, urls, holder.imgLayout);
                            } else {
                                layoutImages(TYPE_THREE, imageViews, urls, holder.imgLayout);
                            }
                        }
                    });
                }
            } else if (urls.size() == 2) {//添加两张的处理方式
                // Two images: one row of two squares, each half the screen width minus the gap,
                // inside a container fixed at screen width by 180 dp.
                LinearLayout linearLayout = null;
                for (int i = 0; i < urls.size(); i++) {
                    if (i % 2 == 0) {
                        linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        holder.imgLayout.addView(linearLayout);
                    }

                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);

                    LinearLayout.LayoutParams q = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(context), DisplayUtils.dp2px(context, 180));
                    holder.imgLayout.setLayoutParams(q);

                    params.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(
                            context, 4)) / 2;
                    params.height = params.width;
                    params.rightMargin = DisplayUtils.dp2px(context, 4);
                    params.bottomMargin = DisplayUtils.dp2px(context, 4);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoaderUtil.getInstance().loadImage(urls.get(i), R.drawable.default_img, imageView);
                    linearLayout.addView(imageView);
                    imageViews.add(imageView);
                }
            } else if (urls.size() == 3) {
                // Three images: an expanded row always uses TYPE_TWO. Otherwise a first image
                // wider than it is tall gives TYPE_ONE, and any other shape gives TYPE_TWO.
                if (expanded) {
                    layoutImages(TYPE_TWO, imageViews, urls, holder.imgLayout);
                } else {
                    ImageLoader.getInstance().loadImage(urls.get(0), Constants.IMG_OPTIONS, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            DialogUtils.log(LOG_TAG, "three onLoadingComplete");
                            if (loadedImage.getWidth() > loadedImage.getHeight()) {
                                layoutImages(TYPE_ONE, imageViews, urls, holder.imgLayout);
                            } else {
                                layoutImages(TYPE_TWO, imageViews, urls, holder.imgLayout);
                            }
                        }
                    });
                }
            } else if (urls.size() == 4) {
                // Four images: a new horizontal row starts at indices 0 and 2, giving a 2 x 2 grid
                // of squares inside a screen-width square container.
                LinearLayout linearLayout = null;
                for (int i = 0; i < urls.size(); i++) {
                    if (i % 2 == 0) {
                        linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        holder.imgLayout.addView(linearLayout);
                    }

                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);

                    LinearLayout.LayoutParams q = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenWidth(context));
                    holder.imgLayout.setLayoutParams(q);

                    params.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(
                            context, 4)) / 2;
                    params.height = params.width;
                    params.rightMargin = DisplayUtils.dp2px(context, 4);
                    params.bottomMargin = DisplayUtils.dp2px(context, 4);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoaderUtil.getInstance().loadImage(urls.get(i), R.drawable.default_img, imageView);
                    linearLayout.addView(imageView);
                    imageViews.add(imageView);
                }
            } else if (urls.size() == 5) {
                // Five images: two half-width squares on the first row and three third-width
                // squares on the second, inside a container fixed at screen width by 300 dp. On a
                // 1080 px screen with 12 px gaps, each lower square is (1080 - 24) / 3 = 352 px.
                LinearLayout linearLayout = new LinearLayout(context);

                LinearLayout.LayoutParams q = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(context), DisplayUtils.dp2px(context, 300));
                holder.imgLayout.setLayoutParams(q);

                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                holder.imgLayout.addView(linearLayout);

                for (int j = 0; j < 2; j++) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                    params.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(
                            context, 4)) / 2;
                    params.height = params.width;
                    if (j < 1)
                        params.rightMargin = DisplayUtils.dp2px(context, 4);
                    params.bottomMargin = DisplayUtils.dp2px(context, 4);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    ImageLoaderUtil.getInstance().loadImage(urls.get(j), R.drawable.default_img, imageView);
                    linearLayout.addView(imageView);
                    imageViews.add(imageView);
                }
                linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                holder.imgLayout.addView(linearLayout);

                for (int j = 2; j < 5; j++) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                    params.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(
                            context, 4) * 2) / 3;
                    params.height = params.width;
                    if (j < 4)
                        params.rightMargin = DisplayUtils.dp2px(context, 4);
                    params.bottomMargin = DisplayUtils.dp2px(context, 4);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoaderUtil.getInstance().loadImage(urls.get(j), R.drawable.default_img, imageView);
                    linearLayout.addView(imageView);
                    imageViews.add(imageView);
                }

            }

            // While a one- or three-image size check is still loading, imageViews is empty here.
            // In that case layoutImages attaches its own listeners when it runs.
            for (int i = 0; i < imageViews.size(); i++) {
                final int index = i;
                imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (String url : urls) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(url);
                            selectList.add(localMedia);
                        }
                        PictureSelector.create((Activity) context).themeStyle(R.style.picture_white_style).openExternalPreview(index, selectList);
                    }
                });
            }
            holder.imgLayout.setVisibility(View.VISIBLE);
        } else {
            // Grid path: imgLayout is hidden. A single image uses iv_singleShow; any other count,
            // including zero, goes to the three-column picture list.
            holder.imgLayout.setVisibility(View.GONE);
            final ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < update.getImg().length; i++) {
                urls.add(Constants.imgUrl + update.getImg()[i]);
            }
            if (urls.size() == 1) {
                holder.iv_singleShow.setVisibility(View.VISIBLE);
                holder.rv_update_pics.setVisibility(View.GONE);

                ImageLoader.getInstance().displayImage(urls.get(0), holder.iv_singleShow, Constants.IMG_OPTIONS);
                holder.iv_singleShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (String url : urls) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(url);
                            selectList.add(localMedia);
                        }
                        PictureSelector.create((Activity) context).themeStyle(R.style.picture_white_style).openExternalPreview(0, selectList);
                    }
                });
            } else {
                holder.iv_singleShow.setVisibility(View.GONE);
                holder.rv_update_pics.setVisibility(View.VISIBLE);
                // The holder's single grid adapter gets this post's URL list and redraws. A
                // recycled row shows the new post's pictures only after this notify.
                holder.picsAdapter.setData(urls);
                holder.picsAdapter.notifyDataSetChanged();
            }
        }

        // The role drives both the name colour and the badge. "2" colours the name blue and shows
        // one badge, "1" shows the other badge, and an empty role or "0" hides the badge.
        if ("2".equals(update.getRole())) {
            holder.userNameTv.setTextColor(ColorUtils.colorOfInt(R.color.tc_5ba8ff));
        } else {
            holder.userNameTv.setTextColor(ColorUtils.colorOfInt(R.color.tc_333333));
        }
        holder.userNameTv.setText(update.getNickname());

        // A head that already starts with http is used as it is; any other value is taken as a
        // name relative to Constants.imgUrl. A null head is passed on unchanged, along with the
        // default icon resource.
        String img = update.getHead();
        if (img != null && !img.startsWith("http")) {
            img = Constants.imgUrl + img;
        }
        ImageLoaderUtil.getInstance().loadCentercropCircleImage(img, R.drawable.user_default_icon, holder.userIv);

        if (EmptyUtils.isEmpty(update.getRole()) || "0".equals(update.getRole())) {
            holder.userTypeIv.setVisibility(View.GONE);
        } else if ("1".equals(update.getRole())) {
            holder.userTypeIv.setVisibility(View.VISIBLE);
            holder.userTypeIv.setImageResource(R.drawable.ic_middle_t);
        } else if ("2".equals(update.getRole())) {
            holder.userTypeIv.setVisibility(View.VISIBLE);
            holder.userTypeIv.setImageResource(R.drawable.ic_middle_s);
        }

        // A non-blank time must be a number string, because Long.valueOf throws on anything else.
        // The parsed value is handed to DisplayUtils.formatTime.
        if (update.getTime() != null && !update.getTime().trim().equals("")) {
            holder.timeTv.setText(DisplayUtils.formatTime(Long.valueOf(update.getTime())));
        } else {
            holder.timeTv.setText("");
        }

        holder.originTv.setText(update.getCity());

        // One listener is shared by the avatar and the info area. After the login check it opens
        // the author's page for a result, passing the row position and the uid.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        Intent intent = new Intent(context, UserHpActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("uid", update.getUid());
                        ((Activity) context).startActivityForResult(intent, 1002);
                    }
                }).addValid(new LoginValidator(context)).doCall();
            }
        };

        // Skipped entirely once disableUserClick has been called.
        if (!userClickDisabled) {
            holder.userIv.setOnClickListener(onClickListener);
            holder.infoLayout.setOnClickListener(onClickListener);
        }

        final String title = update.getTitle();

        // The title is built in layers on one SpannableString. Face tokens become images, then
        // topics and mentions become blue clickable spans, and finally the text is shown whole or
        // cut.
        if (EmptyUtils.isNotEmpty(title)) {
            final SpannableString str = new SpannableString(title);

            // Matches a bracketed run of word characters or CJK ideographs, such as [smile]. Each
            // match is looked up in faceMap, and the drawable named face plus that code replaces
            // the token, scaled to a square of the title's text size. A 42 px font, for example,
            // gives a 42 x 42 px image.
            Pattern pattern = Pattern.compile("\\[([\\u4e00-\\u9fa5\\w])+\\]");
            Matcher matcher = pattern.matcher(title);

            while (matcher.find()) {
                String group = matcher.group();
                int start = matcher.start();

                String code = faceMap.get(group);
                String path = "face" + code;

                int resId = context.getResources().getIdentifier(path, "drawable", context.getPackageName());
                if (resId != -1) {
                    int textSize = (int) holder.titleTv.getTextSize();

                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                    // A token whose drawable cannot be decoded keeps its bracketed text.
                    if (bitmap != null) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, textSize, textSize, true);
                        ImageSpan imageSpan = new ImageSpan(context, bitmap);
                        str.setSpan(imageSpan, start, start + group.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // Topics are matched by title plus a trailing space, literally and ignoring case. A
            // topic named news therefore marks "news " inside the title but not "news" at its very
            // end. Every occurrence gets both the colour span and the click span.
            if (update.getHt().size() != 0 || update.getAt().size() != 0) {
                for (final Topic topic : update.getHt()) {
                    String topicPattern = topic.getTitle() + " ";
                    Pattern p = Pattern.compile(Pattern.quote(topicPattern), Pattern.CASE_INSENSITIVE);
                    Matcher m = p.matcher(title);
                    while (m.find()) {
                        int start = m.start(0);
                        int end = m.end(0);
                        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tc_5ba8ff)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        str.setSpan(new ClickSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, FindTopicDetailActivity.class);
                                intent.putExtra("id", topic.getId());
                                context.startActivity(intent);
                            }
                        }), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                for (final AT at : update.getAt()) {
                    // Mentions are matched the same way, as @ plus the nickname plus a space.
                    // Tapping one opens that user's page after the login check.
                    String atUser = "@" + at.getNickname() + " ";
                    Pattern p = Pattern.compile(Pattern.quote(atUser), Pattern.CASE_INSENSITIVE);
                    Matcher m = p.matcher(title);
                    while (m.find()) {
                        int start = m.start(0);
                        int end = m.end(0);
                        str.setSpan(new ClickSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SingleCall.getInstance().addAction(new ValidCallback() {
                                    @Override
                                    public void call() {
                                        Intent intent = new Intent(context, UserHpActivity.class);
                                        intent.putExtra("uid", at.getUid());
                                        context.startActivity(intent);
                                    }
                                }).addValid(new LoginValidator(context)).doCall();
                            }
                        }), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tc_5ba8ff)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Clickable spans only receive taps once the TextView has a LinkMovementMethod. It
                // is set here when the post has topics or mentions, and again below when a
                // truncation link is added.
                holder.titleTv.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // A collapsed title over 120 characters shows its first 120, spans included, followed
            // by a blue link that opens the detail screen for a result. A 150-character title, for
            // example, shows characters 0 to 119 plus the link. A title of 120 or fewer characters
            // is shown whole.
            if (expanded) {
                holder.titleTv.setText(str);
            } else {
                if (title.length() > 120) {
                    holder.titleTv.setText(str.subSequence(0, 120));

                    final SpannableString spannedString = new SpannableString("查看全部");
                    spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tc_5ba8ff)), 0, spannedString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannedString.setSpan(new ClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, FindUpdateDetailActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("id", update.getId());
                            intent.putExtra("COMMENT_TYPE", commentType);
                            ((Activity) context).startActivityForResult(intent, 2005);

                        }
                    }), 0, spannedString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.titleTv.append(new SpannableString(spannedString));
                    holder.titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.titleTv.setText(str);
                }
            }
        } else {
            holder.titleTv.setText("");
        }

        // Follow button: hidden when logged out or on the user's own post, otherwise shown only if
        // followVisible. isgz "0" gets the follow style; any other value gets the followed style
        // with a check icon.
        if (UserUtils.isLoggedIn(context)) {
            if (update != null && update.getUid() != null && UserUtils.getUid2(context) != null && update.getUid().equals(UserUtils.getUid2(context))) {
                holder.followTv.setVisibility(View.GONE);
            } else {
                holder.followTv.setVisibility(followVisible ? View.VISIBLE : View.GONE);
                if ("0".equals(update.getIsgz())) {
                    holder.followTv.setText(R.string.user_follow);
                    holder.followTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.followTv.setBackgroundResource(R.drawable.shape_rectangle_solid_5ba8ff_stroke_ffffff);
                    holder.followTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                    holder.followTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On success, every post in updates by the same uid is marked as
                            // followed. The RecyclerView's current adapter then redraws
                            // everything, so all of that author's rows switch style together.
                            // Inside the detail screen, that screen is also flagged to update.
                            HttpRequests.follow(context, update.getUid(), new FollowCallback() {
                                @Override
                                public void onSuccess() {
                                    for (int i = 0; i < updates.size(); i++) {
                                        Update updateTemp = updates.get(i);
                                        if (updateTemp.getUid().equals(update.getUid())) {
                                            updateTemp.setIsgz("1");
                                            updates.set(i, updateTemp);
                                        }
                                    }
                                    getRecyclerView().getAdapter().notifyDataSetChanged();
                                    if (context instanceof FindUpdateDetailActivity) {
                                        ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    holder.followTv.setText(R.string.user_followed);
                    holder.followTv.setTextColor(ContextCompat.getColor(context, R.color.tc_5ba8ff));
                    holder.followTv.setBackgroundResource(R.drawable.shape_rectangle_solid_ffffff_stroke_5ba8ff);

                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.pay_checked);
                    holder.followTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    holder.followTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Mirrors the follow handler, setting the author's posts back to "0".
                            HttpRequests.unFollow(context, update.getUid(), new FollowCallback() {
                                @Override
                                public void onSuccess() {
                                    for (int i = 0; i < updates.size(); i++) {
                                        Update updateTemp = updates.get(i);
                                        if (updateTemp.getUid().equals(update.getUid())) {
                                            updateTemp.setIsgz("0");
                                            updates.set(i, updateTemp);
                                        }
                                    }
                                    getRecyclerView().getAdapter().notifyDataSetChanged();
                                    if (context instanceof FindUpdateDetailActivity) {
                                        ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        } else {
            holder.followTv.setVisibility(View.GONE);
        }

        // A fresh bottom popup is inflated on every bind. Its two buttons serve as the collect
        // toggle and as delete-or-report, and the listeners below close over this popup and this
        // row's update.
        View popupLayout = LayoutInflater.from(context).inflate(R.layout.user_icon_popup, null);
        final PopupWindow popupWindow = new PopupWindow(popupLayout, -1, -2, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        cameraBtn = (Button) popupLayout.findViewById(R.id.cameraBtn);

        Button galleryBtn = (Button) popupLayout.findViewById(R.id.galleryBtn);
        Button cancelBtn = (Button) popupLayout.findViewById(R.id.iconCancelBtn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Opening the popup dims the activity to 0.5 alpha, so every way of closing it restores
        // full alpha here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha((Activity) context, 1.0f);
            }
        });

        // issc "1" shows the un-collect label; any other value shows collect.
        if ("1".equals(update.getIssc())) {
            cameraBtn.setText(R.string.find_un_collect);
        } else {
            cameraBtn.setText(R.string.find_collect);
        }

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        DialogUtils.log("TAG", "collect position:" + position + ",id:" + update.getId() + ",title:" + update.getTitle());
                        // On success the flag is flipped in the Update itself, only this row is
                        // redrawn through adapterPosition, and the popup closes. holder.moreIv is
                        // passed to the request as its last argument.
                        if ("0".equals(update.getIssc())) {
                            HttpRequests.commonCollect(context, update.getId(), "2", new FollowCallback() {
                                @Override
                                public void onSuccess() {
                                    if (context instanceof FindUpdateDetailActivity) {
                                        ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                        ((FindUpdateDetailActivity) context).changeMenuIv();
                                    }
                                    update.setIssc("1");
                                    notifyItemRangeChanged(adapterPosition, 1);
                                    popupWindow.dismiss();
                                }
                            }, holder.moreIv);
                        } else {
                            HttpRequests.commonUnCollect(context, update.getId(), "2", new FollowCallback() {
                                @Override
                                public void onSuccess() {
                                    if (context instanceof FindUpdateDetailActivity) {
                                        ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                        ((FindUpdateDetailActivity) context).changeMenuIv();
                                    }
                                    update.setIssc("0");
                                    notifyItemRangeChanged(adapterPosition, 1);
                                    popupWindow.dismiss();
                                }
                            }, holder.moreIv);
                        }
                    }
                }).addValid(new LoginValidator(context)).doCall();
            }
        });

        // Own posts get delete and other posts get report. The click handler repeats the uid check
        // so the action matches the label. getUid must not be null here.
        if (update.getUid().equals(UserUtils.getUid2(context))) {
            galleryBtn.setText(R.string.delete);
        } else {
            galleryBtn.setText(R.string.inform);
        }

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        if (update.getUid().equals(UserUtils.getUid2(context))) {
                            popupWindow.dismiss();
                            DialogUtils.log("TAG", "inform position:" + position + ",id:" + update.getId() + ",title:" + update.getTitle());
                            // view is the tapped popup button. It anchors the confirmation popup.
                            showDeletePopup(context, view, update);
                        } else {
                            popupWindow.dismiss();
                            Intent intent = new Intent(context, FindInformActivity.class);
                            intent.putExtra("uid", update.getUid());
                            intent.putExtra("nickname", update.getNickname());
                            intent.putExtra("is_update", true);
                            context.startActivity(intent);
                        }

                    }
                }).addValid(new LoginValidator(context)).doCall();
            }
        });

        holder.moreIv.setVisibility(moreVisible ? View.VISIBLE : View.GONE);
        holder.moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dimming before showing pairs with the dismiss listener above, which restores
                // full alpha.
                DisplayUtils.setBackgroundAlpha((Activity) context, 0.5f);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // PopupWindow窗口出现的位置
            }
        });

        // Each counter shows its stored text, or a label when the text is "0". For example, fx
        // "12" shows 12, while fx "0" shows the share label.
        holder.shareTv.setText("0".equals(update.getFx()) ? context.getString(R.string.find_share) : update.getFx());
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        // Opens the share UI after the login check. Its callbacks toggle the
                        // collection with the same flag logic as the popup, or open the report
                        // screen with is_comment set.
                        HttpRequests.shareContent(context, SharePopUi.NONE, null, "1".equals(update.getIssc()), update.getUid(), update.getNickname(),
                                update.getId(), 5, view, new ShareManager.ShareCallback() {
                                    @Override
                                    public void onCollect(String action, int count) {
                                        if ("0".equals(update.getIssc())) {
                                            HttpRequests.commonCollect(context, update.getId(), "2", new FollowCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    if (context instanceof FindUpdateDetailActivity) {
                                                        ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                                        ((FindUpdateDetailActivity) context).changeMenuIv();
                                                    }
                                                    update.setIssc("1");
                                                    notifyItemRangeChanged(adapterPosition, 1);
                                                    popupWindow.dismiss();
                                                }
                                            }, holder.moreIv);
                                        } else {
                                            HttpRequests.commonUnCollect(context, update.getId(), "2", new FollowCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    if (context instanceof FindUpdateDetailActivity) {
                                                        ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                                        ((FindUpdateDetailActivity) context).changeMenuIv();
                                                    }
                                                    update.setIssc("0");
                                                    notifyItemRangeChanged(adapterPosition, 1);
                                                }
                                            }, holder.moreIv);
                                        }
                                    }

                                    @Override
                                    public void onInform(String uid, String nickname, String content, int type) {
                                        Intent intent = new Intent(context, FindInformActivity.class);
                                        intent.putExtra("uid", uid);
                                        intent.putExtra("nickname", nickname);
                                        intent.putExtra("is_comment", true);
                                        context.startActivity(intent);
                                    }
                                });
                    }
                }).addValid(new LoginValidator(context)).doCall();
            }
        });

        // Shows the comment label when pl is "0", otherwise the count text as stored.
        holder.commentTv.setText("0".equals(update.getPl()) ? context.getString(R.string.find_comment) : update.getPl());

        // Opens the detail screen for a result. The comment-area listener below differs only by
        // adding is_comment.
        View.OnClickListener openUpdateDetailRunnable = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        Intent intent = new Intent(context, FindUpdateDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("id", update.getId());
                        intent.putExtra("COMMENT_TYPE", commentType);
                        ((Activity) context).startActivityForResult(intent, 2005);
                    }
                }).addValid(new LoginValidator(context)).doCall();
            }
        };

        // When comments are clickable, a tap on the comment area, the title or anywhere on the row
        // opens the detail screen. Otherwise none of these listeners are set by this bind.
        if (commentClickable) {
            holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SingleCall.getInstance().addAction(new ValidCallback() {
                        @Override
                        public void call() {
                            Intent intent = new Intent(context, FindUpdateDetailActivity.class);
                            intent.putExtra("is_comment", true);
                            intent.putExtra("position", position);
                            intent.putExtra("id", update.getId());
                            intent.putExtra("COMMENT_TYPE", commentType);
                            ((Activity) context).startActivityForResult(intent, 2005);
                        }
                    }).addValid(new LoginValidator(context)).doCall();
                }
            });
            holder.titleTv.setOnClickListener(openUpdateDetailRunnable);
            view.setOnClickListener(openUpdateDetailRunnable);
        }

        // The like label and icon follow isdz: "1" draws the pressed blue state, and any other
        // value the grey normal state.
        holder.likeTv.setText("0".equals(update.getDtzan()) ? context.getString(R.string.find_like) : update.getDtzan());
        if ("1".equals(update.getIsdz())) {
            holder.likeTv.setTextColor(ContextCompat.getColor(context, R.color.tc_5ba8ff));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.find_like_pressed);
            holder.likeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            holder.likeTv.setTextColor(ContextCompat.getColor(context, R.color.tc_999999));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.find_like_normal);
            holder.likeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        // Any isdz other than "0", null included, takes the unlike path below.
                        // After a successful like, the count is updated locally and the views are
                        // changed directly, with no adapter notify. A failed result shows its
                        // message, and a null result does nothing.
                        if ("0".equals(update.getIsdz())) {
                            HttpRequests.like(context, update.getId(), update.getUid(), "1", new ResultCallback() {
                                @Override
                                public void action(Object o) {
                                    ExeResult result = (ExeResult) o;
                                    if (result != null) {
                                        if (result.isSuccess()) {
                                            if (context instanceof FindUpdateDetailActivity) {
                                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                            }
                                            update.setIsdz("1");
                                            // An empty count is read as "0", so for example dtzan
                                            // "5" becomes "6" and an empty one becomes "1".
                                            int count = DataUtils.str2Int(EmptyUtils.isEmpty(update.getDtzan()) ? "0" : update.getDtzan());
                                            update.setDtzan(String.valueOf(count + 1));

                                            holder.likeTv.setText("0".equals(update.getDtzan()) ? context.getString(R.string.find_like) : update.getDtzan());
                                            holder.likeTv.setTextColor(ContextCompat.getColor(context, R.color.tc_5ba8ff));
                                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.find_like_pressed);
                                            holder.likeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                        } else {
                                            DialogUtils.showMessage(context, result.getMessage());
                                        }
                                    }
                                }
                            });
                        } else {
                            HttpRequests.unLike(context, update.getId(), update.getUid(), "1", new ResultCallback() {
                                @Override
                                public void action(Object o) {
                                    ExeResult result = (ExeResult) o;
                                    if (result != null) {
                                        if (result.isSuccess()) {
                                            if (context instanceof FindUpdateDetailActivity) {
                                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                            }
                                            update.setIsdz("0");
                                            // An empty count is read as "1" here and drops to "0",
                                            // which makes the label show the like text instead of
                                            // a number.
                                            int count = DataUtils.str2Int(EmptyUtils.isEmpty(update.getDtzan()) ? "1" : update.getDtzan());
                                            update.setDtzan(String.valueOf(count - 1));

                                            holder.likeTv.setText("0".equals(update.getDtzan()) ? context.getString(R.string.find_like) : update.getDtzan());
                                            holder.likeTv.setTextColor(ContextCompat.getColor(context, R.color.tc_999999));
                                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.find_like_normal);
                                            holder.likeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                        } else {
                                            DialogUtils.showMessage(context, result.getMessage());
                                        }
                                    }
                                }
                            });
                        }
                    }
                }).addValid(new LoginValidator(context)).doCall();


            }
        });

        // In collect mode, the remove control calls un-collect directly, without the login check.
        // On success it drops the post from updates and redraws.
        if (collectMode) {
            holder.collectTv.setVisibility(View.VISIBLE);
            holder.actionLayout.setVisibility(View.GONE);
            holder.collectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HttpRequests.commonUnCollect(context, update.getId(), "2", new FollowCallback() {
                        @Override
                        public void onSuccess() {
                            updates.remove(update);
                            getRecyclerView().getAdapter().notifyDataSetChanged();
                            // Inside MineCollectActivity, initData(true) is also called so that
                            // screen refreshes its own data.
                            if (context instanceof MineCollectActivity) {
                                ((MineCollectActivity) context).initData(true);
                            }
                        }
                    }, null);
                }
            });
        } else {
            holder.collectTv.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.VISIBLE);
        }

        // Unboxes hideBottom, so a null value would throw here.
        if (hideBottom) {
            holder.mLlBottomLayout.setVisibility(View.GONE);
        } else {
            holder.mLlBottomLayout.setVisibility(View.VISIBLE);
        }

        // Hidden when moreOperateVisible is false or collect mode is on.
        holder.iv_moreOperate.setVisibility((!moreOperateVisible || collectMode) ? View.GONE : View.VISIBLE);
        holder.iv_moreOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choice ids: 5 is reply, offered only with hideBottom. 1 is the collect toggle,
                // labelled by issc "0". 2 is the follow toggle, offered only when logged in on
                // another user's post. 3 is delete in a highlight colour on the user's own post,
                // or report otherwise. Any operateType other than RECOMMEND gives an empty list.
                List<DialogListChooseAdapter.ChooseItem> itemList = new ArrayList<>();
                switch (operateType) {
                    case RECOMMEND:
                        if (hideBottom) {
                            itemList.add(new DialogListChooseAdapter.ChooseItem(5, "回复"));
                        }
                        itemList.add(new DialogListChooseAdapter.ChooseItem(1, "0".equals(update.getIssc()) ? "收藏" : "取消收藏"));
                        if (UserUtils.isLoggedIn(context) && !update.getUid().equals(UserUtils.getUid2(context))) {
                            itemList.add(new DialogListChooseAdapter.ChooseItem(2, "0".equals(update.getIsgz()) ? "关注" : "取消关注"));
                        }
                        if (update.getUid().equals(UserUtils.getUid2(context))) {
                            itemList.add(new DialogListChooseAdapter.ChooseItem(3, "删除", R.color.tc_fb4242));
                        } else {
                            itemList.add(new DialogListChooseAdapter.ChooseItem(3, "举报"));
                        }
                        break;
                }
                DialogUtils.showChooseDialog(context, itemList, new ItemClickListener<Integer>() {
                    @Override
                    public void onItemClick(Integer integer, int p) {
                        // view here is the row's itemView from bindItem. Choice 5 calls listener,
                        // so setListener must have been called before a row is bound with
                        // hideBottom.
                        if (integer == 5) {
                            listener.onReplyClick(view);
                        } else if (integer == 1) {
                            toggleCollect(view, holder.iv_moreOperate, adapterPosition, update);
                        } else if (integer == 2) {
                            toggleFollow(update);
                        } else if (integer == 3) {
                            informOrDelete(position, update, holder.iv_moreOperate);
                        }
                    }
                });
            }
        });
    }

    /**
     * Receives reply choices from the more-operations list. It is public and can be set directly
     * or through setListener.
     */
    public ReplyListener listener;

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Turns a click listener into a text span. updateDrawState only removes the underline, so the
     * span's colour comes from the ForegroundColorSpan set beside it.
     */
    private class ClickSpan extends ClickableSpan {
        private View.OnClickListener listener;

        public ClickSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }
    }

    /**
     * Collect toggle used by the more-operations list. It runs the same requests and flag flips as
     * the popup path, but there is no popup to close. position receives the holder's adapter
     * position, and only that row is redrawn.
     */
    private void toggleCollect(View view, View anchor, int position, Update update) {
        SingleCall.getInstance().addAction(new ValidCallback() {
            @Override
            public void call() {
                DialogUtils.log("TAG", "collect position:" + position + ",id:" + update.getId() + ",title:" + update.getTitle());
                if ("0".equals(update.getIssc())) {
                    HttpRequests.commonCollect(context, update.getId(), "2", new FollowCallback() {
                        @Override
                        public void onSuccess() {
                            if (context instanceof FindUpdateDetailActivity) {
                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                ((FindUpdateDetailActivity) context).changeMenuIv();
                            }
                            update.setIssc("1");
                            notifyItemRangeChanged(position, 1);
                        }
                    }, anchor);
                } else {
                    HttpRequests.commonUnCollect(context, update.getId(), "2", new FollowCallback() {
                        @Override
                        public void onSuccess() {
                            if (context instanceof FindUpdateDetailActivity) {
                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                ((FindUpdateDetailActivity) context).changeMenuIv();
                            }
                            update.setIssc("0");
                            notifyItemRangeChanged(position, 1);
                        }
                    }, anchor);
                }
            }
        }).addValid(new LoginValidator(context)).doCall();
    }

    /**
     * Follow toggle for the more-operations list. As with the inline button, success updates isgz
     * on every post by the same uid and redraws the whole list.
     */
    private void toggleFollow(Update update) {
        SingleCall.getInstance().addAction(new ValidCallback() {
            @Override
            public void call() {
                if ("0".equals(update.getIsgz())) {
                    HttpRequests.follow(context, update.getUid(), new FollowCallback() {
                        @Override
                        public void onSuccess() {
                            for (int i = 0; i < updates.size(); i++) {
                                Update updateTemp = updates.get(i);
                                if (updateTemp.getUid().equals(update.getUid())) {
                                    updateTemp.setIsgz("1");
                                    updates.set(i, updateTemp);
                                }
                            }
                            getRecyclerView().getAdapter().notifyDataSetChanged();
                            if (context instanceof FindUpdateDetailActivity) {
                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                            }
                        }
                    });
                } else {
                    HttpRequests.unFollow(context, update.getUid(), new FollowCallback() {
                        @Override
                        public void onSuccess() {
                            for (int i = 0; i < updates.size(); i++) {
                                Update updateTemp = updates.get(i);
                                if (updateTemp.getUid().equals(update.getUid())) {
                                    updateTemp.setIsgz("0");
                                    updates.set(i, updateTemp);
                                }
                            }
                            getRecyclerView().getAdapter().notifyDataSetChanged();
                            if (context instanceof FindUpdateDetailActivity) {
                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                            }
                        }
                    });
                }
            }
        }).addValid(new LoginValidator(context)).doCall();
    }

    /**
     * After the login check, shows a delete confirmation anchored at anchor for the user's own
     * post, or opens the report screen for another user's post.
     */
    private void informOrDelete(final int position, final Update update, final View anchor) {
        SingleCall.getInstance().addAction(new ValidCallback() {
            @Override
            public void call() {
                if (update.getUid().equals(UserUtils.getUid2(context))) {
                    DialogUtils.log("TAG", "inform position:" + position + ",id:" + update.getId() + ",title:" + update.getTitle());
                    showDeletePopup(context, anchor, update);
                } else {
                    Intent intent = new Intent(context, FindInformActivity.class);
                    intent.putExtra("uid", update.getUid());
                    intent.putExtra("nickname", update.getNickname());
                    intent.putExtra("is_update", true);
                    context.startActivity(intent);
                }
            }
        }).addValid(new LoginValidator(context)).doCall();
    }

    /**
     * Deletes a post on the server through ProgressTaskExecutor. fetchResult posts the id and
     * parses the reply as ExeResult with Gson. handleResult shows the message and, on success,
     * removes the post from updates, redraws, and sets RESULT_OK on the activity.
     */
    private void deleteUpdate(final Update update) {
        new ProgressTaskExecutor(context) {
            @Override
            public Object doInBackground() throws Exception {
                return fetchResult();
            }

            @Override
            public void onSuccess(Object result) {
                ExeResult exeResult = (ExeResult) result;
                handleResult(exeResult);
            }

            // Any network or parsing exception propagates out of doInBackground. The HTTP client
            // is taken from the executor's context.
            public ExeResult fetchResult() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", update.getId());
                DialogUtils.log(LOG_TAG, "delete url:http://www.app-host.example/yd/v3wode/scdt,params:" + params.toString());

                String json = HttpClientProvider.getHttpClient(getContext()).post("http://www.app-host.example/yd/v3wode/scdt", params);
                DialogUtils.log(LOG_TAG, "delete str:" + json);

                Gson gson = new Gson();
                ExeResult result = gson.fromJson(json, ExeResult.class);
                return result;
            }

            public void handleResult(ExeResult result) {
                // A null result shows nothing, for example when the reply body is empty.
                if (result != null) {
                    DialogUtils.showMessage(getContext(), result.getMessage());
                    if (result.isSuccess()) {
                        // remove(Object) drops the first list entry equal to this update.
                        updates.remove(update);
                        UpdateRecyclerAdapter.this.getRecyclerView().getAdapter().notifyDataSetChanged();

                        ((Activity) context).setResult(Activity.RESULT_OK);
                    }
                }
            }
        }.start();
    }

    /**
     * Confirmation popup that dims the activity while open. Confirm closes it and starts
     * deleteUpdate, and cancel just closes it. The layout is scaled to the screen width before it
     * is shown.
     */
    private void showDeletePopup(final Context context, final View anchor, final Update update) {
        final Activity activity = (Activity) context;
        View view = activity.getLayoutInflater().inflate(R.layout.find_cancel_popup, null);
        int widthPixels = DisplayUtils.getScreenWidth(context);
        DisplayUtils.scaleLayout((ViewGroup) view, widthPixels);
        TextView tv = (TextView) view.findViewById(R.id.titleTv);
        tv.setText(R.string.find_delete_tip);

        Button confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
        Button cancelBtn = (Button) view.findViewById(R.id.mCancelBtn);
        final PopupWindow win = new PopupWindow(view, -2, -2);

        win.setFocusable(true);

        win.setBackgroundDrawable(new ColorDrawable());

        win.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha((Activity) context, 1.0f);
            }
        });


        // Dimming comes before showing. The dismiss listener restores alpha 1.0 however the popup
        // closes.
        DisplayUtils.setBackgroundAlpha(activity, 0.5f);
        win.showAtLocation(anchor, 17, 0, 0);
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The popup is dismissed before the delete starts, so the background alpha is
                // restored while the request runs.
                win.dismiss();

                deleteUpdate(update);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                win.dismiss();
            }
        });
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor. picsAdapter is created here
     * rather than bound, giving each holder one grid adapter whose data bindItem replaces.
     */
    static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.userIv)
        ImageView userIv;
        @BindView(R.id.userTypeIv)
        ImageView userTypeIv;
        @BindView(R.id.userNameTv)
        TextView userNameTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.originTv)
        TextView originTv;
        @BindView(R.id.infoLayout)
        LinearLayout infoLayout;
        @BindView(R.id.followTv)
        TextView followTv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.imgLayout)
        LinearLayout imgLayout;
        @BindView(R.id.rv_update_pics)
        RecyclerView rv_update_pics;
        CommonPicsAdapter picsAdapter;

        @BindView(R.id.iv_singleShow)
        ImageView iv_singleShow;
        @BindView(R.id.moreIv)
        ImageView moreIv;
        @BindView(R.id.shareTv)
        TextView shareTv;
        @BindView(R.id.shareLayout)
        LinearLayout shareLayout;
        @BindView(R.id.actionLayout)
        LinearLayout actionLayout;
        @BindView(R.id.commentTv)
        TextView commentTv;
        @BindView(R.id.commentLayout)
        LinearLayout commentLayout;
        @BindView(R.id.likeTv)
        TextView likeTv;
        @BindView(R.id.likeLayout)
        LinearLayout likeLayout;
        @BindView(R.id.collectTv)
        TextView collectTv;
        @BindView(R.id.iv_moreOperate)
        ImageView iv_moreOperate;
        @BindView(R.id.ivSingleImg)
        ImageView ivSingleImg;
        @BindView(R.id.ll_bottom_layout)
        LinearLayout mLlBottomLayout;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each grid cell gets 2 dp of transparent spacing on every side, laid out in three
            // columns.
            int space = SizeUtils.dp2px(2);
            rv_update_pics.addItemDecoration(new SpaceItemDecoration(
                    space,
                    space,
                    space,
                    space,
                    new DecorationConfig(ColorUtils.colorOfInt(R.color.transparent))
            )
            );
            rv_update_pics.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
            // Starts with an empty list. The row shows no pictures until bindItem supplies a
            // post's URLs.
            picsAdapter = new CommonPicsAdapter(new ArrayList<String>());
            rv_update_pics.setAdapter(picsAdapter);
        }
    }


    /**
     * Implemented by the host to react when reply is chosen from a row's more-operations list. It
     * receives the row view.
     */
    public interface ReplyListener {
        void onReplyClick(View view);
    }

}
