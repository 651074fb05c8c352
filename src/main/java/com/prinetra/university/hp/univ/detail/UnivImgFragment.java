/*
 * Shows a paged grid of campus image URLs for one category and opens an image viewer on tap. The
 * view is inflated and set up once. loadImages then fetches the current page in the background,
 * parses the info array of URL strings, and appends them to imageUrls on the main thread; the grid
 * adapter reads from that list. page is the next page to ask for: refresh and the error tip reset
 * it to 1, which clears the grid first, and each successful load advances it. Load-more is turned
 * off once the grid holds exactly the total count reported by the server.
 */
package com.prinetra.university.hp.univ.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.university.adapter.ImageGridAdapter;
import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.common_work.R;
import com.prinetra.university.find.picture.ImageViewActivity;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class UnivImgFragment extends BaseFragment {

    private static final String logTag = "UnivImgFragment";
    @BindView(R.id.refresh_view)
    HTSmartRefreshLayout mLayout;
    @BindView(R.id.imgGv)
    GridView mImgGrid;
    @BindView(R.id.imgSv)
    ScrollView imgSv;
    @BindView(R.id.tipBar)
    View tipBar;
    /**
     * The next page to request. It starts at 1, goes up after each successful load and goes back
     * to 1 on refresh.
     */
    private int page = 1;
    /**
     * The same list object is given to the adapter and to the viewer intent. It is only cleared
     * and appended to, never replaced.
     */
    private ArrayList<String> imageUrls;
    private ImageGridAdapter imageAdapter;
    private String categoryId;
    /**
     * The last count reported by the server. It keeps its earlier value when a response has no
     * count.
     */
    private int totalCount;
    private boolean needsInit;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != getArguments())
            categoryId = getArguments().getString("cid");
        // The root view is inflated once and reused when the fragment's view is recreated
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.univ_envir, container, false);

            needsInit = true;
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    protected void initViews() {
        if (!needsInit) return;
        initAdapter();
        initListeners();
        loadImages();
    }

    private void initAdapter() {
        ButterKnife.bind(this, rootView);

        mLayout.setLoad_nodata(getString(R.string.empty, getString(R.string.univ_img)));

        //images
        imageUrls = new ArrayList<>();
        imageAdapter = new ImageGridAdapter(getActivity(), imageUrls);
        mImgGrid.setAdapter(imageAdapter);
    }

    private void initListeners() {
        mLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadImages();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting from page 1 makes loadImages clear the grid and re-enable load-more
                // before it fetches.
                page = 1;
                loadImages();
            }
        });

        mLayout.setTipErrorOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadImages();
            }
        });

        mImgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageViewActivity.class);
                intent.putExtra("id", position);
                intent.putExtra("page", page);
                intent.putExtra("cid", categoryId);
                intent.putExtra("all_count", totalCount);
                intent.putStringArrayListExtra("urls", imageUrls);
                startActivity(intent);
            }
        });


    }

    private void loadImages() {
        ProgressTaskExecutor<Boolean> executor = new ProgressTaskExecutor<Boolean>(getActivity()) {

            // Filled by the background step and read in applyResult on the main thread. It stays
            // null when the page had no images.
            private String[] imageUrlArray;
            // Set only when page 1 comes back empty. It switches the grid out for the tip bar.
            private boolean showEmpty;

            @Override
            public void onSuccess(Boolean result) {
                applyResult(result);
            }

            @Override
            public Boolean doInBackground() throws Exception {
                return loadImageUrls();
            }

            public Boolean loadImageUrls() throws Exception {
                // page is read here on the background thread, before applyResult advances it.
                String urlStr = "http://www.college-portal.example/yd/v3college/xyfg?cid=" + categoryId + "&page=" + page;
                DialogUtils.log(logTag, "url:" + urlStr);
                String json = HttpClientProvider.getHttpClient(getContext()).get(urlStr);
                DialogUtils.log(logTag, "json:" + json);
                // A body that is not a JSON object throws here instead of returning false.
                JSONObject mJsonObj = new JSONObject(json);
                String code = mJsonObj.getString("code");

                if ("200".equals(code)) {
                    JSONObject extraDateObj = mJsonObj.getJSONObject("extraData");
                    String infoStr = extraDateObj.get("info").toString();
                    DialogUtils.log(logTag, "info:" + infoStr);
                    // An empty array, or info text that contains false, means the page has no
                    // images. It still counts as success, so page still advances.
                    if ("[]".equals(infoStr)||infoStr.contains("false")) {
                        if (page == 1) {
                            showEmpty = true;
                        }
                        return true;
                    }
                    if (extraDateObj.has("count")) {
                        totalCount = DataUtils.str2Int(extraDateObj.getString("count"));
                    }
                    // Flattens info as text: brackets, quotes and backslashes are stripped, then
                    // the rest is split on commas. For example, ["a\/b.jpg","c.jpg"] becomes
                    // a/b.jpg and c.jpg.
                    imageUrlArray = infoStr.replaceAll("\\[|\\]|\"|\\\\", "").split(",");
                    return true;
                } else if ("9001".equals(code)) {
                }
                // Any code other than 200 gives false.
                return false;
            }

            public void applyResult(Boolean result) {
                // On failure the loaded images are dropped when page 1 was asked for, and page is
                // left unchanged.
                if (!result) {
                    if (page == 1) {
                        imageUrls.clear();
                    }
                    mLayout.finishLoad(true, true);
                } else {
                    page++;
                    for (int i = 0; imageUrlArray != null && i < imageUrlArray.length; i++) {
                        imageUrls.add(imageUrlArray[i]);
                    }

                    if (showEmpty) {
                        mImgGrid.setVisibility(View.GONE);
                        tipBar.setVisibility(View.VISIBLE);
                    } else {
                        mImgGrid.setVisibility(View.VISIBLE);
                        tipBar.setVisibility(View.GONE);
                    }

                    // Load-more is turned off only on an exact match between the count and the
                    // grid size.
                    if (totalCount == imageUrls.size())
                        mLayout.setEnableLoadmore(false);
                }
                imageAdapter.notifyDataSetChanged();
                mLayout.finishLoad(showEmpty,imageAdapter.isEmpty());
            }

            @Override
            public void handleError(Exception e) {
                // The refresh layout is told whether the grid is empty before the base error
                // handling runs.
                mLayout.finishWithError(imageAdapter.isEmpty());
                super.handleError(e);
            }
        };

        // The styled dialog is used only while the grid is empty; later pages load with it turned
        // off.
        if (imageUrls.isEmpty()) {
            executor.setStyledDialog(true);
        } else {
            executor.setStyledDialog(false);
        }

        // For page 1 the grid is emptied and load-more is re-enabled before the request, so a
        // refresh starts from nothing.
        if (1 == page) {
            imageUrls.clear();
            imageAdapter.notifyDataSetChanged();
            mLayout.setEnableLoadmore(true);
        }

        executor.start();
    }
}
