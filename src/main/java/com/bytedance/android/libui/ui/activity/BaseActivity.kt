/*
 * Base activity that creates its view binding in onCreate, makes the binding's root the content
 * view and then calls the subclass's init.
 */
package com.bytedance.android.libui.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Sets the binding's root as content, then calls init.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    abstract fun getVB(): VB

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before setContentView and init, so init may read it; reading the
        // lateinit before onCreate throws UninitializedPropertyAccessException.
        binding = getVB()
        setContentView(binding.root)
        init()
    }
}
