/*
 * Bare BaseViewModel subclass; it adds no LiveData, fields or methods.
 */
package com.garrilix.show.video.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VideoMainViewModel: BaseViewModel() {
}
