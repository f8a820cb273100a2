package app.quiz.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs on the UI thread after DbFragment's load task: the list's adapter learns of the loaded
 * rows.
 */
public final class CoursesLoadedUiTask extends Lambda<Unit> implements Function1<DbFragment, Unit> {
    public final Function1<?, ?> loadTask;

    public CoursesLoadedUiTask(Function1<?, ?> loadTask) {
        super(1);
        this.loadTask = loadTask;
    }

    @Override // Function1
    public Unit invoke(DbFragment fragment) {
        fragment.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
