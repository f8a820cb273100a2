/*
 * Lets the user choose among six labels in a NumberPicker: indices 0 to 5 are shown as the strings
 * in displayedValues, and each change shows a toast with the new label and logs the previous
 * index. onCreate also wires a link button and logs an int read from the saved-state bundle.
 */
package com.melveza.kotlin.view

import android.os.Bundle
import android.widget.NumberPicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.melveza.kotlin.App
import com.melveza.kotlin.R

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.browse
import org.jetbrains.anko.info

class NumberPickerActivity : AppCompatActivity(), AnkoLogger {


    /**
     * Index i maps to (i + 1) * 5, giving labels 5, 10, ..., 30; for example, index 2 shows 15.
     */
    private val displayedValues = Array(6) { i -> "${(i + 1) * 5}"
    }

    override fun onCreate(inState: Bundle?) {

        super.onCreate(inState)


        setContentView(R.layout.activity_number_picker)

        findViewById<android.widget.Button>(R.id.numberGitLabLink).setOnClickListener {
            this.browse(App.gitlabUrls[14])
        }


        findViewById<NumberPicker>(R.id.numberPicker).apply {
            minValue = 0
            maxValue = this@NumberPickerActivity.displayedValues.size - 1
            displayedValues = this@NumberPickerActivity.displayedValues

            setOnValueChangedListener { picker, oldVal, newVal ->
                Toast.makeText(
                    this@NumberPickerActivity,
                    this@NumberPickerActivity.displayedValues[picker.value],
                    Toast.LENGTH_SHORT
                ).show()
                this@NumberPickerActivity.info(oldVal)
            }
        }

        // inState is null on a first launch, so this logs null.
        info("key of the np value : ${inState?.getInt("key of the np value")}")
    }
}
