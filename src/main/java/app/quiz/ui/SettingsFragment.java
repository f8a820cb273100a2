package app.quiz.ui;

import androidx.preference.PreferenceGroup;

public final class SettingsFragment extends e.s.g_2 {

    @Override
    public void O() {
        // Queued callbacks and message 1 are removed before Y is released.
        e0.removeCallbacks(f0);
        e0.removeMessages(1);
        if (Z) {
            PreferenceGroup preferenceGroup = X.g;
            if (preferenceGroup != null) {
                preferenceGroup.y();
            }
        }
        Y = null;
        F = true;
    }
}
