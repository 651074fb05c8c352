package com.prinetra.university.find.update;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.adapter.CommonPicsAdapter;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.EventBusEvent.FindRefreshEvent;
import com.prinetra.university.bean.EventBusEvent.MineRefreshEvent;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a new post: its text and the pictures listed below it, sent to DONGTAI_FB_URL; the feed
 * and the mine tab's counts load again once it is published.
 */
public class FindPublishActivity extends MyActivity {

    EditText contentEt;
    RecyclerView recyclerView;
    LinearLayout menuLayout;
    RelativeLayout bottomLayout;
    TextView mMoreTv;
    TextView mTitleTv;
    ImageView mMenuIv;
    /**
     * Local paths of the picked images in pick order; they are uploaded as files and also count
     * how many more images may be picked.
     */
    private final List<String> picPaths = new ArrayList<>();
    private final List<String> picUrls = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.find_publish;
    }

    @Override
    public void myInit() {
        mTitleTv.setText(R.string.find_update);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new CommonPicsAdapter(picUrls));
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvBack) {
            finish();
        } else if (id == R.id.pictureIv) {
            // The cap applies to the whole post: with 4 images already picked, up to 5 more may be
            // chosen.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9 - picPaths.size())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .compress(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (id == R.id.tvMore) {
            publish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // The compressed copy is used when the picker made one, since compress(true) was
                // requested.
                String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                picPaths.add(path);
                picUrls.add("file://" + path);
            }
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void publish() {
        String title = contentEt.getText().toString().trim();
        // Text alone or images alone is enough; only a post with neither is refused, and
        // whitespace-only text counts as empty after the trim.
        if (TextUtils.isEmpty(title) && picPaths.isEmpty()) {
            ToastUtils.showShortToast(R.string.find_publish_empty);
            return;
        }
        PostRequest<BaseBean<String>> request = OkGo.<BaseBean<String>>post(ApiUrlConstants.DONGTAI_FB_URL)
                .tag(this)
                .params("title", title);
        for (String path : picPaths) {
            // Each image adds one more file part under the same "img[]" key, so the images go in
            // pick order.
            request.params("img[]", new File(path));
        }
        request.execute(new HttpCallback<BaseBean<String>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<String>> response) {
                EventBus.getDefault().post(new FindRefreshEvent());
                EventBus.getDefault().post(new MineRefreshEvent());
                // RESULT_OK lets the screen that opened this one know that a post was made.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
