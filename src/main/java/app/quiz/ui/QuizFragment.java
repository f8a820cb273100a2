/*
 * Runs a four-option quiz. onViewCreated reads a JSON asset chosen by an intent extra, parses it
 * with Moshi into questions and wires the answer button, and showQuestion renders
 * questions[questionIndex] or, past the end, the final score. A correct answer raises score and
 * questionIndex directly, while a wrong one opens an Anko alert whose button, through
 * ShowNextDialogAction and NextQuestionAction, advances questionIndex without scoring.
 * onViewStateRestored runs after onViewCreated and puts back the saved index and score before
 * redrawing.
 */
package app.quiz.ui;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melveza.kotlin.R;
import com.melveza.kotlin.model.Question;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

import okio.Buffer;
import okio.Okio;
import okio.Source;

import org.jetbrains.anko.DialogsKt;

/**
 * Loads questions from a JSON asset, shows them one at a time and counts correct answers.
 * questionIndex and score are saved and restored under the bundle keys shared by
 * onSaveInstanceState and onViewStateRestored.
 */
public final class QuizFragment extends Fragment {

    /**
     * Filled by parsing the JSON asset in onViewCreated; showQuestion reads its size, so it must
     * be set before any showQuestion call.
     */
    public List<Question> questions;
    /**
     * Zero-based position of the question on screen; when it equals questions.size() the quiz is
     * over and showQuestion shows the score instead.
     */
    public int questionIndex;
    /**
     * Counts answers that were right on the first attempt; the wrong-answer path advances the
     * index but never adds here.
     */
    public int score;
    public HashMap viewCache;
    /**
     * Placeholder until showQuestion assigns questions.get(questionIndex); the click handler
     * checks answers against it.
     */
    public Question currentQuestion = new Question();

    @Override
    public void onSaveInstanceState(Bundle outState) {                                                  // Сохраняет состояние
        // These key strings must match the ones read back in onViewStateRestored.
        outState.putInt("question index key", questionIndex);                                           // Номер вопроса
        outState.putInt("score key", score);                                                            // Количество очков
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_quiz, container, false);                              // View
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Moshi moshi = new Moshi.Builder().build();
        Class<List> listClass = List.class;
        Type[] typeArguments = {Question.class};
        // A parameterized List<Question> type lets Moshi build Question objects for each element
        // instead of untyped maps.
        Type type = Types.newParameterizedType(listClass, typeArguments);
        JsonAdapter jsonAdapter = moshi.adapter(type);

        // Загрузка JSON из assets
        String json;
        try {
            Activity activity = getActivity();
            AssetManager assets = activity.getAssets();
            String[] paths = getResources().getStringArray(R.array.path_quiz);
            // The intent extra BUNDLDE_PART, default 0, indexes the path_quiz string array, so an
            // extra of 2 opens the third listed asset; it must lie within the array's bounds.
            InputStream inputStream = assets.open(paths[activity.getIntent().getIntExtra("BUNDLDE_PART", 0)]);
            Source source = Okio.source(inputStream);
            Buffer buffer = new Buffer();
            buffer.writeAll(source);
            source.close();
            // Okio copies the whole stream into the buffer and then decodes it as UTF-8; closing
            // the source also closes the asset stream.
            json = buffer.readString(Charset.forName("utf-8"));
        } catch (IOException ioException) {
            ioException.printStackTrace();
            // On a read error the stack trace is printed and parsing goes ahead on an empty
            // string.
            json = "";
        }

        Buffer jsonBuffer = new Buffer();
        jsonBuffer.writeUtf8(json);
        try {
            questions = (List<Question>) jsonAdapter.fromJson(jsonBuffer);
        } catch (IOException parseException) {
            // fromJson declares IOException; a parse failure is thrown on unchanged.
            throw rethrow(parseException);
        }
        // Draws question 0 here; if state was saved, onViewStateRestored later redraws at the
        // restored index.
        showQuestion();

        ((Button) findCachedViewById(R.id.quizBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioGroup quizRadio = (RadioGroup) findCachedViewById(R.id.quizRadio);
                int selectedAns;
                // Each option button's position is compared with getAns(). With no selection
                // getCheckedRadioButtonId() returns -1 and the default case counts it as wrong.
                // For example, if getAns() is 2 and quizOpt2 is checked, selectedAns becomes 1.
                switch (quizRadio.getCheckedRadioButtonId()) {
                    case R.id.quizOpt0:
                        selectedAns = currentQuestion.getAns() == 0 ? 1 : 0;
                        break;
                    case R.id.quizOpt1:
                        selectedAns = currentQuestion.getAns() == 1 ? 1 : 0;
                        break;
                    case R.id.quizOpt2:
                        selectedAns = currentQuestion.getAns() == 2 ? 1 : 0;
                        break;
                    case R.id.quizOpt3:
                        selectedAns = currentQuestion.getAns() == 3 ? 1 : 0;
                        break;
                    default:
                        selectedAns = 0;
                        break;
                }

                if (selectedAns != 0) {
                    Toast toast = Toast.makeText(getActivity(), R.string.text_good_answer, Toast.LENGTH_SHORT);
                    toast.show();
                    score++;
                    // Score and index change before clearCheck and showQuestion, so the redraw
                    // shows the next question, or the final score when this was the last one.
                    questionIndex++;
                    ((RadioGroup) findCachedViewById(R.id.quizRadio)).clearCheck();
                    showQuestion();
                } else {
                    // Builds the correct option wrapped in guillemets followed by the
                    // text_was_correct string; the index is not advanced here but by
                    // NextQuestionAction when the dialog's button is tapped.
                    String s = new StringBuilder().append("\u00ab ")
                            .append(currentQuestion.getOpt()[currentQuestion.getAns()])
                            .append(" \u00bb ")
                            .append(getString(R.string.text_was_correct))
                            .toString();
                    DialogsKt.alert(getActivity(), s, null, new ShowNextDialogAction(QuizFragment.this)).show();
                }
            }
        });
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on first creation, which leaves the index and score at 0.
        if (savedInstanceState != null) {
            questionIndex = savedInstanceState.getInt("question index key");
            score = savedInstanceState.getInt("score key");
        }
        showQuestion();
    }

    public final void showQuestion() {                                                                  // Покажи вопрос
        if (questionIndex < questions.size()) {
            TextView quizState = (TextView) findCachedViewById(R.id.quizState);
            // Shows a one-based counter, so questionIndex 2 of 10 questions reads 3 / 10.
            quizState.setText((questionIndex + 1) + " / " + questions.size());                         // Номер вопроса
            currentQuestion = questions.get(questionIndex);                                             // Текущий вопрос
            TextView quizQuestion = (TextView) findCachedViewById(R.id.quizQuestion);
            quizQuestion.setText(currentQuestion.getQuestion());                                        // Вопрос
            RadioButton quizOpt0 = (RadioButton) findCachedViewById(R.id.quizOpt0);
            // getOpt() must hold at least four entries, one per radio button.
            quizOpt0.setText(currentQuestion.getOpt()[0]);                                              // Вариант ответа
            RadioButton quizOpt1 = (RadioButton) findCachedViewById(R.id.quizOpt1);
            quizOpt1.setText(currentQuestion.getOpt()[1]);
            RadioButton quizOpt2 = (RadioButton) findCachedViewById(R.id.quizOpt2);
            quizOpt2.setText(currentQuestion.getOpt()[2]);
            RadioButton quizOpt3 = (RadioButton) findCachedViewById(R.id.quizOpt3);
            quizOpt3.setText(currentQuestion.getOpt()[3]);
        } else {
            TextView quizScore = (TextView) findCachedViewById(R.id.quizScore);
            quizScore.setVisibility(View.VISIBLE);                                                      // Счёт виден
            String s;
            // With a score of 7 out of 10 the text is text_well_done, a line break, then
            // text_score followed by 7 / 10; a score of 0 shows text_replay alone.
            if (score > 0) {
                s = getString(R.string.text_well_done) +
                        "\n " + getString(R.string.text_score) + ' ' + score + " / " + questions.size();
            } else {
                s = String.valueOf(getString(R.string.text_replay));
            }
            quizScore.setText(s);
            ((TextView) findCachedViewById(R.id.quizQuestion)).setVisibility(View.GONE);                // вопреса нет
            ((RadioGroup) findCachedViewById(R.id.quizRadio)).setVisibility(View.GONE);                 // ответов нет
            ((Button) findCachedViewById(R.id.quizBtn)).setVisibility(View.GONE);                       // кнопки нет
            ((TextView) findCachedViewById(R.id.quizState)).setVisibility(View.GONE);                   // номера вопроса нет
        }
    }

    // Очищает кэш View
    @Override
    public void onDestroyView() {
        // Emptied so that later lookups query getView() again instead of returning views cached
        // earlier.
        super.onDestroyView();
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Кэш найденных View по id
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // Keys are autoboxed ids. A stored null, meaning the id was not found under the root,
        // looks the same as a miss, so it is searched again next time.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Without a view, this returns null and caches nothing, so a later call searches again.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown; the
        // RuntimeException return type lets callers write throw so the compiler sees that branch
        // end.
        throw (T) thrown;
    }
}
