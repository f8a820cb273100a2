/*
 * Configures the Anko alert that QuizFragment opens after a wrong answer by adding one positive
 * button, labelled with the action_next string, whose click runs NextQuestionAction.
 */
package app.quiz.ui;

import android.content.DialogInterface;

import com.melveza.kotlin.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;

public final class ShowNextDialogAction extends Lambda<Unit> implements Function1<AlertBuilder<? extends DialogInterface>, Unit> {
    public final QuizFragment fragment;

    @Override
    public Unit invoke(AlertBuilder<? extends DialogInterface> builder) {
        String s = fragment.getString(R.string.action_next);
        // Passing this lets the click handler reach the fragment through its owner field.
        builder.positiveButton(s, new NextQuestionAction(this));
        return Unit.INSTANCE;
    }

    public ShowNextDialogAction(QuizFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
