/*
 * A single shared dialog callback that checks it was given a non-null DialogInterface and
 * otherwise does nothing, returning Unit.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpDialogListener extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();
    public NoOpDialogListener() {
        // Arity 1 matches the single parameter of Function1.
        super(1);
    }
    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        return Unit.INSTANCE;
    }
}
