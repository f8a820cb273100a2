package com.melveza.kotlin.view.orientation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melveza.kotlin.R
import e.k.a.d_2

class SecondPaneFragment : d_2() {
    override fun O() {
        F = true
    }

    /**
     * Passing false only builds the view here; it is not added to container.
     */
    override fun M(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_second_pane, container, false)
    }
}
