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
    public HashMap viewCache;

    @Override // Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_button, viewGroup, false);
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
        // Inline cached lookup: a found view is stored by id, so later lookups skip findViewById.
        // While getView() is null, cached stays null and nothing is cached.
        View cached = (View) this.viewCache.get(Integer.valueOf(R.id.mainButton));
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                cached = null;
            } else {
                cached = root.findViewById(R.id.mainButton);
                this.viewCache.put(Integer.valueOf(R.id.mainButton), cached);
            }
        }
        ((Button) cached).setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The context comes from getContext() at click time, not at setup.
                Toast.makeText(ButtonFragment.this.getContext(), R.string.text_well_done, Toast.LENGTH_LONG).show();
            }
        });
    }
}
