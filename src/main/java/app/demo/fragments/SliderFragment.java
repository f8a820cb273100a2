package app.demo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;

import java.util.HashMap;

/**
 * Shows a seek bar that toasts its progress and a switch that toasts ON or OFF.
 */
public final class SliderFragment extends Fragment {
    public HashMap viewCache;

    /**
     * Emptying the cache makes later lookups search this.getView() again instead of returning views
     * found earlier.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    // Finds a view of the fragment's layout by id and caches it.
    public View findCachedView(int id) {
        // The cache is created on the first lookup, so it stays null until then, and onDestroyView
        // checks for that.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        View result = cached;
        if (cached == null) {
            View root = this.getView();
            // With no this.getView() there is nothing to search: null is returned and nothing is
            // cached, so a later call tries again.
            if (root == null) {
                return null;
            }

            cached = (View)root.findViewById(id);
            result = cached;
            this.viewCache.put(id, cached);
        }

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slider, container, false);
    }

    /**
     * The casts and listener calls throw NullPointerException if a lookup returns null, so this
     * needs this.getView() non-null and the layout to contain both ids.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((SeekBar)this.findCachedView(R.id.mainSeekBar)).setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for every progress change, including ones not made by the user, so a
                // drag shows one toast per step.
                Toast.makeText(SliderFragment.this.getActivity(), "--> " + progress, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        }));
        ((Switch)this.findCachedView(R.id.mainSwitch)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // A switch toggles before its click listener runs, so isChecked already gives the
                // new state.
                Switch sw = (Switch)SliderFragment.this.findCachedView(R.id.mainSwitch);
                if (sw.isChecked()) {
                    Toast.makeText(SliderFragment.this.getActivity(), "ON", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SliderFragment.this.getActivity(), "OFF", Toast.LENGTH_SHORT).show();
                }

            }
        }));
    }

}
