/*
 * Lists training camps either by classification or by name search. init starts a classification
 * query with the classifyId passed in. Pressing search on the keyboard hides the keyboard and
 * queries by the typed name, and choosing a row in the classification popup queries by that row's
 * id. getCampList picks the mode from whether it got an id and records it in isSearch. The success
 * callback uses that flag to reset either the classification label or the search box. Tapping a
 * camp opens its term list by campId.
 */
package com.galdeto.fitnow.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.luzx.toast.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galdeto.base.model.net.HttpRequestManager;
import com.galdeto.base.model.requestmodel.CampClassificationDTO;
import com.galdeto.base.model.requestmodel.CampListDTO;
import com.galdeto.fitnow.R;
import com.galdeto.fitnow.ui.adapter.CampAdapter;
import com.galdeto.fitnow.ui.adapter.CampClassifyOptionAdapter;
import com.galdeto.fitnow.ui.popup.ListPopupWindow;
import com.galdeto.ui.BaseActivity;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import razerdp.basepopup.BasePopupWindow;

/**
 * des: 训练营列表
 */

@ParallaxBack
public class TrainingCampActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_classification)
    TextView mTvClassification;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Initial classification filter; a null or empty value makes the first load a name search
     * using the search box text.
     */
    @Autowired
    String classifyId;
    /**
     * Label for the classification view; it is updated when a popup row is chosen and written to
     * the view after a successful classification query.
     */
    @Autowired
    String classifyName;

    private CampClassifyOptionAdapter mOptionAdapter;
    /**
     * Created on the first open and reused afterwards; the option adapter and classifyList are
     * built together with it.
     */
    private ListPopupWindow mListPopupWindow;
    /**
     * Fetched on the first keyboard search and kept for later ones.
     */
    private InputMethodManager manager;
    /**
     * The callback reads this field, not a copy, so it reflects the most recent getCampList call.
     */
    private boolean isSearch = false;

    private CampAdapter mCampAdapter;

    /**
     * Read from the launch intent's classifyList extra when the popup is first built; the popup
     * rows and their click handler index into it by position.
     */
    List<CampClassificationDTO.DataBean> classifyList;

    @Override
    protected void init() {
        mTvTitle.setText("训练营");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mCampAdapter = new CampAdapter(null);
        mCampAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CampListDTO.DataBean dataBean = mCampAdapter.getData().get(position);
                ARouter.getInstance().build("/main/CampTermListActivity")
                        .withString("campId", dataBean.getCampId())
                        .navigation();
            }
        });
        mRv.setAdapter(mCampAdapter);
        mTvClassification.setText(classifyName);
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Other editor actions return false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (manager == null) {
                        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    }
                    manager.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), 0);
                    // A null id switches getCampList to name search.
                    getCampList(null);
                    handled = true;
                }
                return handled;
            }
        });
        getCampList(classifyId);
    }

    @OnClick({R.id.iv_back, R.id.tv_classification})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_classification:
                // The view stays selected while the popup is open; the dismiss listener clears it.
                view.setSelected(true);
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    private void showPopupWindow() {
        if (mListPopupWindow == null) {
            mListPopupWindow = new ListPopupWindow(this);
            // Read only once; later opens reuse the same list and adapter.
            classifyList = getIntent().getParcelableArrayListExtra("classifyList");
            mOptionAdapter = new CampClassifyOptionAdapter(classifyList);
            mOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The name is stored before the reply arrives, and the success callback then
                    // shows it, so the label follows the chosen row.
                    getCampList(classifyList.get(position).getId());
                    classifyName = classifyList.get(position).getClassifyName();
                    mListPopupWindow.dismiss();
                }
            });
            mListPopupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mTvClassification.setSelected(false);
                }
            });
        }
        // Attached on every open, including the first.
        mListPopupWindow.setDataAdapter(mOptionAdapter);
        mListPopupWindow.showPopupWindow(mTvClassification);
    }

    private void getCampList(String classifyId) {
        mLoadingDialog.show();
        HttpParams params = new HttpParams();
        // Without an id, the trimmed search text is sent as campName, or an empty string if the
        // box has no text.
        if (!TextUtils.isEmpty(classifyId)) {
            params.put("classifyId", classifyId);
            isSearch = false;
        } else {
            isSearch = true;
            params.put("campName", mEdtSearch.getText() == null ? "" : mEdtSearch.getText().toString().trim());
        }

        mHttpRequestManager.get("https://api.sports-app.example/api/app-tools/home/camp/list", params, new HttpRequestManager.RequestCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                mLoadingDialog.dismiss();
                CampListDTO campListDTO = mGson.fromJson(response.body(), CampListDTO.class);
                // An empty data list is handled like an error code: the old rows stay and the
                // server message is toasted.
                if ("200".equals(campListDTO.getCode()) && campListDTO.getData() != null && campListDTO.getData().size() > 0) {
                    mCampAdapter.setNewData(campListDTO.getData());
                    // A name search shows the prompt label; a classification query restores the
                    // name and clears the search box.
                    if (isSearch) {
                        mTvClassification.setText("请选择营分类");
                    } else {
                        mTvClassification.setText(classifyName);
                        mEdtSearch.setText(null);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), campListDTO.getMsg());
                }
            }

            @Override
            public void onError(Throwable exception) {
                // On a network failure only the dialog is closed; the list and the labels stay as
                // they were.
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_training_camp;
    }
}
