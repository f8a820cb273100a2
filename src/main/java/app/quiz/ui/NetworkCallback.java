/*
 * Handles the course-list response requested by NetworkFragment.onCreate. Each received course
 * whose title is not yet in the owner's courses is appended. It is also saved to the owner's
 * CourseDb when no download date is stored, or when the stored date is more than App.weekMillis
 * before the owner's startTime. After the loop the stored date becomes startTime, and a new
 * adapter over the list replaces the shown one if the recycler exists.
 */
package app.quiz.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseAdapter;

import com.melveza.kotlin.App;
import com.melveza.kotlin.R;
import com.melveza.kotlin.model.MobileCourse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.Logging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of the course list request: merges the courses received from the server
 * into the owner fragment's list and shows them.
 */
public final class NetworkCallback implements Callback<List<MobileCourse>> {
    /**
     * The fragment whose list, database, preference and views this callback updates.
     */
    public final NetworkFragment owner;

    public NetworkCallback(NetworkFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<List<MobileCourse>> call, Response<List<MobileCourse>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A null body leaves the list, the database and the stored date unchanged.
        if (response.body() != null) {
            Logging.info(owner, "OK FROM SERVER", null);
            List<MobileCourse> received = response.body();

            Intrinsics.checkNotNull(received);
            Intrinsics.checkNotNullExpressionValue(received, "response.body()!!");
            for (MobileCourse course : received) {
                // Is a course with the same title already listed?
                ArrayList listed = owner.courses;
                Boolean bl = null;
                // listed is always an ArrayList, so this only tests for emptiness; titles are then
                // compared with null-safe equality.
                if (listed instanceof Collection && listed.isEmpty()) {
                    bl = false;
                } else {
                    for (Object element : listed) {
                        if (Intrinsics.areEqual(((MobileCourse) element).getTitle(), course.getTitle())) {
                            bl = true;
                            break;
                        }
                    }
                    if (bl == null) {
                        bl = false;
                    }
                }
                // Courses added earlier in this loop count as listed, so a title repeated within
                // one response is added only once.
                if (!bl) {
                    if (((Number) owner.lastDatePref.getValue(owner, NetworkFragment.delegatedProperties[0])).longValue() == 0) {
                        // Zero is the preference default, meaning no download has been recorded,
                        // so every new course is saved. Example: a stored date of 1000 and a
                        // startTime of 1000 + weekMillis give span 0 and no save; one millisecond
                        // later the course is saved.
                        bl = true;
                    } else {
                        // Otherwise a course is saved only when the last download was more than
                        // App.weekMillis before startTime.
                        long span = owner.startTime - ((Number) owner.lastDatePref.getValue(owner, NetworkFragment.delegatedProperties[0])).longValue();

                        span = span - App.weekMillis;
                        bl = span > 0;
                    }
                    if (bl) {
                        owner.db.saveCourse(course);
                    }
                    owner.courses.add(course);
                }
            }
            // Recorded only after a non-null body; onFailure leaves the stored date as it was.
            owner.lastDatePref.setValue(owner, NetworkFragment.delegatedProperties[0], owner.startTime);
            owner.adapter = new CourseAdapter(owner.courses);

            // Null while the owner has no view, for example when the response arrives before
            // onCreateView. In that case onViewCreated later attaches owner.adapter, which is
            // already the new one.
            RecyclerView recycler = (RecyclerView) owner.findCachedViewById(R.id.networkRecycler);
            if (recycler != null) {
                // true asks RecyclerView to remove and recycle the views of the old adapter.
                recycler.swapAdapter(owner.adapter, true);
            }
        }
    }

    @Override
    public void onFailure(Call<List<MobileCourse>> call, Throwable t) {
        Logging.info(owner, "KO", null);
    }
}
