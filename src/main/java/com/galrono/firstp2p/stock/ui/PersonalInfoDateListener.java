/*
 * Date picker listener that writes the chosen date, in yyyy-MM-dd format, into
 * StockPersonalInfoActivity's limitTimeEdit field.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class PersonalInfoDateListener
    implements android.app.DatePickerDialog.OnDateSetListener
{

    final StockPersonalInfoActivity owner;

    PersonalInfoDateListener(StockPersonalInfoActivity stockpersonalinfoactivity)
    {
        owner = stockpersonalinfoactivity;
    }

    /**
     * The month is zero-based (0 = January), hence +1; e.g. 2020, 2, 5 becomes "2020-03-05".
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
    {
        // yyyy-MM-dd with zero-padded month and day
        String date = new StringBuilder().append(year).append("-")
                .append(month + 1 >= 10 ? (Object) Integer.valueOf(month + 1) : (Object) ("0" + (month + 1))).append("-")
                .append(dayOfMonth >= 10 ? (Object) Integer.valueOf(dayOfMonth) : (Object) ("0" + dayOfMonth)).toString();
        // Both branches of each ternary are cast to Object so that append(Object) can take either
        // the Integer (values 10 and up, e.g. 12) or the padded String (e.g. "07").
        owner.limitTimeEdit.setText(date);
    }
}
