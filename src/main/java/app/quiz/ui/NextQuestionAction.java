/*
 * Handles the positive button of the wrong-answer dialog. It moves the owning QuizFragment to the
 * next question without touching its score, and clears the previous radio selection before
 * redrawing.
 */
package app.quiz.ui;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.melveza.kotlin.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NextQuestionAction extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    public final ShowNextDialogAction owner;

    @Override
    public Unit invoke(DialogInterface it) {
        QuizFragment fragment = owner.fragment;
        fragment.questionIndex++;
        ((RadioGroup) fragment.findCachedViewById(R.id.quizRadio)).clearCheck();
        fragment.showQuestion();
        return Unit.INSTANCE;
    }

    public NextQuestionAction(ShowNextDialogAction owner) {
        // Arity 1 matches Function1, whose single argument is the dialog interface.
        super(1);
        this.owner = owner;
    }
}
