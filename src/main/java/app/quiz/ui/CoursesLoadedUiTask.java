package app.quiz.ui;

import com.melveza.kotlin.model.MobileCourse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs on the UI thread after DbFragment's load task: the loaded rows join the list, and its
 * adapter learns of them.
 */
public final class CoursesLoadedUiTask extends Lambda<Unit> implements Function1<DbFragment, Unit> {
    public final Function1<?, ?> loadTask;
    public final List<MobileCourse> rows;

    public CoursesLoadedUiTask(Function1<?, ?> loadTask, List<MobileCourse> rows) {
        super(1);
        this.loadTask = loadTask;
        this.rows = rows;
    }

    @Override // Function1
    public Unit invoke(DbFragment fragment) {
        fragment.courses.addAll(rows);
        fragment.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
