package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.melveza.kotlin.R;

import java.util.HashMap;

import f.k.c.h_2;

public final class CheckFragment extends e.k.a.d_2 {
    public HashMap _$_findViewCache;

    // Finds a view in the fragment's root view once and caches it by id
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A cached null looks the same as a miss, so an id absent from the layout is searched
        // again on every call.
        if (view == null) {
            View rootView = this.H;
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override // e.k.a.d_2
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        h_2.e(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_check, viewGroup, false);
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
        ((Button) findCachedViewById(R.id.mainConfirm)).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                String str;
                // Both boxes are read at click time. Both checked gives "/!\ Peace & Love <3",
                // only Love gives "Love <3", only Peace gives "¡Peace!", and neither gives
                // "Bouhh".
                CheckBox checkBox = (CheckBox) CheckFragment.this.findCachedViewById(R.id.mainPeace);
                h_2.d(checkBox, "mainPeace");
                // The combined case must be tested first. Otherwise Love alone would match it
                // below and the joint message would never show.
                if (checkBox.isChecked()) {
                    CheckBox checkBox2 = (CheckBox) CheckFragment.this.findCachedViewById(R.id.mainLove);
                    h_2.d(checkBox2, "mainLove");
                    if (checkBox2.isChecked()) {
                        CharSequence charSequence = "/!\\ Peace & Love <3";
                        Toast.makeText(CheckFragment.this.j(), charSequence, 1).show();
                        return;
                    }
                }
                CheckBox checkBox3 = (CheckBox) CheckFragment.this.findCachedViewById(R.id.mainLove);
                h_2.d(checkBox3, "mainLove");
                if (checkBox3.isChecked()) {
                    str = "Love <3";
                } else {
                    CheckBox checkBox4 = (CheckBox) CheckFragment.this.findCachedViewById(R.id.mainPeace);
                    h_2.d(checkBox4, "mainPeace");
                    str = checkBox4.isChecked() ? "¡Peace!" : "Bouhh";
                }
                CharSequence charSequence2 = str;
                Toast.makeText(CheckFragment.this.j(), charSequence2, 1).show();
            }
        });
    }
}
