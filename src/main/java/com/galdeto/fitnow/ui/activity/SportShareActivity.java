/*
 * Screen that shows five SportShareFragment pages in a square ViewPager and keeps the pager in
 * step with a tab bar. A tab tap moves the pager and a swipe moves the tab, so both refer to the
 * same index. Three actions work on the page at viewPager.getCurrentItem(), looked up in
 * mFragments: the camera result, sharing to WeChat and saving to a PNG file. For this to reach the
 * right page, the list order must match the tab order.
 */
package com.galdeto.fitnow.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.galdeto.base.util.TabEntity;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.HomeAdapter;
import com.galdeto.fitnow.ui.fragment.SportShareFragment;
import com.galdeto.ui.BaseActivity;
import com.galdeto.ui.CommonCameraActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The pages and their adapter are held as fields so that onActivityResult and onClicked can find
 * the current page by index.
 */
@ParallaxBack
public class SportShareActivity extends BaseActivity {

    TextView mTvTitle;
    CommonTabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout mLlShare;
    private ArrayList<CustomTabEntity> mTabEntities;
    private SportShareFragment mSportShareFragment1;
    private SportShareFragment mSportShareFragment2;
    private SportShareFragment mSportShareFragment3;
    private SportShareFragment mSportShareFragment4;
    private SportShareFragment mSportShareFragment5;
    /**
     * Pages are in tab order: index i backs tab i, and the camera result, the share action and the
     * save action all read it by the pager's current index.
     */
    private ArrayList<Fragment> mFragments;
    private HomeAdapter mHomeAdapter;


    @Override
    protected int initLayout() {
        return R.layout.activity_sportshare;
    }

    @Override
    protected void init() {
        mTvTitle.setText("运动分享");
        // There are five tab entries, one for each of the five fragments added below, in the same
        // order.
        mTabEntities = new ArrayList<CustomTabEntity>();
        mTabEntities.add(new TabEntity("数据", 0, 0));
        mTabEntities.add(new TabEntity("打卡", 0, 0));
        mTabEntities.add(new TabEntity("卡路里", 0, 0));
        mTabEntities.add(new TabEntity("累计", 0, 0));
        mTabEntities.add(new TabEntity("配速", 0, 0));
        tabLayout.setTabData(mTabEntities);
        // 让 ViewPager 的高度与宽度相同
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                int measuredWidth = viewPager.getWidth();
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                linearParams.height = measuredWidth;
                viewPager.setLayoutParams(linearParams);
            }
        });

        mSportShareFragment1 = new SportShareFragment();
        mSportShareFragment2 = new SportShareFragment();
        mSportShareFragment3 = new SportShareFragment();
        mSportShareFragment4 = new SportShareFragment();
        mSportShareFragment5 = new SportShareFragment();
        mFragments = new ArrayList<Fragment>();
        mFragments.add(mSportShareFragment1);
        mFragments.add(mSportShareFragment2);
        mFragments.add(mSportShareFragment3);
        mFragments.add(mSportShareFragment4);
        mFragments.add(mSportShareFragment5);
        mHomeAdapter = new HomeAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(mHomeAdapter);
        //初始化tag选择监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //初始化ViewPager滑动监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera screen's photo result is handled. Its "filePath" extra is passed to the
        // page currently shown in the pager.
        if (resultCode == CommonCameraActivity.RESULT_PHOTO) {
            ((SportShareFragment) mFragments.get(viewPager.getCurrentItem())).setImgPath(data.getStringExtra("filePath"));
        }
    }

    /**
     * Click handler for the back, share and save views, chosen by view id; any other id falls
     * through and does nothing.
     */
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_share:
                // Sends the current page's bitmap to WeChat as an image share; the listener below
                // reports the outcome with toasts.
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams wechatParams = new Platform.ShareParams();
                wechatParams.setTitle("FitNow遇见运动");
                wechatParams.setText("");
                wechatParams.setImageData(((SportShareFragment) mFragments.get(viewPager.getCurrentItem())).getImg());

                wechatParams.setShareType(Platform.SHARE_IMAGE);

                wechat.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        //分享失败的回调
                        ToastUtils.show(getApplicationContext(), "分享失败，请重新分享！");
                    }

                    @Override
                    public void onComplete(Platform platform, int i,
                                           HashMap<String, Object> hashMap) {
                        //分享成功的回调
                        ToastUtils.show(getApplicationContext(), "分享成功！");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        //取消分享的回调
                        ToastUtils.show(getApplicationContext(), "");
                    }
                });
                //执行图片分享
                wechat.share(wechatParams);

                break;
            case R.id.ll_save:
                Bitmap image = ((SportShareFragment) mFragments.get(viewPager.getCurrentItem())).getImg();

                // The image is saved in a fitnow folder under the app's external Pictures
                // directory, and the folder is created first if it does not exist.
                File appDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/fitnow");
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                // The file name is the stored USER_PHONE value plus the current time in
                // milliseconds, as "<phone>_<millis>.png", so saves made at different milliseconds
                // get separate files.
                File file = new File(appDir.getPath() + "/" + SPUtils.getInstance().getString("USER_PHONE") + "_" + System.currentTimeMillis() + ".png");
                //直接保存成文件，不需要去弹框选择了
                if (!FileIOUtils.writeFileFromBytesByStream(file, ImageUtils.bitmap2Bytes(image, Bitmap.CompressFormat.PNG, 100))) {
                    ToastUtils.show(getApplicationContext(), "图片保存失败");
                    break;
                }

                // The toast names only the fitnow folder and the file name, not the full app
                // directory path.
                ToastUtils.show(getApplicationContext(), "图片已保存至手机存储，文件路径：/fitnow/" + file.getName());

                break;
        }
    }

    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" +
                resources.getResourcePackageName(id) +
                "/" +
                resources.getResourceTypeName(id) +
                "/" +
                resources.getResourceEntryName(id);
        return uriPath;
    }

}
