/*
 * start sends only the fragment's class name and arguments, never the instance. onCreate builds a
 * new fragment from them and places it in the content view.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Opens one fragment full screen in its own activity (the fragment's class and arguments travel in the intent). */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding one again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // An intent without a class name closes the activity at once.
            val name = intent.getStringExtra(FRAGMENT) ?: return finish()
            // The default factory needs the class to have a public no-argument constructor.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(ARGUMENTS)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        private const val FRAGMENT = "fragment"
        private const val ARGUMENTS = "arguments"

        @JvmStatic
        fun start(fragment: Fragment, activity: Activity?) {
            activity?.startActivity(
                Intent(activity, BaseReplaceFragmentActivity::class.java)
                    .putExtra(FRAGMENT, fragment.javaClass.name)
                    .putExtra(ARGUMENTS, fragment.arguments)
            )
        }
    }
}
