package app.purchase;

import android.content.DialogInterface;

import f.k.b.l;
import f.k.c.h_2;
import f.k.c.i_2;

public final class DismissNoOpListener extends i_2 implements l<DialogInterface, f.i_2> {
    public static final DismissNoOpListener INSTANCE = new DismissNoOpListener();
    public DismissNoOpListener() {
        super(1);
    }
    @Override // f.k.b.l
    public f.i_2 invoke(DialogInterface dialogInterface) {
        h_2.e(dialogInterface, "it");
        return f.i_2.a;
    }
}
