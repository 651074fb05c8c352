/*
 * Backs a list of posts: getView recycles or inflates a row, and bindView fills it from one Update
 * with pictures, author header, an emoji-, topic- and mention-styled title, and buttons for
 * follow, collect, share, comment, like, report and delete. For one or three pictures outside
 * detail mode, the first picture is fetched to measure its aspect ratio, and the callback then
 * calls loadImageGrid, which checks a tag so it does not draw into a row that has since been
 * reused. Many actions run through SingleCall with a LoginValidator, call the server, change the
 * shared updates list and redraw. Setters only change flags read during binding or clicks.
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
import android.widget.BaseAdapter;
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
import com.prinetra.university.find.update.FindUpdateActivity;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateAdapter extends BaseAdapter {
    private static final String TAG = "UpdateAdapter";

    /**
     * Kept by reference, not copied, so removals and follow, collect and like changes made here
     * are seen by whoever passed the list in.
     */
    private List<Update> updates;
    /**
     * Cast to Activity on many click paths and in the image preview, so the adapter must be
     * created with an Activity.
     */
    private Context context;
    /**
     * While true, loadImageGrid returns before drawing, so an aspect-ratio callback arriving then
     * leaves the image area empty until the row is bound again.
     */
    private boolean scrolling;
    /**
     * Reassigned on every bindView to that row's popup collect button, so it holds only the most
     * recently bound row's button.
     */
    private Button cameraBtn;
    /**
     * Maps an emoji code matched in a title to the suffix appended to "face" to form a drawable
     * resource name.
     */
    private Map<String, String> faceMap;
    /**
     * Set by disableItemClick. When true, bindView attaches no profile-opening listener to the
     * avatar or info area.
     */
    private boolean clickDisabled;
    /**
     * In detail mode, one- and three-picture posts skip the aspect-ratio fetch and titles are
     * never cut at 120 characters.
     */
    private boolean detailMode = false;
    /**
     * When false, bindView attaches none of the comment-area, title or whole-row click listeners.
     */
    private boolean commentClickable = true;
    /**
     * Collect mode replaces the action bar with a single un-collect button and hides the
     * more-operations icon.
     */
    private boolean collectMode = false;
    private boolean moreOperateVisible = true;
    /**
     * Read when the more-operations icon is tapped. Only RECOMMEND adds menu items; any other
     * value opens the dialog with an empty list.
     */
    private DialogListChooseAdapter.MOREOPERATETYPE operateType = DialogListChooseAdapter.MOREOPERATETYPE.RECOMMEND;
    /**
     * Controls the moreIv icon that opens the collect/report popup.
     */
    private boolean moreVisible = false;
    /**
     * Only consulted for logged-in users looking at someone else's post; otherwise the follow
     * button is hidden regardless.
     */
    private boolean followVisible = false;
    /**
     * The default true routes pictures to iv_singleShow or the three-column RecyclerView. False
     * uses the hand-built grids in imgLayout.
     */
    private boolean imgTextMode = true;
    private Boolean bottomHidden = false;//隐藏底部布局
    /**
     * Passed unchanged as the COMMENT_TYPE extra whenever the detail screen is opened from a row.
     */
    private int commentType = 0;

    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    private static final int TYPE_FIVE = 5;

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    /**
     * Besides hiding mLlBottomLayout, a true value adds the reply item (id 5) to the
     * more-operations menu.
     */
    public void setBottomHidden(Boolean bottomHidden) {
        this.bottomHidden = bottomHidden;
    }

    /**
     * Receives the row's root view when the reply item is chosen in the more-operations menu.
     */
    public interface ItemActionListener {
        void onItemAction(View targetView);
    }

    public ItemActionListener itemActionListener;


    /**
     * Affects only rows bound afterwards. Nothing in this class sets the flag back to false.
     */
    public void disableItemClick() {
        clickDisabled = true;
    }

    /**
     * Loads the emoji map once, for every title bound later.
     */
    public UpdateAdapter(Context context, List<Update> updates) {
        this.context = context;
        this.updates = updates;
        faceMap = DisplayUtils.getFaceMap();
    }

    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    private void loadSingleImage(final ArrayList<ImageView> picViews, final String url, LinearLayout imgLayout, final ImageView ivSingleImg) {
        if (scrolling) {
            return;
        }
        if (ivSingleImg.getTag() == null || !ivSingleImg.getTag().equals(url)) {
            return;
        }
        ivSingleImg.setVisibility(View.VISIBLE);
        ImageLoaderUtil.getInstance().loadImage(url, R.drawable.default_img, ivSingleImg);
    }


    /**
     * Draws a picture grid into imgLayout for a layout type. Type 1 puts one wide image over two
     * squares. Type 2 puts one tall image left of two stacked squares. Type 3 is one 360×270 dp
     * landscape image, type 4 one 360×480 dp portrait image, and any other value one 360 dp
     * square. Types 1 and 2 read imageUrls 0 to 2, so they need at least three URLs. Each view
     * created is appended to picViews and opens the full-screen preview at its own index.
     */
    private void loadImageGrid(final int type, final ArrayList<ImageView> picViews, final ArrayList<String> imageUrls, LinearLayout imgLayout) {

        //避免重复加载
        if (scrolling) {
            return;
        }

        // bindView sets this tag to the post's first URL. If the row was recycled for another post
        // before this callback ran, the tag no longer matches and drawing is skipped, so pictures
        // never land in the wrong row.
        if (imgLayout.getTag() == null) {
            return;
        }
        if (!imgLayout.getTag().equals(imageUrls.get(0))) {
            return;
        }
        // Removes whatever an earlier call drew, so a second callback for the same row does not
        // stack two grids.
        imgLayout.removeAllViews();


        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(0, 0);
        //这里需要根据所加载的图片类型来展示空间
        if (type == 1) {
            ImageView bigImage = new ImageView(context);
            LinearLayout.LayoutParams bigImageLayoutParams = new LinearLayout.LayoutParams(0, 0);

            // The container is screen-wide and 360 dp tall. The banner is half as tall as it is
            // wide: on a 1080 px screen at density 3 it is 1080×540 with a 12 px bottom gap.
            imgLayoutParams.width = DisplayUtils.getScreenWidth(context);
            imgLayoutParams.height = DisplayUtils.dp2px(context, 360f);
            imgLayout.setLayoutParams(imgLayoutParams);

            bigImageLayoutParams.width = DisplayUtils.getScreenWidth(context);
            bigImageLayoutParams.height = bigImageLayoutParams.width / 2;
            bigImageLayoutParams.bottomMargin = DisplayUtils.dp2px(context, 4f);
            bigImage.setLayoutParams(bigImageLayoutParams);
            bigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.getInstance().loadImage(imageUrls.get(0), R.drawable.default_img, bigImage);
            imgLayout.addView(bigImage);
            picViews.add(bigImage);

            //这里需要添加一排两张小的图片
            LinearLayout smallLayout = new LinearLayout(context);
            smallLayout.setOrientation(LinearLayout.HORIZONTAL);
            imgLayout.addView(smallLayout);

            // i takes 1 and 2, the second and third URLs. Only the first gets a right margin, so
            // two squares of (1080 − 12) / 2 = 534 px and one 4 dp gap span the width.
            for (int i = 1; i < 3; i++) {
                ImageView smallImage = new ImageView(context);
                LinearLayout.LayoutParams smallImageLayoutParams = new LinearLayout.LayoutParams(0, 0);
                smallImageLayoutParams.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 4f)) / 2;
                smallImageLayoutParams.height = smallImageLayoutParams.width;
                if (i < 2) {
                    smallImageLayoutParams.rightMargin = DisplayUtils.dp2px(context, 4f);
                }
                smallImage.setLayoutParams(smallImageLayoutParams);
                smallImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtil.getInstance().loadImage(imageUrls.get(i), R.drawable.default_img, smallImage);
                smallLayout.addView(smallImage);
                picViews.add(smallImage);
            }
        } else if (type == 2) {
            // Square container. The left image is half the width minus the gap and a full
            // screen-width tall. The right column stacks two squares of that width, the upper with
            // a 4 dp bottom gap.
            imgLayoutParams.width = DisplayUtils.getScreenWidth(context);
            imgLayoutParams.height = DisplayUtils.getScreenWidth(context);
            imgLayout.setLayoutParams(imgLayoutParams);

            LinearLayout hLayout = new LinearLayout(context);
            hLayout.setOrientation(LinearLayout.HORIZONTAL);

            //添加第一个大的图
            ImageView bigImage = new ImageView(context);
            LinearLayout.LayoutParams bigImageLayoutParams = new LinearLayout.LayoutParams(0, 0);
            bigImageLayoutParams.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 4f)) / 2;
            bigImageLayoutParams.height = DisplayUtils.getScreenWidth(context);
            bigImageLayoutParams.rightMargin = DisplayUtils.dp2px(context, 4f);
            bigImage.setLayoutParams(bigImageLayoutParams);
            bigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.getInstance().loadImage(imageUrls.get(0), R.drawable.default_img, bigImage);
            hLayout.addView(bigImage);
            picViews.add(bigImage);

            //添加两张小的在右边
            LinearLayout vLayout = new LinearLayout(context);
            vLayout.setOrientation(LinearLayout.VERTICAL);
            hLayout.addView(vLayout);
            for (int i = 1; i < 3; i++) {
                ImageView smallImage = new ImageView(context);
                LinearLayout.LayoutParams smallImageLayoutParams = new LinearLayout.LayoutParams(0, 0);
                smallImageLayoutParams.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 4f)) / 2;
                smallImageLayoutParams.height = smallImageLayoutParams.width;
                if (i < 2) {
                    smallImageLayoutParams.bottomMargin = DisplayUtils.dp2px(context, 4f);
                }
                smallImage.setLayoutParams(smallImageLayoutParams);
                smallImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtil.getInstance().loadImage(imageUrls.get(i), R.drawable.default_img, smallImage);
                vLayout.addView(smallImage);
                picViews.add(smallImage);
            }

            imgLayout.addView(hLayout);
        } else {
            ImageView image = new ImageView(context);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(0, 0);
            // Width is a fixed 360 dp, not the screen width. The height starts equal for the
            // square case and is overridden for types 3 and 4.
            imageLayoutParams.width = DisplayUtils.dp2px(context, 360f);
            imageLayoutParams.height = imageLayoutParams.width;
            if (type == 3) {
                imageLayoutParams.height = DisplayUtils.dp2px(context, 270f);
            } else if (type == 4) {
                imageLayoutParams.height = DisplayUtils.dp2px(context, 480f);
            }
            // The same params object sizes both the container and its only image, so they share
            // one size.
            imgLayout.setLayoutParams(imageLayoutParams);

            image.setLayoutParams(imageLayoutParams);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.getInstance().loadImage(imageUrls.get(0), R.drawable.default_img, image);
            picViews.add(image);
            imgLayout.addView(image);
        }
        // In the asynchronous path, bindView's own listener loop ran while picViews was still
        // empty, so the preview clicks are wired here.
        for (int i = 0; i < picViews.size(); i++) {
            final int position = i;
            picViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    for (String url : imageUrls) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(url);
                        localMediaList.add(media);
                    }
                    // Every URL of the post becomes a LocalMedia, so the viewer opens at the
                    // tapped index and can move through all pictures. Needs context to be an
                    // Activity.
                    PictureSelector.create((Activity) context).themeStyle(R.style.picture_white_style).openExternalPreview(position, localMediaList);
                }
            });
        }
    }


    /**
     * Rebinds one row in place without redrawing the whole list. The view must come from
     * createView so its tag is a ViewHolder, and position must index updates. A null view is
     * ignored.
     */
    public void refreshItem(View view, int position) {
        if (view == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        bindView(view, viewHolder, position);
    }

    public void setFollowVisible(boolean followVisible) {
        this.followVisible = followVisible;
    }

    public void setImgTextMode(boolean imgTextMode) {
        this.imgTextMode = imgTextMode;
    }

    public void setCollectMode(boolean collectMode) {
        this.collectMode = collectMode;
    }

    public void setMoreOperateVisible(boolean moreOperateVisible) {
        this.moreOperateVisible = moreOperateVisible;
    }

    public void setOperateType(DialogListChooseAdapter.MOREOPERATETYPE operateType) {
        this.operateType = operateType;
    }

    public void setMoreVisible(boolean moreVisible) {
        this.moreVisible = moreVisible;
    }

    public void setCommentClickable(boolean commentClickable) {
        this.commentClickable = commentClickable;
    }

    @Override
    public int getCount() {
        return updates.size();
    }

    @Override
    public Object getItem(int position) {
        return updates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }


    /**
     * Reuses convertView only when it carries a ViewHolder tag; otherwise it inflates
     * find_update_item with no parent and binds its views once. bindView then runs on every call,
     * so whatever it sets persists into the next post shown in a recycled row unless set again.
     */
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.find_update_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindView(convertView, viewHolder, position);
        return convertView;
    }

    /**
     * Fills one row from updates[position]. The listeners created here capture position and the
     * Update object, so a later tap acts on the post that was bound at that time.
     */
    private void bindView(View convertView, ViewHolder viewHolder, final int position) {
        final Update update = updates.get(position);
        // A null entry returns early and leaves the row showing whatever it was last bound to.
        if (update == null) {
            return;
        }
        final ViewHolder holder = viewHolder;
        final View view = convertView;

        //新增对图片的展示
        if (update.getImg() != null && update.getImg().length > 0 && !imgTextMode) {
            // Each server path gets the Constants.imgUrl prefix, so an img array of three entries
            // yields three full URLs.
            final ArrayList<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < update.getImg().length; i++) {
                imageUrls.add(Constants.imgUrl + update.getImg()[i]);
            }

            final ArrayList<ImageView> picViews = new ArrayList<>();
            //防止图片重复加载导致的数据错位，这里添加一次
            holder.imgLayout.removeAllViews();
            // Both tags hold the first URL. loadImageGrid compares against it before drawing,
            // which lets late callbacks detect reuse.
            holder.imgLayout.setTag(imageUrls.get(0));
            holder.ivSingleImg.setTag(imageUrls.get(0));

            //根据图片张数的不同采取不同的加载策略
            switch (imageUrls.size()) {

                //只有一张图片的时候，需要对图片的比例进行判断，然后在按图片的类型展示正方形图片的时候传参为5,展示非正方形的时候参数为3或4
                case 1:
                    //如果为动态页显示单张图片，用loadImageGrid，判断图片比例，长|宽 或宽|长 ，更改imgLayout.setLayoutParams()使图片全部显示
                    if (detailMode) {
                        // Detail mode draws the 360 dp square (type 5) at once, without fetching
                        // the picture to measure it.
                        loadImageGrid(5, picViews, imageUrls, holder.imgLayout);
                    } else {

                        //这里需要对图片进行判断，如果宽等于高则按照正方型加载，如果宽小于高则按照竖向加载，如果宽大于高则按照横向加载
                        ImageLoader.getInstance().loadImage(imageUrls.get(0), Constants.IMG_OPTIONS, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                DialogUtils.log(TAG, "one onLoadingComplete");
                                // A square 800×800 picture gives type 5. A portrait 600×900 gives
                                // type 4, drawn 360×480 dp. A landscape 900×600 gives type 3,
                                // drawn 360×270 dp.
                                if (loadedImage.getWidth() == loadedImage.getHeight()) {
                                    //直接加载正方形
                                    loadImageGrid(5, picViews, imageUrls, holder.imgLayout);
                                } else if (loadedImage.getWidth() < loadedImage.getHeight()) {
                                    //竖向加载
                                    loadImageGrid(4, picViews, imageUrls, holder.imgLayout);
                                } else {
                                    //水平加载
                                    loadImageGrid(3, picViews, imageUrls, holder.imgLayout);
                                }
                            }
                        });
                    }
                    break;

                //这里需要展示三张的时候需要进行分类讨论，如果第一张的宽大于高的时候需要进行横向展示，否则进行竖向展示
                case 3:

                    // Detail mode always uses the big-left layout (type 2) and fetches nothing
                    // first.
                    if (detailMode) {
                        loadImageGrid(2, picViews, imageUrls, holder.imgLayout);
                    } else {

                        //这里需要对图片进行判断，如果宽大于高则大图在上，否则大图在左
                        ImageLoader.getInstance().loadImage(imageUrls.get(0), Constants.IMG_OPTIONS, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                DialogUtils.log(TAG, "three onLoadingComplete");
                                // Only a strictly wider first picture puts the big image on top.
                                // Square and portrait ones go on the left.
                                if (loadedImage.getWidth() > loadedImage.getHeight()) {
                                    //大图在上
                                    loadImageGrid(1, picViews, imageUrls, holder.imgLayout);
                                } else {
                                    //大图在左
                                    loadImageGrid(2, picViews, imageUrls, holder.imgLayout);
                                }
                            }
                        });
                    }

                    break;

                case 2:

                case 4:
                    // Pictures go two per row, with a new horizontal row started at each even
                    // index: 2 pictures make one row and 4 make two. Each is a (screen − 4 dp) / 2
                    // square, 534 px at 1080 px and density 3.
                    LinearLayout itemLayout = null;
                    for (int i = 0; i < imageUrls.size(); i++) {

                        if (i % 2 == 0) {
                            itemLayout = new LinearLayout(context);
                            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                            holder.imgLayout.addView(itemLayout);
                        }

                        ImageView image = new ImageView(context);
                        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(0, 0);
                        // The container is screen width wide, 180 dp tall for two images and
                        // wrapping both rows for four. It is set again with the same values on each pass.
                        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(context), imageUrls.size() == 4 ? LinearLayout.LayoutParams.WRAP_CONTENT : DisplayUtils.dp2px(context, 180f));
                        holder.imgLayout.setLayoutParams(imgLayoutParams);
                        imageLayoutParams.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 4f)) / 2;
                        imageLayoutParams.height = imageLayoutParams.width;
                        // Every image, including the last of a row, gets both the 4 dp right
                        // margin and the 4 dp bottom margin.
                        imageLayoutParams.rightMargin = DisplayUtils.dp2px(context, 4f);
                        imageLayoutParams.bottomMargin = DisplayUtils.dp2px(context, 4f);
                        image.setLayoutParams(imageLayoutParams);

                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoaderUtil.getInstance().loadImage(imageUrls.get(i), R.drawable.default_img, image);
                        itemLayout.addView(image);
                        picViews.add(image);
                    }
                    break;

                case 5:

                    //添加第一行
                    LinearLayout fLayout = new LinearLayout(context);
                    fLayout.setOrientation(LinearLayout.HORIZONTAL);
                    // The container is fixed at 300 dp tall. The first row holds two half-width
                    // squares and the second row three third-width squares.
                    LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(context), DisplayUtils.dp2px(context, 300f));
                    holder.imgLayout.setLayoutParams(imgLayoutParams);
                    holder.imgLayout.addView(fLayout);


                    for (int i = 0; i < 2; i++) {
                        ImageView image = new ImageView(context);
                        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(0, 0);
                        imageLayoutParams.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 4f)) / 2;
                        imageLayoutParams.height = imageLayoutParams.width;
                        if (i < 1) {
                            imageLayoutParams.rightMargin = DisplayUtils.dp2px(context, 4f);
                        }
                        imageLayoutParams.bottomMargin = DisplayUtils.dp2px(context, 4f);
                        image.setLayoutParams(imageLayoutParams);
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoaderUtil.getInstance().loadImage(imageUrls.get(i), R.drawable.default_img, image);
                        fLayout.addView(image);
                        picViews.add(image);
                    }

                    //添加第二行
                    LinearLayout sLayout = new LinearLayout(context);
                    sLayout.setOrientation(LinearLayout.HORIZONTAL);
                    holder.imgLayout.addView(sLayout);
                    for (int i = 2; i < 5; i++) {
                        ImageView image = new ImageView(context);
                        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(0, 0);
                        // Three images share the width with two 4 dp gaps, e.g. (1080 − 24) / 3 =
                        // 352 px each. Only i = 2 and 3 get a right margin.
                        imageLayoutParams.width = (DisplayUtils.getScreenWidth(context) - 2 * DisplayUtils.dp2px(context, 4f)) / 3;
                        imageLayoutParams.height = imageLayoutParams.width;
                        if (i < 4) {
                            imageLayoutParams.rightMargin = DisplayUtils.dp2px(context, 4f);
                        }
                        imageLayoutParams.bottomMargin = DisplayUtils.dp2px(context, 4f);
                        image.setLayoutParams(imageLayoutParams);
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoaderUtil.getInstance().loadImage(imageUrls.get(i), R.drawable.default_img, image);
                        sLayout.addView(image);
                        picViews.add(image);
                    }
                    break;
            }


            // Wires previews for views created synchronously above: cases 2, 4 and 5, and cases 1
            // and 3 in detail mode. In the other cases picViews is still empty here.
            for (int i = 0; i < picViews.size(); i++) {
                final int index = i;
                picViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<LocalMedia> localMediaList = new ArrayList<>();
                        for (String url : imageUrls) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(url);
                            localMediaList.add(media);
                        }
                        PictureSelector.create((Activity) context).themeStyle(R.style.picture_white_style).openExternalPreview(index, localMediaList);
                    }
                });
            }

            holder.imgLayout.setVisibility(View.VISIBLE);
        } else {
            // Reached in image-text mode or when the post has no pictures. Pictures then go to
            // iv_singleShow or the RecyclerView instead of imgLayout.
            holder.imgLayout.setVisibility(View.GONE);
            //在这里判断图片的个数，如果是一张的话显示大一点，否则正常显示
            final ArrayList<String> picUrls = new ArrayList<>();
            if (update.getImg() != null && update.getImg().length > 0) {
                for (int i = 0; i < update.getImg().length; i++) {
                    picUrls.add(Constants.imgUrl + update.getImg()[i]);
                }
            }

            // Exactly one picture uses iv_singleShow. Zero or several pictures go to the
            // RecyclerView, which for zero is shown with empty data.
            if (picUrls.size() == 1) {
                holder.iv_singleShow.setVisibility(View.VISIBLE);
                holder.rv_update_pics.setVisibility(View.GONE);

                ImageLoader.getInstance().displayImage(picUrls.get(0), holder.iv_singleShow, Constants.IMG_OPTIONS);

                holder.iv_singleShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<LocalMedia> localMediaList = new ArrayList<>();
                        for (String url : picUrls) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(url);
                            localMediaList.add(media);
                        }
                        PictureSelector.create((Activity) context).themeStyle(R.style.picture_white_style).openExternalPreview(0, localMediaList);
                    }
                });
            } else {
                holder.iv_singleShow.setVisibility(View.GONE);
                holder.rv_update_pics.setVisibility(View.VISIBLE);
                // The row's own CommonPicsAdapter gets this post's URLs and is told to redraw its
                // three-column grid.
                holder.picsAdapter.setData(picUrls);
                holder.picsAdapter.notifyDataSetChanged();
            }
        }

        // Role "2" colours the name blue; every other value, including null, uses the dark default
        // colour.
        if ("2".equals(update.getRole())) {
            holder.userNameTv.setTextColor(ColorUtils.colorOfInt(R.color.tc_5ba8ff));
        } else {
            holder.userNameTv.setTextColor(ColorUtils.colorOfInt(R.color.tc_333333));
        }
        holder.userNameTv.setText(update.getNickname());

        String url = update.getHead();

        // A relative avatar path gets the image host prefix. Absolute paths starting with "http"
        // and null pass through unchanged.
        if (url != null && !url.startsWith("http")) {
            url = Constants.imgUrl + url;
        }
        ImageLoaderUtil.getInstance().loadCentercropCircleImage(url, R.drawable.user_default_icon, holder.userIv);
        // Role "1" and role "2" show different badges. An empty role or "0" hides the badge.
        if (!EmptyUtils.isEmpty(update.getRole()) && !"0".equals(update.getRole())) {
            if ("1".equals(update.getRole())) {
                holder.userTypeIv.setVisibility(View.VISIBLE);
                holder.userTypeIv.setImageResource(R.drawable.ic_middle_t);
            } else if ("2".equals(update.getRole())) {
                holder.userTypeIv.setVisibility(View.VISIBLE);
                holder.userTypeIv.setImageResource(R.drawable.ic_middle_s);
            }
        } else {
            holder.userTypeIv.setVisibility(View.GONE);
        }
        // Long.valueOf throws on text that is not a number. A blank time clears the text.
        if (update.getTime() != null && !update.getTime().trim().equals("")) {
            holder.timeTv.setText(DisplayUtils.formatTime(Long.valueOf(update.getTime())));
        } else {
            holder.timeTv.setText("");
        }
        holder.originTv.setText(update.getCity());
        // After the login check, opens the author's profile for result with request code 1002,
        // passing the row position and uid.
        View.OnClickListener userClick = new View.OnClickListener() {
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
        // The avatar and the info area share one listener, attached only while item clicks are
        // enabled.
        if (!clickDisabled) {
            holder.userIv.setOnClickListener(userClick);
            holder.infoLayout.setOnClickListener(userClick);
        }

        String title = update.getTitle();
        if (EmptyUtils.isNotEmpty(title)) {
            // Spans are layered on one SpannableString indexed against the original title: emoji
            // images first, then topic and mention colours and click spans.
            SpannableString spannableString = new SpannableString(title);
            // Matches a bracketed run of CJK ideographs or word characters, such as "[abc]".
            String faceRegex = "\\[([\u4e00-\u9fa5\\w])+\\]";
            Pattern faceRegexPattern = Pattern.compile(faceRegex);
            Matcher faceRegexMatcher = faceRegexPattern.matcher(title);
            while (faceRegexMatcher.find()) {
                String code = faceRegexMatcher.group();
                int start = faceRegexMatcher.start();
                // The matched code, brackets included, is looked up in faceMap to build the
                // drawable name. The bitmap is scaled to the title's text size so it sits inline
                // with the text.
                String name = "face" + faceMap.get(code);
                int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                if (resId != -1) {
                    int size = (int) holder.titleTv.getTextSize();
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                    if (bitmap != null) {
                        Bitmap bitmapZoomed = Bitmap.createScaledBitmap(bitmap, size, size, true);
                        ImageSpan imageSpan = new ImageSpan(context, bitmapZoomed);
                        // The image span covers exactly the matched code: a 5-character code at
                        // index 10 covers indices 10 to 15.
                        spannableString.setSpan(imageSpan, start, start + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // Topic and mention spans are built only when the post has topics or mentions. Only
            // then is LinkMovementMethod installed, which clickable spans need in order to receive
            // taps.
            if (update.getHt().size() != 0 || update.getAt().size() != 0) {
                for (final Topic topic : update.getHt()) {
                    // Each topic title plus a trailing space is matched literally and
                    // case-insensitively. For example, topic "Run" in "go run today" colours and
                    // links indices 3 to 7.
                    Pattern hashTagPattern = Pattern.compile(Pattern.quote(topic.getTitle() + " "), Pattern.CASE_INSENSITIVE);
                    Matcher hashTagMatcher = hashTagPattern.matcher(title);
                    while (hashTagMatcher.find()) {
                        int start = hashTagMatcher.start(0);
                        int end = hashTagMatcher.end(0);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tc_5ba8ff)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ListenerSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, FindTopicDetailActivity.class);
                                intent.putExtra("id", topic.getId());
                                context.startActivity(intent);
                            }
                        }), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                for (final AT at : update.getAt()) {
                    // A mention must be "@", the nickname and a following space. A mention at the
                    // very end of the title with nothing after it is not linked.
                    Pattern atTagPattern = Pattern.compile(Pattern.quote("@" + at.getNickname() + " "), Pattern.CASE_INSENSITIVE);
                    Matcher atTagMatcher = atTagPattern.matcher(title);
                    while (atTagMatcher.find()) {
                        int start = atTagMatcher.start(0);
                        int end = atTagMatcher.end(0);
                        spannableString.setSpan(new ListenerSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Mention taps pass the login check, then open that user's profile
                                // as a normal activity rather than for result.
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
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tc_5ba8ff)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                holder.titleTv.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (detailMode) {
                holder.titleTv.setText(spannableString);
            } else {
                // Outside detail mode, a title over 120 characters is cut to its first 120 with
                // their spans kept, then a blue clickable label is appended that opens the detail
                // screen for result with code 2005. A 150-character title shows 120 characters
                // plus the label.
                if (title.length() > 120) {
                    holder.titleTv.setText(spannableString.subSequence(0, 120));
                    SpannableString viewAllContent = new SpannableString("查看全部");
                    viewAllContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tc_5ba8ff)), 0, viewAllContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewAllContent.setSpan(new ListenerSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, FindUpdateDetailActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("id", update.getId());
                            intent.putExtra("COMMENT_TYPE", commentType);
                            ((Activity) context).startActivityForResult(intent, 2005);
                        }
                    }), 0, viewAllContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // append adds the label after the truncated text already set.
                    // LinkMovementMethod is then installed so the label receives taps.
                    holder.titleTv.append(new SpannableString(viewAllContent));
                    holder.titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    holder.titleTv.setText(spannableString);
                }
            }
        } else {
            holder.titleTv.setText("");
        }
        // The follow button is hidden when logged out and on the user's own posts. Otherwise its
        // visibility follows followVisible, and isgz "0" selects the follow style and action while
        // any other value selects the followed style and unfollow.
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
                            // On success, every loaded post by the same uid is marked followed and
                            // the list redraws, so all of that author's rows switch together. A
                            // hosting detail or profile screen is told as well.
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
                                    notifyDataSetChanged();
                                    if (context instanceof FindUpdateDetailActivity) {
                                        ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                    }
                                    if (context instanceof UserHpActivity) {
                                        ((UserHpActivity) context).setIsFollow(true);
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
                            // Mirrors the follow path: success sets isgz to "0" on every post by
                            // this uid and reports unfollowed to a hosting profile screen.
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
                                    notifyDataSetChanged();
                                    if (context instanceof FindUpdateDetailActivity) {
                                        ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                    }
                                    if (context instanceof UserHpActivity) {
                                        ((UserHpActivity) context).setIsFollow(false);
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

        // A new popup is built on every bind. It is shown from this row's moreIv and captures this
        // row's update and position.
        View contentView = LayoutInflater.from(context).inflate(R.layout.user_icon_popup, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable is what lets outside touches dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        cameraBtn = (Button) contentView.findViewById(R.id.cameraBtn);
        Button galleryBtn = (Button) contentView.findViewById(R.id.galleryBtn);
        Button cancelBtn = (Button) contentView.findViewById(R.id.iconCancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Restores full window opacity, undoing the 0.5 dim applied when the popup is shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha((Activity) context, 1.0f);
            }
        });
        // The label reflects issc at bind time: "1" means already collected, so the button offers
        // un-collect.
        if ("1".equals(update.getIssc())) {
            cameraBtn.setText(R.string.find_un_collect);
        } else {
            cameraBtn.setText(R.string.find_collect);
        }
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        DialogUtils.log("TAG", "collect position:" + position + ",id:" + update.getId() + ",title:" + update.getTitle());
                        // Collects when issc is "0" and un-collects otherwise. Success flips issc
                        // on the same object, redraws and dismisses the popup. In the detail
                        // screen it also flags a refresh and updates the menu icon.
                        if ("0".equals(update.getIssc())) {
                            HttpRequests.commonCollect(context, update.getId(), "2", new FollowCallback() {
                                @Override
                                public void onSuccess() {
                                    if (context instanceof FindUpdateDetailActivity) {
                                        ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                        ((FindUpdateDetailActivity) context).changeMenuIv();//更改收藏按钮状态
                                    }
                                    update.setIssc("1");
                                    // Changes the same Update object and redraws the list.
                                    updates.set(position, update);
                                    notifyDataSetChanged();
                                    popupWindow.dismiss();
                                }
                            }, viewHolder.moreIv);
                        } else {
                            HttpRequests.commonUnCollect(context, update.getId(), "2", new FollowCallback() {
                                @Override
                                public void onSuccess() {
                                    if (context instanceof FindUpdateDetailActivity) {
                                        ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                        ((FindUpdateDetailActivity) context).changeMenuIv();//更改收藏按钮状态
                                    }
                                    update.setIssc("0");
                                    updates.set(position, update);
                                    notifyDataSetChanged();
                                    popupWindow.dismiss();
                                }
                            }, viewHolder.moreIv);
                        }
                    }
                }).addValid(new LoginValidator(context)).doCall();
            }
        });

        // Own posts offer delete and other posts offer report. The same check runs again at click
        // time inside the login callback.
        if (update.getUid().equals(UserUtils.getUid2(context))) {
            galleryBtn.setText(R.string.delete);
        } else {
            galleryBtn.setText(R.string.inform);
        }

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        if (update.getUid().equals(UserUtils.getUid2(context))) {
                            popupWindow.dismiss();
                            DialogUtils.log("TAG", "inform position:" + position + ",id:" + update.getId() + ",title:" + update.getTitle());
                            // Deletion asks for confirmation in a second popup anchored at the
                            // tapped button. The first popup is dismissed before it opens.
                            showDeletePopup(context, v, update);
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

        // Tapping moreIv dims the window to half opacity and shows the popup at the bottom.
        // Dismissal restores full opacity.
        viewHolder.moreIv.setVisibility(moreVisible ? View.VISIBLE : View.GONE);
        viewHolder.moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayUtils.setBackgroundAlpha((Activity) context, 0.5f);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });

        // A count of "0" shows the label string instead of a number. Any other count is shown
        // exactly as the server sent it. The comment and like counts below follow the same rule.
        viewHolder.shareTv.setText("0".equals(update.getFx()) ? context.getString(R.string.find_share) : update.getFx());
        viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        // Opens the share UI with whether the post is collected. Its onShare
                        // callback toggles collect through the same flow as the popup button.
                        // onInform opens the report screen with is_comment set.
                        HttpRequests.shareContent(context, SharePopUi.NONE, null, "1".equals(update.getIssc()), update.getUid(), update.getNickname(), update.getId(), 5, v, new ShareManager.ShareCallback() {
                            @Override
                            public void onShare(String userId, int shareType) {
                                if ("0".equals(update.getIssc())) {
                                    HttpRequests.commonCollect(context, update.getId(), "2", new FollowCallback() {
                                        @Override
                                        public void onSuccess() {
                                            if (context instanceof FindUpdateDetailActivity) {
                                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                                ((FindUpdateDetailActivity) context).changeMenuIv();//更改收藏按钮状态
                                            }
                                            update.setIssc("1");
                                            updates.set(position, update);
                                            notifyDataSetChanged();
                                            popupWindow.dismiss();
                                        }
                                    }, viewHolder.moreIv);
                                } else {
                                    HttpRequests.commonUnCollect(context, update.getId(), "2", new FollowCallback() {
                                        @Override
                                        public void onSuccess() {
                                            if (context instanceof FindUpdateDetailActivity) {
                                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                                ((FindUpdateDetailActivity) context).changeMenuIv();//更改收藏按钮状态
                                            }
                                            update.setIssc("0");
                                            updates.set(position, update);
                                            notifyDataSetChanged();
                                        }
                                    }, viewHolder.moreIv);
                                }
                            }

                            @Override
                            public void onInform(String userId, String nickname, String targetId, int shareType) {
                                Intent intent = new Intent(context, FindInformActivity.class);
                                intent.putExtra("uid", userId);
                                intent.putExtra("nickname", nickname);
                                intent.putExtra("is_comment", true);
                                context.startActivity(intent);
                            }
                        });
                    }
                }).addValid(new LoginValidator(context)).doCall();
            }
        });

        viewHolder.commentTv.setText("0".equals(update.getPl()) ? context.getString(R.string.find_comment) : update.getPl());
        // Opens the detail screen for result without is_comment. It serves the title and the whole
        // row, while the comment area below passes is_comment true.
        View.OnClickListener commentClick = new View.OnClickListener() {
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
        // All three comment-related listeners are attached only when commentClickable is true.
        if (commentClickable) {
            viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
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
            viewHolder.titleTv.setOnClickListener(commentClick);
            convertView.setOnClickListener(commentClick);
        }

        viewHolder.likeTv.setText("0".equals(update.getDtzan()) ? context.getString(R.string.find_like) : update.getDtzan());
        // isdz "1" means liked: blue text and the pressed icon. Any other value gives grey text
        // and the normal icon.
        if ("1".equals(update.getIsdz())) {
            viewHolder.likeTv.setTextColor(ContextCompat.getColor(context, R.color.tc_5ba8ff));
            Drawable likeDrawable = ContextCompat.getDrawable(context, R.drawable.find_like_pressed);
            viewHolder.likeTv.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
        } else {
            viewHolder.likeTv.setTextColor(ContextCompat.getColor(context, R.color.tc_999999));
            Drawable likeDrawable = ContextCompat.getDrawable(context, R.drawable.find_like_normal);
            viewHolder.likeTv.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
        }
        viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleCall.getInstance().addAction(new ValidCallback() {
                    @Override
                    public void call() {
                        // Like and unlike update the object and this row's views directly instead
                        // of redrawing the list. A hosting detail screen is flagged for refresh.
                        if ("0".equals(update.getIsdz())) {
                            HttpRequests.like(context, update.getId(), update.getUid(), "1", new ResultCallback() {
                                @Override
                                public void action(Object result) {
                                    ExeResult exeResult = (ExeResult) result;
                                    if (exeResult != null) {
                                        if (exeResult.isSuccess()) {
                                            if (context instanceof FindUpdateDetailActivity) {
                                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                            }
                                            update.setIsdz("1");
                                            // The count is parsed and incremented, so "5" becomes
                                            // "6". An empty count counts as "0" and becomes "1".
                                            update.setDtzan(String.valueOf(DataUtils.str2Int(EmptyUtils.isEmpty(update.getDtzan()) ? "0" : update.getDtzan()) + 1));
                                            viewHolder.likeTv.setText("0".equals(update.getDtzan()) ? context.getString(R.string.find_like) : update.getDtzan());
                                            viewHolder.likeTv.setTextColor(ContextCompat.getColor(context, R.color.tc_5ba8ff));
                                            Drawable likeDrawable = ContextCompat.getDrawable(context, R.drawable.find_like_pressed);
                                            viewHolder.likeTv.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
                                        } else {
                                            // A refusal from the server shows its message. A null
                                            // result changes nothing.
                                            DialogUtils.showMessage(context, exeResult.getMessage());
                                        }
                                    }
                                }
                            });
                        } else {
                            HttpRequests.unLike(context, update.getId(), update.getUid(), "1", new ResultCallback() {
                                @Override
                                public void action(Object result) {
                                    ExeResult exeResult = (ExeResult) result;
                                    if (exeResult != null) {
                                        if (exeResult.isSuccess()) {
                                            if (context instanceof FindUpdateDetailActivity) {
                                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                            }
                                            update.setIsdz("0");
                                            // Unlike treats an empty count as "1", so it becomes
                                            // "0" and the label string appears instead; "6"
                                            // becomes "5".
                                            update.setDtzan(String.valueOf(DataUtils.str2Int(EmptyUtils.isEmpty(update.getDtzan()) ? "1" : update.getDtzan()) - 1));
                                            viewHolder.likeTv.setText("0".equals(update.getDtzan()) ? context.getString(R.string.find_like) : update.getDtzan());
                                            viewHolder.likeTv.setTextColor(ContextCompat.getColor(context, R.color.tc_999999));
                                            Drawable likeDrawable = ContextCompat.getDrawable(context, R.drawable.find_like_normal);
                                            viewHolder.likeTv.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
                                        } else {
                                            DialogUtils.showMessage(context, exeResult.getMessage());
                                        }
                                    }
                                }
                            });
                        }
                    }
                }).addValid(new LoginValidator(context)).doCall();
            }
        });

        // In collect mode, a single button un-collects with no login check, removes this object
        // from the list, redraws and asks a hosting MineCollectActivity to reload.
        if (collectMode) {
            viewHolder.collectTv.setVisibility(View.VISIBLE);
            viewHolder.actionLayout.setVisibility(View.GONE);
            viewHolder.collectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HttpRequests.commonUnCollect(context, update.getId(), "2", new FollowCallback() {
                        @Override
                        public void onSuccess() {
                            updates.remove(update);
                            notifyDataSetChanged();
                            if (context instanceof MineCollectActivity) {
                                ((MineCollectActivity) context).initData(true);
                            }
                        }
                    }, null);
                }
            });
        } else {
            viewHolder.collectTv.setVisibility(View.GONE);
            viewHolder.actionLayout.setVisibility(View.VISIBLE);
        }

        //发布时间-位置底部显示隐藏任务
        if (bottomHidden) {
            holder.mLlBottomLayout.setVisibility(View.GONE);
        } else {
            holder.mLlBottomLayout.setVisibility(View.VISIBLE);
        }

        //增加更多操作的功能
        viewHolder.iv_moreOperate.setVisibility(moreOperateVisible && !collectMode ? View.VISIBLE : View.GONE);
        // The menu is rebuilt on every tap, so it reflects the current issc, isgz and login state.
        viewHolder.iv_moreOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Item ids: 5 is reply (only when bottomHidden), 1 toggles collect, 2 toggles
                // follow (logged in and not the user's own post), and 3 is delete in red for own
                // posts, otherwise report.
                List<DialogListChooseAdapter.ChooseItem> chooseItems = new ArrayList<>();
                switch (operateType) {
                    case RECOMMEND:

                        if (bottomHidden) {
                            chooseItems.add(new DialogListChooseAdapter.ChooseItem(5, "回复"));
                        }
                        //对操作项进行判断
                        chooseItems.add(new DialogListChooseAdapter.ChooseItem(1, "0".equals(update.getIssc()) ? "收藏" : "取消收藏"));
                        if (UserUtils.isLoggedIn(context) && !update.getUid().equals(UserUtils.getUid2(context))) {
                            chooseItems.add(new DialogListChooseAdapter.ChooseItem(2, "0".equals(update.getIsgz()) ? "关注" : "取消关注"));
                        }
                        //判断是不是自己的动态
                        if (update.getUid().equals(UserUtils.getUid2(context))) {
                            chooseItems.add(new DialogListChooseAdapter.ChooseItem(3, "删除", R.color.tc_fb4242));
                        } else {
                            chooseItems.add(new DialogListChooseAdapter.ChooseItem(3, "举报"));
                        }
                        break;
                }

                // The chosen item's id comes back as integer and selects the action below.
                DialogUtils.showChooseDialog(context, chooseItems, new com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener<Integer>() {
                    @Override
                    public void onItemClick(Integer integer, int index) {
                        switch (integer) {
                            // Here view is the row root captured in bindView, not the tapped icon.
                            // iv_moreOperate is the view handed on to the request.
                            case 1:

                                //切换收藏状态
                                toggleCollect(view, viewHolder.iv_moreOperate, position, update);
                                break;
                            case 2:
                                //切换关注状态
                                toggleFollow(update);
                                break;

                            //举报或删除状态
                            case 3:
                                informUpdate(position, update, viewHolder.iv_moreOperate);
                                break;

                            // setItemActionListener must have been called before this item can be
                            // chosen. The row root view is passed out.
                            case 5:

                                //在这里点击后给外界返回
                                itemActionListener.onItemAction(view);
                                break;
                        }
                    }
                });
            }
        });

    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /**
     * Login-checked collect toggle used by the menu. It follows the popup button's flow but has no
     * popup to dismiss.
     */
    private void toggleCollect(final View view, final View viewHolder, final int position, final Update update) {
        SingleCall.getInstance().addAction(new ValidCallback() {
            @Override
            public void call() {
                //进行收藏或取消收藏的操作
                DialogUtils.log("TAG", "collect position:" + position + ",id:" + update.getId() + ",title:" + update.getTitle());
                if ("0".equals(update.getIssc())) {
                    HttpRequests.commonCollect(context, update.getId(), "2", new FollowCallback() {
                        @Override
                        public void onSuccess() {
                            if (context instanceof FindUpdateDetailActivity) {
                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                ((FindUpdateDetailActivity) context).changeMenuIv();//更改收藏按钮状态
                            }
                            update.setIssc("1");
                            updates.set(position, update);
                            notifyDataSetChanged();
                        }
                    }, viewHolder);
                } else {
                    HttpRequests.commonUnCollect(context, update.getId(), "2", new FollowCallback() {
                        @Override
                        public void onSuccess() {
                            if (context instanceof FindUpdateDetailActivity) {
                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                                ((FindUpdateDetailActivity) context).changeMenuIv();//更改收藏按钮状态
                            }
                            update.setIssc("0");
                            updates.set(position, update);
                            notifyDataSetChanged();
                        }
                    }, viewHolder);
                }
            }
        }).addValid(new LoginValidator(context)).doCall();
    }

    /**
     * Login-checked follow toggle from the menu. Success updates every loaded post by the same
     * author, as the follow button does.
     */
    private void toggleFollow(final Update update) {
        SingleCall.getInstance().addAction(new ValidCallback() {
            @Override
            public void call() {
                //添加或取消关注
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
                            notifyDataSetChanged();
                            if (context instanceof FindUpdateDetailActivity) {
                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                            }
                            if (context instanceof UserHpActivity) {
                                ((UserHpActivity) context).setIsFollow(true);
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
                            notifyDataSetChanged();
                            if (context instanceof FindUpdateDetailActivity) {
                                ((FindUpdateDetailActivity) context).setShouldUpdate(true);
                            }
                            if (context instanceof UserHpActivity) {
                                ((UserHpActivity) context).setIsFollow(false);
                            }
                        }
                    });
                }
            }
        }).addValid(new LoginValidator(context)).doCall();
    }

    /**
     * After the login check, the user's own post gets the confirm-and-delete popup anchored at
     * view. Any other post opens the report screen with uid, nickname and is_update.
     */
    private void informUpdate(final int position, final Update update, final View view) {
        SingleCall.getInstance().addAction(new ValidCallback() {
            @Override
            public void call() {
                //判断是删除还是投诉
                if (update.getUid().equals(UserUtils.getUid2(context))) {
                    DialogUtils.log("TAG", "inform position:" + position + ",id:" + update.getId() + ",title:" + update.getTitle());
                    showDeletePopup(context, view, update);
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
     * Sends the delete request through ProgressTaskExecutor. doInBackground posts the post id and
     * parses the JSON reply into an ExeResult, and onSuccess passes it to handleResult.
     */
    private void deleteUpdate(final Update update) {
        new ProgressTaskExecutor(context) {
            @Override
            public void onSuccess(Object result) {
                handleResult((ExeResult) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return requestDelete();
            }

            public ExeResult requestDelete() throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("id", update.getId());
                DialogUtils.log(TAG, "delete url:http://www.campus-service.example/yd/v3wode/scdt,params:" + params.toString());
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.campus-service.example/yd/v3wode/scdt", params);
                DialogUtils.log(TAG, "delete str:" + result);
                // Gson returns null for a null or empty reply, and handleResult then does nothing.
                return new Gson().fromJson(result, ExeResult.class);
            }

            public void handleResult(ExeResult exeResult) {
                if (exeResult != null) {
                    DialogUtils.showMessage(getContext(), exeResult.getMessage());
                    // On success the post is removed from the list, the list redraws and RESULT_OK
                    // is set. A detail screen then closes itself, and an update list screen
                    // reloads.
                    if (exeResult.isSuccess()) {
                        updates.remove(update);
                        notifyDataSetChanged();
                        // context here is the executor's own context field
                        ((Activity) context).setResult(Activity.RESULT_OK);
                        if (context instanceof FindUpdateDetailActivity) {
                            ((Activity) context).finish();
                        }
                        if (context instanceof FindUpdateActivity) {
                            ((FindUpdateActivity) context).initData();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Shows a centred confirm dialog, scaled to screen width, over a half-dimmed window. Confirm
     * dismisses first, which restores opacity, then starts the delete; cancel only dismisses. The
     * context parameter shadows the field of the same name.
     */
    private void showDeletePopup(final Context context, View view, final Update update) {
        Activity activity = (Activity) context;
        View contentView = activity.getLayoutInflater().inflate(R.layout.find_cancel_popup, null);
        DisplayUtils.scaleLayout((ViewGroup) contentView, DisplayUtils.getScreenWidth(context));
        TextView titleTv = (TextView) contentView.findViewById(R.id.titleTv);
        titleTv.setText(R.string.find_delete_tip);
        Button confirmBtn = (Button) contentView.findViewById(R.id.confirmBtn);
        Button cancelBtn = (Button) contentView.findViewById(R.id.mCancelBtn);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha((Activity) context, 1.0f);
            }
        });
        DisplayUtils.setBackgroundAlpha(activity, 0.5f);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                deleteUpdate(update);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * While this is true, loadImageGrid drops its work. Rows drawn in that time stay empty until
     * rebound.
     */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /**
     * Sets isgz on every loaded post to "1" or "0". Nothing is redrawn here.
     */
    public void setAllFollowState(boolean isFollowed) {
        for (int i = 0; i < updates.size(); i++) {
            Update update = updates.get(i);
            update.setIsgz(isFollowed ? "1" : "0");
            if (context instanceof UserHpActivity) {
                updates.set(i, update);
            }
        }
    }

    /**
     * Created once per inflated row and stored as the row's tag, so createView and refreshItem can
     * reach it again.
     */
    static class ViewHolder {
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

        //图片的展示空间
        @BindView(R.id.imgLayout)
        LinearLayout imgLayout;
        //新建一个展示图片的recyclerview
        @BindView(R.id.rv_update_pics)
        RecyclerView rv_update_pics;
        @BindView(R.id.iv_singleShow)
        ImageView iv_singleShow;

        //单图展示
        @BindView(R.id.ivSingleImg)
        ImageView ivSingleImg;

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

        @BindView(R.id.ll_bottom_layout)
        LinearLayout mLlBottomLayout; //底部的ll

        /**
         * One adapter per row, kept across binds. bindView replaces its data for each post.
         */
        CommonPicsAdapter picsAdapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // 2 dp of transparent spacing on every side of each cell, in a grid of three columns.
            int mSpace = SizeUtils.dp2px(2f);
            rv_update_pics.addItemDecoration(new com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration(mSpace, mSpace, mSpace, mSpace, new com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig(ColorUtils.colorOfInt(R.color.transparent))));
            rv_update_pics.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
            picsAdapter = new CommonPicsAdapter(new ArrayList<String>());
            rv_update_pics.setAdapter(picsAdapter);
        }
    }

    /**
     * A clickable span that forwards taps to a listener. Overriding updateDrawState without
     * calling super drops the default link colour and underline, so the separate
     * ForegroundColorSpan sets the colour. It only gets taps when the TextView uses
     * LinkMovementMethod.
     */
    private class ListenerSpan extends ClickableSpan {
        private View.OnClickListener listener;

        public ListenerSpan(View.OnClickListener listener) {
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

}
