/*
 * Abstract base for indoor-run screens; it only declares date, number and decimal helper fields
 * for subclasses to set.
 */
package com.galdeto.step.ui.activity;

import com.galdeto.ui.BaseActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public abstract class BaseInDoorRunActivity extends BaseActivity {

    protected SimpleDateFormat spf;
    protected DecimalFormat df;
    protected BigDecimal bigDecimal;
}
