/*
 * Shows a toast with the date the user picks in a CalendarView. onCreateView inflates the picker
 * layout, and onViewCreated looks the calendar up through the id-keyed view cache and attaches a
 * date-change listener. onDestroyView empties the cache so the next view hierarchy is searched
 * afresh.
 */
package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarFragment extends Fragment {
    /**
     * Id-to-view cache, created on first use in onViewCreated and cleared when the view is
     * destroyed.
     */
    public HashMap viewCache;

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_picker, viewGroup, false);
    }

    @Override // Fragment
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override // Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Looked up once in onViewCreated. The listener gets the selected date as arguments and
        // needs no lookup.
        View cached = (View) this.viewCache.get(Integer.valueOf(R.id.mainCalendarView));
        // On a miss the code falls back to findViewById on the root view and stores the result
        // under the calendar's id.
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                cached = null;
            } else {
                cached = root.findViewById(R.id.mainCalendarView);
                this.viewCache.put(Integer.valueOf(R.id.mainCalendarView), cached);
            }
        }
        ((CalendarView) cached).setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

            @Override // android.widget.CalendarView.OnDateChangeListener
            public final void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                // The toast uses getActivity(), read at callback time, as its context. After the
                // month shift, a month argument of 11 shows as 12, followed by the day and the
                // year, separated by slashes.
                Intrinsics.checkNotNullParameter(calendarView, "view");
                // month is zero-based
                Toast.makeText(CalendarFragment.this.getActivity(), "Date picked :  " + (month + 1) + " / " + dayOfMonth + " / " + year + " ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
