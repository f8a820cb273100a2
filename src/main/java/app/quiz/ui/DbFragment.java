package app.quiz.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseAdapter;
import app.prefs.FragmentNavigator;

import com.melveza.kotlin.App;
import com.melveza.kotlin.R;
import com.melveza.kotlin.model.CourseDb;
import com.melveza.kotlin.model.MobileCourse;

import f.k.c.h_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the courses stored in the local database.
 */
public final class DbFragment extends e.k.a.d_2 implements i.a.a.e_2 {

    /**
     * Built with the same arguments as the database in NetworkFragment.
     */
    public final CourseDb db = new CourseDb(null, 1, null);
    public ArrayList<MobileCourse> courses = new ArrayList<>();

    public CourseAdapter adapter = new CourseAdapter(courses);

    public HashMap viewCache;

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        // Loads the stored courses in the background, adding a default one when the database is empty
        final class LoadCoursesTask extends f.k.c.i_2 implements f.k.b.l<i.a.a.c<DbFragment>, f.i_2> {
            LoadCoursesTask() {
                super(1);
            }

            @Override
            public f.i_2 invoke(i.a.a.c<DbFragment> receiver) {
                h_2.e(receiver, "$receiver");
                // Rows are appended to whatever is already in the list, so each run of this task
                // adds them again.
                for (MobileCourse c : db.requestCourses()) {
                    courses.add(c);
                }

                // The default course is only saved to the database, not added to the list, so it
                // first shows on the next load.
                if (courses.size() < 1) {
                    db.saveCourse(new MobileCourse("ABCD Android", "Android", 120, null, 8, null));
                }

                // Showing the loaded list is handed on to CoursesLoadedUiTask rather than done
                // here.
                i.a.a.f_2.b(receiver, new CoursesLoadedUiTask(this));

                return f.i_2.a;
            }
        }
        i.a.a.f_2.a(this, null, new LoadCoursesTask(), 1);
    }

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h_2.e(inflater, "inflater");
        h_2.c(container);
        return FragmentNavigator.inflate(container, R.layout.fragment_db, false, 2);
    }

    @Override
    public String b() {
        return b.c.b.b.a.l(this);
    }

    @Override
    public void c0(View view, Bundle savedInstanceState) {
        h_2.e(view, "view");
        Context context = f();
        // The lookup is null until the layout view exists.
        RecyclerView dbList = (RecyclerView) _$_findCachedViewById(R.id.dbList);
        h_2.d(dbList, "dbList");
        dbList.setLayoutManager(new LinearLayoutManager(context));
        // This second lookup for the same id is served from the cache.
        RecyclerView dbList2 = (RecyclerView) _$_findCachedViewById(R.id.dbList);
        h_2.d(dbList2, "dbList");
        dbList2.setAdapter(adapter);
        ((Button) _$_findCachedViewById(R.id.dbGitLabLink)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        DbFragment dbFragment = DbFragment.this;
                        App app = App.empty;
                        b.c.b.b.a.e(dbFragment, App.getGitlabUrls()[8], false, 2);
                    }
                }
        );
    }

    @Override
    public void O() {
        F = true;
        // Cached views belong to the old layout, so they are dropped and a recreated layout gets
        // fresh lookups.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks up a view of the fragment's layout, caching it by id
    public View _$_findCachedViewById(int xx) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(xx);
        if (view == null) {
            View H = this.H;
            // Nothing is cached while there is no layout view, so a later call looks again.
            if (H == null) {
                return null;
            }
            view = H.findViewById(xx);
            // An id not found stores null, which reads as uncached, so it is searched again on
            // every call.
            viewCache.put(xx, view);
        }
        return view;
    }
}
