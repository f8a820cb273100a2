package app.quiz.ui;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.melveza.kotlin.R;

/**
 * Dialog button action that skips to the next question without scoring, after clearing the
 * previous selection.
 */
public final class NextQuestionAction extends f.k.c.i_2 implements f.k.b.l<DialogInterface, f.i_2> {
    public final ShowNextDialogAction owner;

    @Override
    public f.i_2 invoke(DialogInterface it) {
        QuizFragment fragment = owner.fragment;
        fragment.questionIndex++;
        ((RadioGroup) fragment.findCachedViewById(R.id.quizRadio)).clearCheck();
        fragment.showQuestion();
        return f.i_2.a;
    }

    public NextQuestionAction(ShowNextDialogAction owner) {
        super(1);
        this.owner = owner;
    }
}
