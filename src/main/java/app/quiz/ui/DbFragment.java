/*
 * Lists the courses kept in the local CourseDb in a RecyclerView. onCreate starts a background
 * read through Anko's doAsync, and the rows read are handed to CoursesLoadedUiTask on the UI
 * thread. The adapter is built once over the courses field, and onViewCreated attaches it to
 * dbList. Views are looked up through findCachedViewById, whose viewCache is emptied in
 * onDestroyView so that a new view hierarchy is searched afresh. A button opens one entry of
 * App.getGitlabUrls() in a browser.
 */
package app.quiz.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseAdapter;
import app.common.android.util.AppUtils;
import app.prefs.FragmentNavigator;

import com.melveza.kotlin.App;
import com.melveza.kotlin.R;
import com.melveza.kotlin.model.CourseDb;
import com.melveza.kotlin.model.MobileCourse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AnkoLogger;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.anko.IntentsKt;

/**
 * Shows the courses stored in the local database.
 */
public final class DbFragment extends Fragment implements AnkoLogger {

    public final CourseDb db = new CourseDb();
    public ArrayList<MobileCourse> courses = new ArrayList<>();

    /**
     * Built when the fragment object is constructed over the courses list, before any row is
     * loaded; onViewCreated attaches this same instance.
     */
    public CourseAdapter adapter = new CourseAdapter(courses);

    /**
     * Maps a boxed view id to the view found for it. It is created on the first lookup and is
     * cleared, not dropped, when the view is destroyed.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the stored courses in the background, adding a default one when the database is empty
        final class LoadCoursesTask extends Lambda<Unit> implements Function1<AnkoAsyncContext<DbFragment>, Unit> {
            LoadCoursesTask() {
                super(1);
            }

            @Override
            public Unit invoke(AnkoAsyncContext<DbFragment> receiver) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                // Rows are read here and appended to whatever is already in the list on the UI
                // thread, where the adapter reads it, so each run of this task adds them again.
                List<MobileCourse> rows = db.requestCourses();

                // The default course goes only to the database; this code does not add it to rows.
                if (rows.size() < 1) {
                    db.saveCourse(new MobileCourse("ABCD Android", "Android", 120, "lola"));
                }

                AsyncKt.uiThread(receiver, new CoursesLoadedUiTask(this, rows));

                return Unit.INSTANCE;
            }
        }
        // doAsync runs LoadCoursesTask off the main thread with this fragment as receiver, and
        // null is passed as the exception handler.
        AsyncKt.doAsync(this, null, new LoadCoursesTask());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Throws when container is null, so the fragment needs a parent container.
        Intrinsics.checkNotNull(container);
        return FragmentNavigator.inflate(container, R.layout.fragment_db, false);
    }

    @Override
    public String getLoggerTag() {
        return AppUtils.loggerTag(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = getActivity();
        RecyclerView dbList = (RecyclerView) findCachedViewById(R.id.dbList);
        Intrinsics.checkNotNullExpressionValue(dbList, "dbList");
        dbList.setLayoutManager(new LinearLayoutManager(context));
        // This second lookup is served from viewCache.
        RecyclerView dbList2 = (RecyclerView) findCachedViewById(R.id.dbList);
        Intrinsics.checkNotNullExpressionValue(dbList2, "dbList");
        dbList2.setAdapter(adapter);
        ((Button) findCachedViewById(R.id.dbGitLabLink)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        DbFragment dbFragment = DbFragment.this;
                        // Opens index 8 of App.getGitlabUrls() in a browser, with false passed as
                        // Anko's newTask flag.
                        IntentsKt.browse(dbFragment, App.getGitlabUrls()[8], false);
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            // Cleared so that lookups after the view is recreated do not return views from the
            // destroyed hierarchy.
            viewCache.clear();
        }
    }

    // Looks up a view of the fragment's layout, caching it by id
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before onCreateView returns, or after the view is destroyed, getView() is null; the
            // lookup then returns null without caching anything.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result from findViewById is cached too, but a null hit counts as a miss and
            // is searched again.
            viewCache.put(id, view);
        }
        return view;
    }
}
