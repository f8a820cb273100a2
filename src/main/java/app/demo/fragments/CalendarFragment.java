package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.Toast;

import com.melveza.kotlin.R;

import java.util.HashMap;

import f.k.c.h_2;

public final class CalendarFragment extends e.k.a.d_2 {
    public HashMap _$_findViewCache;

    @Override // e.k.a.d_2
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h_2.e(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_picker, viewGroup, false);
    }

    @Override // e.k.a.d_2
    public void O() {
        this.F = true;
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // e.k.a.d_2
    public void c0(View view, Bundle bundle) {
        h_2.e(view, "view");
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Looked up once in c0. The listener gets the selected date as arguments and needs no
        // lookup.
        View view2 = (View) this._$_findViewCache.get(Integer.valueOf(R.id.mainCalendarView));
        if (view2 == null) {
            View view3 = this.H;
            if (view3 == null) {
                view2 = null;
            } else {
                view2 = view3.findViewById(R.id.mainCalendarView);
                this._$_findViewCache.put(Integer.valueOf(R.id.mainCalendarView), view2);
            }
        }
        ((CalendarView) view2).setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

            @Override // android.widget.CalendarView.OnDateChangeListener
            public final void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                // Shows month / day / year. For example, month 11 with day 5 shows "Date picked :
                // 12 / 5 / " followed by the year and a trailing space.
                h_2.e(calendarView, "view");
                // month is zero-based
                Toast.makeText(CalendarFragment.this.f(), "Date picked :  " + (month + 1) + " / " + dayOfMonth + " / " + year + " ", 0).show();
            }
        });
    }
}
