/*
 * Builds a DatePickerDialog set to today's date. The value of e() is cast to OnDateSetListener, so
 * it must implement that interface or a ClassCastException is thrown.
 */
package app.picker;

import a.i.a.c;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import java.util.Calendar;

/**
 * The application's DatePicker as DialogFragment.
 */
public class DatePickerFragment extends c{
@Override
public Dialog Q(Bundle savedInstanceState) {
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    return new DatePickerDialog(e(), (DatePickerDialog.OnDateSetListener) e(), year, month, day);
}
}
