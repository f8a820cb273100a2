/*
 * A single shared dialog-dismiss callback that checks it was given a non-null DialogInterface and
 * then returns Unit without touching the dialog.
 */
package app.purchase;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissNoOpListener extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final DismissNoOpListener INSTANCE = new DismissNoOpListener();
    public DismissNoOpListener() {
        // Arity 1 matches the single parameter of Function1.
        super(1);
    }
    @Override // Function1
    public Unit invoke(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "it");
        return Unit.INSTANCE;
    }
}
