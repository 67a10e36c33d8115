// Stand-in for the com.bytedance.msdk mediation host (not the real SDK): the ids of a native ad layout's views, set by the app.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
    public int logoLayoutId;
    public int mediaViewId;
    public int mainImageId;
    public int groupImage1Id;
    public int groupImage2Id;
    public int groupImage3Id;
}
