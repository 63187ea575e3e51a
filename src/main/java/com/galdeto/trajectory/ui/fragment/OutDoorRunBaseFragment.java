package com.galdeto.trajectory.ui.fragment;

import android.os.Bundle;

import com.galdeto.ui.BaseFragment;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Sets up the formatters for subclasses. spf turns a millisecond count into HH:mm:ss in GMT+0,
 * and df keeps two decimals, so 3.14159 becomes "3.14".
 */
public abstract class OutDoorRunBaseFragment extends BaseFragment {
    protected SimpleDateFormat spf;
    protected BigDecimal bigDecimal;
    protected DecimalFormat df;

    public abstract void setAveragePaceAndDistance(String averagePace, String dis, String kcal);

    public abstract void setTimeNow(long timeElapsed);

    @Override
    protected void init(Bundle savedInstanceState) {
        spf = new SimpleDateFormat("HH:mm:ss");
        spf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        df = new DecimalFormat("#0.00");
    }
}
