package com.galrono.firstp2p.stock.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked date into the limit-time field.
 */
class PersonalInfoDateListener
    implements android.app.DatePickerDialog.OnDateSetListener
{

    final StockPersonalInfoActivity owner;

    PersonalInfoDateListener(StockPersonalInfoActivity stockpersonalinfoactivity)
    {
        owner = stockpersonalinfoactivity;
    }

    /**
     * j is zero-based (0 = January), hence +1; e.g. 2020, 2, 5 becomes "2020-03-05".
     */
    @Override
    public void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        // yyyy-MM-dd with zero-padded month and day
        String s = new StringBuilder().append(i).append("-")
                .append(j + 1 >= 10 ? (Object) Integer.valueOf(j + 1) : (Object) ("0" + (j + 1))).append("-")
                .append(k >= 10 ? (Object) Integer.valueOf(k) : (Object) ("0" + k)).toString();
        owner.limitTimeEdit.setText(s);
    }
}
