// Stand-in for the com.tencent.klevin ad SDK (not the real SDK): a splash ad request and its builder.
package com.tencent.klevin.ads.ad;

public class SplashAdRequest {
    final int timeOut;
    final int adCount;
    final long posId;

    private SplashAdRequest(Builder builder) {
        timeOut = builder.timeOut;
        adCount = builder.adCount;
        posId = builder.posId;
    }

    public static class Builder {
        private int timeOut;
        private int adCount = 1;
        private long posId;

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setPosId(long posId) {
            this.posId = posId;
            return this;
        }

        public SplashAdRequest build() {
            return new SplashAdRequest(this);
        }
    }
}
