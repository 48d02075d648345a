package com.google.firebase;

/** Stand-in for Firebase's FirebaseOptions: the app id, API key and project id. */
public final class FirebaseOptions {
    final String applicationId;
    final String apiKey;
    final String projectId;

    private FirebaseOptions(String applicationId, String apiKey, String projectId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.projectId = projectId;
    }

    /** Stand-in for Firebase's FirebaseOptions.Builder. */
    public static final class Builder {
        private String applicationId;
        private String apiKey;
        private String projectId;

        /** Application id. */
        public Builder setApplicationId(String appId) {
            this.applicationId = appId;
            return this;
        }

        /** API key. */
        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /** Project id. */
        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        /** build: refuses a missing or blank application id. */
        public FirebaseOptions build() {
            if (applicationId == null || applicationId.isBlank()) {
                throw new IllegalArgumentException("Firebase options need a non-blank application id");
            }
            return new FirebaseOptions(applicationId, apiKey, projectId);
        }
    }
}
