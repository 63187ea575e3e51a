/*
 * Builds a self-check comparison card for one class member and date, and shares it as an image.
 * init sets the title, starts the request for the comparison data, and shows the avatar and
 * nickname from SPUtils. It also feeds the "bodyPhoto" and "bodyData" Intent lists into a
 * horizontal paged photo list and a vertical body-data list. A successful response fills the
 * labels, progress ring, logo and QR code, and passes the first self-check entry to both adapters
 * as the starting point. Sharing renders mFlContainer into an image, or reuses one already in
 * MediaStore under the same name, and opens the system chooser.
 */
package com.galdeto.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.lcw.library.imagepicker.provider.ImagePickerProvider;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galdeto.base.R;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.ComparisonPhotoDTO;
import com.galdeto.base.util.FilePathUtil;
import com.galdeto.base.util.SystemScreenShotShareUtil;
import com.galdeto.base.widget.CircleProgress;
import com.galdeto.base.widget.MyIndicator;
import com.galdeto.ui.adapter.CompareBodyInfoAdapter;
import com.galdeto.ui.adapter.ComparePhotoAdapter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

@ParallaxBack
public class GenerateCompareActivity extends BaseActivity {

    /**
     * Injected from the Intent; sent with date as query parameters of the comparison request.
     */
    String classId;
    String date;
    TextView mTvTitle;
    ImageView mIvHead;
    TextView mTvNickname;
    TextView mTvClassName;
    TextView mTvStudentNo;
    TextView mTvSlogan;
    TextView mTvStartDay;
    TextView mTvCurrentDay;
    ImageView mIvLogo;
    CircleProgress circleProgress;
    ImageView mIvXcx;
    FrameLayout mFlContainer;
    TextView mTvStartDay2;
    TextView mTvCurrentDay2;
    MyIndicator indicator;
    RecyclerView mRvPhoto;
    RecyclerView mRvBodyData;
    RelativeLayout mRlTitleContent;
    private ComparePhotoAdapter mComparePhotoAdapter;
    private CompareBodyInfoAdapter mCompareBodyInfoAdapter;
    /**
     * Null until a response with code "200" arrives; the share click does nothing while it is
     * null.
     */
    private ComparisonPhotoDTO.DataBean comparisonPhotoData;
    private SystemScreenShotShareUtil mSystemScreenShotShareUtil;

    @Override
    protected int initLayout() {
        return R.layout.activity_generatecompare;
    }

    @Override
    protected void init() {
        mRlTitleContent.setBackgroundColor(this.getResources().getColor(R.color.color_ffffff));
        mTvTitle.setText("自检对比分享");
        getComparisonPhoto();
        Intent intent = getIntent();
        // Both lists are raw ArrayLists and are handed to the adapters unchecked; each is null if
        // its extra is absent.
        ArrayList bodyData = intent.getParcelableArrayListExtra("bodyData");
        ArrayList bodyPhoto = intent.getParcelableArrayListExtra("bodyPhoto");

        Glide.with(this).load(SPUtils.getInstance().getString("USER_HEADIMGURL")).into(mIvHead);
        // The nickname is stored Base64 encoded without line wraps, so it is decoded, then turned
        // into a String with the default charset.
        mTvNickname.setText(new String(Base64.decode(SPUtils.getInstance().getString("USER_NICKNAME"), Base64.NO_WRAP)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPhoto.setLayoutManager(linearLayoutManager);
        //自定义PagerSnapHelper，重写findTargetSnapPosition以同步指示器页码
        PagerSnapHelper snapHelper = new PagerSnapHelper() {

            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // The indicator is moved when a fling picks its target page, before the scroll
                // ends, so the dots match the page the list will stop on.
                int targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                indicator.setCurrentPage(targetPos);
                return targetPos;
            }
        };
        snapHelper.attachToRecyclerView(mRvPhoto);
        mComparePhotoAdapter = new ComparePhotoAdapter(bodyPhoto);
        mRvPhoto.setAdapter(mComparePhotoAdapter);
        // The page total is set once, from the adapter's item count at this point.
        indicator.setTotalPage(mComparePhotoAdapter.getItemCount());
        mRvBodyData.setLayoutManager(new LinearLayoutManager(this));
        mCompareBodyInfoAdapter = new CompareBodyInfoAdapter(bodyData);
        mRvBodyData.setAdapter(mCompareBodyInfoAdapter);

    }

    private void getComparisonPhoto() {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        params.put("date", date);
        mLoadingDialog.show();
        mHttpRequestManager.get("https://api.backend.example/api/app-tools/member/class/selfCheck-data", params, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                mLoadingDialog.dismiss();
                ComparisonPhotoDTO comparisonPhotoDTO = mGson.fromJson(response.body(), ComparisonPhotoDTO.class);
                if ("200".equals(comparisonPhotoDTO.getCode())) {
                    comparisonPhotoData = comparisonPhotoDTO.getData();
                    mTvStudentNo.setText(comparisonPhotoData.getMemberClassNumber());
                    // Joins camp, term and class into one label, for example camp "A", term "3",
                    // class "2" gives "A·3期·2班".
                    mTvClassName.setText(comparisonPhotoData.getCampName() + "·" + comparisonPhotoData.getTermName() + "期·" + comparisonPhotoData.getClassName() + "班");
                    circleProgress.setParams(comparisonPhotoData.getOverDay(), comparisonPhotoData.getTotalDay());
                    mTvSlogan.setText(comparisonPhotoData.getSlogan());
                    Glide.with(getApplicationContext()).load(comparisonPhotoData.getLogo()).into(mIvLogo);
                    Glide.with(getApplicationContext()).load(comparisonPhotoData.getMiniQrCode()).into(mIvXcx);
                    // The start-day labels are filled only when at least one self-check entry
                    // exists; otherwise they keep their layout text.
                    if (comparisonPhotoData.getMemberSelfCheckDataList() != null && comparisonPhotoData.getMemberSelfCheckDataList().size() > 0) {
                        // For a first entry with day 1, this gives "第1天"; the second label copies
                        // the same text.
                        mTvStartDay.setText("第" + comparisonPhotoData.getMemberSelfCheckDataList().get(0).getDay() + "天");
                        mTvStartDay2.setText(mTvStartDay.getText());
                    }
                    mTvCurrentDay.setText("第" + comparisonPhotoData.getOverDay() + "天");
                    mTvCurrentDay2.setText(mTvCurrentDay.getText());

                    // The first entry is the baseline for both the body-data comparison and the
                    // starting photo.
                    if (comparisonPhotoData.getMemberSelfCheckDataList() != null && comparisonPhotoData.getMemberSelfCheckDataList().size() > 0) {
                        mCompareBodyInfoAdapter.setStartBodyData(comparisonPhotoData.getMemberSelfCheckDataList().get(0));
                        mComparePhotoAdapter.setStartPhoto(comparisonPhotoData.getMemberSelfCheckDataList().get(0).getUrl());
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), comparisonPhotoDTO.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mLoadingDialog.dismiss();
                // Network errors show the throwable's message as a toast.
                ToastUtils.show(getApplicationContext(), throwable.getMessage());
            }
        });
    }

    void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_share) {
            // Sharing needs the response data both for the file name and for the rendered card.
            if (comparisonPhotoData == null) {
                return;
            }
            //1.生成图片名
            String picName = generateFileName(comparisonPhotoData.getCampName() + comparisonPhotoData.getTermName() + comparisonPhotoData.getClassName() +
                    comparisonPhotoData.getMemberClassNumber() + comparisonPhotoData.getOverDay());
            //2.根据图片名查询图片
            String imageByName = getImageByName(picName);
            //3.分享
            Uri uri = null;
            // No stored image was found under this name, so the card is rendered and saved now; an
            // empty result counts as a failed save.
            if (TextUtils.isEmpty(imageByName)) {
                //没保存过图片
                String uriBit = saveImage(picName);
                if (!TextUtils.isEmpty(uriBit)) {
                    uri = Uri.parse(uriBit);
                } else {
                    ToastUtils.show(getApplicationContext(), "图片保存失败，请重试");
                    return;
                }
            } else {
                File file = new File(imageByName);
                // A stored image is shared through a FileProvider content Uri that uses the image
                // picker's authority, not a raw file path.
                uri = FileProvider.getUriForFile(this, ImagePickerProvider.getFileProviderName(this), file);
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Adds the new-task flag to the share Intent.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(shareIntent, "ActiveLife"));
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Base64-encodes the UTF-8 bytes of s without wrapping, prefixes the stored USER_PHONE and
     * appends ".jpg". For example, s "abc" encodes to "YWJj", giving the phone value followed by
     * "YWJj.jpg". The same member, class and day always give the same name, which lets
     * getImageByName find an earlier save.
     */
    private String generateFileName(String s) {
        String filename = null;
        try {
            filename = Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
            filename = SPUtils.getInstance().getString("USER_PHONE") + filename + ".jpg";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return filename;
    }

    /**
     * 构建分享图片的Uri
     */
    private String saveImage(String picName) {
        // Created lazily on the first save, then reused for later shares.
        if (mSystemScreenShotShareUtil == null) {
            mSystemScreenShotShareUtil = new SystemScreenShotShareUtil();
        }
        // Draws the card container under picName; the caller treats an empty string as a failed
        // save.
        return mSystemScreenShotShareUtil.getBitmapByView(mFlContainer, picName);
    }

    /**
     * 根据图片名字查询SD中是否存在
     */
    private String getImageByName(String picName) {
        String filePathByName = null;
        // An empty name skips the MediaStore query and returns null, which the caller treats as no
        // stored image.
        if (!TextUtils.isEmpty(picName)) {
            filePathByName = FilePathUtil.queryImageByName(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picName, getContentResolver());
        }
        return filePathByName;
    }
}
