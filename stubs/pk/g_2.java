package pk;

/** Stand-in for the Vivo push SDK's PushConfig (shrunk name pk.g_2): whether the user agreed to the privacy statement. */
public final class g_2 {
    final boolean agreePrivacy;

    private g_2(boolean agreePrivacy) {
        this.agreePrivacy = agreePrivacy;
    }

    /** Stand-in for PushConfig.Builder (shrunk name pk.g_2.a_2). */
    public static final class a_2 {
        private boolean agreePrivacy;

        /** Whether the user agreed to the privacy statement. */
        public a_2 c(boolean agree) {
            this.agreePrivacy = agree;
            return this;
        }

        /** build. */
        public g_2 d() {
            return new g_2(agreePrivacy);
        }
    }
}
