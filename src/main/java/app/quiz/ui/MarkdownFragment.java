package app.quiz.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.prefs.FragmentNavigator;

import com.melveza.kotlin.App;
import com.melveza.kotlin.R;

import f.k.c.h_2;

import java.util.HashMap;

/**
 * Shows a Markdown page with a button that opens a link.
 */
public final class MarkdownFragment extends e.k.a.d_2 {

    public HashMap viewCache;

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h_2.e(inflater, "inflater");
        h_2.c(container);
        return FragmentNavigator.inflate(container, R.layout.fragment_md, false, 2);
    }

    @Override
    public void c0(View view, Bundle savedInstanceState) {
        h_2.e(view, "view");
        // Looks up the link button, caching it by id
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A cached null counts as not cached, so the id is searched again.
        View gitLabLink = (View) viewCache.get(R.id.mdGitLabLink);
        if (gitLabLink == null) {
            View H = this.H;
            if (H == null) {
                gitLabLink = null;
            } else {
                gitLabLink = H.findViewById(R.id.mdGitLabLink);
                // Cached so later lookups skip the view search.
                viewCache.put(R.id.mdGitLabLink, gitLabLink);
            }
        }
        ((Button) gitLabLink).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        MarkdownFragment markdownFragment = MarkdownFragment.this;
                        App app = App.empty;
                        b.c.b.b.a.e(markdownFragment, App.getGitlabUrls()[10], false, 2);
                    }
                }
        );
    }

    @Override
    public void O() {
        F = true;
        // Cached views are dropped with the layout so a recreated layout is searched anew.
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
