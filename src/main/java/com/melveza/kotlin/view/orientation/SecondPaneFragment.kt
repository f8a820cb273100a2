/*
 * Supplies the view for the second pane by inflating fragment_second_pane without attaching it to
 * the container; onDestroyView only calls the superclass.
 */
package com.melveza.kotlin.view.orientation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melveza.kotlin.R
import androidx.fragment.app.Fragment

class SecondPaneFragment : Fragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_second_pane, container, false)
    }
}
