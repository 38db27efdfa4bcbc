/*
 * An agreement-screen view model that adds nothing to BaseViewModel.
 */
package com.garrilix.app.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AgreementViewModel : BaseViewModel()
