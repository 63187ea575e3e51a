package com.galdeto.fitnow.ui.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdeto.fitnow.R;
import com.galdeto.ui.BaseFragment;

/**
 * The shop tab. There is no shop request, so the page shows its empty state.
 */
@Route(path = "/main/ShopFragment")
public class ShopFragment extends BaseFragment {

    @Override
    protected int getContentView() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
