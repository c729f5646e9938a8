/* Stand-in for the KS ad SDK, which is an ad service not rebuilt here: only the members this project calls. */
package com.kwad.sdk.api;

public class KsScene {
    long posId;

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        /**
         * The size and count are ignored here, unlike the real builder, which keeps them.
         */
        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
