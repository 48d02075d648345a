package com.vivo.push;

/** Stand-in for Vivo's PushConfig: whether the user agreed to the privacy statement. */
public final class PushConfig {
    final boolean agreePrivacy;

    private PushConfig(boolean agreePrivacy) {
        this.agreePrivacy = agreePrivacy;
    }

    /** Stand-in for Vivo's PushConfig.Builder. */
    public static final class Builder {
        private boolean agreePrivacy;

        /** Whether the user agreed to the privacy statement. */
        public Builder agreePrivacyStatement(boolean agree) {
            this.agreePrivacy = agree;
            return this;
        }

        /** build. */
        public PushConfig build() {
            return new PushConfig(agreePrivacy);
        }
    }
}
