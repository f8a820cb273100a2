/*
 * Builds its preference screen from the preferences XML resource, starting at the rootKey the
 * framework passes in; onDestroyView only delegates to the superclass.
 */
package app.quiz.ui;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.melveza.kotlin.R;

public final class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
