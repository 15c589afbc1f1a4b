/*
 * Adapts a two-argument bind lambda to GenericAdapterV2 by ignoring the position, so all inflation
 * and list handling come from the parent class.
 */
package com.bytedance.android.libui.utils

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

class GenericAdapter<T, VB : ViewBinding>(bind: (VB, T) -> Unit, bindingClass: KClass<VB>) :
    GenericAdapterV2<T, VB>({ binding, item, _ -> bind(binding, item) }, bindingClass)
