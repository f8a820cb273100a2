package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melveza.kotlin.R;

import java.util.HashMap;

import f.k.c.h_2;

public final class ProgressFragment extends e.k.a.d_2 {
    public HashMap _$_findViewCache;

    @Override // e.k.a.d_2
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h_2.e(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_progress, viewGroup, false);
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
        // Inline cached lookup: a found view is stored by id, so later lookups skip findViewById.
        // While H is null, view2 stays null and nothing is cached.
        View view2 = (View) this._$_findViewCache.get(Integer.valueOf(R.id.mainProgress));
        if (view2 == null) {
            View view3 = this.H;
            if (view3 == null) {
                view2 = null;
            } else {
                view2 = view3.findViewById(R.id.mainProgress);
                this._$_findViewCache.put(Integer.valueOf(R.id.mainProgress), view2);
            }
        }
        ((Button) view2).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                b.c.b.b.a.v(ProgressFragment.this.f(), true, "This a progress dialog", null, null).show();
            }
        });
    }
}
