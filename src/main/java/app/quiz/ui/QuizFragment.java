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

import b.d.a.m;
import b.d.a.r;
import b.d.a.w;
import b.d.a.y;

import com.melveza.kotlin.R;
import com.melveza.kotlin.model.Question;

import h.x;

import i.a.a.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

/**
 * Loads questions from a JSON asset, shows them one at a time and counts correct answers.
 * questionIndex and score are saved and restored under the bundle keys shared by Z and d0.
 */
public final class QuizFragment extends e.k.a.d_2 {

    public List<Question> questions;
    public int questionIndex;
    public int score;
    public HashMap viewCache;
    /**
     * Keeps currentQuestion non-null until showQuestion assigns a real question.
     */
    public Question currentQuestion = new Question();

    @Override
    public void Z(Bundle outState) {                                                                    // Сохраняет состояние
        // These key strings must match the ones read back in d0.
        outState.putInt("question index key", questionIndex);                                           // Номер вопроса
        outState.putInt("score key", score);                                                            // Количество очков
    }

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz, container, false);                              // View
    }

    @Override
    public void c0(View view, Bundle savedInstanceState) {

        // The adapter targets List<Question>, so the JSON root must be an array of question
        // objects.
        w moshi = new w(new w.a());
        Class<List> listClass = List.class;
        Type[] typeArguments = {Question.class};
        y.b_2 type = new y.b_2(null, listClass, typeArguments);
        m jsonAdapter = moshi.a(type);

        // Загрузка JSON из assets
        String json;
        try {
            Activity activity = f();
            AssetManager assets = activity.getAssets();
            String[] paths = t().getStringArray(R.array.path_quiz);
            // The BUNDLDE_PART extra selects an entry of path_quiz, and 0 is used when it is
            // absent. An index outside the array throws ArrayIndexOutOfBoundsException, which the
            // IOException catch does not handle.
            InputStream inputStream = assets.open(paths[activity.getIntent().getIntExtra("BUNDLDE_PART", 0)]);
            x source = h.o.c(inputStream, new h.y());
            h.e_2 buffer = new h.e_2();
            buffer.X(source);
            json = buffer.N().r(Charset.forName("utf-8"));
        } catch (IOException ioException) {
            ioException.printStackTrace();
            // A read failure is only logged, and parsing still runs.
            json = "";
        }

        h.e_2 jsonBuffer = new h.e_2();
        jsonBuffer.d0(json);
        // questions must be set before showQuestion runs, because it reads the list's size.
        questions = (List<Question>) jsonAdapter.a(new r(jsonBuffer));
        showQuestion();

        ((Button) findCachedViewById(R.id.quizBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioGroup quizRadio = (RadioGroup) findCachedViewById(R.id.quizRadio);
                int selectedAns;
                // selectedAns is 1 only when the checked button's position equals getAns(). No
                // selection counts as wrong.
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

                // A correct answer scores and advances at once. A wrong one shows the right option
                // in a dialog whose button advances without scoring.
                if (selectedAns != 0) {
                    Toast toast = Toast.makeText(f(), R.string.text_good_answer, Toast.LENGTH_SHORT);
                    toast.show();
                    score++;
                    questionIndex++;
                    ((RadioGroup) findCachedViewById(R.id.quizRadio)).clearCheck();
                    showQuestion();
                } else {
                    // getAns() indexes getOpt(), so it must lie within the option array.
                    String s = new StringBuilder().append("\u00ab ")
                            .append(currentQuestion.getOpt()[currentQuestion.getAns()])
                            .append(" \u00bb ")
                            .append(y(R.string.text_was_correct))
                            .toString();
                    ((b_2) b.c.b.b.a.a(f(), s, null, new ShowNextDialogAction(QuizFragment.this))).e();
                }
            }
        });
    }

    @Override
    public void d0(Bundle savedInstanceState) {
        F = true;
        // Without a bundle, index and score keep their current values.
        if (savedInstanceState != null) {
            questionIndex = savedInstanceState.getInt("question index key");
            score = savedInstanceState.getInt("score key");
        }
        showQuestion();
    }

    /**
     * Shows the question at questionIndex, or the result screen once the index reaches the list
     * size. Each question needs at least four options.
     */
    public final void showQuestion() {                                                                  // Покажи вопрос
        if (questionIndex < questions.size()) {
            TextView quizState = (TextView) findCachedViewById(R.id.quizState);
            // The counter is one-based: index 2 of 10 questions shows "3 / 10".
            quizState.setText((questionIndex + 1) + " / " + questions.size());                         // Номер вопроса
            currentQuestion = questions.get(questionIndex);                                             // Текущий вопрос
            TextView quizQuestion = (TextView) findCachedViewById(R.id.quizQuestion);
            quizQuestion.setText(currentQuestion.getQuestion());                                        // Вопрос
            RadioButton quizOpt0 = (RadioButton) findCachedViewById(R.id.quizOpt0);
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
            // With no correct answers, the replay text replaces the score line.
            if (score > 0) {
                s = y(R.string.text_well_done) +
                        "\n " + y(R.string.text_score) + ' ' + score + " / " + questions.size();
            } else {
                s = String.valueOf(y(R.string.text_replay));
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
    public void O() {
        // Emptied so that later lookups query H again instead of returning views cached earlier.
        F = true;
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
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = H;
            // Without H, this returns null and caches nothing, so a later call searches again.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result is stored too, but get() then returns null, so the lookup repeats.
            viewCache.put(id, view);
        }
        return view;
    }
}
