/*
 * Inflates fragment_md and wires its mdGitLabLink button to open index 10 of App.getGitlabUrls()
 * in a browser. The button is looked up inline through viewCache, with the same id-keyed caching
 * the other fragments do in findCachedViewById. The cache is emptied in onDestroyView.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.prefs.FragmentNavigator;

import com.melveza.kotlin.App;
import com.melveza.kotlin.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.anko.IntentsKt;

public final class MarkdownFragment extends Fragment {

    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Throws when container is null.
        Intrinsics.checkNotNull(container);
        return FragmentNavigator.inflate(container, R.layout.fragment_md, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Looks up the link button, caching it by id
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View gitLabLink = (View) viewCache.get(R.id.mdGitLabLink);
        if (gitLabLink == null) {
            View root = this.getView();
            if (root == null) {
                gitLabLink = null;
            } else {
                gitLabLink = root.findViewById(R.id.mdGitLabLink);
                // Stored under the boxed id, so later lookups of the same id hit the cache until
                // onDestroyView.
                viewCache.put(R.id.mdGitLabLink, gitLabLink);
            }
        }
        ((Button) gitLabLink).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        MarkdownFragment markdownFragment = MarkdownFragment.this;
                        IntentsKt.browse(markdownFragment, App.getGitlabUrls()[10], false);
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            // Emptied so that a recreated view is searched afresh instead of being served stale
            // views.
            viewCache.clear();
        }
    }
}
