package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonFragment extends Fragment {
    public HashMap _$_findViewCache;

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_button, viewGroup, false);
    }

    @Override // Fragment
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Inline cached lookup: a found view is stored by id, so later lookups skip findViewById.
        // While getView() is null, view2 stays null and nothing is cached.
        View view2 = (View) this._$_findViewCache.get(Integer.valueOf(R.id.mainButton));
        if (view2 == null) {
            View view3 = this.getView();
            if (view3 == null) {
                view2 = null;
            } else {
                view2 = view3.findViewById(R.id.mainButton);
                this._$_findViewCache.put(Integer.valueOf(R.id.mainButton), view2);
            }
        }
        ((Button) view2).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // 1 is Toast.LENGTH_LONG. The context comes from getContext() at click time, not at
                // setup.
                Toast.makeText(ButtonFragment.this.getContext(), R.string.text_well_done, 1).show();
            }
        });
    }
}
