package pd;

/** Stand-in for Firebase's FirebaseOptions (shrunk name pd.p_2): the app id, API key and project id. */
public final class p_2 {
    final String applicationId;
    final String apiKey;
    final String projectId;

    private p_2(String applicationId, String apiKey, String projectId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.projectId = projectId;
    }

    /** Stand-in for FirebaseOptions.Builder (shrunk name pd.p_2.b_2). */
    public static final class b_2 {
        private String applicationId;
        private String apiKey;
        private String projectId;

        /** Application id. */
        public b_2 c(String appId) {
            this.applicationId = appId;
            return this;
        }

        /** API key. */
        public b_2 b(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /** Project id. */
        public b_2 g(String projectId) {
            this.projectId = projectId;
            return this;
        }

        /** build: refuses a missing or blank application id. */
        public p_2 a() {
            if (applicationId == null || applicationId.isBlank()) {
                throw new IllegalArgumentException("Firebase options need a non-blank application id");
            }
            return new p_2(applicationId, apiKey, projectId);
        }
    }
}
