/*
 * Shows the quiz inside a bottom sheet: the sheet's view is a bare FrameLayout, and the child
 * fragment manager places a QuizFragment in it.
 */
package app.common.base.quiz.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.quiz.ui.QuizFragment

import com.melveza.kotlin.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The quiz in a bottom sheet: its content hosts a QuizFragment.
 */
class QuizDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.quizDialogContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On recreation the child manager restores the quiz itself, so adding one here would stack
        // a second quiz.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(view.id, QuizFragment()).commit()
        }
    }
}
