package app.quiz.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseAdapter;

import com.melveza.kotlin.App;
import com.melveza.kotlin.R;
import com.melveza.kotlin.model.MobileCourse;

import f.k.c.h_2;

import j.b_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Callback of the course list request: merges the courses received from the server
 * into the owner fragment's list and shows them.
 */
public final class NetworkCallback implements j.d_2 {
    public final NetworkFragment owner;

    public NetworkCallback(NetworkFragment owner) {
        this.owner = owner;
    }

    @Override
    public void b(b_2 call, j.n response) {
        h_2.e(call, "call");
        h_2.e(response, "response");
        // A null body is ignored: no message, no list or date change.
        if (response.b != null) {
            b.c.b.b.a.n(owner, "OK FROM SERVER", null, 2);
            List<MobileCourse> simpleDefaultDBs = (List) response.b;

            h_2.c(simpleDefaultDBs);
            h_2.d(simpleDefaultDBs, "response.body()!!");
            for (MobileCourse sd : simpleDefaultDBs) {
                // Is a course with the same title already listed?
                ArrayList arrayList = owner.courses;
                Boolean bl = null;
                if (arrayList instanceof Collection && arrayList.isEmpty()) {
                    bl = false;
                } else {
                    for (Object element : arrayList) {
                        if (h_2.a(((MobileCourse) element).getTitle(), sd.getTitle())) {
                            bl = true;
                            break;
                        }
                    }
                    if (bl == null) {
                        bl = false;
                    }
                }
                // Only courses whose titles are not yet listed are added; a course already in the
                // list is neither added nor saved.
                if (!bl) {
                    // A stored date of 0 means no earlier download, so every new course is saved
                    // to the database.
                    if (((Number) owner.lastDatePref.getValue(NetworkFragment.delegatedProperties[0])).longValue() == 0) {
                        bl = true;
                    } else {
                        // Otherwise a course is saved only when the stored date exceeds startTime
                        // by more than App.weekMillis.
                        long span = ((Number) owner.lastDatePref.getValue(NetworkFragment.delegatedProperties[0])).longValue() - owner.startTime;

                        App app = App.empty;
                        span = span - App.weekMillis;
                        bl = span > 0;
                    }
                    if (bl) {
                        owner.db.saveCourse(sd);
                    }
                    owner.courses.add(sd);
                }
            }
            // The stored date becomes this fragment's start time after every non-null body, even
            // when no course was new.
            owner.lastDatePref.setValue(NetworkFragment.delegatedProperties[0], owner.startTime);
            owner.adapter = new CourseAdapter(owner.courses);

            // The view may be gone or not yet built when the response arrives; the list and
            // database are updated regardless.
            RecyclerView recycler = (RecyclerView) owner.findCachedViewById(R.id.networkRecycler);
            if (recycler != null) {
                // With true, existing item views are removed and recycled rather than reused with
                // the new adapter.
                recycler.swapAdapter(owner.adapter, true);
            }
        }
    }

    @Override
    public void a(b_2 call, Throwable t) {
        // On failure the stored date is left as it was.
        b.c.b.b.a.n(owner, "KO", null, 2);
    }
}
