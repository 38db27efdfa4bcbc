package com.garrilix.common.model.callshow;

/** Answer to storing or cancelling a favourite (JiXingLaiDianStore/storeVedio, quxiaoStoreVedio). */
public class StoreVideoBean {
}
