package app.dialog;

import android.content.DialogInterface;

import f.k.b.l;
import f.k.c.h_2;
import f.k.c.i_2;

public final class NoOpDialogListener extends i_2 implements l<DialogInterface, f.i_2> {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();
    public NoOpDialogListener() {
        super(1);
    }
    @Override // f.k.b.l
    public f.i_2 invoke(DialogInterface dialogInterface) {
        h_2.e(dialogInterface, "it");
        return f.i_2.a;
    }
}
