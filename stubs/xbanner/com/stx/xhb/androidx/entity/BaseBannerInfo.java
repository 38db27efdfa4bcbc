// Stand-in for XBanner (com.stx.xhb.androidx, not served): the type of a banner page's data.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
}
