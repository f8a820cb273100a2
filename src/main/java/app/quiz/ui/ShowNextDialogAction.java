package app.quiz.ui;

import android.content.DialogInterface;

import com.melveza.kotlin.R;

/**
 * Gives the dialog a single action_next button, which runs NextQuestionAction on the same
 * fragment.
 */
public final class ShowNextDialogAction extends f.k.c.i_2 implements f.k.b.l<i.a.a.a<? extends DialogInterface>, f.i_2> {
    public final QuizFragment fragment;

    @Override
    public f.i_2 invoke(i.a.a.a<? extends DialogInterface> builder) {
        String s = fragment.y(R.string.action_next);
        builder.c(s, new NextQuestionAction(this));
        return f.i_2.a;
    }

    public ShowNextDialogAction(QuizFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
