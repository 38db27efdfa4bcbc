package com.garrilix.common.model.callshow;

/** Plain answer of the bind/auth calls. */
public class BaseRequestModel {
}
