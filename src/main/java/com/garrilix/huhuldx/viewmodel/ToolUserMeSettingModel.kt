/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package com.garrilix.huhuldx.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolUserMeSettingModel : BaseViewModel()
