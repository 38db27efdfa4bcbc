// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served): the base view model the app's view models extend.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
